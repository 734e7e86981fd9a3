package ir.torletor.newchat;

import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;

/**
 * The launcher activity and the app's start: the process globals run once, then the starter
 * service, which a B4A app starts before anything else.
 */
public class main extends B4AActivity {
    public static boolean processGlobalsInitialized = false;

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeProcessGlobals();
        startService(new Intent(this, starter.class));
    }

    // Called by the services by reflection; runs the _process_globals of every module once.
    public static void initializeProcessGlobals() {
        if (processGlobalsInitialized)
            return;
        processGlobalsInitialized = true;
        try {
            starter._process_globals();
            draww._process_globals();
            firebasemessaging._process_globals();
            sockets._process_globals();
            home._process_globals();
            vchat._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Decodes nothing: the setting strings that starter asks for stay empty.
    public static String decodeString(byte[] data, int key) {
        return "";
    }
}
