/*
 * A started Android service that owns the process-wide Socket.IO client. On the first creation in
 * the process, onCreate builds the shared BA and runs main.initializeProcessGlobals by reflection,
 * which creates the static socket objects. It then raises service_create, which reads the "server"
 * preference, registers the three connection events and connects. Those events arrive at
 * _socket_oncall, which keeps _socketconnected in step, and _emit sends only while that flag is
 * true. onDestroy raises service_destroy, which disconnects and clears the flag.
 */
package ir.torletor.newchat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/** The chat socket service: connects to the "server" preference and keeps the connected flag. */
public class sockets extends android.app.Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is alive.
     */
    static sockets mostCurrent;
    /**
     * Static and built only when null, so a re-created service reuses the BA, and its setup runs
     * only once per process.
     */
    public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return sockets.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "ir.torletor.newchat", "ir.torletor.newchat.sockets");
            try {
                // The method is called statically, with a null receiver. It keeps its own flag, so
                // calling it here again does nothing if main already ran it. Any reflection
                // failure becomes a RuntimeException, and the service fails to create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // This registers this class's subs, so raiseEvent can find _service_create and the
            // other handlers by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // If the starter helper reports it is not ready, service_create is not raised here.
        // Instead, onStartCommand queues it to run later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (sockets) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
    }

    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (sockets) Start **");
            }
        }))
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (sockets) Create **");
                    processBA.raiseEvent(null, "service_create");
                    BA.LogInfo("** Service (sockets) Start **");
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        // The service is not recreated after the system kills it; it runs again only when
        // something starts it.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (sockets) Destroy **");
        // The event is raised before processBA.service is cleared, so _service_destroy still runs
        // with the service attached.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
public static com.aghajari.socketio.Amir_SocketIO _socketio = null;
public static com.aghajari.socketio.Amir_SocketOptions _socketoptions = null;
/**
 * This stays false from process-globals setup until a "connect" event arrives.
 */
public static boolean _socketconnected = false;
public static String  _process_globals() throws Exception{
_socketio = new com.aghajari.socketio.Amir_SocketIO();
_socketoptions = new com.aghajari.socketio.Amir_SocketOptions();
_socketconnected = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_create() throws Exception{
try {
_socketoptions.Initialize();
// Force-new gives this service its own connection instead of a shared one. Reconnection lets the
// client retry after drops, and each retry again passes through the connect and disconnect events.
_socketoptions.setForceNew(anywheresoftware.b4a.keywords.Common.True);
_socketoptions.setReconnection(anywheresoftware.b4a.keywords.Common.True);
// The URL is read only here, so the "server" preference must be set before the service is created;
// changing it later has no effect until the next creation.
_socketio.Initializer().WithOptions(starter._preferences.GetString("server",""),_socketoptions);
// The "Socket" prefix routes each of these events to _socket_oncall with the event's name.
_socketio.On("connect",processBA,"Socket");
_socketio.On("disconnect",processBA,"Socket");
_socketio.On("connect_error",processBA,"Socket");
_socketio.Connect();
 } 
       catch (Exception e) {
			// Any failure in setup or Connect is stored and logged, not thrown, so the service
			// keeps running with _socketconnected false.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_destroy() throws Exception{
_socketio.Disconnect();
_socketconnected = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _socket_oncall(String _event,Object[] _args) throws Exception{
// The event name maps to its position in the list, 0 to 2. Any other name matches no case and
// leaves the flag as it is.
switch (BA.switchObjectToInt(_event,"connect","disconnect","connect_error")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("","SocketIO Connected",0);
_socketconnected = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("","SocketIO Disconnected",0);
_socketconnected = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.LogImpl("","SocketIO connect error",0);
_socketconnected = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
return "";
}
// Emits only while connected; otherwise the event is dropped.
public static String  _emit(String _event,String _data) throws Exception{
// Events sent before the first connect, or after a drop, are not queued, so the caller must resend
// them if needed.
if (_socketconnected) { 
_socketio.Emit(_event,_data);
anywheresoftware.b4a.keywords.Common.LogImpl("","Emit : "+_event,0);
 };
return "";
}
}
