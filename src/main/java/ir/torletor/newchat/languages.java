/*
 * Keeps one shared locale wrapper that maps a language code and a key to a string, filled for "en"
 * and "fa" by _load. translate then reads from that wrapper, using the "lang" value in starter's
 * preferences to pick the language, and clearHelloLabels writes over one key in both languages.
 * All the state is held in static fields, so every caller sees the same wrapper.
 */
package ir.torletor.newchat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import com.jokar.applocale.wrapper;

public class languages {
    private static languages mostCurrent = new languages();

    public static Object getObject() {
        // Always throws, so any call to it fails at run time.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Starts null and is made by _load, which starter calls; clearHelloLabels and translate both
     * call it directly, so _load must run before either.
     */
    public static wrapper localeWrapper = null;

    public static List languageList = null;

    public Common common = null;
    public main mainPage = null;
    public home homePage = null;
    public ipick imagePickerPage = null;
    public iview imageViewPage = null;
    public vchat chatPage = null;
    public draww drawwModule = null;
    public shuser showUserPage = null;
    public sockets socketsService = null;
    public shfind shareFindPage = null;
    public starter starterService = null;
    public signup signupPage = null;
    public csearch chatSearchPage = null;
    public ecity cityEditorPage = null;

    public eenv envEditorPage = null;
    public ename nameEditorPage = null;
    public entf entryEditorPage = null;
    public esen sendEditorPage = null;
    public espc spaceEditorPage = null;
    public eunam usernameEditorPage = null;

    public firebasemessaging firebaseMessagingService = null;
    public introh introHelperPage = null;
    public minvit memberInvitePage = null;
    public nclick notificationClickPage = null;
    public ui userInterfacePage = null;

    /**
     * Makes localeWrapper and saves, for "en" and "fa", the strings that the notifications and
     * getSettingValue translate.
     */
    public static String _load(BA ba) throws Exception {
        // Each call makes a new wrapper object and replaces the one held in the field.
        localeWrapper = new wrapper();
        // keys, english and persian are parallel by index and each holds 12 entries, and the loop
        // runs to keys.length. A key added without a matching entry in both text arrays makes the
        // loop throw ArrayIndexOutOfBoundsException.
        String[] keys = {"notif1", "notif2", "notif3", "notif4", "notif5", "notif6", "notif7", "notif8", "notif9", "notif10", "notif12", "unknown"};
        String[] english = {"New message",
                "Tap to open the chat",
                "A temporary chat started",
                "New chat request",
                "Tap to see it",
                "The request failed",
                "The chat ended",
                "Your friend request was accepted",
                "Your request was rejected",
                "New friend request",
                "New direct message",
                "Unknown"};
        // Keep these in the same order as english, because the entry at index i is saved under
        // keys[i].
        String[] persian = {"\u067e\u06cc\u0627\u0645 \u062c\u062f\u06cc\u062f",
                "\u0628\u0631\u0627\u06cc \u062f\u06cc\u062f\u0646 \u0628\u0632\u0646\u06cc\u062f",
                "\u06af\u0641\u062a\u06af\u0648\u06cc \u0645\u0648\u0642\u062a \u0634\u0631\u0648\u0639 \u0634\u062f",
                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06af\u0641\u062a\u06af\u0648",
                "\u0628\u0631\u0627\u06cc \u062f\u06cc\u062f\u0646 \u0628\u0632\u0646\u06cc\u062f",
                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f",
                "\u06af\u0641\u062a\u06af\u0648 \u067e\u0627\u06cc\u0627\u0646 \u06cc\u0627\u0641\u062a",
                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u0648\u0633\u062a\u06cc \u067e\u0630\u06cc\u0631\u0641\u062a\u0647 \u0634\u062f",
                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0631\u062f \u0634\u062f",
                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u0648\u0633\u062a\u06cc \u062c\u062f\u06cc\u062f",
                "\u067e\u06cc\u0627\u0645 \u0645\u0633\u062a\u0642\u06cc\u0645 \u062c\u062f\u06cc\u062f",
                "\u0646\u0627\u0645\u0634\u062e\u0635"};
        // For example, at i = 0 the loop saves "notif1" as "New message" under "en" and as
        // persian[0] under "fa".
        for (int i = 0; i < keys.length; i++) {
            localeWrapper.SaveString("en", keys[i], english[i]);
            localeWrapper.SaveString("fa", keys[i], persian[i]);
        }
        // Returns an empty string; callers get no useful result back from this method.
        return "";
    }

    public static String clearHelloLabels(BA ba) throws Exception {

        // Stores an empty string under "lbl_hi" for both languages, so the value is blanked
        // whichever language the preferences select.
        localeWrapper.SaveString("fa", "lbl_hi", "");
        localeWrapper.SaveString("en", "lbl_hi", "");
        return "";
    }

    // Looks up the key in the language saved in the preferences, falling back to "en".
    public static String translate(BA ba, String key) throws Exception {
        // With "lang" set to "fa" and key "notif7", this reads persian[6]. starter._preferences
        // must already exist when this is called.
        return localeWrapper.GetString(starter._preferences.GetString("lang", "en"), key);
    }

}
