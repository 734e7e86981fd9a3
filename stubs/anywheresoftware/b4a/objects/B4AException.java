// Replacement of the B4A runtime's exception wrapper for this project (stubs/, not B4A's code).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
}
