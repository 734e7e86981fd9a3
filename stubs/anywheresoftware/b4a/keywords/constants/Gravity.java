// Replacement of the B4A runtime's Gravity constants for this project (stubs/, not B4A's code):
// the app writes the values themselves, so no constant is read here.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
}
