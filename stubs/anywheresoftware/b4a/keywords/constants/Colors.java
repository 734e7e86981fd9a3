// Replacement of the B4A runtime's Colors constants for this project (stubs/, not B4A's code).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static int RGB(int r, int g, int b) {
        return android.graphics.Color.rgb(r, g, b);
    }
}
