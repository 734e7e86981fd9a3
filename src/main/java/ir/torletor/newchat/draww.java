/*
 * Static helper module for an Android chat client built on B4A. It posts local notifications
 * through a builder with a fixed id per kind, and AES-CBC encrypts and decrypts strings, locations
 * and whole files with key bytes held by starter and random 16-character IVs. It also converts
 * maps to and from JSON, loads bundled fonts, mirrors or resizes views, and queues messages for
 * the home and vchat screens. Shared state comes from other modules: starter's preferences,
 * database and keys, the two message queues, and the sockets connection flag. Nearly every method
 * catches its own exceptions and records them with setLastException, returning "", false or the
 * input, so callers must treat an empty result as failure.
 */
package ir.torletor.newchat;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.axemojiview.wrapper.views.AXEmojiLabelWrapper;

import com.aghajari.rv.Amir_RecyclerView;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.security.SecureRandom;

public class draww
{

    private static draww mostCurrent = new draww();

    /**
     * Null until _process_globals runs; that method sets both temp arrays to empty arrays rather
     * than null, so code that runs after it can read their length safely.
     */
    public static String[] tempListA = null;

    public static String[] tempListB = null;

    public Common __c = null;

    public main mainActivity = null;

    public home homeActivity = null;

    public ipick ipickActivity = null;

    public iview iviewActivity = null;

    public vchat vchatActivity = null;

    public languages languagesModule = null;

    public shuser shuserActivity = null;

    public sockets socketsModule = null;

    public shfind shfindActivity = null;

    public starter starterModule = null;

    public signup signupActivity = null;

    public csearch csearchActivity = null;

    public ecity ecityActivity = null;

    public eenv eenvActivity = null;

    public ename enameActivity = null;

    public entf entfActivity = null;

    public esen esenActivity = null;

    public espc espcActivity = null;

    public eunam eunamActivity = null;

    public firebasemessaging firebaseMessagingModule = null;

    public introh introHelper = null;

    public minvit minviteActivity = null;

    public nclick nclickHandler = null;

    public ui uiModule = null;

    /**
     * Always throws a RuntimeException; this module has no object to hand out and is reached only
     * through its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Every show*Notification method follows one pattern: build with three string arguments,
     * enable auto-cancel, hide the timestamp, set the app icon, translate a title and message key,
     * and post under a fixed id that launches the nclick target. Posting again with an id that is
     * already showing replaces that notification. This one uses id 11, the same as
     * showInAppDeleteNotificationAlt, with identical arguments, so whichever runs last is the one
     * left on screen.
     */
    public static String showInAppDeleteNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            // Resolves to the process-level BA when ba belongs to an activity (processBA set),
            // otherwise to ba itself; the builder and the error record both need the process
            // context.
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "delete", "InApp", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "");
            String lTickerText = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTickerText, nclick.getObject()).Notify(11);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            // A failure is stored as the process's last exception and then read back for the log
            // line; the method still returns "", so callers get no signal that nothing was posted.
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Reverses _aes_encrypt: Base64-decodes psTxt, then decrypts with AES/CBC/PKCS5Padding, using
     * psKey as the raw key and the UTF-8 bytes of psIV as the IV. The IV must come to exactly 16
     * bytes and the key to a valid AES length, or the cipher throws. Any failure, including bad
     * Base64, a wrong key or bad padding, is recorded but not logged and yields "".
     */
    public static String _aes_decrypt(BA ba, String psTxt, String psIV, byte[] psKey) throws Exception {
        try {
            StringUtils stringUtils = new StringUtils();
            byte[] pcMsg = stringUtils.DecodeBase64(psTxt);
            byte[] byteIV = psIV.getBytes("UTF8");
            CipherWrapper.KeyGeneratorWrapper keyGen = new CipherWrapper.KeyGeneratorWrapper();
            CipherWrapper cipher = new CipherWrapper();
            keyGen.Initialize("AES");
            keyGen.KeyFromBytes(psKey);
            cipher.Initialize("AES/CBC/PKCS5Padding");
            cipher.setInitialisationVector(byteIV);
            byte[] decrypted = cipher.Decrypt(pcMsg, keyGen.getKey(), true);
            // The plaintext bytes are read back as UTF-8, the same charset _aes_encrypt uses for
            // input, so non-ASCII text round-trips unchanged.
            return Common.BytesToString(decrypted, 0, decrypted.length, "UTF8");
        } catch (Exception e2) {
            // On failure the local ba is rebound to the process BA only to record the exception;
            // the result is "", which callers cannot tell apart from an empty plaintext.
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e2);
            return "";
        }
    }

    /**
     * Encodes psTxt as UTF-8, encrypts it with AES/CBC/PKCS5Padding under psKey and the 16-byte IV
     * from psIV, and returns the ciphertext as Base64. PKCS5 padding always adds 1 to 16 bytes, so
     * a 5-byte input becomes 16 bytes, or 24 Base64 characters. Failures are recorded and return
     * "".
     */
    public static String _aes_encrypt(BA ba, String psTxt, String psIV, byte[] psKey) throws Exception {
        try {
            StringUtils stringUtils = new StringUtils();
            byte[] msg = psTxt.getBytes("UTF8");
            byte[] byteIV = psIV.getBytes("UTF8");
            CipherWrapper.KeyGeneratorWrapper keyGen = new CipherWrapper.KeyGeneratorWrapper();
            CipherWrapper cipher = new CipherWrapper();
            keyGen.Initialize("AES");
            keyGen.KeyFromBytes(psKey);
            cipher.Initialize("AES/CBC/PKCS5Padding");
            cipher.setInitialisationVector(byteIV);
            byte[] encrypted = cipher.Encrypt(msg, keyGen.getKey(), true);
            return stringUtils.EncodeBase64(encrypted);
        } catch (Exception e2) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e2);
            return "";
        }
    }

    /**
     * Posts under id 9, which is shared with showPendingAlertNotification and
     * showSecondAlertNotification, so any of the three replaces a visible one from the others.
     */
    public static String showAlertNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "alrt", "Alert", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "");
            String lTickerText = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTickerText, nclick.getObject()).Notify(9);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Rewrites Arabic-script digits as ASCII digits so the text can be parsed as a number; any
     * other character is left as it is. For example, U+0663 followed by "5" becomes "35". If
     * persianNumber is null, the first replace throws, the error is logged, and null is returned.
     */
    public static String toEnglishDigits(BA ba, String persianNumber) throws Exception {
        try {
            // Extended Arabic-Indic digits U+06F0 to U+06F9 map to 0 to 9 in order.
            persianNumber = persianNumber.replace("\u06f0", "0");
            persianNumber = persianNumber.replace("\u06f1", "1");
            persianNumber = persianNumber.replace("\u06f2", "2");
            persianNumber = persianNumber.replace("\u06f3", "3");
            persianNumber = persianNumber.replace("\u06f4", "4");
            persianNumber = persianNumber.replace("\u06f5", "5");
            persianNumber = persianNumber.replace("\u06f6", "6");
            persianNumber = persianNumber.replace("\u06f7", "7");
            persianNumber = persianNumber.replace("\u06f8", "8");
            persianNumber = persianNumber.replace("\u06f9", "9");
            // Arabic-Indic digits U+0660 to U+0669 map to 0 to 9 in order, so mixed input from
            // either keyboard comes out uniform.
            persianNumber = persianNumber.replace("\u0660", "0");
            persianNumber = persianNumber.replace("\u0661", "1");
            persianNumber = persianNumber.replace("\u0662", "2");
            persianNumber = persianNumber.replace("\u0663", "3");
            persianNumber = persianNumber.replace("\u0664", "4");
            persianNumber = persianNumber.replace("\u0665", "5");
            persianNumber = persianNumber.replace("\u0666", "6");
            persianNumber = persianNumber.replace("\u0667", "7");
            persianNumber = persianNumber.replace("\u0668", "8");
            persianNumber = persianNumber.replace("\u0669", "9");
        } catch (Exception e26) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e26);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        // Returns the string with every replacement done so far; a replace cannot fail on non-null
        // input, so in practice the result is either fully converted or null.
        return persianNumber;
    }

    /**
     * Same builder arguments, text keys and id 9 as showAlertNotification; posting it replaces any
     * alert already showing under that id.
     */
    public static String showPendingAlertNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "alrt", "Alert", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "");
            String lTickerText = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTickerText, nclick.getObject()).Notify(9);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Identical in arguments and id 11 to showInAppDeleteNotification, so the two replace each
     * other.
     */
    public static String showInAppDeleteNotificationAlt(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "delete", "InApp", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "");
            String lTickerText = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTickerText, nclick.getObject()).Notify(11);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public static TypefaceWrapper loadPersianBoldFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets("IRANSansMobile(FaNum)_Bold.ttf"));
    }

    public static TypefaceWrapper loadRobotoBoldFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets("Roboto-Bold.ttf"));
    }

    /**
     * Picks the bold font from starter._languageunset: true loads the FaNum bold asset, false
     * loads IRANSansMobile_Bold; the font is read from assets on each call.
     */
    public static TypefaceWrapper loadBoldFont(BA ba) throws Exception {
        if (starter._languageunset) {
            return loadPersianBoldFont(ba);
        }
        return loadIranSansBoldFont(ba);
    }

    public static TypefaceWrapper loadIranSansBoldFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets("IRANSansMobile_Bold.ttf"));
    }

    /**
     * Hands a command to the home activity through home.messageQueue and asks it to run its
     * "crcell" sub. An empty, "null" or "Null" action is ignored. Queued entries are String arrays
     * whose first element is the action. The _urgent flag decides what happens while home is
     * paused.
     */
    public static String addHomeMessage(BA ba, boolean _urgent, String _action, Object _info1, Object _info2) throws Exception {
        try {
            String[] _params;
            if (!isEmptyValue(ba, _action)) {
                // The array holds only as many entries as the arguments supplied, checked from
                // _info2 down. For example, ("x", 5, null) gives {"x","5"}, while a non-null
                // _info2 always yields three entries even when _info1 is null.
                if (_info2 != null) {
                    _params = new String[]{_action, BA.ObjectToString(_info1), BA.ObjectToString(_info2)};
                } else if (_info1 != null) {
                    _params = new String[]{_action, BA.ObjectToString(_info1)};
                } else {
                    _params = new String[]{_action};
                }
                // Urgent messages are queued even while home is paused, so they wait in the queue;
                // "crcell" is scheduled only when home is running.
                if (_urgent) {
                    home.messageQueue.Add(_params);
                    BA processBA = ba.processBA == null ? ba : ba.processBA;
                    if (Common.Not(Common.IsPaused(processBA, home.getObject()))) {
                        BA processBA2 = ba.processBA == null ? ba : ba.processBA;
                        Common.CallSubDelayed(processBA2, home.getObject(), "crcell");
                    }
                } else {
                    // Non-urgent messages are dropped while home is paused: they are neither
                    // queued nor signalled.
                    BA processBA = ba.processBA == null ? ba : ba.processBA;
                    if (Common.Not(Common.IsPaused(processBA, home.getObject()))) {
                        home.messageQueue.Add(_params);
                        BA processBA2 = ba.processBA == null ? ba : ba.processBA;
                        Common.CallSubDelayed(processBA2, home.getObject(), "crcell");
                    }
                }
            }
        } catch (Exception e26) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e26);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Same queueing rules as addHomeMessage, but aimed at vchat.messageQueue and vchat's "crcell"
     * sub.
     */
    public static String addChatMessage(BA ba, boolean _urgent, String _action, Object _info1, Object _info2) throws Exception {
        try {
            String[] _params;
            if (!isEmptyValue(ba, _action)) {
                if (_info2 != null) {
                    _params = new String[]{_action, BA.ObjectToString(_info1), BA.ObjectToString(_info2)};
                } else if (_info1 != null) {
                    _params = new String[]{_action, BA.ObjectToString(_info1)};
                } else {
                    _params = new String[]{_action};
                }
                if (_urgent) {
                    vchat.messageQueue.Add(_params);
                    BA processBA = ba.processBA == null ? ba : ba.processBA;
                    if (Common.Not(Common.IsPaused(processBA, vchat.getObject()))) {
                        BA processBA2 = ba.processBA == null ? ba : ba.processBA;
                        Common.CallSubDelayed(processBA2, vchat.getObject(), "crcell");
                    }
                } else {
                    BA processBA = ba.processBA == null ? ba : ba.processBA;
                    if (Common.Not(Common.IsPaused(processBA, vchat.getObject()))) {
                        vchat.messageQueue.Add(_params);
                        BA processBA2 = ba.processBA == null ? ba : ba.processBA;
                        Common.CallSubDelayed(processBA2, vchat.getObject(), "crcell");
                    }
                }
            }
        } catch (Exception e26) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e26);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Returns a new solid drawable of RGB(250,250,250) with a corner radius of 0 on each call, so
     * each view gets its own instance.
     */
    public static ColorDrawable createBackgroundDrawable(BA ba) throws Exception {
        ColorDrawable cd = new ColorDrawable();
        cd.Initialize(Colors.RGB(250, 250, 250), 0);
        return cd;
    }

    /**
     * Flips a panel's children horizontally for right-to-left layouts. Each child's left edge is
     * mirrored within the parent's width, and labels with right-side gravity are switched to left
     * gravity. With _processviews set, the method recurses into child ViewGroups, and always
     * passes true for deeper levels.
     */
    public static String mirrorPanelLayout(BA ba, PanelWrapper _parent, boolean _processviews) throws Exception {
        try {
            PanelWrapper pnl = null;
            // The last index is count-1, so a panel with no children gives -1 and the loop body
            // never runs.
            int i = _parent.getNumberOfViews() - 1;
            for (int i2 = 0; i2 <= i; i2++) {
                // Each child has its own try, so one failing view is logged and skipped while the
                // remaining siblings are still mirrored.
                try {
                    ConcreteViewWrapper view = _parent.GetView(i2);
                    // The new left edge is parentWidth - viewWidth - oldLeft. For example, a
                    // 100-wide view at left 20 in a 300-wide parent moves to 300 - 100 - 20 = 180,
                    // keeping its 20-pixel gap from the opposite edge.
                    view.setLeft((_parent.getWidth() - view.getWidth()) - view.getLeft());
                    if (view.getObjectOrNull() instanceof TextView) {
                        LabelWrapper lbl = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), view.getObject());
                        // Only exact right combinations with CENTER_VERTICAL, TOP or BOTTOM are
                        // converted to their left counterparts; labels with other gravities,
                        // including left ones, keep theirs.
                        if (lbl.getGravity() == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
                            lbl.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        }
                        if (lbl.getGravity() == (Gravity.TOP | Gravity.RIGHT)) {
                            lbl.setGravity(Gravity.TOP | Gravity.LEFT);
                        }
                        if (lbl.getGravity() == (Gravity.BOTTOM | Gravity.RIGHT)) {
                            lbl.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                        }
                    }
                    // Any ViewGroup child is wrapped as a panel and mirrored in place, so deeply
                    // nested layouts are fully flipped in one call.
                    if ((view.getObjectOrNull() instanceof ViewGroup) && _processviews) {
                        pnl = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), view.getObject());
                        mirrorPanelLayout(ba, pnl, true);
                    }
                } catch (Exception e) {
                    (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                    Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
                }
            }
        } catch (Exception e27) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e27);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Creates a Glide wrapper bound to the process BA with default settings and clears its
     * in-memory image cache; a failure is logged only.
     */
    public static String clearGlideMemory(BA ba) throws Exception {
        try {
            Amir_Glide glide = new Amir_Glide();
            glide.Initializer(ba.processBA == null ? ba : ba.processBA).Default();
            glide.getGlide().ClearMemory();
        } catch (Exception e4) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e4);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Compares two maps by serializing both to JSON text. Entries must match and must also
     * serialize in the same order to be equal.
     */
    public static boolean mapsEqual(BA ba, Map _map1, Map _map2) throws Exception {
        try {
            String str1 = mapToJsonString(ba, _map1);
            String str2 = mapToJsonString(ba, _map2);
            // mapToJsonString returns "" for an uninitialized map or a failure, so if either side
            // is "" the result is false; two uninitialized maps are therefore not equal.
            return (str1.equals("") || str2.equals("")) ? false : str1.equals(str2);
        } catch (Exception e8) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e8);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
            return false;
        }
    }

    /**
     * Removes a posted notification by the id used in Notify. Here that is 0 new message, 1 temp
     * chat, 2 chat request, 3 request failed or rejected, 4 chat end, 5 friend accepted, 6 friend
     * request, 7 direct message, 8 invite, 9 alerts, 10 tree day and 11 delete.
     */
    public static String cancelNotification(BA ba, int _id) throws Exception {
        try {
            NotificationWrapper lNotificationWrapper = new NotificationWrapper();
            lNotificationWrapper.Cancel(_id);
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts under id 7 unless the user turned direct-message notifications off.
     */
    public static String showDirectMessageNotification(BA ba) throws Exception {
        try {
            // A missing "dirntf" preference counts as enabled, so the notification shows by
            // default.
            if (!starter._preferences.GetBoolean("dirntf", true)) {
                return "";
            }
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "", "DirectMessage", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            // Unlike most notifications here, the first default flag is passed as false.
            lNotificationBuilder.setDefaults(false, true, true);
            String lTitle = languages.translate(ba, "notif12");
            String lMessage = languages.translate(ba, "notif5");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(7);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts the chat-ended notification under id 4, with the "notif7" title and the "notif2"
     * message.
     */
    public static String showChatEndNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "chatend", "ChatEnd", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "notif7");
            String lMessage = languages.translate(ba, "notif2");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(4);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts under id 3, which showRequestRejectedNotification also uses, so a rejection replaces a
     * visible failure and the reverse.
     */
    public static String showRequestFailedNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "reqf", "RequestFailed", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "notif6");
            String lMessage = languages.translate(ba, "notif5");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(3);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Decrypts a string in the layout _str_encrypt produces: 4 throwaway characters, a
     * 16-character IV, then Base64 ciphertext, decrypted with starter._utf8bytes4. A null argument
     * throws inside the try and returns "".
     */
    public static String _file_decrypt(BA ba, String _String_clean) throws Exception {
        try {
            // Strings shorter than 22 characters are rejected outright, leaving at least 2
            // characters after the 20-character prefix and IV.
            if (_String_clean.length() < 22) {
                return "";
            }
            // Characters 4 to 19 are the IV. For example, "abcd" + "Q1w2E3r4T5y6U7i8" + "..."
            // yields the IV "Q1w2E3r4T5y6U7i8" and the ciphertext starting at index 20.
            String iv = _String_clean.substring(4, 20);
            _String_clean = _String_clean.substring(20);
            return _aes_decrypt(ba, _String_clean, iv, starter._utf8bytes4);
        } catch (Exception e8) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e8);
            return "";
        }
    }

    /**
     * Packs a file and a metadata map into one encrypted string. The file bytes are Base64-encoded
     * and stored with the JSON of _data in a new map, which is encrypted with starter._utf8bytes5
     * and a fresh IV. The whole file is held in memory several times over (bytes, Base64, JSON),
     * so memory use grows with file size. A missing file, an uninitialized map or any error
     * returns "".
     */
    public static String _file_encrypt(BA ba, String _fdir, String _fname, Map _data) throws Exception {
        try {
            if (Common.Not(File.Exists(_fdir, _fname))) {
                return "";
            }
            StringUtils lStringUtils = new StringUtils();
            byte[] _bytes = File.ReadBytes(_fdir, _fname);
            // A new random 16-character IV per call means encrypting the same file twice gives
            // different output.
            String _iv = generateRandomToken(ba);
            String _datastring = mapToJsonString(ba, _data);
            if (_datastring.equals("")) {
                return "";
            }
            // The "data" entry is the metadata already rendered as a JSON string, so a reader must
            // parse it a second time after parsing the outer object.
            String _newdata = mapToJsonString(ba, Common.createMap(new Object[]{"file", lStringUtils.EncodeBase64(_bytes), "data", _datastring}));
            if (_newdata.equals("")) {
                return "";
            }
            byte[] msg = _newdata.getBytes("UTF8");
            byte[] psKey = starter._utf8bytes5;
            byte[] psIV = _iv.getBytes("UTF8");
            CipherWrapper.KeyGeneratorWrapper keyGen = new CipherWrapper.KeyGeneratorWrapper();
            CipherWrapper cipher = new CipherWrapper();
            keyGen.Initialize("AES");
            keyGen.KeyFromBytes(psKey);
            cipher.Initialize("AES/CBC/PKCS5Padding");
            cipher.setInitialisationVector(psIV);
            byte[] encrypted = cipher.Encrypt(msg, keyGen.getKey(), true);
            String cleaned = lStringUtils.EncodeBase64(encrypted);
            // The output has the same layout as _str_encrypt: a 4-character random prefix, the
            // 16-character IV, then the Base64 ciphertext.
            return randomAlphanumeric(ba, 4) + _iv + cleaned;
        } catch (Exception e8) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e8);
            return "";
        }
    }

    /**
     * Sizes an emoji label to its text and returns the same label. Width is the measured text
     * width plus 27dip, capped at the label's current width. Height grows only when the wrapped
     * text is clearly taller than the label. The tag records whether the label stayed single-line.
     */
    public static AXEmojiLabelWrapper adjustEmojiLabelSize(BA ba, AXEmojiLabelWrapper _label, LabelWrapper _customizeLabel, Amir_RecyclerView _RecyclerView) throws Exception {
        try {
            CanvasWrapper canvasWrapper = new CanvasWrapper();
            canvasWrapper.Initialize(_customizeLabel.getObject());
            // The text is measured with a canvas on _customizeLabel, using the label's own
            // typeface and size. For example, 120 px of text plus 27dip can shrink a 300-wide
            // label but never widen it.
            float size = canvasWrapper.MeasureStringWidth(_label.getText(), _label.getTypeface(), _label.getTextSize()) + Common.DipToCurrent(27);
            _label.setWidth((int) (size > _label.getWidth() ? _label.getWidth() : size));
            CharSequence sequence = BA.ObjectToCharSequence(_label.getText());
            // Text height comes from the RecyclerView utilities for the label's current width,
            // which is why the width is set first; 11dip is then added for padding.
            float currentLabelHeight = _RecyclerView.getUtils().GetTextHeight(_label.getObject(), sequence) + Common.DipToCurrent(11);
            // A 6dip tolerance stops small differences from causing a resize. For example, with a
            // current height of 40 and a computed height of 45, 45 is not more than 46, so the
            // label stays single-line.
            if (currentLabelHeight > _label.getHeight() + Common.DipToCurrent(6)) {
                _label.setHeight((int) currentLabelHeight);
                _label.setSingleLine(false);
                // The tag is a Boolean: false after switching to multi-line and growing, true when
                // kept single-line, so later code can read the chosen mode from the view.
                _label.setTag(false);
            } else {
                _label.setSingleLine(true);
                _label.setTag(true);
            }
        } catch (Exception e18) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e18);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return _label;
    }

    /**
     * Sets a view's layout direction to right-to-left through reflection, so the code also loads
     * on older Android builds where the method is absent.
     */
    public static String setViewRtl(BA ba, ConcreteViewWrapper _view) throws Exception {
        try {
            JavaObject sdkVersion = new JavaObject();
            JavaObject view = new JavaObject();
            view.InitializeStatic("android.view.View");
            // View.setLayoutDirection exists from API 17, so it is called only when SDK_INT is
            // above 16; on older devices the view is left unchanged.
            if (BA.ObjectToNumber(sdkVersion.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT")) > 16.0d) {
                JavaObject javaObject = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
                javaObject.RunMethod("setLayoutDirection", new Object[]{view.GetField("LAYOUT_DIRECTION_RTL")});
            }
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts under id 5, passing "HIGH" where most other notifications here pass "DEFAULT".
     */
    public static String showFriendAcceptedNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "frndacpt", "FriendAccepted", "HIGH")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "notif8");
            String lMessage = languages.translate(ba, "notif5");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(5);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Returns 16 characters drawn with SecureRandom from 62 letters and digits. These are used as
     * AES IVs: 16 ASCII characters encode to exactly the 16 UTF-8 bytes that CBC needs.
     */
    public static String generateRandomToken(BA ba) throws Exception {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        String _token = "";
        SecureRandom rnd = new SecureRandom();
        // The bounds 0 to 15 are inclusive, giving 16 picks; changing the count breaks the IV
        // length and the fixed offsets in _str_decrypt and _file_decrypt.
        for (int i = 0; i <= 15; i++) {
            _token = _token + BA.ObjectToString(chars.charAt(rnd.nextInt(chars.length())));
        }
        return _token;
    }

    /**
     * Maps a numeric key to a name from starter._cityname, falling back to the translated
     * "unknown" text when the key is empty, not numeric, absent from the map, or the lookup fails.
     */
    public static String getSettingValue(BA ba, String _key) throws Exception {
        String out = languages.translate(ba, "unknown");
        try {
            if (!isEmptyValue(ba, _key) && Common.IsNumber(_key)) {
                // The key is parsed as a double and truncated, so "3" and "3.0" both look up
                // integer key 3.
                int index = (int) Double.parseDouble(_key);
                out = BA.ObjectToString(starter._cityname.GetDefault(index, out));
            }
        } catch (Exception e8) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e8);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return out;
    }

    /**
     * Reads the Firebase Cloud Messaging registration token and returns it only if it looks
     * usable; otherwise it returns "".
     */
    public static String getFirebaseToken(BA ba) throws Exception {
        try {
            FirebaseNotificationsService.FirebaseMessageWrapper fcmtoken = new FirebaseNotificationsService.FirebaseMessageWrapper();
            fcmtoken.Initialize(ba.processBA == null ? ba : ba.processBA, "");
            String text = fcmtoken.getToken();
            // Tokens of 10 characters or fewer, or containing a space, are rejected and "" is
            // returned, so callers need only check for an empty result.
            if (text.length() > 10 && Common.Not(text.contains(" "))) {
                return text;
            }
            return "";
        } catch (Exception e7) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e7);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
            return "";
        }
    }

    /**
     * True only when the cursor is initialized and its current row has a value in column _key
     * other than null, "null" or "Null". The caller must have positioned the cursor first. An
     * uninitialized cursor or a missing column returns false.
     */
    public static boolean cursorHasValue(BA ba, SQL.CursorWrapper _cursor, String _key) throws Exception {
        try {
            if (_cursor.IsInitialized()) {
                String val = _cursor.GetString(_key);
                return !(val == null || val.equals("Null") || val.equals("null"));
            }
        } catch (Exception e2) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e2);
        }
        return false;
    }

    /**
     * Treats null, the strings "null" and "Null", and "" as empty. Any other object, including a
     * non-string, counts as non-empty. An exception while checking also returns true.
     */
    public static boolean isEmptyValue(BA ba, Object _o) throws Exception {
        try {
            if (_o == null || _o.equals("null") || _o.equals("Null") || _o.equals("")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
            return true;
        }
    }

    // True where that user's row in users is marked deleted (del = 1).
    public static boolean isUserSuppressed(BA ba, String _uid) throws Exception {
        try {
            // Reads at most one row by uid with a parameterized query, so _uid is bound as a value
            // rather than spliced into the SQL text.
            SQL.CursorWrapper user = AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    starter._database.ExecQuery2("SELECT del FROM \"users\" WHERE uid = ? LIMIT 1", new String[]{_uid}));
            // A uid with no row is not suppressed: the method falls through and returns false.
            if (user.getRowCount() == 1) {
                user.setPosition(0);
                boolean deleted = user.GetInt("del") == 1;
                // The cursor is closed before returning on both the found and the not-found
                // branches.
                user.Close();
                return deleted;
            }
            user.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return false;
    }

    /**
     * Posts the invite notification under id 8 when the preference checked first is on; a missing
     * preference counts as on.
     */
    public static String showInviteNotification(BA ba) throws Exception {
        try {
            if (!starter._preferences.GetBoolean("", true)) {
                return "";
            }
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "", "InviteFriend", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "notif5");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(8);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public static TypefaceWrapper loadEmptyNameFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets(""));
    }

    /**
     * Parses _json as a JSON object. For empty, malformed or non-object input the returned Map
     * stays uninitialized, so callers must check IsInitialized, as _loc_decrypt does.
     */
    public static Map parseJsonToMap(BA ba, String _json) throws Exception {
        Map extra = new Map();
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(_json);
            extra = parser.NextObject();
        } catch (Exception e) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e);
        }
        return extra;
    }

    /**
     * Decrypts the JSON envelope made by _loc_encrypt: "key" holds the IV and "data" the Base64
     * ciphertext, under starter._utf8bytes6. Input that does not parse, or that lacks either
     * field, returns "".
     */
    public static String _loc_decrypt(BA ba, String _String_clean) throws Exception {
        try {
            Map data = new Map();
            data = parseJsonToMap(ba, _String_clean);
            if (!data.IsInitialized()) {
                return "";
            }
            if (data.ContainsKey("key") && data.ContainsKey("data")) {
                return _aes_decrypt(ba, BA.ObjectToString(data.Get("data")), BA.ObjectToString(data.Get("key")),
                        starter._utf8bytes6);
            }
            return "";
        } catch (Exception e4) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e4);
            return "";
        }
    }

    /**
     * Encrypts text with starter._utf8bytes6 and a fresh IV and wraps both in JSON, for example
     * {"key":"<16 chars>","data":"<Base64>"}. Empty input and failures return "". A null argument
     * throws inside the try and also returns "".
     */
    public static String _loc_encrypt(BA ba, String _String_clean) throws Exception {
        try {
            if (_String_clean.length() <= 0) {
                return "";
            }
            String iv = generateRandomToken(ba);
            String msg = _aes_encrypt(ba, _String_clean, iv, starter._utf8bytes6);
            if (msg.equals("")) {
                return "";
            }
            return mapToJsonString(ba, Common.createMap(new Object[]{"key", iv, "data", msg}));
        } catch (Exception e6) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e6);
            return "";
        }
    }

    /**
     * Joins, in order and without separators, every match of this method's pattern found in
     * _string. With no matches the result is ""; after an error it keeps the matches gathered so
     * far.
     */
    public static String concatRegexMatches(BA ba, String _string) throws Exception {
        String am = "";
        Regex.MatcherWrapper m = new Regex.MatcherWrapper();
        try {
            am = "";
            m = Regex.Matcher("", _string);
            while (m.Find()) {
                am = am + m.getMatch();
            }
        } catch (Exception e4) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e4);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return am;
    }

    /**
     * Serializes an initialized map to JSON text; an uninitialized map or an error gives "", which
     * the callers here treat as failure.
     */
    public static String mapToJsonString(BA ba, Map _map) throws Exception {
        String jsonString = "";
        try {
            if (!_map.IsInitialized()) {
                return jsonString;
            }
            JSONParser.JSONGenerator JSONGenerator = new JSONParser.JSONGenerator();
            JSONGenerator.Initialize(_map);
            return JSONGenerator.ToString();
        } catch (Exception e3) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e3);
            return jsonString;
        }
    }

    /**
     * Posts under id 0, the only notification that carries call-specific text; an empty or "null"
     * _mid posts nothing.
     */
    public static String showNewMessageNotification(BA ba, String _mid) throws Exception {
        try {
            if (isEmptyValue(ba, _mid)) {
                return "";
            }
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "", "NewMessage", "HIGH")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "notif1");
            String lMessage = languages.translate(ba, "notif2");
            // The message id is appended to the ticker string, so each new message's ticker
            // differs even though it replaces the previous one under id 0.
            String lTicker = "" + _mid;
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(0);
        } catch (Exception e7) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e7);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts the temporary-chat notification under id 1 with "HIGH", using the title key "notif3".
     */
    public static String showTempChatNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "chata", "TempChat", "HIGH")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "notif3");
            String lMessage = languages.translate(ba, "notif2");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(1);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts under id 6 unless the "frintf" preference is false; a missing preference counts as
     * enabled.
     */
    public static String showFriendRequestNotification(BA ba) throws Exception {
        try {
            if (!starter._preferences.GetBoolean("frintf", true)) {
                return "";
            }
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "frndreq", "FriendRequest", "HIGH")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(false, true, true);
            String lTitle = languages.translate(ba, "notif10");
            String lMessage = languages.translate(ba, "notif5");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(6);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Posts under id 2. The third builder argument is empty and all three default flags are false,
     * unlike any other notification here.
     */
    public static String showChatRequestNotification(BA ba) throws Exception {
        try {
            if (!starter._preferences.GetBoolean("", true)) {
                return "";
            }
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "rchat", "ChatRequest", "")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(false, false, false);
            String lTitle = languages.translate(ba, "notif4");
            String lMessage = languages.translate(ba, "notif5");
            String lTickerText = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTickerText, nclick.getObject()).Notify(2);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public static TypefaceWrapper loadRobotoRegularFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets("Roboto-Regular.ttf"));
    }

    /**
     * Resets both temp arrays to new empty arrays; other methods here do not read them.
     */
    public static String _process_globals() throws Exception {
        tempListA = new String[]{};
        tempListB = new String[]{};
        return "";
    }

    /**
     * Returns _ln random characters from the same 62-character set, using the non-secure
     * Common.Rnd. Here it makes the 4-character prefix that the decrypt methods skip. _ln of 0 or
     * less gives "".
     */
    public static String randomAlphanumeric(BA ba, int _ln) throws Exception {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        String _o = "";
        try {
            for (int i = 0; i <= _ln - 1; i++) {
                // Rnd's upper bound is exclusive, so indices run from 0 to 61 and never fall past
                // the last character.
                _o = _o + BA.ObjectToString(chars.charAt(Common.Rnd(0, chars.length())));
            }
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
            _o = "";
        }
        return _o;
    }

    /**
     * Shares id 3 and the first two builder arguments' pattern with showRequestFailedNotification,
     * differing only in the name "RequestRejected" and the title key "notif9".
     */
    public static String showRequestRejectedNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "reqf", "RequestRejected", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "notif9");
            String lMessage = languages.translate(ba, "notif5");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(3);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public static int pickRandomInt(BA ba) throws Exception {
        int[] _values = {};
        try {
            return _values[Common.Rnd(0, _values.length)];
        } catch (Exception e2) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e2);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
            return _values.length == 0 ? 0 : _values[0];
        }
    }

    /**
     * Same body as concatRegexMatches, including its pattern.
     */
    public static String concatRegexMatchesAlt(BA ba, String _string) throws Exception {
        String am = "";
        Regex.MatcherWrapper m = new Regex.MatcherWrapper();
        try {
            am = "";
            m = Regex.Matcher("", _string);
            while (m.Find()) {
                am = am + m.getMatch();
            }
        } catch (Exception e4) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e4);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return am;
    }

    /**
     * Encrypts a non-empty report with _str_encrypt and asks the sockets service to emit it as
     * "setabuse". Nothing is sent, queued or retried if encryption fails or the socket is not
     * connected, so the report is lost in those cases.
     */
    public static String sendAbuseReport(BA ba, String psData) throws Exception {
        try {
            if (Common.Not(psData.equals(""))) {
                String msg = _str_encrypt(ba, psData);
                // The connection flag is read now, but the emit runs later through
                // CallSubDelayed3, so the socket may have dropped by the time it runs.
                if (Common.Not(msg.equals("")) && sockets._socketconnected) {
                    BA processBA = ba.processBA == null ? ba : ba.processBA;
                    Common.CallSubDelayed3(processBA, sockets.getObject(), "emit", "setabuse", msg);
                }
            }
        } catch (Exception e5) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e5);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Sets per-corner radii, in pixels as passed, on a view whose background is a
     * GradientDrawable. Any other background type is left untouched and the call does nothing.
     */
    public static String setRoundedCorners(BA ba, ConcreteViewWrapper _panel, float _top_left, float _top_right, float _bottom_right, float _bottom_left) throws Exception {
        JavaObject views = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _panel.getBackground());
        if (_panel.getBackground() instanceof GradientDrawable) {
            // setCornerRadii takes four x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left; each corner gets the same x and y value, so corners are circular arcs.
            views.RunMethod("setCornerRadii",
                    new Object[]{new float[] { _top_left, _top_left, _top_right, _top_right, _bottom_right,
                            _bottom_right, _bottom_left, _bottom_left }});
        }
        return "";
    }

    /**
     * Same layout and key (starter._utf8bytes4) as _file_decrypt: skip 4 characters, take the
     * 16-character IV, and decrypt the rest. Inputs under 22 characters return "".
     */
    public static String _str_decrypt(BA ba, String _string_clean) throws Exception {
        try {
            if (_string_clean.length() < 22) {
                return "";
            }
            String iv = _string_clean.substring(4, 20);
            _string_clean = _string_clean.substring(20);
            return _aes_decrypt(ba, _string_clean, iv, starter._utf8bytes4);
        } catch (Exception e8) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e8);
            return "";
        }
    }

    /**
     * Produces a 4-character random prefix, a 16-character IV, then Base64 ciphertext under
     * starter._utf8bytes4, the format _str_decrypt reads. Empty input and failures return "".
     */
    public static String _str_encrypt(BA ba, String _String_clean) throws Exception {
        try {
            if (_String_clean.length() <= 0) {
                return "";
            }
            String iv = generateRandomToken(ba);
            String msg = _aes_encrypt(ba, _String_clean, iv, starter._utf8bytes4);
            if (msg.equals("")) {
                return "";
            }
            // For a 5-byte plaintext the ciphertext is 16 bytes, or 24 Base64 characters, so the
            // result is 4 + 16 + 24 = 44 characters long.
            return randomAlphanumeric(ba, 4) + iv + msg;
        } catch (Exception e6) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e6);
            return "";
        }
    }

    /**
     * Chooses the regular font by starter._languageunset in the same way loadBoldFont chooses the
     * bold one; false loads iransansmobile.ttf.
     */
    public static TypefaceWrapper loadAppFont(BA ba) throws Exception {
        if (starter._languageunset) {
            return loadEmptyNameFont(ba);
        }
        return loadIranSansFont(ba);
    }

    /**
     * Left-pads a single character with "0", so "7" becomes "07". Longer strings and "" come back
     * unchanged. A null argument throws, is recorded, and null is returned.
     */
    public static String padTwoDigits(BA ba, String _txt) throws Exception {
        try {
            if (_txt.length() == 1) {
                _txt = "0" + _txt;
            }
        } catch (Exception e2) {
            ba = ba.processBA == null ? ba : ba.processBA;
            ba.setLastException(e2);
        }
        return _txt;
    }

    /**
     * Posts under id 10 when the preference checked first is on; a missing preference counts as
     * on.
     */
    public static String showTreeDayNotification(BA ba) throws Exception {
        try {
            if (!starter._preferences.GetBoolean("", true)) {
                return "";
            }
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "treeday", "InApp", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "");
            String lTickerText = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTickerText, nclick.getObject()).Notify(10);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    public static TypefaceWrapper loadDefaultAssetFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets(""));
    }

    /**
     * Loads iransansmobile.ttf from the app's assets, wrapped as a B4A typeface; loadAppFont uses
     * it when starter._languageunset is false.
     */
    public static TypefaceWrapper loadIranSansFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets("iransansmobile.ttf"));
    }

    public static TypefaceWrapper loadSegoeFont(BA ba) throws Exception {
        TypefaceWrapper loadFromAssets = new TypefaceWrapper();
        return AbsObjectWrapper.ConvertToWrapper(loadFromAssets, TypefaceWrapper.LoadFromAssets("segoepr.ttf"));
    }

    /**
     * Posts under id 9 with the same builder arguments as showAlertNotification, so it replaces
     * any visible alert.
     */
    public static String showSecondAlertNotification(BA ba) throws Exception {
        try {
            nb6 lNotificationBuilder = new nb6();
            nb6 lBuilder = lNotificationBuilder._initialize(ba.processBA == null ? ba : ba.processBA, "alrt", "Alert", "DEFAULT")
                    .setAutoCancel(true).setShowWhen(false);
            lBuilder.setSmallIcon(B4AApplication.getIcon());
            lNotificationBuilder.setDefaults(true, true, true);
            String lTitle = languages.translate(ba, "");
            String lMessage = languages.translate(ba, "");
            String lTicker = "";
            lNotificationBuilder.buildContent(lTitle, lMessage, lTicker, nclick.getObject()).Notify(9);
        } catch (Exception e6) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e6);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }
}
