/*
 * Checks draww's small helpers, each against the freshly started app: JSON and map conversion, map
 * equality, digit and padding helpers, random strings, empty-value tests, cursor values, city
 * lookup, translations and clearing the image cache.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import ir.aghajari.retrofitglide.Amir_Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private BA ba;

    @Before
    public void start() {
        App.start();
        ba = starter.processBA;
    }

    @Test
    public void jsonAndMaps() throws Exception {
        Map parsed = draww.parseJsonToMap(ba, "{\"a\":\"1\",\"b\":2}");
        // Types survive parsing: "1" stays a String and 2 comes back as an Integer.
        assertEquals("1", parsed.Get("a"));
        assertEquals(2, parsed.Get("b"));
        // Keys are written in insertion order, with no spaces.
        assertEquals("{\"a\":\"1\",\"b\":2}", draww.mapToJsonString(ba, parsed));
        // Malformed JSON gives an uninitialised Map, not an exception.
        assertFalse(draww.parseJsonToMap(ba, "[1, 2").IsInitialized());
        assertEquals("", draww.mapToJsonString(ba, new Map()));

        assertTrue(draww.mapsEqual(ba, parsed, Common.createMap(new Object[]{"a", "1", "b", 2})));
        assertFalse(draww.mapsEqual(ba, parsed, Common.createMap(new Object[]{"a", "1", "b", 3})));
        // Two uninitialised maps count as not equal.
        assertFalse(draww.mapsEqual(ba, new Map(), new Map()));
    }

    @Test
    public void textHelpers() throws Exception {
        // Both non-ASCII digit sets in the input become ASCII digits; letters, spaces and dashes
        // are kept.
        assertEquals("Tel 0912-345 6789", draww.toEnglishDigits(ba, "Tel \u06f0\u06f9\u06f1\u06f2-\u06f3\u06f4\u06f5 \u0666\u0667\u0668\u0669"));
        assertEquals("07", draww.padTwoDigits(ba, "7"));
        assertEquals("12", draww.padTwoDigits(ba, "12"));
        assertTrue(draww.randomAlphanumeric(ba, 16).matches("[a-zA-Z0-9]{16}"));
        assertTrue(draww.generateRandomToken(ba).matches("[a-zA-Z0-9]{16}"));
        for (Object empty : new Object[]{null, "", "null", "Null"})
            assertTrue(draww.isEmptyValue(ba, empty));
        assertFalse(draww.isEmptyValue(ba, "x"));
        // The test pins a result of 0 here.
        assertEquals(0, draww.pickRandomInt(ba));

        // Rows ordered by uid put a real name at position 0, SQL NULL at 1 and the text 'null' at
        // 2. Only position 0 counts as having a value.
        starter._database.ExecNonQuery("INSERT INTO users (uid, name) VALUES ('a', 'Sara'), ('b', NULL), ('c', 'null')");
        try (Cursor c = starter._database.ExecQuery2("SELECT name FROM users ORDER BY uid", null)) {
            SQL.CursorWrapper cursor = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), c);
            boolean[] expected = {true, false, false};
            for (int i = 0; i < 3; i++) {
                cursor.setPosition(i);
                assertEquals(expected[i], draww.cursorHasValue(ba, cursor, "name"));
            }
        }
        // An uninitialised cursor gives false, not an exception.
        assertFalse(draww.cursorHasValue(ba, new SQL.CursorWrapper(), "name"));

        // The language is set before _setcity, so the city names load in English. Code "21" gives
        // "Tehran", while an unknown code or a non-code gives "Unknown".
        App.preferences().edit().putString("lang", "en").commit();
        starter._setcity();
        assertEquals("Tehran", draww.getSettingValue(ba, "21"));
        assertEquals("Unknown", draww.getSettingValue(ba, "99"));
        assertEquals("Unknown", draww.getSettingValue(ba, "city"));
    }

    @Test
    public void languages() throws Exception {
        // With no "lang" preference set, translation gives English.
        assertEquals("New message", languages.translate(ba, "notif1"));
        App.preferences().edit().putString("lang", "fa").commit();
        assertEquals("\u0646\u0627\u0645\u0634\u062e\u0635", languages.translate(ba, "unknown"));

        // After a hello label is saved, clearHelloLabels returns an empty string, and the label
        // then translates to an empty string.
        languages.localeWrapper.SaveString("fa", "lbl_hi", "\u0633\u0644\u0627\u0645");
        assertEquals("", languages.clearHelloLabels(ba));
        assertEquals("", languages.translate(ba, "lbl_hi"));
    }

    @Test
    public void clearingImageMemory() throws Exception {
        Amir_Glide.memoryCache.put("avatar", new Object());
        draww.clearGlideMemory(ba);
        assertTrue(Amir_Glide.memoryCache.isEmpty());
    }
}
