/*
 * Receives Firebase push messages in an Android service and turns them into local notifications. A
 * broadcast receiver forwards intents to the service. onCreate builds the shared processBA once
 * per process, and each start raises service_start when that sub is registered; its resumable sub
 * hands the intent to the static message wrapper. Arrived messages go through _fm_messagearrived
 * into handlemessagedata, which filters on recipient, timestamp and socket state, then dispatches
 * by type to a notifier method. The static processBA, mostCurrent and _messagewrapper are shared
 * by all these paths, and mostCurrent is set only between onCreate and onDestroy.
 */
package ir.torletor.newchat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class firebasemessaging extends  android.app.Service{
	public static class firebasemessaging_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (firebasemessaging) OnReceive **");
			// The original intent is wrapped as an extra under "b4a_internal_intent" rather than
			// started directly, so the service receives it alongside its own start intent; a null
			// intent starts the service with no extra.
			android.content.Intent in = new android.content.Intent(context, firebasemessaging.class);
			if (intent != null) {
			     in.putExtra("b4a_internal_intent", intent);
            }
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so creation, the reflective global initialization and sub loading
        // run only on the first onCreate in the process; later service instances reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ir.torletor.newchat", "ir.torletor.newchat.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Runs the main module's initializeProcessGlobals by reflection; any failure is
                // rethrown unchecked, so service creation aborts instead of running with
                // uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            // Fills htSubs, which handleStart later searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.torletor.newchat.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// When this returns false, service_create is not raised here; the deferred runnable in
		// onStartCommand raises it before the first start instead.
		if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, handleStart runs through it; otherwise the start
    	// waits for layout and repeats the create steps first, so service_create always precedes
    	// service_start on that path.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells Android not to recreate the service after it is killed unless new
		// start intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	// A missing "service_start" sub means starts do nothing. The parameter count picks the
    	// call form: here _service_start takes one IntentWrapper, so the intent is wrapped by
    	// handleStartIntent first.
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
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so its
        // handler can still reach them.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Declared null; handlemessagedata and handleusermessage reach other modules' members through
 * _appstarter, _socketclient and _notifier on mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public ir.torletor.newchat.main _mainscreen = null;
public ir.torletor.newchat.home _homescreen = null;
public ir.torletor.newchat.ipick _imagepicker = null;
public ir.torletor.newchat.iview _imageviewer = null;
public ir.torletor.newchat.vchat _chatscreen = null;
public ir.torletor.newchat.languages _languagesettings = null;
public ir.torletor.newchat.draww _notifier = null;
public ir.torletor.newchat.shuser _shuserpage = null;
public ir.torletor.newchat.sockets _socketclient = null;
public ir.torletor.newchat.shfind _showfind = null;
public ir.torletor.newchat.starter _appstarter = null;
public ir.torletor.newchat.signup _signup = null;
public ir.torletor.newchat.csearch _chatsearch = null;
public ir.torletor.newchat.ecity _editcity = null;
public ir.torletor.newchat.eenv _editenvironment = null;
public ir.torletor.newchat.ename _editname = null;
public ir.torletor.newchat.entf _editentryform = null;
public ir.torletor.newchat.esen _editsender = null;
public ir.torletor.newchat.espc _editspace = null;
public ir.torletor.newchat.eunam _editusername = null;
public ir.torletor.newchat.introh _introhelper = null;
public ir.torletor.newchat.minvit _memberinvite = null;
public ir.torletor.newchat.nclick _notificationclick = null;
public ir.torletor.newchat.ui _uihelper = null;
/**
 * Static and shared: created in _process_globals, initialized in _service_create, and used by the
 * service_start sub to handle each starting intent.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _messagewrapper = null;
/**
 * Any exception from logging or handling is stored as the last exception and logged, so a
 * malformed message never propagates out of the event; the result is always "".
 */
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.LogImpl("850659330","Message data: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_message.GetData().getObject()),0);
_handlemessagedata(_message.GetData());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("850659333",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Only logs the refresh; the new token is not stored or passed on anywhere here.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("850921473","Refreshed Token",0);
return "";
}
// Only handles messages addressed to the current user, newer than "lonl", while the socket is not connected.
public static String  _handlemessagedata(anywheresoftware.b4a.objects.collections.Map _d) throws Exception{
// All five keys time, too, type, dis and the initialized map are required; any missing one returns
// silently without logging.
Object _strtoo = null;
long _ct = 0L;
String _dis = "";
try {
if (_d.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_d.ContainsKey((Object)("time"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_d.ContainsKey((Object)("too"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_d.ContainsKey((Object)("type"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_d.ContainsKey((Object)("dis"))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_strtoo = _d.Get((Object)("too"));
// too is compared with equals, so the value's type must match that of the stored uid as well as
// its content.
if (_strtoo.equals(mostCurrent._appstarter._uid)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// Example: a time of "abc" fails IsNumber and returns, while "120" passes and becomes the long
// 120.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_d.Get((Object)("time"))))==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_ct = BA.ObjectToLongNumber(_d.Get((Object)("time")));
if (mostCurrent._socketclient._socketconnected==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return "";};
// The comparison is strict and the stored value defaults to 0. Example: with 100 stored, a time of
// 120 proceeds but 100 is dropped; with nothing stored, any positive time proceeds.
if (_ct>mostCurrent._appstarter._preferences.GetLong("lonl",(long) (0))) { 
_dis = BA.ObjectToString(_d.Get((Object)("dis")));
// switchObjectToInt yields the index of the matching string, so "chats" gives 3 and shows the
// request-failed notification; a type matching none of the fifteen strings hits no case and
// nothing is shown. Only "msg" uses dis.
switch (BA.switchObjectToInt(_d.Get((Object)("type")),"msg","chata","cht","chats","chate","frnda","frndr","frnd","drct","invt","ban","uban","tday","adel","bdel")) {
case 0: {
_handleusermessage(_dis);
 break; }
case 1: {
mostCurrent._notifier.showTempChatNotification(processBA);
 break; }
case 2: {
mostCurrent._notifier.showChatRequestNotification(processBA);
 break; }
case 3: {
mostCurrent._notifier.showRequestFailedNotification(processBA);
 break; }
case 4: {
mostCurrent._notifier.showChatEndNotification(processBA);
 break; }
case 5: {
mostCurrent._notifier.showFriendAcceptedNotification(processBA);
 break; }
case 6: {
mostCurrent._notifier.showRequestRejectedNotification(processBA);
 break; }
case 7: {
mostCurrent._notifier.showFriendRequestNotification(processBA);
 break; }
case 8: {
mostCurrent._notifier.showDirectMessageNotification(processBA);
 break; }
case 9: {
mostCurrent._notifier.showInviteNotification(processBA);
 break; }
case 10: {
mostCurrent._notifier.showAlertNotification(processBA);
 break; }
case 11: {
mostCurrent._notifier.showSecondAlertNotification(processBA);
 break; }
case 12: {
mostCurrent._notifier.showTreeDayNotification(processBA);
 break; }
case 13: {
mostCurrent._notifier.showInAppDeleteNotification(processBA);
 break; }
case 14: {
mostCurrent._notifier.showInAppDeleteNotificationAlt(processBA);
 break; }
}
;
 };
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("850790443",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _handleusermessage(String _uid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _ususer = null;
try {
// The suppression check runs first, then the length bounds allow uids of 6 to 99 characters;
// anything else skips the query and the notification.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._notifier.isUserSuppressed(processBA,_uid)) && _uid.length()>5 && _uid.length()<100) { 
_ususer = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The uid is bound as a query parameter rather than joined into the SQL text.
_ususer = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._appstarter._database.ExecQuery2("SELECT mute FROM \"users\" WHERE uid = ? LIMIT 1",new String[]{_uid}));
if (_ususer.getRowCount()==1) { 
_ususer.setPosition((int) (0));
// Muted users get no notification
if (_ususer.GetInt("mute")==1) { 
_ususer.Close();
if (true) return "";};
 };
// A uid with no row in users still gets a notification; only a row with mute equal to 1 suppresses
// it.
_ususer.Close();
mostCurrent._notifier.showNewMessageNotification(processBA,_uid);
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("850855953",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Must run before _service_create, which calls Initialize on this object.
_messagewrapper = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _service_create() throws Exception{
try {
// The event name "fm" matches the prefix of _fm_messagearrived and _fm_tokenrefresh.
_messagewrapper.Initialize(processBA,"fm");
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("850528260",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// parent is null; the sub reaches only static members through it (_messagewrapper, mostCurrent),
// which Java resolves by type without dereferencing.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(ir.torletor.newchat.firebasemessaging parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
ir.torletor.newchat.firebasemessaging parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        // States 3 to 13 run with catchState 11, so an exception there jumps to state 11, which
        // logs it; state 12 clears catchState and ends with state -1.
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
if (true) break;

case 4:
this.state = 9;
// An uninitialized starting intent skips HandleIntent and goes straight to the sleep.
if (_startingintent.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
parent._messagewrapper.HandleIntent((android.content.Intent)(_startingintent.getObject()));
 if (true) break;

case 9:
this.state = 12;
// Sleep(0) returns to the message loop and resumes this sub at state 13, so automatic foreground
// mode is stopped only after the intent has been handled.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 13;
return;
case 13:
this.state = 12;
parent.mostCurrent._service.StopAutomaticForeground();
 if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("850593798",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
}
}
}
}
