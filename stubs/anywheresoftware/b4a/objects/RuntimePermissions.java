// Stand-in for the B4A RuntimePermissions library (stubs/, not the library): the app only makes one.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
