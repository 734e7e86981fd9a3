/*
 * Checks how draww hands messages to the home and chat screens. While a screen runs, queued
 * messages are moved into its _items once the main looper idles. While the chat is paused, only
 * urgent messages stay queued, and messages with an empty or "null" action are dropped.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageQueueTest {
    private BA ba;

    @Before
    public void start() {
        App.start();
        ba = starter.processBA;
    }

    @Test
    public void runningHomeGetsItsMessages() throws Exception {
        // Setup runs create, start and resume, so home counts as running.
        Robolectric.buildActivity(home.class).setup();
        draww.addHomeMessage(ba, false, "newmsg", "u1", 5);
        // Null info fields are left out, so the item is just ["seen"]. The 5 above becomes the
        // string "5".
        draww.addHomeMessage(ba, true, "seen", null, null);
        // Idling runs the posted work that moves the queue into _items.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.messageQueue.getSize());
        assertArrayEquals(new String[]{"newmsg", "u1", "5"}, (String[]) home._items.Get(0));
        assertArrayEquals(new String[]{"seen"}, (String[]) home._items.Get(1));
    }

    @Test
    public void pausedChatKeepsOnlyUrgentMessagesAndEmptyActionsAreDropped() throws Exception {
        ActivityController<vchat> chat = Robolectric.buildActivity(vchat.class).setup();
        // The empty action is dropped, so the first item is the "typing" message.
        draww.addChatMessage(ba, false, "", "u1", null);
        draww.addChatMessage(ba, false, "typing", "u1", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"typing", "u1"}, (String[]) vchat._items.Get(0));

        // After the pause, non-urgent "typing" is dropped, urgent "newmsg" stays queued, and the
        // urgent "null" action is still dropped. This leaves one item and one queued message.
        chat.pause();
        draww.addChatMessage(ba, false, "typing", "u2", null);
        draww.addChatMessage(ba, true, "newmsg", "u2", null);
        draww.addChatMessage(ba, true, "null", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, vchat._items.getSize());
        assertEquals(1, vchat.messageQueue.getSize());
        assertArrayEquals(new String[]{"newmsg", "u2"}, (String[]) vchat.messageQueue.Get(0));
    }
}
