/*
 * Runs as the app's starter Android service, turning Android lifecycle callbacks into event subs
 * and holding state shared across the whole process. On the first creation in a process it builds
 * the shared processBA, calls main.initializeProcessGlobals and registers this class's subs. It
 * then raises service_create, which sets up preferences, analytics, the region-name map, the
 * SQLite database and working folders, and starts the sockets service. Each start command raises
 * service_start, which reloads identity values from preferences and relaxes the thread policy.
 * _started and _connected are reset to false on create, on destroy and when the task is removed.
 */
package ir.torletor.newchat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import ir.jokar.sharedpreference.wrapper;

public class starter extends android.app.Service{
	/**
	 * Forwards any broadcast to the starter service. The original intent travels as the extra
	 * "b4a_internal_intent" so the service can recover it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
			// A null intent is passed on without the extra, and the service is still started.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate to the running instance. The static subs below reach instance fields such as
     * _service and the module references through it.
     */
    static starter mostCurrent;
	/**
	 * Shared by the whole process and built only while still null. A re-created service therefore
	 * reuses the same object and its registered subs.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process initializes globals and registers subs. Later
        // creations skip this block and only attach the new instance.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.torletor.newchat", "ir.torletor.newchat.starter");
            if (BA.isShellModeRuntimeCheck(processBA))
                processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                // Finds main by package name at run time and calls its static
                // initializeProcessGlobals. Any failure aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs by name. The raiseEvent calls and the htSubs lookup in
            // handleStart depend on this registration.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made for each instance, and _service_start reads it through mostCurrent.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.torletor.newchat.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        // Runs _service_create below, so the preferences, database and folders are set up before
        // any start command is handled.
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start entry point; it delegates with zero flags and a zero start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// Packed so the onstartcommand hook below receives the original arguments.
    	final Object[] stopParam = new Object[] {intent, flags, startId};
    	// If the helper returns false, start handling is queued instead. The queued runnable
    	// raises service_create again, then handles the start, then removes itself from the wait
    	// list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			
			@Override
			public void run() {
				handleStart(intent);
				
			}
		}))
    		ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
    			public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);	
                    ServiceHelper.StarterHelper.removeWaitForLayout();			
    		}
    	});
    	processBA.runHook("onstartcommand", this, stopParam);
        // START_NOT_STICKY means Android does not re-create the service after killing it unless
        // start requests are still pending.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs _service_taskremoved, which stops the sockets service and clears the connection
        // flags.
        processBA.raiseEvent(null, "service_taskremoved");
            
    }
    /**
     * Raises service_start only if that sub was registered. The intent is wrapped only when the
     * sub declares parameters; _service_start takes one, so it receives the wrapped intent.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * Only logs and raises no event here, so this path does not call _service_destroy.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }
public Common __c = null;
public static FirebaseAnalyticsWrapper _analytics = null;
/**
 * setting4 to setting10 are filled in _process_globals from main.decodeString. setting4 to
 * setting6 are also turned into UTF-8 bytes in _service_create.
 */
public static String _setting4 = "";
public static String _setting5 = "";
public static String _setting6 = "";
public static String _setting7 = "";
public static String _setting8 = "";
public static String _setting9 = "";
public static String _setting10 = "";
public static String _bazaar_key = "";
public static String _myket_key = "";
/**
 * Empty arrays until _service_create stores the UTF-8 bytes of setting4, setting5 and setting6
 * here.
 */
public static byte[] _utf8bytes4 = null;
public static byte[] _utf8bytes5 = null;
public static byte[] _utf8bytes6 = null;
/**
 * True when the "lang" preference is empty; recomputed by _setup on every start.
 */
public static boolean _languageunset = false;
public static boolean _started = false;
public static boolean _connected = false;
/**
 * Created in _process_globals, but it must be initialized in _service_create before any Get or
 * Save call.
 */
public static wrapper _preferences = null;
/**
 * Opened in _service_create. _createtables and _clearalltables both need it open, and
 * _service_destroy closes it.
 */
public static SQL _database = null;
public static boolean _flag = false;
public static String _setting11 = "";
/**
 * Maps numeric codes to region names; _setcity rebuilds it whenever it runs.
 */
public static Map _cityname = null;
/**
 * pid and uid are loaded from preferences in _setup and hold "err" when nothing was saved.
 */
public static String _pid = "";
public static String _uid = "";
public static boolean _promote = false;
/**
 * Module references; the static subs reach them through mostCurrent, for example the _items lists
 * of vchat and home.
 */
public main _main = null;
public languages _languages = null;
public draww _draww = null;
public shuser _shuser = null;
public sockets _sockets = null;
public shfind _shfind = null;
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
public home _home = null;
public ipick _ipick = null;
public iview _iview = null;
public vchat _vchat = null;
public static RuntimePermissions _permission = null;
/**
 * Returns true for every error and stack trace it is given.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return true;
}
/**
 * Makes a subfolder of the internal cache folder. A failure is only stored as the last exception
 * and is not logged, and the result is always an empty string.
 */
public static String  _createcachedir(String _dirname) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_dirname);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
return "";
}
/**
 * Same as _createcachedir, but makes the folder under the internal files folder.
 */
public static String  _createdir(String _dirname) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_dirname);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
return "";
}
/**
 * Each CREATE uses IF NOT EXISTS, so running this on every create keeps existing rows. chat, notif
 * and direct use an autoincrement id, while users uses an autoincrement iid with a unique uid, so
 * inserting a second row with the same uid fails.
 */
public static String  _createtables() throws Exception{
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS \"chat\" (\n"+"\t\"id\"\tINTEGER NOT NULL,\n"+"\t\"type\"\tTEXT NOT NULL,\n"+"\t\"time\"\tINTEGER DEFAULT 0,\n"+"\t\"msg\"\tTEXT,\n"+"\t\"froom\"\tTEXT NOT NULL,\n"+"\t\"too\"\tTEXT NOT NULL,\n"+"\t\"reply\"\tTEXT,\n"+"\t\"mid\"\tINTEGER NOT NULL,\n"+"\t\"new\"\tINTEGER DEFAULT 1,\n"+"\t\"seen\"\tINTEGER DEFAULT 0,\n"+"\t\"edit\"\tINTEGER DEFAULT 0,\n"+"\tPRIMARY KEY(\"id\" AUTOINCREMENT)\n"+"\t)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS \"notif\" (\n"+"\t\"id\"\tINTEGER NOT NULL,\n"+"\t\"type\"\tTEXT NOT NULL,\n"+"\t\"dis\"\tTEXT,\n"+"\t\"title\"\tTEXT,\n"+"\t\"time\"\tINTEGER DEFAULT 0,\n"+"\t\"new\"\tINTEGER DEFAULT 1,\n"+"\tPRIMARY KEY(\"id\" AUTOINCREMENT)\n"+"\t)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS \"users\" (\n"+"\t\"uid\"\tTEXT NOT NULL UNIQUE,\n"+"\t\"id\"\tINTEGER DEFAULT 0,\n"+"\t\"iid\"\tINTEGER NOT NULL,\n"+"\t\"joint\"\tINTEGER DEFAULT 0,\n"+"\t\"name\"\tTEXT,\n"+"\t\"gens\"\tTEXT,\n"+"\t\"typc\"\tTEXT,\n"+"\t\"draft\"\tTEXT,\n"+"\t\"stra\"\tTEXT,\n"+"\t\"strb\"\tTEXT,\n"+"\t\"strc\"\tTEXT,\n"+"\t\"username\"\tTEXT,\n"+"\t\"img\"\tINTEGER DEFAULT 0,\n"+"\t\"pin\"\tINTEGER DEFAULT 0,\n"+"\t\"temp\"\tINTEGER DEFAULT 0,\n"+"\t\"time\"\tINTEGER DEFAULT 0,\n"+"\t\"mute\"\tINTEGER DEFAULT 0,\n"+"\t\"del\"\tINTEGER DEFAULT 0,\n"+"\tPRIMARY KEY(\"iid\" AUTOINCREMENT)\n"+"\t)");
_database.ExecNonQuery("CREATE TABLE IF NOT EXISTS \"direct\" (\n"+"\t\"id\"\tINTEGER NOT NULL,\n"+"\t\"uid\"\tTEXT NOT NULL,\n"+"\t\"msg\"\tTEXT NOT NULL,\n"+"\t\"time\"\tINTEGER DEFAULT 0,\n"+"\t\"you\"\tINTEGER DEFAULT 0,\n"+"\tPRIMARY KEY(\"id\" AUTOINCREMENT)\n"+"\t)");
return "";
}
// Sets a permit-all StrictMode thread policy so network calls may run on the main thread.
public static String  _allownetworkonmainthread() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4j.object.JavaObject _policy = null;
anywheresoftware.b4j.object.JavaObject _strictmode = null;
try {
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("android.os.Build.VERSION");
// The policy is changed only when SDK_INT is above 9; on 9 or lower nothing changes.
if (BA.ObjectToNumber(_jo.GetField("SDK_INT"))>9) { 
_builder = new anywheresoftware.b4j.object.JavaObject();
_builder = _builder.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_policy = (anywheresoftware.b4j.object.JavaObject) _builder.RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_strictmode = new anywheresoftware.b4j.object.JavaObject();
_strictmode.InitializeStatic("android.os.StrictMode");
// Affects only the calling thread, which is the thread that runs service_start when called from
// there.
_strictmode.RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Each table is cleared inside its own try, so a failure on one table is logged and the later
 * tables are still emptied. DELETE removes rows but not the tables, and SQLite does not reset the
 * AUTOINCREMENT counters, so new ids continue past the old maximum.
 */
public static String  _clearalltables() throws Exception{
try {
_database.ExecNonQuery("DELETE FROM \"chat\"");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
_database.ExecNonQuery("DELETE FROM \"notif\"");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
_database.ExecNonQuery("DELETE FROM \"users\"");
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
_database.ExecNonQuery("DELETE FROM \"direct\"");
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Sets default values for process globals. The objects are created here but only initialized later
 * in _service_create.
 */
public static String  _process_globals() throws Exception{
_preferences = new wrapper();
_analytics = new FirebaseAnalyticsWrapper();
_languageunset = anywheresoftware.b4a.keywords.Common.False;
_started = anywheresoftware.b4a.keywords.Common.False;
_connected = anywheresoftware.b4a.keywords.Common.False;
_pid = "";
_uid = "";
_promote = anywheresoftware.b4a.keywords.Common.False;
// Values come from main.decodeString and are used as stored; setting4 to setting6 are turned into
// bytes later.
_setting4 = main.decodeString(new byte[]{}, 864666);
_setting5 = main.decodeString(new byte[]{}, 993328);
_setting6 = main.decodeString(new byte[]{}, 352779);
_setting7 = main.decodeString(new byte[]{}, 192289);
_setting8 = main.decodeString(new byte[]{}, 350668);
_setting9 = main.decodeString(new byte[]{}, 409769);
_setting10 = main.decodeString(new byte[]{}, 634681);
_bazaar_key = main.decodeString(new byte[]{}, 236443);
_myket_key = main.decodeString(new byte[]{}, 813609);
// Zero-length placeholders, so the fields are never null before _service_create runs.
_utf8bytes4 = new byte[(int) (0)];
_utf8bytes5 = new byte[(int) (0)];
_utf8bytes6 = new byte[(int) (0)];
_database = new SQL();
_cityname = new Map();
_permission = new RuntimePermissions();
_flag = anywheresoftware.b4a.keywords.Common.False;
_setting11 = main.decodeString(new byte[]{}, 565491);
return "";
}
/**
 * The order matters: preferences must be initialized before _setcity reads "lang", and the
 * database must be open before _createtables. mostCurrent is valid here because onCreate assigns
 * it before raising this event.
 */
public static String  _service_create() throws Exception{
_started = anywheresoftware.b4a.keywords.Common.False;
_connected = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._vchat._items.Initialize();
mostCurrent._home._items.Initialize();
_utf8bytes4 = _setting4.getBytes("UTF8");
_utf8bytes5 = _setting5.getBytes("UTF8");
_utf8bytes6 = _setting6.getBytes("UTF8");
_preferences.Initialize();
// The default is written only when no value is saved, so a stored server address survives
// restarts. The "files" key below follows the same rule.
if ((_preferences.GetString("server","")).equals("")) { 
_preferences.SaveString("server","https://app.example:443");
 };
if ((_preferences.GetString("files","")).equals("")) { 
_preferences.SaveString("files","https://app.example:341");
 };
_analytics.Initialize();
_cityname.Initialize();
mostCurrent._languages._load(processBA);
_setcity();
// The database file is stored under the name "logo.png"; a broken file is deleted and recreated.
try {
// The True argument creates the file when it does not exist yet.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png",anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
// The retry runs outside any try, so if it fails the exception leaves _service_create and the rest
// of setup is skipped.
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png"))) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png");};
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png",anywheresoftware.b4a.keywords.Common.True);
 };
// Requests the sockets service to start; _service_taskremoved stops it again.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._sockets.getObject()));
_createtables();
_createcachedir("thumbnail");
_createdir("images");
_createdir("voice");
return "";
}
/**
 * Closes the database and clears both flags. The database must be initialized again before any
 * further query.
 */
public static String  _service_destroy() throws Exception{
_database.Close();
_started = anywheresoftware.b4a.keywords.Common.False;
_connected = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Runs on every start: it reloads identity values, then relaxes the thread policy, then stops
 * automatic foreground mode.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_setup();
_allownetworkonmainthread();
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Runs when the user removes the app's task. It stops the sockets service and marks the service as
 * not started and not connected.
 */
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._sockets.getObject()));
_started = anywheresoftware.b4a.keywords.Common.False;
_connected = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The map is cleared first, so a language change replaces every entry instead of mixing both sets.
 * When "lang" is empty the first set is used, and many of its codes map to "". Otherwise English
 * names are used, where some codes such as 25, 28, 35 and 74 also map to "". For example, with
 * "lang" set, _cityname.Get(21) gives "Tehran"; with "lang" empty it gives "".
 */
public static String  _setcity() throws Exception{
_cityname.Clear();
if ((_preferences.GetString("lang","")).equals("")) { 
_cityname.Put((Object)(21),(Object)(""));
_cityname.Put((Object)(51),(Object)("\u062e\u0631\u0627\u0633\u0627\u0646 \u0631\u0636\u0648\u06cc"));
_cityname.Put((Object)(31),(Object)(""));
_cityname.Put((Object)(71),(Object)(""));
_cityname.Put((Object)(61),(Object)(""));
_cityname.Put((Object)(41),(Object)("\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u0634\u0631\u0642\u06cc"));
_cityname.Put((Object)(11),(Object)(""));
_cityname.Put((Object)(44),(Object)("\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u063a\u0631\u0628\u06cc"));
_cityname.Put((Object)(34),(Object)(""));
_cityname.Put((Object)(54),(Object)("\u0633\u06cc\u0633\u062a\u0627\u0646 \u0648 \u0628\u0644\u0648\u0686\u0633\u062a\u0627\u0646"));
_cityname.Put((Object)(26),(Object)(""));
_cityname.Put((Object)(13),(Object)(""));
_cityname.Put((Object)(83),(Object)(""));
_cityname.Put((Object)(17),(Object)(""));
_cityname.Put((Object)(76),(Object)(""));
_cityname.Put((Object)(66),(Object)(""));
_cityname.Put((Object)(81),(Object)(""));
_cityname.Put((Object)(87),(Object)(""));
_cityname.Put((Object)(86),(Object)(""));
_cityname.Put((Object)(25),(Object)(""));
_cityname.Put((Object)(28),(Object)(""));
_cityname.Put((Object)(45),(Object)(""));
_cityname.Put((Object)(77),(Object)(""));
_cityname.Put((Object)(35),(Object)(""));
_cityname.Put((Object)(24),(Object)(""));
_cityname.Put((Object)(38),(Object)("\u0686\u0647\u0627\u0631\u0645\u062d\u0627\u0644 \u0648 \u0628\u062e\u062a\u06cc\u0627\u0631\u06cc"));
_cityname.Put((Object)(58),(Object)("\u062e\u0631\u0627\u0633\u0627\u0646 \u0634\u0645\u0627\u0644\u06cc"));
_cityname.Put((Object)(56),(Object)("\u062e\u0631\u0627\u0633\u0627\u0646 \u062c\u0646\u0648\u0628\u06cc"));
_cityname.Put((Object)(74),(Object)("\u06a9\u0647\u06af\u06cc\u0644\u0648\u06cc\u0647 \u0648 \u0628\u0648\u06cc\u0631\u0627\u062d\u0645\u062f"));
_cityname.Put((Object)(23),(Object)(""));
_cityname.Put((Object)(84),(Object)(""));
 }else {
_cityname.Put((Object)(21),(Object)("Tehran"));
_cityname.Put((Object)(51),(Object)("Razavi Khorasan"));
_cityname.Put((Object)(31),(Object)("Isfahan"));
_cityname.Put((Object)(71),(Object)("Fars"));
_cityname.Put((Object)(61),(Object)("Khuzestan"));
_cityname.Put((Object)(41),(Object)("East Azerbaijan"));
_cityname.Put((Object)(11),(Object)("Mazandaran"));
_cityname.Put((Object)(44),(Object)("West Azerbaijan"));
_cityname.Put((Object)(34),(Object)("Kerman"));
_cityname.Put((Object)(54),(Object)("Sistan and Baluchistan"));
_cityname.Put((Object)(26),(Object)("Alborz"));
_cityname.Put((Object)(13),(Object)("Gilan"));
_cityname.Put((Object)(83),(Object)("Kermanshah"));
_cityname.Put((Object)(17),(Object)("Golestan"));
_cityname.Put((Object)(76),(Object)("Hormozgan"));
_cityname.Put((Object)(66),(Object)("Lorestan"));
_cityname.Put((Object)(81),(Object)("Hamadan"));
_cityname.Put((Object)(87),(Object)("Kurdistan"));
_cityname.Put((Object)(86),(Object)("Markazi"));
_cityname.Put((Object)(25),(Object)(""));
_cityname.Put((Object)(28),(Object)(""));
_cityname.Put((Object)(45),(Object)("Ardabil"));
_cityname.Put((Object)(77),(Object)("Bushehr"));
_cityname.Put((Object)(35),(Object)(""));
_cityname.Put((Object)(24),(Object)("Zanjan"));
_cityname.Put((Object)(38),(Object)("Chahar Mahaal and Bakhtiari"));
_cityname.Put((Object)(58),(Object)("North Khorasan"));
_cityname.Put((Object)(56),(Object)("South Khorasan"));
_cityname.Put((Object)(74),(Object)(""));
_cityname.Put((Object)(23),(Object)("Semnan"));
_cityname.Put((Object)(84),(Object)("Ilam"));
 };
return "";
}
/**
 * Recomputes _languageunset, seeds a first-use time stamp and loads pid, uid and promote. It then
 * logs only whether each value is present, never the values themselves.
 */
public static String  _setup() throws Exception{
if ((_preferences.GetString("lang","")).equals("")) { 
_languageunset = anywheresoftware.b4a.keywords.Common.True;
 }else {
_languageunset = anywheresoftware.b4a.keywords.Common.False;
 };
// 2 is the default used as a "never saved" sentinel. On a fresh install GetLong returns 2, so the
// current time in milliseconds is saved. On later starts the stored time is returned instead of 2,
// so it is kept.
if (_preferences.GetLong("luserratp",Long.valueOf(2L)).longValue()==2L) { 
_preferences.SaveLong("luserratp",anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
_pid = _preferences.GetString("pid","err");
_uid = _preferences.GetString("uid","err");
_promote = _preferences.GetBoolean("promote",false);
anywheresoftware.b4a.keywords.Common.LogImpl("","--------------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("","pid",0);
// Logs "true" when a pid was saved and "false" when the "err" default was returned; the uid line
// below works the same way.
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Not(_pid.equals("err"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","uid",0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Not(_uid.equals("err"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","token",0);
// Logs whether draww returned a non-empty Firebase token.
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._draww.getFirebaseToken(processBA).equals(""))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","Promote",0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_promote),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","--------------------",0);
return "";
}
}
