package ir.torletor.newchat;

import anywheresoftware.b4a.B4AActivity;

/** A screen that sdimage forwards socket events to while it runs. */
public class ipick extends B4AActivity {
    public static Class<?> getObject() {
        return ipick.class;
    }
}
