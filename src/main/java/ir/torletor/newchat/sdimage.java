/*
 * Maintains one Socket.IO connection for image and voice traffic and passes every incoming event
 * on to whichever app activities are running. _initialize must be called first. It builds the BA
 * context, runs _class_globals to create the client, options and timer, and then sets the
 * reconnection options. _connect closes any previous session, points the client at the server
 * address stored in preferences, registers each event under the "Socket" prefix and connects.
 * Incoming events reach _socket_oncall, which forwards them and updates the shared _connected
 * flag. _emit sends only while the client reports a live connection.
 */
package ir.torletor.newchat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class sdimage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance loads the sub lookup table once and every later instance
     * reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public com.aghajari.socketio.Amir_SocketIO _socketio = null;
    public com.aghajari.socketio.Amir_SocketOptions _socketoptions = null;
    /**
     * Milliseconds. _class_globals sets it to 5000, and _initialize copies it into both the
     * minimum and maximum reconnection delay, so retries are evenly spaced.
     */
    public int _reconnectdelay = 0;
    /**
     * Becomes true only in _onti_tick, after the timer checks the client; each failure-type event
     * resets it to false.
     */
    public boolean _connected = false;
    public anywheresoftware.b4a.objects.Timer _connecttimer = null;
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

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            // Wrapping the caller's BA gives this object its own event context, which the timer
            // and the socket event registrations depend on.
            this.ba = new BA(ba, this, htSubs, "ir.torletor.newchat.sdimage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Both paths run _class_globals, so the socket, options and timer exist before _initialize
        // uses them.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", sdimage.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public String  _class_globals() throws Exception{
_socketio = new com.aghajari.socketio.Amir_SocketIO();
_socketoptions = new com.aghajari.socketio.Amir_SocketOptions();
_reconnectdelay = 5000;
_connected = false;
_connecttimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _connect() throws Exception{
try {
// Returns early when already connected, so repeated calls don't start a second session; an
// exception here is only recorded and the connect goes ahead.
if (_connected==anywheresoftware.b4a.keywords.Common.True) {
if (true) return "";};
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
// Any previous session is closed before the client is rebuilt with fresh options.
_disconnect();
// Each connect sends a new 16-character random value as prs in the query string.
_socketoptions.setQuery("prs="+draww.randomAlphanumeric(getActivityBA(),(int) (16)));
// The server address comes from the "files" preference, with a hard-coded fallback when that key
// is absent.
_socketio.Initializer().WithOptions(starter._preferences.GetString("files","http://google.com:80"),_socketoptions);
// The "Socket" prefix routes every registered event to _socket_oncall through callSub; an event
// missing from this list is never delivered.
_socketio.On("connect",ba,"Socket");
_socketio.On("disconnect",ba,"Socket");
_socketio.On("connecting",ba,"Socket");
_socketio.On("connect_error",ba,"Socket");
_socketio.On("reconnect",ba,"Socket");
_socketio.On("reconnect_failed",ba,"Socket");
_socketio.On("reconnecting",ba,"Socket");
_socketio.On("setprofile",ba,"Socket");
_socketio.On("getprofild",ba,"Socket");
_socketio.On("getprofile",ba,"Socket");
_socketio.On("delprofile",ba,"Socket");
_socketio.On("getprofilo",ba,"Socket");
_socketio.On("getuser",ba,"Socket");
_socketio.On("getuserb",ba,"Socket");
_socketio.On("uploadimg",ba,"Socket");
_socketio.On("getimage",ba,"Socket");
_socketio.On("getuserp",ba,"Socket");
_socketio.On("uploadvic",ba,"Socket");
_socketio.On("getvoice",ba,"Socket");
_socketio.Connect();
return "";
}
public String  _disconnect() throws Exception{
try {
_socketio.Disconnect();
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
};
return "";
}
public String  _emit(String _event,String _data) throws Exception{
try {
// When not connected, the event is dropped without being queued or reported.
if (_socketio.getConnected()) { 
_socketio.Emit(_event,_data);
anywheresoftware.b4a.keywords.Common.LogImpl("855705604","Image Emit : "+_event,0);
 };
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("855705607",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_connected = anywheresoftware.b4a.keywords.Common.False;
// Needs the ba created by innerInitialize, so it must come after that call; the timer is enabled
// only from the connect event.
_connecttimer.Initialize(ba,"onti",(long) (100));
_socketoptions.Initialize();
_socketoptions.setTimestampRequests(anywheresoftware.b4a.keywords.Common.False);
_socketoptions.setForceNew(anywheresoftware.b4a.keywords.Common.True);
_socketoptions.setReconnection(anywheresoftware.b4a.keywords.Common.True);
// With reconnection turned on, the client retries up to 9999 times, 5000 ms apart, with the 20000
// ms timeout set below applying to each attempt.
_socketoptions.setReconnectionAttempts((int) (9999));
_socketoptions.setReconnectionDelay(_reconnectdelay);
_socketoptions.setReconnectionDelayMax(_reconnectdelay);
_socketoptions.setSecure(anywheresoftware.b4a.keywords.Common.True);
_socketoptions.setUpgrade(anywheresoftware.b4a.keywords.Common.True);
_socketoptions.setTimeOut((long) (20000));
return "";
}
public String  _onti_tick() throws Exception{
try {
// Disabling itself first makes the timer one-shot, so each connect event leads to exactly one
// check of getConnected 100 ms later.
_connecttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_socketio.getConnected()) { 
_connected = anywheresoftware.b4a.keywords.Common.True;
 }else {
_connected = anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("855836681",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return "";
}
public String  _socket_oncall(String _event,Object[] _args) throws Exception{
try {
// forward every socket event to each activity that is currently running
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,ipick.getObject()))) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(ipick.getObject()),"dimage_onCall",(Object)(_event),(Object)(_args));};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,home.getObject()))) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(home.getObject()),"dimage_onCall",(Object)(_event),(Object)(_args));};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,iview.getObject()))) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(iview.getObject()),"dimage_onCall",(Object)(_event),(Object)(_args));};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,vchat.getObject()))) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(vchat.getObject()),"dimage_onCall",(Object)(_event),(Object)(_args));};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,shuser.getObject()))) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(shuser.getObject()),"dimage_onCall",(Object)(_event),(Object)(_args));};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(ba,shfind.getObject()))) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(shfind.getObject()),"dimage_onCall",(Object)(_event),(Object)(_args));};
// Maps the event to its position in this list; for example, "connect_error" gives 3, and names not
// listed, such as "reconnect" or "getimage", fall to default.
switch (BA.switchObjectToInt(_event,"connect","disconnect","connecting","connect_error","reconnect_failed","reconnecting")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("855771158","Image SocketIO Connected",0);
// Turning the timer off and on again restarts its 100 ms countdown, so _connected is set from a
// fresh check rather than from this event alone.
_connecttimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_connecttimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("855771162","Image SocketIO Disconnected",0);
_connected = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("855771165","Image SocketIO connecting",0);
_connected = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("855771168","Image SocketIO connect error",0);
_connected = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.LogImpl("855771171","Image SocketIO RECONNECT_FAILED",0);
_connected = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.LogImpl("855771174","Image SocketIO RECONNECTING",0);
_connected = anywheresoftware.b4a.keywords.Common.False;
 break; }
default: {
// Logs only the first argument; an event with no arguments throws here, and the catch below
// handles it.
anywheresoftware.b4a.keywords.Common.LogImpl("855771177","Image Receive "+_event+" : "+BA.ObjectToString(_args[(int) (0)]),0);
 break; }
}
;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LogImpl("855771180",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())),0);
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it.
BA.senderHolder.set(sender);
// Dispatches only EMIT and SOCKET_ONCALL directly, casting the arguments to the types those subs
// expect; any other name returns SubNotFound.
return BA.fastSubCompare(sub, "EMIT") ? _emit((String) args[0], (String) args[1])
        : BA.fastSubCompare(sub, "SOCKET_ONCALL") ? _socket_oncall((String) args[0], (Object[]) args[1])
        : BA.SubDelegator.SubNotFound;}
}
