/*
 * Runs the download queue as an Android service. Jobs arrive through _submitjob; each gets the
 * next task id, is stored in _taskidtojob and is sent with the shared OkHttp client, tagged by
 * that id. A successful response is streamed into a cache-folder file named by the id. Either the
 * end of that stream or an error reaches _completejob, which removes the job and hands it its
 * result. The lifecycle methods create one process-wide BA on first start, make sure the process
 * globals exist, and raise service_create, service_start and service_destroy in that runtime.
 */
package quavonia.appmobile;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class httputils2service extends Service {
    static httputils2service mostCurrent;
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "quavonia.appmobile", "quavonia.appmobile.httputils2service");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // _hc and _taskidtojob are created by main's initializeProcessGlobals, found by
                // reflection; they must exist before service_create touches them, and any failure
                // stops creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "quavonia.appmobile.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If this returns false, service_create is not raised here; the else branch of
        // onStartCommand raises it just before the start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper accepts the start it runs handleStart itself; otherwise create and start
    	// are deferred with addWaitForLayout and run in that order.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: the system does not recreate the service after killing it, so a new
		// start is needed.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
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
        BA.LogInfo("** Service (httputils2service) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		// Clearing mostCurrent and processBA.service marks that no instance is live; processBA
		// itself stays for the next create.
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public static class httputils2service_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, httputils2service.class);
            // The received broadcast reaches the service as the b4a_internal_intent extra; a null
            // one is left out.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }
 
    public static BA processBA;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
    public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
    public static String _tempfolder = "";
    public static int _taskcounter = 0;
    public main _main = null;
    public starter _starter = null;
    public changelog _changelog = null;
    public codici _codici = null;
    public mostracondizioni _mostracondizioni = null;
    public notifiche_quavonia _notifiche_quavonia = null;
    public visualizza _visualizza = null;
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
quavonia.appmobile.httpjob _job = null;
_job = (quavonia.appmobile.httpjob)(_taskidtojob.Get(_taskid));
// A null job means this id was already completed and removed, so a second call only logs; JobDone
// is raised at most once per id.
if (_job== null) { 
anywheresoftware.b4a.keywords.Common.LogImpl("42293763","HttpUtils2Service: job completed multiple times - "+BA.NumberToString(_taskid),0);
return "";
 };
// Removing before _complete keeps a later event for the same id from reaching the job again.
_taskidtojob.Remove(_taskid);
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
public static String  _hc_responseerror(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
// The response is released and the status code is not kept; only _reason becomes the job's error
// message.
_response.Release();
_completejob(_taskid,anywheresoftware.b4a.keywords.Common.False,_reason);
return "";
}
public static String  _hc_responsesuccess(anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// Overwrites (append False) a file named by the task id, e.g. task 3 writes "3" in the temp
// folder; the end of the copy arrives as response_streamfinish.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),anywheresoftware.b4a.keywords.Common.False);
_response.GetAsynchronously(processBA,"response",_out.getObject(),anywheresoftware.b4a.keywords.Common.True,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_tempfolder = "";
_taskcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
// On a failed stream, the message of the last exception becomes the job's error text; success
// leaves it empty.
_completejob(_taskid,_success,anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _service_create() throws Exception{
// Uses the internal cache folder; the IsInitialized checks keep a repeated create from re-creating
// the client or the map of pending jobs.
_tempfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
if (_hc.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_hc.Initialize("hc");
 };
if (_taskidtojob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_taskidtojob.Initialize();
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
// Sends the job's request; the response is written to TempFolder under the task id.
public static String  _submitjob(quavonia.appmobile.httpjob _job) throws Exception{
// A job can arrive before the service's create event, so the folder, client and map are set up
// here in that case.
if (_taskidtojob.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_service_create();
 };
// Ids start at 1 and grow for the life of the process: the first job gets 1, the next 2, and each
// id is both the map key and the temp file name.
_taskcounter = _taskcounter+1;
_taskidtojob.Put(_taskcounter,_job);
_job._taskid = _taskcounter;
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
return "";
}
}
