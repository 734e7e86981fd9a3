// Replacement of the B4A runtime's Application keyword for this project (stubs/, not B4A's code).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    /** The app's icon as a bitmap. */
    public static Bitmap getIcon() {
        Context c = BA.applicationContext;
        return BitmapFactory.decodeResource(c.getResources(), c.getApplicationInfo().icon);
    }
}
