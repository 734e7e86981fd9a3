/*
 * Checks that push messages given to the firebasemessaging service become notifications and that
 * filter rules drop the rest. Before each test, the preferences hold the own uid and an lonl of
 * 1000, and then the app starts. message builds an intent with the extras the service reads, and
 * push delivers it. The first test checks which notification id and channel each message type
 * produces and how a token refresh is handled. The second sends nine messages that are each
 * expected to be dropped, then one that should pass.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The app's own id; messages whose "too" extra equals it are addressed to this device.
     */
    private static final String UID = "u1234567";

    private static ShadowNotificationManager manager() {
        return shadowOf(App.app().getSystemService(NotificationManager.class));
    }

    /**
     * type chooses the notification, too is the recipient, time is compared with lonl, and dis is
     * the sender id.
     */
    private static Intent message(String type, String too, String time, String dis) {
        return new Intent(App.app(), firebasemessaging.class).putExtra("type", type).putExtra("too", too)
                .putExtra("time", time).putExtra("dis", dis);
    }

    /**
     * Idling the main looper runs work the service posted, such as delayed sub calls, before the
     * test asserts.
     */
    private static void push(Intent intent) {
        App.startService(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        // commit writes synchronously, so App.start reads these values.
        App.preferences().edit().putString("uid", UID).putLong("lonl", 1000).commit();
        App.start();
    }

    @Test
    public void pushMessagesBecomeNotifications() throws Exception {
        Intent received = message("chata", UID, "2000", "");
        // Clearing the component turns this into the implicit intent a broadcast receiver gets;
        // the receiver is expected to start the service, which runStartedServices then runs.
        received.setComponent(null);
        new firebasemessaging.firebasemessaging_BR().onReceive(App.app(), received);
        App.runStartedServices();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("chata", manager().getNotification(1).getChannelId());
        assertTrue(shadowOf(firebasemessaging.mostCurrent).isForegroundStopped());

        push(message("msg", UID, "2000", "sender01"));
        assertEquals("sender01", manager().getNotification(0).tickerText.toString());
        push(message("bdel", UID, "2000", ""));
        assertEquals("delete", manager().getNotification(11).getChannelId());

        push(new Intent(App.app(), firebasemessaging.class).putExtra("token", "tokenvalue0123"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("Refreshed Token")));
        assertEquals("tokenvalue0123", draww.getFirebaseToken(starter.processBA));
    }

    @Test
    public void filtersDropMessages() throws Exception {
        // One muted and one deleted user, so messages from these senders are expected to be
        // dropped.
        starter._database.ExecNonQuery("INSERT INTO users (uid, mute) VALUES ('muted001', 1)");
        starter._database.ExecNonQuery("INSERT INTO users (uid, del) VALUES ('deleted1', 1)");
        // Addressed to another uid.
        push(message("chata", "u7654321", "2000", ""));
        // A time that is not a number.
        push(message("chata", UID, "soon", ""));
        // A time of 500, below the stored lonl of 1000.
        push(message("chata", UID, "500", ""));
        push(message("msg", UID, "2000", "muted001"));
        push(message("msg", UID, "2000", "deleted1"));
        // Five characters, one fewer than the six of "abcdef", which passes below.
        push(message("msg", UID, "2000", "abcde"));
        push(message("msg", UID, "2000", "x".repeat(100)));
        Intent noDis = message("chata", UID, "2000", "");
        noDis.removeExtra("dis");
        push(noDis);
        // While the socket is connected a push is expected to be dropped; the flag is reset so the
        // last push is not.
        sockets._socketconnected = true;
        push(message("chata", UID, "2000", ""));
        sockets._socketconnected = false;
        // None of the nine pushes above may have posted a notification.
        assertEquals(0, manager().size());

        push(message("msg", UID, "2000", "abcdef"));
        assertEquals(1, manager().size());
    }
}
