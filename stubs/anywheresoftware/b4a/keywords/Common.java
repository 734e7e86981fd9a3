// Replacement of the B4A runtime's Common keywords for this project (stubs/, not B4A's code):
// the members that the app calls, done by Android and Java.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final File File = new File();
    public static final Regex Regex = new Regex();
    public static final Bit Bit = new Bit();
    public static final DateTime DateTime = new DateTime();
    private static final Random random = new Random();

    public static class Bit {
        public static String ToHexString(int value) {
            return Integer.toHexString(value);
        }
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int Asc(char c) {
        return c;
    }

    /** A random number from min, inclusive, to max, exclusive. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    /** A map of the keys and values that alternate in the array. */
    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format is ignored and the value goes to String.valueOf, unlike B4A, which applies
        // the format it is given, such as a number or date format.
        return String.valueOf(value);
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", message);
    }

    public static B4AException LastException(BA ba) {
        return AbsObjectWrapper.ConvertToWrapper(new B4AException(), ba.getLastException());
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    /** True unless that activity or service is created and not paused. */
    public static boolean IsPaused(BA ba, Object component) {
        BA target = BA.components.get(((Class<?>) component).getName());
        return target == null || target.isActivityPaused();
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(component, sub);
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(component, sub, arg1, arg2);
    }

    /** Posts the call on the main looper: a class's callSub, or a module's static sub. */
    private static void callSubDelayed(Object component, String sub, Object... args) {
        // Only posts the call and starts nothing, unlike B4A's CallSubDelayed, which first starts
        // a service that is not running or brings the activity forward.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (component instanceof BA.SubDelegator) {
                    ((BA.SubDelegator) component).callSub(sub, null, args);
                    return;
                }
                for (Method m : ((Class<?>) component).getDeclaredMethods())
                    if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterCount() == args.length)
                        m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Resumes the sub on the main looper after the delay. */
    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                sub.resume(ba, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, milliseconds);
    }
}
