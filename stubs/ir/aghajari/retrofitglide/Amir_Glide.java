// Stand-in for the Amir_Glide image-loading library (stubs/, not the library): it loads no
// images; ClearMemory empties the image memory cache.
package ir.aghajari.retrofitglide;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class Amir_Glide {
    public static final HashMap<String, Object> memoryCache = new HashMap<>();

    public Amir_Glide Initializer(BA ba) {
        return this;
    }

    public Amir_Glide Default() {
        return this;
    }

    public Amir_Glide getGlide() {
        return this;
    }

    public void ClearMemory() {
        memoryCache.clear();
    }
}
