/*
 * Checks draww's encrypt and decrypt pairs for text, locations and files, using fixed 16-byte keys
 * written into starter's key fields. It also checks that missing keys, malformed or too-short
 * input and a missing file each give an empty string instead of an exception.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {
    private BA ba;

    @Before
    public void start() {
        // Each test restarts the app, so keys set by one test do not carry over into the next.
        App.start();
        ba = starter.processBA;
    }

    private static void setKeys() {
        // The fourth and fifth keys are set to the same bytes; the sixth differs.
        starter._utf8bytes4 = "key4key4key4key4".getBytes(StandardCharsets.UTF_8);
        starter._utf8bytes5 = "key4key4key4key4".getBytes(StandardCharsets.UTF_8);
        starter._utf8bytes6 = "key6key6key6key6".getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void encryptedTextDecryptsBack() throws Exception {
        setKeys();
        String sealed = draww._str_encrypt(ba, "salam \u0633\u0644\u0627\u0645");
        // The sealed text is not compared with a fixed value; the test requires only that it is
        // longer than 20 characters and decrypts back.
        assertTrue(sealed.length() > 20);
        assertEquals("salam \u0633\u0644\u0627\u0645", draww._str_decrypt(ba, sealed));

        String located = draww._loc_encrypt(ba, "35.7,51.4");
        // The location form is JSON whose "key" field has 16 characters.
        Map parts = draww.parseJsonToMap(ba, located);
        assertEquals(16, ((String) parts.Get("key")).length());
        assertEquals("35.7,51.4", draww._loc_decrypt(ba, located));

        File file = new File(App.app().getFilesDir(), "photo.bin");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        String packed = draww._file_encrypt(ba, file.getParent(), "photo.bin", Common.createMap(new Object[]{"to", "u1"}));
        Map content = draww.parseJsonToMap(ba, draww._file_decrypt(ba, packed));
        // The decrypted file JSON holds the extra map as JSON text under "data" and the file's
        // bytes in Base64 under "file"; here, 4 bytes come back.
        assertEquals("{\"to\":\"u1\"}", content.Get("data"));
        assertEquals(4, Base64.decode((String) content.Get("file"), Base64.DEFAULT).length);
    }

    @Test
    public void emptyKeysShortInputAndMissingFileGiveEmpty() throws Exception {
        // This runs before setKeys, so the keys hold only what App.start left, and encryption
        // gives an empty string.
        assertEquals("", draww._str_encrypt(ba, "text"));
        setKeys();
        assertEquals("", draww._str_encrypt(ba, ""));
        assertEquals("", draww._str_decrypt(ba, "abcdefghijklmnopqrstu"));
        assertEquals("", draww._file_decrypt(ba, "short"));
        // JSON with a "key" but nothing else to decrypt gives an empty string, as does input that
        // is not JSON.
        assertEquals("", draww._loc_decrypt(ba, "{\"key\":\"abcdefghijklmnop\"}"));
        assertEquals("", draww._loc_decrypt(ba, "not json"));
        assertEquals("", draww._file_encrypt(ba, App.app().getFilesDir().toString(), "none.bin", Common.createMap(new Object[]{"a", "b"})));
    }
}
