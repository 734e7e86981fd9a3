/*
 * Checks each of draww's notification methods on the Robolectric notification manager. For each
 * one it checks the id, channel, title, text and tap target. It also checks the channel importance
 * levels, cancelling by id, Persian texts under the "lang" preference, and the preferences that
 * switch some notifications off.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import anywheresoftware.b4a.BA;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private BA ba;

    private static ShadowNotificationManager manager() {
        // The shadow records posted notifications by id, so tests can read them back.
        return shadowOf(App.app().getSystemService(NotificationManager.class));
    }

    @Before
    public void start() {
        App.start();
        ba = starter.processBA;
    }

    private static void check(Callable<?> show, int id, String channel, String title, String text) throws Exception {
        // Clearing all notifications first lets the size check of 1 prove that the call posted
        // exactly one notification.
        App.app().getSystemService(NotificationManager.class).cancelAll();
        show.call();
        Notification n = manager().getNotification(id);
        assertEquals(channel, n.getChannelId());
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, n.extras.getString(Notification.EXTRA_TEXT));
        // Every notification's tap intent must open nclick.
        assertEquals(nclick.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, manager().size());
    }

    @Test
    public void eachShowPostsItsNotification() throws Exception {
        // New-message notifications use id 0 and an empty channel id, and their ticker carries the
        // user id passed in.
        check(() -> draww.showNewMessageNotification(ba, "u7654321"), 0, "", "New message", "Tap to open the chat");
        assertEquals("u7654321", manager().getNotification(0).tickerText.toString());
        check(() -> draww.showTempChatNotification(ba), 1, "chata", "A temporary chat started", "Tap to open the chat");
        check(() -> draww.showChatRequestNotification(ba), 2, "rchat", "New chat request", "Tap to see it");
        check(() -> draww.showRequestFailedNotification(ba), 3, "reqf", "The request failed", "Tap to see it");
        check(() -> draww.showChatEndNotification(ba), 4, "chatend", "The chat ended", "Tap to open the chat");
        check(() -> draww.showFriendAcceptedNotification(ba), 5, "frndacpt", "Your friend request was accepted", "Tap to see it");
        // Rejection reuses id 3 and channel "reqf" from the request-failed notification, so one
        // replaces the other.
        check(() -> draww.showRequestRejectedNotification(ba), 3, "reqf", "Your request was rejected", "Tap to see it");
        check(() -> draww.showFriendRequestNotification(ba), 6, "frndreq", "New friend request", "Tap to see it");
        check(() -> draww.showDirectMessageNotification(ba), 7, "", "New direct message", "Tap to see it");
        check(() -> draww.showInviteNotification(ba), 8, "", "", "Tap to see it");
        // The three alert methods share id 9 and channel "alrt", and all post an empty title and
        // text.
        check(() -> draww.showAlertNotification(ba), 9, "alrt", "", "");
        check(() -> draww.showSecondAlertNotification(ba), 9, "alrt", "", "");
        check(() -> draww.showPendingAlertNotification(ba), 9, "alrt", "", "");
        check(() -> draww.showTreeDayNotification(ba), 10, "treeday", "", "");
        // Both delete methods post under id 11, which the cancel call below removes.
        check(() -> draww.showInAppDeleteNotification(ba), 11, "delete", "", "");
        check(() -> draww.showInAppDeleteNotificationAlt(ba), 11, "delete", "", "");
        // These match nb6's importance mapping: "frndreq" is high, "alrt" is default and "rchat"
        // is low.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, App.app().getSystemService(NotificationManager.class).getNotificationChannel("frndreq").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, App.app().getSystemService(NotificationManager.class).getNotificationChannel("alrt").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, App.app().getSystemService(NotificationManager.class).getNotificationChannel("rchat").getImportance());

        draww.cancelNotification(ba, 11);
        assertNull(manager().getNotification(11));
    }

    @Test
    public void persianTextsFollowTheLangPreference() throws Exception {
        // With "lang" set to "fa", the same call posts a different title and text, shown here as
        // escapes.
        App.preferences().edit().putString("lang", "fa").commit();
        check(() -> draww.showNewMessageNotification(ba, "u7654321"), 0, "",
                "\u067e\u06cc\u0627\u0645 \u062c\u062f\u06cc\u062f", "\u0628\u0631\u0627\u06cc \u062f\u06cc\u062f\u0646 \u0628\u0632\u0646\u06cc\u062f");
    }

    @Test
    public void preferencesSwitchOffDirectAndFriendRequestNotifications() throws Exception {
        // Turning off "dirntf" and "frintf" stops the direct-message and friend-request
        // notifications. A new-message call with an empty user id also posts nothing, so the
        // manager stays empty.
        App.preferences().edit().putBoolean("dirntf", false).putBoolean("frintf", false).commit();
        draww.showDirectMessageNotification(ba);
        draww.showFriendRequestNotification(ba);
        draww.showNewMessageNotification(ba, "");
        assertEquals(0, manager().size());
    }
}
