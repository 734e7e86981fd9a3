// Replacement of the B4A runtime's Intent wrapper for this project (stubs/, not B4A's code).
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
