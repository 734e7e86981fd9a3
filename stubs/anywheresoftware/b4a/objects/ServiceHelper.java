// Replacement of the B4A runtime's ServiceHelper for this project (stubs/, not B4A's code): the
// starter service runs before every other service.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing is shared between services here to set up. */
    public static void init() {
    }

    /** Leaves the foreground; no automatic-foreground notification is shown here, so none is removed. */
    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_DETACH);
    }

    public static class StarterHelper {
        public static boolean starterCreated;
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        /** True once starter is created; else asks Android to start starter. */
        public static boolean startFromServiceCreate(BA ba, boolean unused) {
            if (!starterCreated) {
                try {
                    Class<?> starter = Class.forName(ba.context.getPackageName() + ".starter");
                    ba.context.startService(new Intent(ba.context, starter));
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            return starterCreated;
        }

        /** Runs the start at once where starter is created, else leaves it to the caller to queue. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated)
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
            waiting.remove(0);
        }

        /** Starter is created: the queued creates and starts of other services run now. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            while (!waiting.isEmpty())
                waiting.get(0).run();
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> ba) {
            context.startService(intent);
        }

        /** The intent a receiver passed on, where there is one, else the intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(intent);
            return iw;
        }
    }
}
