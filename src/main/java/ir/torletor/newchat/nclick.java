package ir.torletor.newchat;

import anywheresoftware.b4a.B4AActivity;

/** The activity that a tapped notification opens. */
public class nclick extends B4AActivity {
    public static Class<?> getObject() {
        return nclick.class;
    }
}
