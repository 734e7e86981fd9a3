// Replacement of the B4A runtime's Notification for this project (stubs/, not B4A's code).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private static NotificationManager manager() {
        return BA.applicationContext.getSystemService(NotificationManager.class);
    }

    public void Notify(int id) {
        manager().notify(id, getObject());
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }
}
