package ir.torletor.newchat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import com.jokar.applocale.wrapper;

public class languages {
    private static languages mostCurrent = new languages();

    public static Object getObject() {
        // The module is used only through its static members, so callers asking for an instance
        // get an exception.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Starts null and is never assigned here; clearHelloLabels and translate both call it
     * directly, so it must be set before either runs.
     */
    public static wrapper localeWrapper = null;

    public static List languageList = null;

    public Common common = null;
    public main mainPage = null;
    public home homePage = null;
    public ipick imagePickerPage = null;
    public iview imageViewPage = null;
    public vchat videoChatPage = null;
    public draww drawerPage = null;
    public shuser showUserPage = null;
    public sockets socketsPage = null;
    public shfind shareFindPage = null;
    public starter starterPage = null;
    public signup signupPage = null;
    public csearch chatSearchPage = null;
    public ecity cityEditorPage = null;

    public eenv envEditorPage = null;
    public ename nameEditorPage = null;
    public entf entryEditorPage = null;
    public esen sendEditorPage = null;
    public espc spaceEditorPage = null;
    public eunam usernameEditorPage = null;

    public firebasemessaging firebaseMessagingPage = null;
    public introh introHelperPage = null;
    public minvit memberInvitePage = null;
    public nclick notificationClickPage = null;
    public ui userInterfacePage = null;

    /**
     * Writes an empty "lbl_hi" for both "fa" and "en", so each language then holds a blank value
     * rather than no entry. Always returns "".
     */
    public static String clearHelloLabels(BA ba) throws Exception {

        localeWrapper.SaveString("fa", "lbl_hi", "");
        localeWrapper.SaveString("en", "lbl_hi", "");
        String logData = ("");
        logData += "\n";
        return "";
    }

    // Looks up the key in the language saved in the preferences, falling back to "en".
    public static String translate(BA ba, String key) throws Exception {
        return localeWrapper.GetString(starter.preferences.GetString("lang", "en"), key);
    }

}
