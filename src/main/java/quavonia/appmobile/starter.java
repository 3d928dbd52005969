/*
 * Runs as an Android background service that builds the process-wide BA context once and holds
 * static helpers for queued HTTP downloads, timer-based pauses and staged list-panel animations.
 * _scarica adds each link to _coda and polls until its link is at index 0 and _incorso is false.
 * It then drives the single shared httpjob _j, with _downloadtimer as a watchdog, and _jobdone,
 * the timer tick or _forzachiusura set _hascaricato to end the polling. _forzachiusura raises
 * _forzachiudi and empties _coda, so waiting _scarica calls return an empty string. Each
 * ResumableSub class is a state machine: resume runs cases until a WaitFor or Sleep, stores the
 * state to continue from and returns, and the runtime calls resume again when the awaited event
 * arrives.
 */
package quavonia.appmobile;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example3.customlistview;

/**
 * The instance fields are per service object, but every helper below is static and reads the
 * static flags and processBA, so all callers in the process share one download queue and one set
 * of flags.
 */
public class starter extends Service {
	/**
	 * Reassigned on every onCreate; _forzachiusura and _downloadtimer_tick reach
	 * _httputils2service through it.
	 */
	static starter mostCurrent;
	/**
	 * Created only when still null, so a service recreated in the same process reuses the same
	 * context; every static helper passes it to Sleep, WaitFor, IsPaused and LogImpl.
	 */
	public static BA processBA;

	private ServiceHelper _service;
	public static String _latestaction = "";
	/**
	 * One job object is reused for every download, so only one request may be in flight; _scarica
	 * enforces that with _coda and _incorso before touching it.
	 */
	public static httpjob _j = null;
	/**
	 * Links waiting to be downloaded, oldest first; the entry at index 0 is the one allowed to
	 * run. The same link may be added twice, and IndexOf then finds the first copy, so both
	 * callers see index 0 and only _incorso keeps them apart.
	 */
	public static anywheresoftware.b4a.objects.collections.List _coda = null;
	/**
	 * False only while a request is outstanding; the _scarica loop polls it every 200 ms.
	 * _jobdone, a timeout in _downloadtimer_tick and _forzachiusura each set it back to true. It
	 * starts true so a stray timer tick does nothing.
	 */
	public static boolean _hascaricato = false;
	/**
	 * Watchdog for the current request; its interval is reset to each download's timeout before it
	 * is enabled.
	 */
	public static anywheresoftware.b4a.objects.Timer _downloadtimer = null;
	/**
	 * Abort flag set by _forzachiusura. Waiting _scarica calls, _sleepy and the pause wait in
	 * _animazioneclv check it; it is cleared again only when a _scarica call reaches its own turn.
	 */
	public static boolean _forzachiudi = false;
	/**
	 * Set to true by _scarica and _sleepy, set back to false only at the end of _forzachiusura.
	 */
	public static boolean _infunzione = false;
	/**
	 * True only while a _forzachiusura run is in progress.
	 */
	public static boolean _inchiusura = false;
	/**
	 * True from just before the request starts until its cleanup, so the next queued caller keeps
	 * waiting even after its link reaches index 0.
	 */
	public static boolean _incorso = false;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public quavonia.appmobile.main _main = null;
	public quavonia.appmobile.changelog _changelog = null;
	public quavonia.appmobile.codici _codici = null;
	public quavonia.appmobile.httputils2service _httputils2service = null;
	public quavonia.appmobile.mostracondizioni _mostracondizioni = null;
	public quavonia.appmobile.notifiche_quavonia _notifiche_quavonia = null;
	public quavonia.appmobile.visualizza _visualizza = null;

	/**
	 * Passed to _j._initialize as the module that receives the job's events.
	 */
	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Process-level setup runs once per process; later service creations skip to the
		// per-instance part below.
		if (processBA == null) {
			processBA = new BA(this, null, null, "quavonia.appmobile", "quavonia.appmobile.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// Looks up the main module by package name and invokes its
				// initializeProcessGlobals; any failure is rethrown unchecked, so service creation
				// stops instead of running with uninitialised globals.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Fills processBA.htSubs from this class's methods, which handleStart later searches
			// by name for service_start.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "quavonia.appmobile.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// Order matters: the context is marked active and service_create is raised before queued
		// layout waiters run on the last line.
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Older start entry point; it forwards with zero flags and startId so both paths share one
		// handler.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is deferred with
    	// addWaitForLayout; that runnable raises service_create again before handleStart and then
    	// removes itself from the wait list.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system is not asked to recreate the service after it is killed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Forwards to the service_taskremoved event; _service_taskremoved below does nothing.
        processBA.raiseEvent(null, "service_taskremoved");
			
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// service_start is raised only if a method with that name was registered; _service_start
    	// takes an IntentWrapper, so the branch that wraps the intent is the one taken.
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
        // Only logs; the service_destroy event is not raised from here, so _service_destroy does
        // not run on this path.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
/**
 * Runs the animation synchronously up to its first wait, then returns a wrapper the caller can
 * wait on until every pass has finished. The fields of the passed _animationdata are overwritten
 * with the computed defaults and range.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _animazioneclv(quavonia.appmobile.starter._animationdata _ad,Object _activity) throws Exception{
ResumableSub_AnimazioneCLV rsub = new ResumableSub_AnimazioneCLV(null,_ad,_activity);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Hides the list panels, then shows them one by one with an animation and waits while the activity is paused.
public static class ResumableSub_AnimazioneCLV extends BA.ResumableSub {
public ResumableSub_AnimazioneCLV(quavonia.appmobile.starter parent,quavonia.appmobile.starter._animationdata _ad,Object _activity) {
this.parent = parent;
this._ad = _ad;
this._activity = _activity;
}
quavonia.appmobile.starter parent;
quavonia.appmobile.starter._animationdata _ad;
Object _activity;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
int step7;
int limit7;
int step18;
int limit18;
int step29;
int limit29;

/**
 * Fills in defaults and the panel range, then runs three loops over the same indexes: set a
 * starting visibility, animate each panel with a pause between them, then set the final visibility
 * without animation. Each loop catches errors per panel, logs them and continues with the next
 * index.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

// A zero temposuccessivo becomes 100 ms between panels; a zero tempoanimazione below becomes 400
// ms per animation.
case 1:
this.state = 6;
if (_ad.temposuccessivo==0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
_ad.temposuccessivo = 100;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
if (_ad.tempoanimazione==0) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
_ad.tempoanimazione = 400;
break;

case 12:
this.state = 13;
break;

// A positive Inizio is treated as one-based and shifted down by one. If it is then 0 and the list
// has items, it becomes the first visible index, so both 0 and 1 mean start at the first visible
// panel.
case 13:
this.state = 18;
if (_ad.Inizio>0) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
_ad.Inizio = _ad.Inizio-1;
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
if (_ad.Inizio==0 && _ad.CLV._getsize()>0) { 
this.state = 21;
}
break;

case 21:
this.state = 24;
_ad.Inizio = _ad.CLV._getfirstvisibleindex();
break;

case 24:
this.state = 25;
break;

// A zero Massimo becomes the count of visible panels from Inizio. Example: 10 items, first visible
// 3, last visible 7, Inizio 0 and Massimo 0 give Inizio 3 and Massimo 7+1-3 = 5, so panels 3 to 7
// animate.
case 25:
this.state = 30;
if (_ad.Massimo==0 && _ad.CLV._getsize()>0) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
_ad.Massimo = _ad.CLV._getlastvisibleindex()+1-_ad.Inizio;
break;

case 30:
this.state = 31;
break;

// Clamps the range to the list size. Example: size 6, Inizio 4, Massimo 5 gives Massimo 6-4 = 2,
// so only panels 4 and 5 are used.
case 31:
this.state = 36;
if (_ad.Massimo+_ad.Inizio>_ad.CLV._getsize()) { 
this.state = 33;
}
break;

case 33:
this.state = 36;
_ad.Massimo = _ad.CLV._getsize()-_ad.Inizio;
break;

case 36:
this.state = 37;
break;

// The limit is computed once before the loop, so items removed while the animation runs are caught
// by the size check in each loop instead.
case 37:
this.state = 52;
step7 = 1;
limit7 = _ad.Massimo+_ad.Inizio-1;
_i = _ad.Inizio ;
this.state = 95;
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 51;
this.catchState = 50;
this.state = 42;
break;

case 42:
this.state = 43;
this.catchState = 50;
break;

case 43:
this.state = 48;
// An index past the current end leaves this loop at once rather than skipping one item.
if (_ad.CLV._getsize()-1<_i) { 
this.state = 45;
}
break;

case 45:
this.state = 48;
this.state = 52;
break;

case 48:
this.state = 51;
_panel = _ad.CLV._getpanel(_i);
// With inverso false the panels start hidden and end shown; with inverso true they start shown and
// end hidden.
_panel.setVisible(_ad.inverso);
break;

case 50:
this.state = 51;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("48192016",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48192017","Errore durante il primo passaggio di Animazione CLV",0);
break;

case 51:
this.state = 96;
this.catchState = 0;
break;

case 52:
this.state = 53;
// A zero-length sleep hands control back to the message loop so the starting visibility is applied
// before any animation begins.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 97;
return;

case 53:
this.state = 68;
step18 = 1;
limit18 = _ad.Massimo+_ad.Inizio-1;
_i = _ad.Inizio ;
this.state = 98;
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 67;
this.catchState = 66;
this.state = 58;
break;

case 58:
this.state = 59;
this.catchState = 66;
break;

case 59:
this.state = 64;
if (_ad.CLV._getsize()-1<_i) { 
this.state = 61;
}
break;

case 61:
this.state = 64;
this.state = 68;
break;

case 64:
this.state = 67;
_panel = _ad.CLV._getpanel(_i);
// The animation is started and the loop then waits temposuccessivo ms before the next panel, so
// the panels appear one after another.
_panel.SetVisibleAnimated(_ad.tempoanimazione,anywheresoftware.b4a.keywords.Common.Not(_ad.inverso));
// A null activity makes _sleepy do a single timed wait with no pause checks.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sleepy(_ad.temposuccessivo,anywheresoftware.b4a.keywords.Common.Null));
this.state = 100;
return;
case 100:
this.state = 67;
break;

case 66:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("48192031",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48192032","Errore durante il secondo passaggio di Animazione CLV",0);
break;

case 67:
this.state = 99;
this.catchState = 0;
break;

case 68:
this.state = 83;
step29 = 1;
limit29 = _ad.Massimo+_ad.Inizio-1;
_i = _ad.Inizio ;
this.state = 101;
break;

case 70:
this.state = 71;
break;

case 71:
this.state = 82;
this.catchState = 81;
this.state = 73;
break;

case 73:
this.state = 74;
this.catchState = 81;
break;

case 74:
this.state = 79;
if (_ad.CLV._getsize()-1<_i) { 
this.state = 76;
}
break;

case 76:
this.state = 79;
this.state = 83;
break;

case 79:
this.state = 82;
_panel = _ad.CLV._getpanel(_i);
// Sets the final state directly so each panel ends as !inverso even if an animation was cut short
// or failed.
_panel.setVisible(anywheresoftware.b4a.keywords.Common.Not(_ad.inverso));
break;

case 81:
this.state = 82;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("48192042",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48192043","Errore durante il terzo passaggio di Animazione CLV",0);
break;

case 82:
this.state = 102;
this.catchState = 0;
break;

case 83:
this.state = 94;
// When an activity is given and it is paused while no forced close is pending, completion is held
// back in one-second steps. Once inside, only the activity resuming ends the loop, since
// _forzachiudi is checked only on entry.
if (_activity!= null) { 
this.state = 85;
}
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 93;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_activity) && _forzachiudi==false) { 
this.state = 88;
}
break;

case 88:
this.state = 89;
break;

case 89:
this.state = 92;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_activity)) { 
this.state = 91;
}
break;

case 91:
this.state = 89;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sleepy((long) (1000),anywheresoftware.b4a.keywords.Common.Null));
this.state = 103;
return;
case 103:
this.state = 89;
break;

case 92:
this.state = 93;
break;

case 93:
this.state = 94;
break;

case 94:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.Null);
return;

case 95:
this.state = 52;
// Loop test for the first pass; the step is always 1, so only the first half of the condition can
// be true. The two loop states below work the same way.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 39;
break;

case 96:
this.state = 95;
// Advances the index after each panel, including panels whose step failed and was logged.
_i = (0 + _i + step7) ;
break;

case 97:
this.state = 53;
break;

case 98:
this.state = 68;
if ((step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18)) this.state = 55;
break;

case 99:
this.state = 98;
_i = (0 + _i + step18) ;
break;

case 101:
this.state = 83;
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 70;
break;

case 102:
this.state = 101;
_i = (0 + _i + step29) ;
break;
            }
        } catch (Exception e) {
            // A zero catchState means no local handler, so the error escapes resume. Otherwise
            // control moves to the handler state and the error is stored so LastException can log
            // it.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static void  _complete() throws Exception{
}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Always returns true and handles nothing itself.
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Starts the shutdown without returning a wrapper, so callers cannot wait for it; it runs up to
 * its first 200 ms wait before returning.
 */
public static void  _forzachiusura() throws Exception{
ResumableSub_forzachiusura rsub = new ResumableSub_forzachiusura(null);
rsub.resume(processBA, null);
}
// Stops the running download and empties the queue.
public static class ResumableSub_forzachiusura extends BA.ResumableSub {
public ResumableSub_forzachiusura(quavonia.appmobile.starter parent) {
this.parent = parent;
}
quavonia.appmobile.starter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_inchiusura = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("48126466","Forza la chiusura del servizio Starter...",0);
_forzachiudi = anywheresoftware.b4a.keywords.Common.True;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
// Any failure here is only logged, so the service stop and flag reset below still run.
_j._release();
break;

case 5:
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("48126472","Errore j.Release in forzachiusura [Servizio Starter]",0);
break;

case 6:
this.state = 7;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._httputils2service.getObject());
// Setting _hascaricato releases a _scarica call polling for completion, which then finds
// _forzachiudi and aborts.
_hascaricato = anywheresoftware.b4a.keywords.Common.True;
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 7:
this.state = 14;
if (_coda.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
// Because _forzachiudi is set to true inside the body, the loop continues only while the list is
// not empty. Links added during each 200 ms wait are cleared on the next round.
if (_coda.getSize()>0 || _forzachiudi==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}
break;

case 12:
this.state = 10;
_forzachiudi = anywheresoftware.b4a.keywords.Common.True;
_coda.Clear();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sleepy((long) (200),anywheresoftware.b4a.keywords.Common.Null));
this.state = 15;
return;
case 15:
this.state = 10;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
// Moving to state -1 and breaking ends the sub on the next pass through the loop without a return
// value.
_infunzione = anywheresoftware.b4a.keywords.Common.False;
_inchiusura = anywheresoftware.b4a.keywords.Common.False;
break;
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * The job argument is not read; _scarica reads the result from _j directly after this releases its
 * polling loop and stops the watchdog.
 */
public static String  _jobdone(quavonia.appmobile.httpjob _job) throws Exception{
_hascaricato = anywheresoftware.b4a.keywords.Common.True;
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _process_globals() throws Exception{
// Initial process-wide values. _j, _coda and _downloadtimer are only created here, not
// initialized; _scarica initializes _coda and the timer lazily.
_latestaction = "home";
_j = new quavonia.appmobile.httpjob();
_coda = new anywheresoftware.b4a.objects.collections.List();
_hascaricato = anywheresoftware.b4a.keywords.Common.True;
_downloadtimer = new anywheresoftware.b4a.objects.Timer();
_forzachiudi = anywheresoftware.b4a.keywords.Common.False;
_infunzione = anywheresoftware.b4a.keywords.Common.False;
_inchiusura = anywheresoftware.b4a.keywords.Common.False;
_incorso = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Result as seen by a caller waiting on the wrapper: "ok" after a file is saved, the response body
 * for tipo "string", and "" on failure, an unknown tipo, a forced close or when the link was taken
 * out of _coda while waiting.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _scarica(quavonia.appmobile.starter._downloaddatamio _dd) throws Exception{
ResumableSub_Scarica rsub = new ResumableSub_Scarica(null,_dd);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Queues the link, waits its turn, downloads it and returns "ok" for files or the body for strings.
public static class ResumableSub_Scarica extends BA.ResumableSub {
public ResumableSub_Scarica(quavonia.appmobile.starter parent,quavonia.appmobile.starter._downloaddatamio _dd) {
this.parent = parent;
this._dd = _dd;
}
quavonia.appmobile.starter parent;
quavonia.appmobile.starter._downloaddatamio _dd;
String _toreturn = "";
String _position = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_infunzione = anywheresoftware.b4a.keywords.Common.True;
break;

case 1:
this.state = 118;
this.catchState = 101;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 101;
break;

case 4:
this.state = 9;
if (_coda.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
_coda.Initialize();
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// A zero timeout becomes 10000 ms, used both as the watchdog interval and as the request timeout.
if (_dd.timeout==0) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
_dd.timeout = 10000;
break;

case 15:
this.state = 16;
// Appended even if the same link is already queued.
_coda.Add(_dd.link);
break;

case 16:
this.state = 31;
// The caller waits while its link is behind another entry or a download is running, polling every
// 500 ms. A link missing from _coda gives -1, which also ends the wait.
if (_coda.IndexOf(_dd.link)>0 || _incorso) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("47864330","Attendo il Download in Corso ... ["+BA.ObjectToString(_coda.Get(0))+"]",0);
break;

case 19:
this.state = 22;
if (_coda.IndexOf(_dd.link)>0 || _incorso) {
this.state = 21;
}
break;

case 21:
this.state = 19;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sleepy((long) (500),anywheresoftware.b4a.keywords.Common.Null));
this.state = 119;
return;
case 119:
this.state = 19;
break;

case 22:
this.state = 25;
// These two checks run only if the caller had to wait; a caller that started at the head with no
// download running goes straight to state 31.
if (_forzachiudi) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
// Each waiting caller that wakes during a forced close starts another _forzachiusura before
// returning "".
_forzachiusura();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 25:
this.state = 30;
// A link no longer queued, for example after _forzachiusura cleared _coda, returns "" without
// downloading.
if (_coda.IndexOf(_dd.link)==-1) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 30:
this.state = 31;
break;

case 31:
this.state = 32;
// Clearing the abort flag here lets a new download start after an earlier forced close.
_forzachiudi = anywheresoftware.b4a.keywords.Common.False;
_toreturn = "";
break;

case 32:
this.state = 37;
// The timer is created only once, with the event name downloadtimer, so its ticks go to
// _downloadtimer_tick.
if (_downloadtimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 34;
}
break;

case 34:
this.state = 37;
_downloadtimer.Initialize(processBA,"downloadtimer",(long) (_dd.timeout));
break;

case 37:
this.state = 38;
// The interval is reset every time because the timer keeps whatever timeout it was created or last
// set with.
_downloadtimer.setInterval((long) (_dd.timeout));
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 38:
this.state = 75;
this.catchState = 68;
this.state = 40;
break;

case 40:
this.state = 41;
this.catchState = 68;
// _incorso is set before the request starts so other callers keep waiting. _hascaricato is set to
// false only after the request is issued.
_incorso = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("47864351","Eseguo il Download di: "+_dd.link,0);
_j._initialize(processBA,"",starter.getObject());
_j._download(_dd.link);
_j._getrequest().setTimeout(_dd.timeout);
_hascaricato = anywheresoftware.b4a.keywords.Common.False;
break;

case 41:
this.state = 44;
// Polls every 200 ms until _jobdone, the watchdog or _forzachiusura sets _hascaricato.
if (_hascaricato==anywheresoftware.b4a.keywords.Common.False) {
this.state = 43;
}
break;

case 43:
this.state = 41;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sleepy((long) (200),anywheresoftware.b4a.keywords.Common.Null));
this.state = 120;
return;
case 120:
this.state = 41;
break;

case 44:
this.state = 45;
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 45:
this.state = 66;
if (_j._success) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 65;
// Matches tipo exactly against "file" (0) and "string" (1); any other value skips both branches
// and leaves "" as the result.
switch (BA.switchObjectToInt(_dd.tipo,"file","string")) {
case 0: {
this.state = 50;
break; }
case 1: {
this.state = 64;
break; }
}
break;

case 50:
this.state = 51;
break;

case 51:
this.state = 62;
this.catchState = 61;
this.state = 53;
break;

case 53:
this.state = 54;
this.catchState = 61;
_position = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
break;

case 54:
this.state = 59;
// The file goes to the internal files folder, or to the internal cache folder when cache is true;
// posizione is the file name inside that folder.
if (_dd.cache) { 
this.state = 56;
}
break;

case 56:
this.state = 59;
_position = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
break;

case 59:
this.state = 62;
// Any old file is deleted and a non-appending stream opened, so the response replaces the previous
// contents entirely.
anywheresoftware.b4a.keywords.Common.File.Delete(_position,_dd.posizione);
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_position,_dd.posizione,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2(_j._getinputstream().getObject(),_outstream.getObject());
_outstream.Close();
_toreturn = "ok";
break;

case 61:
this.state = 62;
this.catchState = 68;
anywheresoftware.b4a.keywords.Common.LogImpl("47864379",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("47864380","Errore durante la copia del File: "+_dd.posizione,0);
// On a copy error the stream is closed if it was opened, and the result stays "".
if (_outstream != null && _outstream.IsInitialized()) { 
_outstream.Close();};
break;

case 62:
this.state = 65;
this.catchState = 68;
break;

case 64:
this.state = 65;
_toreturn = _j._getstring();
break;

case 65:
this.state = 66;
break;

case 66:
this.state = 75;
break;

case 68:
this.state = 69;
// Request-level errors stop the watchdog and are logged, then control falls through to the cleanup
// at state 75 like a normal completion.
this.catchState = 101;
break;

case 69:
this.state = 74;
if (_downloadtimer.IsInitialized()) { 
this.state = 71;
}
break;

case 71:
this.state = 74;
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 74:
this.state = 75;
anywheresoftware.b4a.keywords.Common.LogImpl("47864388",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("47864389","Errore durante il Download del File: "+_dd.link,0);
break;

case 75:
this.state = 76;
this.catchState = 101;
// Reached after success, a failed job or a handled request error, so the running flag and the job
// are always reset on these paths.
_incorso = anywheresoftware.b4a.keywords.Common.False;
_j._release();
break;

case 76:
this.state = 85;
if (_coda.getSize()>0) { 
this.state = 78;
}
break;

case 78:
this.state = 79;
break;

case 79:
this.state = 84;
// Only the head entry is removed, and only if it equals this link; the log line below runs in
// either case.
if ((_coda.Get(0)).equals(_dd.link)) { 
this.state = 81;
}
break;

case 81:
this.state = 84;
_coda.RemoveAt(0);
break;

case 84:
this.state = 85;
anywheresoftware.b4a.keywords.Common.LogImpl("47864396","Rimosso dalla coda: "+_dd.link,0);
break;

case 85:
this.state = 96;
// Initialize sets attivita to a new Object, so this wait is skipped only when the caller sets
// attivita to null.
if (_dd.attivita!= null) { 
this.state = 87;
}
break;

case 87:
this.state = 88;
break;

case 88:
this.state = 95;
// While the given activity is paused and no forced close is pending, the result is held back and
// checked again every second.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_dd.attivita) && _forzachiudi==anywheresoftware.b4a.keywords.Common.False) {
this.state = 90;
}
break;

case 90:
this.state = 91;
anywheresoftware.b4a.keywords.Common.LogImpl("47864401","Attivit\u00e0 in pausa, attendo... ["+_dd.link+"]",0);
break;

case 91:
this.state = 94;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_dd.attivita) && _forzachiudi==anywheresoftware.b4a.keywords.Common.False) {
this.state = 93;
}
break;

case 93:
this.state = 91;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _sleepy((long) (1000),anywheresoftware.b4a.keywords.Common.Null));
this.state = 121;
return;
case 121:
this.state = 91;
break;

case 94:
this.state = 95;
anywheresoftware.b4a.keywords.Common.LogImpl("47864407","Attivit\u00e0 ripristinata! ["+_dd.link+"]",0);
break;

case 95:
this.state = 96;
break;

case 96:
this.state = 99;
// A forced close requested during the download discards the result: shutdown is started and "" is
// returned.
if (_forzachiudi) { 
this.state = 98;
}
break;

case 98:
this.state = 99;
_forzachiusura();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 99:
this.state = 118;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_toreturn);
return;

case 101:
this.state = 102;
this.catchState = 0;
// Fatal path: after logging, the link is removed from _coda wherever it sits, so it does not block
// callers queued behind it.
anywheresoftware.b4a.keywords.Common.LogImpl("47864418","Errore fatale del Servizio Download!",0);
anywheresoftware.b4a.keywords.Common.LogImpl("47864419",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
break;

case 102:
this.state = 117;
this.catchState = 116;
this.state = 104;
break;

case 104:
this.state = 105;
this.catchState = 116;
break;

case 105:
this.state = 114;
if (_coda.IsInitialized()) { 
this.state = 107;
}
break;

case 107:
this.state = 108;
break;

case 108:
this.state = 113;
if (_coda.IndexOf(_dd.link)>-1) { 
this.state = 110;
}
break;

case 110:
this.state = 113;
// This removal has its own handler at state 116, so a failure here is only logged and the sub
// still returns "".
_coda.RemoveAt(_coda.IndexOf(_dd.link));
break;

case 113:
this.state = 114;
break;

case 114:
this.state = 117;
break;

case 116:
this.state = 117;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("47864426","Errore di Rimozione di ["+_dd.link+"] durante l'errore super fatale [Starter]",0);
anywheresoftware.b4a.keywords.Common.LogImpl("47864427",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
break;

case 117:
this.state = 118;
this.catchState = 0;
break;

case 118:
this.state = -1;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4655361","Servizio Starter Arrestato.",0);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _sleepy(long _ms,Object _activity) throws Exception{
// Returns a wrapper that callers pass to WaitFor with the complete event, so they resume when this
// sub returns.
ResumableSub_Sleepy rsub = new ResumableSub_Sleepy(null,_ms,_activity);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Timer based pause; with an activity it keeps waiting each second while that activity is paused.
public static class ResumableSub_Sleepy extends BA.ResumableSub {
public ResumableSub_Sleepy(quavonia.appmobile.starter parent,long _ms,Object _activity) {
this.parent = parent;
this._ms = _ms;
this._activity = _activity;
}
quavonia.appmobile.starter parent;
long _ms;
Object _activity;
anywheresoftware.b4a.objects.Timer _sleeptimer = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_infunzione = anywheresoftware.b4a.keywords.Common.True;
_sleeptimer = new anywheresoftware.b4a.objects.Timer();
_sleeptimer.Initialize(processBA,"sleeptimer",_ms);
break;

case 1:
this.state = 10;
if (_activity!= null) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
_sleeptimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("sleeptimer_tick", processBA, this, _sleeptimer);
this.state = 11;
return;
case 11:
this.state = 4;
_sleeptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sleeptimer.setInterval((long) (1000));
break;

case 4:
this.state = 7;
// A forced close ends this wait, except when _ms is 501, which keeps waiting until the activity
// resumes.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_activity) && (_forzachiudi==anywheresoftware.b4a.keywords.Common.False || _ms==501)) {
this.state = 6;
}
break;

case 6:
this.state = 4;
_sleeptimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("sleeptimer_tick", processBA, this, _sleeptimer);
this.state = 12;
return;
case 12:
this.state = 4;
_sleeptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
_sleeptimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("sleeptimer_tick", processBA, this, _sleeptimer);
this.state = 13;
return;
case 13:
this.state = 10;
_sleeptimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 10:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
            }
        }
    }
}
/**
 * The sleep waits take the sleeptimer_tick event directly, so this handler has nothing to do.
 */
public static void  _sleeptimer_tick() throws Exception{
}
public static String  _downloadtimer_tick() throws Exception{
// Acts only if the request is still outstanding: it stops the HTTP service and sets _hascaricato,
// so the _scarica poll exits and reads _j._success for the outcome.
if (_hascaricato==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("47995394","Tempo scaduto per Downloader!",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._httputils2service.getObject());
_hascaricato = anywheresoftware.b4a.keywords.Common.True;
 };
// Disabled on every tick, so the watchdog fires at most once per download until _scarica enables
// it again.
_downloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Input to _scarica. link is the URL and also the key in _coda; tipo selects "file" or "string"
 * handling; posizione is the output file name; timeout is in ms, with 0 meaning 10000; cache
 * chooses the cache folder; attivita is the activity whose pause delays the result.
 */
public static class _downloaddatamio{
public boolean IsInitialized;
public String link;
public String tipo;
public String posizione;
public int timeout;
public boolean cache;
public Object attivita;
public String attivitaname;
public void Initialize() {
IsInitialized = true;
link = "";
tipo = "";
posizione = "";
timeout = 0;
cache = false;
attivita = new Object();
attivitaname = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Input to _animazioneclv. Inizio is a one-based start, with 0 or 1 meaning the first visible
 * panel. Massimo is the panel count, with 0 meaning all visible ones. tempoanimazione and
 * temposuccessivo are the animation length and the gap between panels in ms. inverso flips which
 * state the panels start and end in.
 */
public static class _animationdata{
public boolean IsInitialized;
public customlistview CLV;
public int Inizio;
public int Massimo;
public int tempoanimazione;
public int temposuccessivo;
public boolean inverso;
public void Initialize() {
IsInitialized = true;
CLV = new customlistview();
Inizio = 0;
Massimo = 0;
tempoanimazione = 0;
temposuccessivo = 0;
inverso = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Forwards any broadcast to the starter service and attaches the original intent as an extra when
 * there is one, so a start from a receiver goes through the same onStartCommand path.
 */
public static class starter_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		BA.LogInfo("** Receiver (starter) OnReceive **");
		Intent in = new Intent(context, starter.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
	}
}
}
