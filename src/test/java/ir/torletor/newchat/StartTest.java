/*
 * Checks what the starter service sets up when the app starts: default preferences, city names,
 * translations, the database tables, folders under the app's storage, and which services it asks
 * to start. The second test checks that values already stored are kept and that a database file
 * that is not SQLite is rebuilt. The third covers the boot receiver, task removal, clearing every
 * table and service destroy. tables() reads the table names from sqlite_master so that each test
 * can check the schema.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Table names sorted by name; try-with-resources closes the cursor.
     */
    private static List<String> tables() {
        List<String> names = new ArrayList<>();
        try (Cursor c = starter._database.ExecQuery2("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
            while (c.moveToNext())
                names.add(c.getString(0));
        }
        return names;
    }

    @Test
    public void launcherStartsStarterWhichSetsUpTheApp() throws Exception {
        App.preferences().edit().putString("uid", "u1234567").commit();
        App.start();

        // With no "server" or "files" set, start is expected to store these defaults, which differ
        // only by port, 443 and 341.
        assertEquals("https://app.example:443", starter._preferences.GetString("server", ""));
        assertEquals("https://app.example:341", starter._preferences.GetString("files", ""));
        // With no language set, city 51 is expected to be this Persian name, written as escapes.
        assertEquals("\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u06cc", starter._cityname.Get(51));
        assertEquals("Unknown", languages.translate(starter.processBA, "unknown"));
        assertTrue(tables().containsAll(List.of("chat", "notif", "users", "direct")));
        File files = App.app().getFilesDir();
        assertTrue(new File(files, "logo.png").isFile());
        assertTrue(new File(files, "images").isDirectory() && new File(files, "voice").isDirectory());
        assertTrue(new File(App.app().getCacheDir(), "thumbnail").isDirectory());
        // App.asked lists the services requested, in order: starter first, then sockets.
        assertEquals(List.of(starter.class.getName(), sockets.class.getName()), App.asked);

        // True because no "lang" preference was stored; the next test stores "en" and expects
        // false.
        assertTrue(starter._languageunset);
        // The default of 2 is passed to getLong, so a value above 2 shows that start wrote
        // luserratp.
        assertTrue(App.preferences().getLong("luserratp", 2) > 2);
        assertEquals("u1234567", starter._uid);
        assertEquals("err", starter._pid);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("token")));
        // After a token arrives, setup runs again; neither the uid nor the token may appear in any
        // log line.
        App.startService(new Intent(App.app(), firebasemessaging.class).putExtra("token", "tokenvalue0123"));
        starter._setup();
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("u1234567") || l.msg.contains("tokenvalue0123")));
        // Setup is expected to end the starter's foreground state.
        assertTrue(shadowOf(starter.mostCurrent).isForegroundStopped());
    }

    @Test
    public void startKeepsSetValuesAndRemakesABrokenDatabase() throws Exception {
        // Values stored before start; the asserts below expect start to keep each of them.
        App.preferences().edit().putString("server", "http://chat.test:1").putString("lang", "en")
                .putLong("luserratp", 5).commit();
        // The database file here is logo.png under the files folder; filling it with plain text
        // makes it unreadable as SQLite, and start is expected to rebuild it with all four tables.
        File db = new File(App.app().getFilesDir(), "logo.png");
        // The files folder may not exist before the app first starts.
        db.getParentFile().mkdirs();
        Files.writeString(db.toPath(), "this is not a database, only some text in its place");
        App.start();

        assertEquals("http://chat.test:1", starter._preferences.GetString("server", ""));
        assertEquals(5, App.preferences().getLong("luserratp", 2));
        assertFalse(starter._languageunset);
        assertEquals("Tehran", starter._cityname.Get(21));
        assertTrue(tables().containsAll(List.of("chat", "notif", "users", "direct")));
    }

    @Test
    public void starterReceiverTaskRemovedDestroyAndClearingTables() throws Exception {
        App.start();
        // Cleared so that the next started service is the one the receiver starts.
        shadowOf(App.app()).clearStartedServices();
        // A boot broadcast is expected to restart starter with the b4a_internal_intent extra.
        new starter.starter_BR().onReceive(App.app(), new Intent("boot"));
        Intent started = shadowOf(App.app()).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("b4a_internal_intent"));

        // Both flags are set so that their reset by onTaskRemoved can be seen.
        starter._started = true;
        starter._connected = true;
        starter.mostCurrent.onTaskRemoved(null);
        assertEquals(sockets.class.getName(), shadowOf(App.app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(starter._started || starter._connected);

        // One row with the fewest columns for each table, so that clearing has something to
        // remove.
        for (String insert : new String[]{"INSERT INTO chat (type, froom, too, mid) VALUES ('t', 'a', 'b', 1)",
                "INSERT INTO notif (type) VALUES ('t')", "INSERT INTO users (uid) VALUES ('a')",
                "INSERT INTO direct (uid, msg) VALUES ('a', 'b')"})
            starter._database.ExecNonQuery(insert);
        starter._clearalltables();
        for (String table : new String[]{"chat", "notif", "users", "direct"})
            try (Cursor c = starter._database.ExecQuery2("SELECT * FROM " + table, null)) {
                // The table name is the failure message, so a failure names the table that was not
                // emptied.
                assertEquals(table, 0, c.getCount());
            }

        // Destroying the service is expected to close the database.
        starter._service_destroy();
        assertFalse(starter._database.getObject().isOpen());
    }
}
