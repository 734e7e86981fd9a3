/*
 * Checks abusemsg's word filter after the app has started: which texts count as abusive, which
 * contain a banned phrase, how characters are stripped, and how text becomes escapes.
 */
package ir.torletor.newchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbuseMsgTest {
    @Test
    public void wordFilter() throws Exception {
        // Before App.start and _initialize, the filter returns an empty string even for plain
        // letters.
        assertEquals("", new abusemsg().removeInvalidChars("abc"));
        App.start();
        abusemsg filter = new abusemsg();
        filter._initialize(starter.processBA);

        assertTrue(filter.isAbusive("Hello SEX!"));
        assertTrue(filter.isAbusive("\u0633\u0644\u0627\u0645 \u06a9\u0635"));
        assertTrue(filter.isAbusive("x\u0627\u0647\u0644 \u062d\u0627\u0644x"));
        assertTrue(filter.isAbusive("a S E X b"));
        // These inputs contain the banned letters inside longer words, and the test expects them
        // not to be flagged.
        assertFalse(filter.isAbusive("so sexy, hot-dog"));
        assertFalse(filter.isAbusive("hello friend"));

        assertTrue(filter.containsBannedPhrase("xx s e x"));
        // The test pins that only the spaced form with other text before it counts as a phrase;
        // the word alone, spaced or not, does not.
        assertFalse(filter.containsBannedPhrase("S E X"));
        assertFalse(filter.containsBannedPhrase("sex"));

        // Digits and punctuation are removed and spaces are kept. ", 5!" leaves two spaces between
        // "hi" and the last letter.
        assertEquals("hi  \u0633", filter.removeInvalidChars("hi, 5! \u0633"));
        assertEquals("\\u0061\\u0633", filter.toUnicodeEscapes("a\u0633"));
    }
}
