// Replacement of the B4A runtime's Canvas for this project (stubs/, not B4A's code): it only
// measures text.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Paint;
import android.graphics.Typeface;

import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void Initialize(Object view) {
    }

    /** The width in pixels of the text at that size in scaled pixels. */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * Common.Density);
        return paint.measureText(text);
    }
}
