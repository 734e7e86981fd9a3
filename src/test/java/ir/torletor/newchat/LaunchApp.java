package ir.torletor.newchat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app, with Robolectric as its Android host, and prints its log: the README's start
 * command runs it (mvn test -Dtest=LaunchApp); it is not one of the tests and asserts nothing.
 * -Dserver=URL points the preferences "server" and "files" at a socket server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        String server = System.getProperty("server", "");
        if (!server.isEmpty())
            App.preferences().edit().putString("server", server).putString("files", server).commit();
        App.start();
        try (Cursor c = starter._database.ExecQuery2("SELECT group_concat(name, ', ') FROM sqlite_master WHERE type = 'table'", null)) {
            c.moveToFirst();
            System.out.println("Database " + starter._database.getObject().getPath() + ", tables: " + c.getString(0));
        }
        if (App.asked.contains(sockets.class.getName()))
            App.startService(new Intent(App.app(), sockets.class));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
