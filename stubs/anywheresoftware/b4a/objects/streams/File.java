// Replacement of the B4A runtime's File for this project (stubs/, not B4A's code): internal is
// the files folder, cache the cache folder, and the assets folder is read through the AssetManager.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class File {
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static byte[] ReadBytes(String dir, String fileName) throws IOException {
        if (!dir.equals(getDirAssets()))
            return Files.readAllBytes(new java.io.File(dir, fileName).toPath());
        try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
            return in.readAllBytes();
        }
    }
}
