// Replacement of the B4A runtime's View for this project (stubs/, not B4A's code).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
