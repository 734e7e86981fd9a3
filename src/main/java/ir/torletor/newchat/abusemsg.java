/*
 * Screens chat text against two banned lists: whole words and substrings (phrases). _initialize
 * must run first, because it fills both lists and builds allowedCharsPattern, a regex alternation
 * of allowed letters and the space. isAbusive lowercases the text and strips disallowed characters
 * through removeInvalidChars. It then tests the result for phrase substrings, splits it on spaces
 * and compares each word exactly with the banned words. containsBannedPhrase only runs the
 * substring test on the raw text. Failures are logged and reported as not abusive.
 */
package ir.torletor.newchat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class abusemsg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub names to methods, shared by all instances and loaded by the first
     * instance initialized.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals, reflectively in shell mode
     * and as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.torletor.newchat.abusemsg");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ir.torletor.newchat.abusemsg.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    /**
     * Empty until _initialize builds it; removeInvalidChars keeps only text matching it.
     */
    public String allowedCharsPattern = "";
    /**
     * Matched as substrings, so entries may contain spaces.
     */
    public List bannedPhrases = null;
    /**
     * Matched only against whole space-separated words.
     */
    public List bannedWords = null;
    public main _main = null;
    public home _home = null;
    public ipick _ipick = null;
    public iview _iview = null;
    public vchat _vchat = null;
    public languages _languages = null;
    public draww _draww = null;
    public shuser _shuser = null;
    public sockets _sockets = null;
    public shfind _shfind = null;
    public starter _starter = null;
    public signup _signup = null;
    public csearch _csearch = null;
    public ecity _ecity = null;
    public eenv _eenv = null;
    public ename _ename = null;
    public entf _entf = null;
    public esen _esen = null;
    public espc _espc = null;
    public eunam _eunam = null;
    public firebasemessaging _firebasemessaging = null;
    public introh _introh = null;
    public minvit _minvit = null;
    public nclick _nclick = null;
    public ui _ui = null;


    /**
     * Example: "Hot!!" lowercases to "hot!!", filtering drops the marks to give "hot", and that
     * equals a banned word, so the result is true; "hotel" passes the word check because equality,
     * not containment, is used.
     */
    public boolean isAbusive(String str) throws Exception {
        int row;
        try {
            // Lowercasing comes before filtering, so list entries must be lowercase and built only
            // from allowed characters to ever match here.
            str = removeInvalidChars(str.toLowerCase());

            for (row = 0; row <= bannedPhrases.getSize() - 1; row = row + 1)
                if (str.contains(BA.ObjectToString(bannedPhrases.Get(row)))) return true;

            // Splitting on single spaces means doubled spaces yield empty words, which equal no
            // shown banned entry.
            String[] words = Common.Regex.Split(" ", str);
            for (String word : words)
                for (row = 0; row <= bannedWords.getSize() - 1; row = row + 1)
                    if (word.equals(BA.ObjectToString(bannedWords.Get(row)))) return true;
        } catch (Exception e) {
            // Any failure, such as calling before _initialize, ends the check with false.
            ba.setLastException(e);
            Common.LogImpl("841091094", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            return false;
        }
        return false;
    }

    /**
     * No lowercasing or filtering happens here, so "S E X" does not match the entry "s e x".
     */
    public boolean containsBannedPhrase(String str) throws Exception {
        int row;
        try {
            for (row = 0; row <= bannedPhrases.getSize() - 1; row = row + 1)
                if (str.contains(BA.ObjectToString(bannedPhrases.Get(row)))) return true;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("841156617", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return false;
    }

    /**
     * The lists are only created here; _initialize must call Initialize on them before use.
     */
    public String _class_globals() throws Exception{
        allowedCharsPattern = "";
        bannedPhrases = new List();
        bannedWords = new List();
        return "";
    }

    /**
     * innerInitialize must come first, since it runs _class_globals, which creates the List
     * objects initialized on the next lines.
     */
    public String _initialize(final BA ba) throws Exception {
        innerInitialize(ba);
    
        int row;
        try {
            bannedPhrases.Initialize(); bannedWords.Initialize();
            String validChars = "";
            // Fifty-two ASCII letters plus the space, which splits words later.
            validChars = validChars + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
            // A repeated character here only adds a redundant alternative to the pattern.
            validChars = validChars + "\u0627\u0644\u0641\u0628\u067e\u062a\u062b\u062c\u0686\u062d\u062e\u062f\u0630\u0631\u0632\u0698\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u06a9\u06af\u0644\u0645\u0646\u0648\u0647\u06cc\u0622\u064a";
            // Build a regex alternation "(c1|c2|...)" of the allowed characters, each written as a unicode escape
            for ( row = 0; row <= validChars.length() - 1; row = row + 1) {
                String charU = toUnicodeEscapes(BA.ObjectToString(validChars.charAt(row)));
                // Starting fresh at the first character keeps a second _initialize call from
                // appending to the old pattern.
                if (row == 0)
                    allowedCharsPattern = "(";
                if (row == validChars.length() - 1)
                    allowedCharsPattern = allowedCharsPattern + charU + ")";
                else
                    allowedCharsPattern = allowedCharsPattern + charU + "|";
            }

            bannedWords.Add("\u0633\u06a9\u0633");
            bannedPhrases.Add("\u0627\u0647\u0644 \u062d\u0627\u0644");
            bannedWords.Add("\u062f\u0627\u063a\u0645");
            bannedWords.Add("\u062d\u0634\u0631\u06cc");
            bannedWords.Add("\u06a9\u06cc\u0631");
            bannedWords.Add("\u06a9\u06cc\u0631\u0645");
            bannedWords.Add("\u06a9\u06cc\u0631\u062a");
            bannedWords.Add("\u062c\u0646\u062f\u0647");
            bannedWords.Add("\u06a9\u0633\u06a9\u0634");
            bannedWords.Add("\u06a9\u0635\u06a9\u0634");
            bannedWords.Add("\u062f\u06cc\u0648\u062b");
            bannedWords.Add("\u062f\u06cc\u0648\u0635");
            bannedPhrases.Add("\u0633\u0627\u06a9 \u0645\u06cc\u0632\u0646");
            bannedWords.Add("\u06a9\u0635");
            bannedWords.Add("\u06a9\u0635\u062a");
            bannedWords.Add("\u06a9\u0635\u0645");
            bannedWords.Add("\u06a9\u0648\u0646\u062a");
            bannedWords.Add("\u06a9\u0648\u0646\u0645");
            bannedWords.Add("\u06a9\u0648\u0646\u062a\u0648");
            bannedWords.Add("\u06a9\u0648\u0646\u0645\u0648");
            bannedWords.Add("\u06a9\u0648\u0646\u06cc");
            bannedWords.Add("\u0645\u0645\u0647");
            bannedPhrases.Add("\u062e\u0648\u062f\u0627\u0631\u0636\u0627\u06cc");
            bannedPhrases.Add("\u062e\u0648\u062f \u0627\u0631\u0636\u0627\u06cc");
            // Spaced-letter phrases catch words typed one letter at a time, which the whole-word
            // check would miss.
            bannedPhrases.Add("\u0633 \u06a9 \u0633");
            bannedWords.Add("sex");
            bannedWords.Add("hot");
            bannedWords.Add("porn");
            bannedWords.Add("seks");
            bannedWords.Add("\u062f\u0648\u062f\u0648\u0644");
            bannedWords.Add("\u0634\u0648\u0645\u0628\u0648\u0644");
            bannedPhrases.Add("s e x");
            bannedPhrases.Add("s e k s");

            bannedPhrases.Add("\u0633\u06cc\u062e \u06a9\u0631\u062f\u0645");
            bannedPhrases.Add("\u0633\u06cc\u062e \u0634\u062f\u0647");

        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.LogImpl("841025611", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Concatenates every match in order, e.g. "a-b c!" becomes "ab c".
     */
    public String removeInvalidChars(String str) throws Exception {
        try {
            Regex.MatcherWrapper m = new Regex.MatcherWrapper();
            String validStr = "";
            // On a matcher failure the text gathered so far is returned; the outer catch instead
            // returns the input unchanged.
            try { m = Common.Regex.Matcher(allowedCharsPattern, str); validStr = "";         while (m.Find()) { validStr = validStr + m.getMatch();}          } catch (Exception e) {
                ba.setLastException(e);
                Common.LogImpl("841222154", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            }
            return validStr;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("841222158", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            return str;
        }
    }

    public String toUnicodeEscapes(String str) throws Exception {
        StringBuilderWrapper sb = null; 
        
        String c = "";         try { sb = new StringBuilderWrapper();         sb.Initialize();         for (int row = 0; row <= str.length() - 1; row = row + 1) {             c = Common.Bit.ToHexString(Common.Asc(str.charAt(row)));             sb.Append("\\u");             for (int p = 1; p <= 4 - c.length(); p = p + 1) {                 sb.Append("0");             }             sb.Append(c);         }         return sb.ToString();             } catch (Exception e) {

            ba.setLastException(e);
            Common.LogImpl("841287694", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
        }
        return "";
    }

    /**
     * Records the sender and always returns SubNotFound, so this override dispatches no sub
     * itself.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
		
    }

}
