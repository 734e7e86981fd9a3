// Replacement of the SharedPreference library for this project (stubs/, not the library's
// code): the app's default SharedPreferences.
package ir.jokar.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class wrapper {
    private SharedPreferences preferences;

    public void Initialize() {
        Context c = BA.applicationContext;
        preferences = c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public String GetString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void SaveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Long GetLong(String key, Long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void SaveLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean GetBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
