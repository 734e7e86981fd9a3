/*
 * Runs the two Socket.IO clients against a local App.Server started for each test. The image
 * client sdimage is driven through its subs, and the chat client runs as the sockets service.
 * Results are read from the B4A log tag and from the lines the server records. Connection work
 * runs off the test thread, so each result is polled with App.waitFor.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    /**
     * Matches the whole message under tag B4A, the tag that both BA.LogInfo and Common.LogImpl
     * write to in these stubs.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void imageSocketConnectsLogsEventsAndEmits() throws Exception {
        try (App.Server server = new App.Server()) {
            App.preferences().edit().putString("files", server.url).commit();
            App.start();
            sdimage image = new sdimage();
            image._initialize(starter.processBA);
            // Emitted before connecting; the check further down expects "early" never to reach the
            // server.
            image._emit("getimage", "early");
            image._connect();
            assertTrue(App.waitFor(() -> image._connected));
            assertTrue(logged("Image SocketIO Connected"));

            image._emit("getimage", "img1");
            assertTrue(App.waitFor(() -> logged("Image Receive getimage : img1")));
            // Goes through the class's callSub dispatch, the path Common's delayed calls use for
            // class instances.
            image.callSub("EMIT", null, new Object[]{"getuser", "u1"});
            assertTrue(App.waitFor(() -> logged("Image Receive getuser : u1")));
            assertFalse(server.lines.stream().anyMatch(l -> l.contains("early")));

            // A reconnecting event is expected to clear _connected at once, before any disconnect.
            image.callSub("SOCKET_ONCALL", null, new Object[]{"reconnecting", new Object[0]});
            assertFalse(image._connected);
            image._disconnect();
            assertTrue(App.waitFor(() -> logged("Image SocketIO Disconnected")));
        }
    }

    @Test
    public void chatSocketServiceConnectsAndCarriesAbuseReports() throws Exception {
        try (App.Server server = new App.Server()) {
            App.preferences().edit().putString("server", server.url).commit();
            App.start();
            ServiceController<sockets> service = App.startService(new Intent(App.app(), sockets.class));
            assertTrue(App.waitFor(() -> sockets._socketconnected));

            // Sixteen bytes; sendAbuseReport is expected to encrypt with this key, and
            // _str_decrypt with the same key must give the text back.
            starter._utf8bytes4 = "key4key4key4key4".getBytes(StandardCharsets.UTF_8);
            draww.sendAbuseReport(starter.processBA, "u2 sent insults");
            assertTrue(App.waitFor(() -> server.lines.stream().anyMatch(l -> l.startsWith("event setabuse "))));
            String line = server.lines.stream().filter(l -> l.startsWith("event setabuse ")).findFirst().get();
            // The server records "event setabuse " followed by a JSON array of the arguments; the
            // first one is the encrypted report.
            String sent = new JSONArray(line.substring("event setabuse ".length())).getString(0);
            assertEquals("u2 sent insults", draww._str_decrypt(starter.processBA, sent));

            // Destroying the service is expected to clear the connected flag.
            service.destroy();
            assertFalse(sockets._socketconnected);
        }
    }
}
