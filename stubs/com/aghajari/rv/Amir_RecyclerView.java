// Replacement of the Amir_RecyclerView library for this project (stubs/, not the library's
// code): only its text-height helper.
package com.aghajari.rv;

import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class Amir_RecyclerView {
    public Utils getUtils() {
        return new Utils();
    }

    public static class Utils {
        /** The height of the text laid out at the view's width. */
        public float GetTextHeight(Object view, CharSequence text) {
            TextView tv = (TextView) view;
            int width = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), tv).getWidth()
                    - tv.getPaddingLeft() - tv.getPaddingRight();
            return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), Math.max(width, 0))
                    .build().getHeight();
        }
    }
}
