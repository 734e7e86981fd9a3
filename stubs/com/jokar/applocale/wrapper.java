// Replacement of the AppLocale library for this project (stubs/, not the library's code):
// strings kept by language and key in SharedPreferences.
package com.jokar.applocale;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class wrapper {
    private static SharedPreferences strings(String language) {
        return BA.applicationContext.getSharedPreferences("applocale_" + language, Context.MODE_PRIVATE);
    }

    public void SaveString(String language, String key, String value) {
        strings(language).edit().putString(key, value).apply();
    }

    /** The string, or "" where the language has none under that key. */
    public String GetString(String language, String key) {
        return strings(language).getString(key, "");
    }
}
