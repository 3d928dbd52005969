/*
 * A background Android service that periodically downloads several RSS feeds and an events page
 * under the base URL held in main, compares the newest entries with what it saved on the previous
 * run, and posts a notification when something new appears. Each start goes onStartCommand, then
 * handleStart, then _service_start, whose resumable state machine checks settings and connectivity
 * and reschedules the next run through _checkifstoporstart and _timetonextminute. It then awaits
 * _scarica downloads and hands each text to a _parsing_ method. Each parser keeps its own file in
 * the internal directory and calls _creanotifica with a fixed id per category. The static methods
 * all reach the running instance through mostCurrent and processBA, so onCreate must have run
 * before any of them.
 */
package quavonia.appmobile;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class notifiche_quavonia extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; the static methods read _service and the module
     * references through it, so they need a live instance.
     */
    static notifiche_quavonia mostCurrent;
	/**
	 * Only reset here, in the state machine before the feed checks, and in _process_globals.
	 */
	public static boolean _startingintento = false;
/**
 * Small notification icon, loaded at 24dip by _process_globals and used by _creanotifica.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icona = null;
/**
 * Set to true once _checkifstoporstart has scheduled the next run, and back to false in
 * _service_destroy.
 */
public static boolean _servicerunning = false;
/**
 * When true, each parser plants the marker "HEY!" in its stored copy so the next comparison finds
 * a change, and _timetonextminute shortens the interval to 0.1 minutes.
 */
public static boolean _testmode = false;
	/**
	 * Wrapper created in onCreate; the parsers and the state machine call its
	 * StopAutomaticForeground when a run ends.
	 */
	private ServiceHelper _service;
	public static Class<?> getObject() {
		return notifiche_quavonia.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        // Assigned before anything else so that events raised during creation can reach the
        // instance.
        mostCurrent = this;
        // The process-wide BA is built only on the first service creation in a process, so later
        // creations reuse the registered subs and globals.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "quavonia.appmobile", "quavonia.appmobile.notifiche_quavonia");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Runs main's process globals by reflection before any event fires; a failure here
                // is rethrown and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods by name; handleStart later looks up "service_start"
            // in this table.
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
        processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "quavonia.appmobile.notifiche_quavonia", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false the create event is not raised here; the else branch of
        // onStartCommand raises it later, just before the start is handled.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notifiche_quavonia) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Older start entry point, forwarded with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the helper accepts the Runnable it takes care of running handleStart; otherwise the
    	// create event and the start are both queued until layout is ready.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notifiche_quavonia) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android does not recreate the service by itself after killing it; the next run comes
		// from the time scheduled in _checkifstoporstart.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start with the wrapped intent when the registered sub takes a parameter, as
     * _service_start here does, and with no arguments otherwise; nothing is raised when no such
     * sub is registered.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (notifiche_quavonia) Start **");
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
        BA.LogInfo("** Service (notifiche_quavonia) Destroy **");
        // The destroy event is raised before processBA.service and mostCurrent are cleared, so its
        // handler still runs against the live instance.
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
 * Receiver that turns a broadcast into a start of this service.
 */
public static class notifiche_quavonia_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (notifiche_quavonia) OnReceive **");
            // The received intent travels as the extra "b4a_internal_intent" of a new intent aimed
            // at this service; a null intent is simply not attached.
            android.content.Intent in = new android.content.Intent(context, notifiche_quavonia.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }
    }
 
    /**
     * Shared by the service, the receiver and every static method here; set once in onCreate.
     */
    public static BA processBA;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public codici _codici = null;
    public changelog _changelog = null;
    public httputils2service _httputils2service = null;
    public mostracondizioni _mostracondizioni = null;
    public main _main = null;
    public starter _starter = null;
    public visualizza _visualizza = null;
    /**
     * Stores the given flag in main's _alreadychecking field and returns an empty string.
     */
    public static String  _changecheck(boolean _quale) throws Exception{
mostCurrent._main._alreadychecking = _quale;
return "";
}
/**
 * Returns true when the caller should end this run and false when the next run has been scheduled.
 * If none of checknotice, checkcircolari and checkeventi is "true", everything is stopped.
 * Otherwise, when checknotifiche is anything but the exact string "false", the "servizio" counter
 * is inspected, reset to "0" unless it is already 2 or more, and a new start is scheduled.
 */
public static boolean  _checkifstoporstart() throws Exception{
if ((mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checknotice").equals("true") || mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checkcircolari").equals("true") || mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checkeventi").equals("true"))==false) { 
// Cancels the scheduled start and stops the service before reporting true.
_stopall();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if ((mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checknotifiche").equals("false")==false)) { 
// With a counter of 1 the read gives 1 < 2, so it is reset to "0" and _timetonextminute brings it
// back to 1; a value of 2 or more returns true without scheduling anything.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio")==anywheresoftware.b4a.keywords.Common.True) { 
try {
 // "servizio" counts the scheduled checks; from 2 on the service is taken as already running
if ((Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio"))<2)==false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("417039368","Il servizio risulta già essere avviato!",0);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio","0");
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("417039372","C'è stato un errore durante la configurazione del servizio in 'checkifstoporstart'",0);
anywheresoftware.b4a.keywords.Common.LogImpl("417039373",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio","0");
 };
 }else {
// No counter file yet, as after _service_destroy deleted it, so counting starts from zero.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio","0");
 };
// _timetonextminute both computes the absolute start time and increments the "servizio" counter,
// so this call must come after the counter has been reset.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,anywheresoftware.b4a.keywords.Common.Null,_timetonextminute(),anywheresoftware.b4a.keywords.Common.True);
_servicerunning = anywheresoftware.b4a.keywords.Common.True;
return false;
 }else {
_stopall();
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Posts a notification whose big content is _body and whose bold title is _head, under the given
 * channel name and id; callers pass the item title as _head and a fixed sentence as _body, with
 * ids 1 for circulars, 2 for notices, 3 for news and 4 for events.
 */
public static String  _creanotifica(String _head,String _body,int _id,String _nomenotificationchannel) throws Exception{
nb6 _n = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
Object _bigcontent = null;
Object _title = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picid = null;
_n = new nb6();
// The chained settings make it auto-cancel on tap, high importance, with the 24dip _icona as small
// icon and the application label as name.
_n._initialize /*nb6*/ (processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._autocancel /*nb6*/ (anywheresoftware.b4a.keywords.Common.True)._smallicon /*nb6*/ (_icona);
_b = new anywheresoftware.b4a.objects.CSBuilder();
_bigcontent = _b.Initialize().Append(BA.ObjectToCharSequence(_body)).PopAll().getObject();
_title = _b.Initialize().Bold().Append(BA.ObjectToCharSequence(_head)).PopAll().getObject();
// The large icon is loaded from assets at 256dip on every call, unlike the small icon loaded once.
_picid = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_scuola_scontorn.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(256),anywheresoftware.b4a.keywords.Common.DipToCurrent(256),anywheresoftware.b4a.keywords.Common.True);
_n._largeicon /*nb6*/ (_picid);
// Badge of the small type with a count of 1, time shown as now.
_n._badgeicontype /*nb6*/ ("SMALL")._number /*nb6*/ (1);
_n._showwhen /*nb6*/ (anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 // notify only while neither main nor visualizza is in the foreground
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,visualizza.getObject())==anywheresoftware.b4a.keywords.Common.True) { 
// main is passed to the build step together with the content, title and channel name.
_n._build (_bigcontent,_title,_nomenotificationchannel,main.getObject()).Notify(_id);
// starter's _latestaction is set to "home" only when a notification has actually been posted.
mostCurrent._starter._latestaction /*String*/ ="home";
 };
return "";
}
/**
 * Compares the first feed item with the four values kept in "ultimoavviso" (title, date,
 * description, image) and notifies when the date differs; _totali is not read. On a first run with
 * no stored file the item is only saved and no notification is raised.
 */
public static String  _parsing_avvisi(String _testo,int _totali) throws Exception{
anywheresoftware.b4a.objects.collections.List _lastnotices = null;
anywheresoftware.b4a.objects.collections.List _rawchanges = null;
String _title = "";
boolean _newt = false;
anywheresoftware.b4a.objects.collections.List _tagend = null;
anywheresoftware.b4a.objects.collections.List _parts = null;
anywheresoftware.b4a.objects.collections.List _dates = null;
_lastnotices = new anywheresoftware.b4a.objects.collections.List();
if (_lastnotices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lastnotices.Initialize();};
_rawchanges = new anywheresoftware.b4a.objects.collections.List();
if (_rawchanges.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_rawchanges.Initialize();};
try {
_rawchanges.Clear();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);};
_title = "";
_newt = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimoavviso")==anywheresoftware.b4a.keywords.Common.True) { 
// The stored list holds the date at index 1, which is what the comparison below reads.
_rawchanges = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimoavviso");
if (_testmode==anywheresoftware.b4a.keywords.Common.True) { 
_rawchanges.Set(1,"HEY!");};
 };
try {
// Splitting on "<title>" gives the text before the channel title at index 0, the channel title at
// index 1 and the first item at index 2, so Get(2) then cut at "</title>" is the first item's
// title.
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<title>",_testo));
_tagend = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</title>",BA.ObjectToString(_parts.Get(2))));
_title = mostCurrent._codici._rimuoviacapo /*String*/ (processBA,BA.ObjectToString(_tagend.Get(0)).replace("&quot;","\""));
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_testo));
// Text after the first "<pubDate>" is cut at the first plus sign, keeping the date before a
// positive timezone offset.
_dates = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\+",BA.ObjectToString(_parts.Get(1))));
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<description>",_testo));
_tagend = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</description>",BA.ObjectToString(_parts.Get(2))));
// The new record keeps the same order as the stored one, so index 1 is again the translated date
// on the next run.
_lastnotices.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_title,mostCurrent._codici._traducidatarss /*String*/ (processBA,BA.ObjectToString(_dates.Get(0))),mostCurrent._codici._rimuoviacapo /*String*/ (processBA,mostCurrent._codici._ottienidescrizione /*String*/ (processBA,BA.ObjectToString(_tagend.Get(0)))),mostCurrent._codici._ottieniimmagine /*String*/ (processBA,BA.ObjectToString(_tagend.Get(0)))}));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimoavviso")==anywheresoftware.b4a.keywords.Common.True) { 
 // the stored notice is recognised by its publication date
if ((_rawchanges.Get(1)).equals(mostCurrent._codici._traducidatarss /*String*/ (processBA,BA.ObjectToString(_dates.Get(0))))) { 
_title = "";
 }else {
_newt = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// The record is rewritten on every successful parse, even when nothing changed.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimoavviso",_lastnotices);
_lastnotices.Clear();
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
anywheresoftware.b4a.keywords.Common.LogImpl("417236006",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
if (_newt==anywheresoftware.b4a.keywords.Common.True) { 
_creanotifica(_title,"Nuovo Avviso Disponibile!",2,"avvisi");};
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Collects every event title from the page, announces the first one not in the list saved in
 * "ultimieventi", then saves the full list of titles. With no stored file the saved list is empty,
 * so the first title found is announced even on the first run.
 */
public static String  _parsing_eventi(String _testo) throws Exception{
anywheresoftware.b4a.objects.collections.List _lastnotices = null;
anywheresoftware.b4a.objects.collections.List _alltitles = null;
String _title = "";
boolean _new = false;
anywheresoftware.b4a.objects.collections.List _tcoll = null;
anywheresoftware.b4a.objects.collections.List _ulis = null;
anywheresoftware.b4a.objects.collections.List _datas = null;
anywheresoftware.b4a.objects.collections.List _bipardata = null;
String _column = "";
int _df = 0;
int _tf = 0;
int _adi = 0;
_lastnotices = new anywheresoftware.b4a.objects.collections.List();
if (_lastnotices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lastnotices.Initialize();};
_alltitles = new anywheresoftware.b4a.objects.collections.List();
if (_alltitles.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_alltitles.Initialize();};
try {
_lastnotices.Clear();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);};
_title = "";
_new = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimieventi")==anywheresoftware.b4a.keywords.Common.True) { 
_lastnotices = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimieventi");
if (_testmode==anywheresoftware.b4a.keywords.Common.True) { 
// The marker goes at the front of the fresh titles and is absent from the stored list, so it is
// the title announced; it is removed again before saving.
_alltitles.Add("HEY!");};
 };
try {
// Index 0 is the page before the first left-hand cell; each later piece is one column, which is
// why the loop reads Get(_df+1) up to size minus 2.
_tcoll = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<td class=\"ev_td_left\">",_testo));
{
final int step10 = 1;
final int limit10 = _tcoll.getSize()-2;
for (_df = 0; (step10 > 0 && _df <= limit10) || (step10 < 0 && _df >= limit10); _df = (0 + _df + step10)) {
_column = BA.ObjectToString(_tcoll.Get(_df+1));
// The split on list items is used only to count entries: n items give n+1 pieces and so n passes
// of the inner loop.
_ulis = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<li class='ev_td_li'",_column));
{
final int step12 = 1;
final int limit12 = _ulis.getSize()-2;
for (_tf = 0; (step12 > 0 && _tf <= limit12) || (step12 < 0 && _tf >= limit12); _tf = (0 + _tf + step12)) {
// The whole column is split on the event-row anchor, and piece _tf+1 is the text after the
// (_tf+1)-th anchor, cut at "</a>".
_datas = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<a class="+anywheresoftware.b4a.keywords.Common.QUOTE+"ev_link_row"+anywheresoftware.b4a.keywords.Common.QUOTE,_column));
_bipardata = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</a>",BA.ObjectToString(_datas.Get(_tf+1))));
// The split removed the "<a" start, so the leading "<" is restored before _removetags runs on the
// fragment, and the result is trimmed.
_alltitles.Add(mostCurrent._codici._removetags /*String*/ (processBA,"<"+BA.ObjectToString(_bipardata.Get(0))).trim());
 }
};
 }
};
 // the first title not seen before is the one announced
{
final int step24 = 1;
final int limit24 = _alltitles.getSize()-1;
for (_adi = 0; (step24 > 0 && _adi <= limit24) || (step24 < 0 && _adi >= limit24); _adi = (0 + _adi + step24)) {
if (_lastnotices.IndexOf(_alltitles.Get(_adi))==-1) { 
_new = anywheresoftware.b4a.keywords.Common.True;
_title = BA.ObjectToString(_alltitles.Get(_adi));
if (true) break;
 };
 }
};
if (_testmode==anywheresoftware.b4a.keywords.Common.True) { 
// In test mode the planted marker is dropped so it never reaches the stored list.
_alltitles.RemoveAt(0);};
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ultimieventi",_alltitles);
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
anywheresoftware.b4a.keywords.Common.LogImpl("417367084",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("417367085","Errore durante il caricamento degli Eventi! -Notifiche",0);
 };
if (_new) { 
_creanotifica(_title,"Nuovi Eventi Disponibili!",4,"eventinotifica");};
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Walks the feed items in order, skips those whose link is a circular or a notice, and compares
 * the first remaining title with the one saved in "RecentNotice". The stored value is one string
 * "link|title|date|description", so splitting it on "|" puts the title at index 1.
 */
public static String  _parsing_notizie(String _testo,int _totali) throws Exception{
anywheresoftware.b4a.objects.collections.List _lastnotices = null;
String _title = "";
boolean _news = false;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _parts = null;
anywheresoftware.b4a.objects.collections.List _tagend = null;
anywheresoftware.b4a.objects.collections.List _dates = null;
anywheresoftware.b4a.objects.collections.List _descriptions = null;
anywheresoftware.b4a.objects.collections.List _links = null;
String _link = "";
String _itemdata = "";
_lastnotices = new anywheresoftware.b4a.objects.collections.List();
if (_lastnotices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lastnotices.Initialize();};
try {
_lastnotices.Clear();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);};
_title = "";
try {
_news = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RecentNotice")==anywheresoftware.b4a.keywords.Common.True) { 
_lastnotices = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RecentNotice")));
if (_testmode==anywheresoftware.b4a.keywords.Common.True) { 
_lastnotices.Set(1,"HEY!");};
 };
{
final int step15 = 1;
final int limit15 = _totali;
// _totali is the count of "<pubDate>" tags passed in by the caller, so _i runs over every item
// from 1 upward.
for (_i = 1; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = (0 + _i + step15)) {
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<title>",_testo));
// Title, description and link splits read piece _i+1 while the date split reads piece _i, one
// fewer leading element being skipped for "<pubDate>".
_tagend = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</title>",BA.ObjectToString(_parts.Get(_i+1))));
_title = mostCurrent._codici._rimuoviacapo /*String*/ (processBA,BA.ObjectToString(_tagend.Get(0)).replace("&quot;","\""));
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_testo));
_dates = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\+",BA.ObjectToString(_parts.Get(_i))));
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<description>",_testo));
_descriptions = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</description>",BA.ObjectToString(_parts.Get(_i+1))));
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<link>",_testo));
_links = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</link>",BA.ObjectToString(_parts.Get(_i+1))));
// The record to store joins link, title, translated date and description with "|" in the order
// that the read-back at index 1 expects.
_itemdata = mostCurrent._codici._rimuoviacapo /*String*/ (processBA,BA.ObjectToString(_links.Get(0))+"|"+_title+"|"+mostCurrent._codici._traducidatarss /*String*/ (processBA,BA.ObjectToString(_dates.Get(0)))+"|"+mostCurrent._codici._rimuoviacapo /*String*/ (processBA,mostCurrent._codici._ottienidescrizione /*String*/ (processBA,BA.ObjectToString(_descriptions.Get(0)))));
_link = BA.ObjectToString(_links.Get(0));
 // circulars and notices have their own checks
if (_link.contains("/circolari/") || _link.contains("/avvisi/")) { 
// When the last item is also a circular or notice, the method returns without storing or
// notifying.
if (_i==_totali) { 
if (true) return "";};
if (true) continue;
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RecentNotice")==anywheresoftware.b4a.keywords.Common.True) { 
// An unchanged title ends the method here, leaving the stored record untouched and sending
// nothing.
if ((_lastnotices.Get(1)).equals(_title)) { 
if (true) return "";
 }else {
_news = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 // only the first remaining item is compared
if (true) break;
 }
};
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
anywheresoftware.b4a.keywords.Common.LogImpl("417301554",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
mostCurrent._service.StopAutomaticForeground();
if (true) return "";
 };
try {
// Runs only after the loop has found a news item; a first run with no stored file writes it
// without notifying, since _news stays false.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"RecentNotice",_itemdata);
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
anywheresoftware.b4a.keywords.Common.LogImpl("417301554",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
if (_news==anywheresoftware.b4a.keywords.Common.True) { 
_creanotifica(_title,"Nuove Notizie Disponibili!",3,"notizie");};
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Compares the three newest circular titles with the lines in "recentcircs", position by position,
 * and rewrites the file with the new titles; _totali is not read. Only a change at the newest
 * position fills _titoli, so if only the second or third title differs the notification is sent
 * with an empty title.
 */
public static String  _parsing_circolari(String _testo,int _totali) throws Exception{
anywheresoftware.b4a.objects.collections.List _lastnotices = null;
anywheresoftware.b4a.objects.collections.List _rawchanges = null;
String _title = "";
boolean _new = false;
anywheresoftware.b4a.objects.collections.List _tagend = null;
anywheresoftware.b4a.objects.collections.List _parts = null;
int _i = 0;
String _titoli = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _recupera = null;
_lastnotices = new anywheresoftware.b4a.objects.collections.List();
if (_lastnotices.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lastnotices.Initialize();};
_rawchanges = new anywheresoftware.b4a.objects.collections.List();
if (_rawchanges.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_rawchanges.Initialize();};
try {
_rawchanges.Clear();
_lastnotices.Clear();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);};
_title = "";
_new = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"recentcircs")==anywheresoftware.b4a.keywords.Common.True) { 
_lastnotices = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"recentcircs");
if (_testmode==anywheresoftware.b4a.keywords.Common.True) { 
// The marker replaces the newest stored title, so the comparison at _i equal to 1 sees a change.
_lastnotices.Set(0,"HEY!");};
 };
_titoli = "";
 // only the three most recent circulars are compared and stored
{
final int step14 = 1;
final int limit14 = 3;
for (_i = 1; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = (0 + _i + step14)) {
try {
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<title>",_testo));
// Get(_i+1) skips the text before the channel title and the channel title itself, so _i from 1 to
// 3 covers the first three items.
_tagend = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</title>",BA.ObjectToString(_parts.Get(_i+1))));
_title = mostCurrent._codici._rimuoviacapo /*String*/ (processBA,BA.ObjectToString(_tagend.Get(0)).replace("&quot;","\""));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"recentcircs")==anywheresoftware.b4a.keywords.Common.True) { 
// Stored line _i-1 lines up with item _i because the file was written from index 0.
if ((_lastnotices.Get(_i-1)).equals(_title)==false) { 
if (_i==1) { 
_titoli = _title;};
_new = anywheresoftware.b4a.keywords.Common.True;
 };
 };
_rawchanges.Add(_title);
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
anywheresoftware.b4a.keywords.Common.LogImpl("417170465",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }
};
// The file is deleted first because every write below opens it in append mode; without this the
// old lines would remain ahead of the new ones.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"recentcircs");
{
final int step32 = 1;
final int limit32 = 2;
// One line per title, each in its own append-mode writer; fewer than three titles make Get throw,
// which is logged and the open writer closed.
for (_i = 0; (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = (0 + _i + step32)) {
try {
_recupera = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_recupera.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"recentcircs",anywheresoftware.b4a.keywords.Common.True).getObject());
_recupera.WriteLine(BA.ObjectToString(_rawchanges.Get(_i)));
_recupera.Close();
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
anywheresoftware.b4a.keywords.Common.LogImpl("417170477","Errore Aggiunta elemento a Circolari Recenti",0);
anywheresoftware.b4a.keywords.Common.LogImpl("417170478",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
if (_recupera.IsInitialized()) { 
_recupera.Close();};
 };
 }
};
if (_new==anywheresoftware.b4a.keywords.Common.True) { 
_creanotifica(_titoli,"Nuove Circolari Diponibili!",1,"circolari");};
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Resets the static flags and loads the small icon once per process.
 */
public static String  _process_globals() throws Exception{
_startingintento = anywheresoftware.b4a.keywords.Common.False;
_icona = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_scuola_scontorn.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(24),anywheresoftware.b4a.keywords.Common.DipToCurrent(24),anywheresoftware.b4a.keywords.Common.False);
_servicerunning = anywheresoftware.b4a.keywords.Common.False;
_testmode = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Cancels any pending scheduled start, logging a failure without stopping, and then decides again
 * through _checkifstoporstart, which may schedule a new start.
 */
public static String  _restartservice() throws Exception{
try {
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,notifiche_quavonia.getObject());
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("416973828","Errore Riavvio Servizio Notifiche",0);
anywheresoftware.b4a.keywords.Common.LogImpl("416973829",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
_checkifstoporstart();
return "";
}
/**
 * Starts the download at once and returns the wrapper that callers wait on with
 * WaitFor("complete").
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _scarica(String _link) throws Exception{
ResumableSub_Scarica rsub = new ResumableSub_Scarica(null,_link);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Two-step state machine: state 0 fills the request and waits, state 1 receives the downloaded
 * text and returns it to the waiter.
 */
public static class ResumableSub_Scarica extends BA.ResumableSub {
public ResumableSub_Scarica(quavonia.appmobile.notifiche_quavonia parent,String _link) {
this.parent = parent;
this._link = _link;
}
quavonia.appmobile.notifiche_quavonia parent;
String _link;
starter._downloaddatamio _dd = null;
String _value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_dd = new starter._downloaddatamio();
_dd.link = _link;
_dd.tipo = "string";
_dd.posizione = "";
// The record asks for a string result with a 10000 timeout, no storage position, no cache and no
// activity to report to.
_dd.timeout = 10000;
_dd.cache = anywheresoftware.b4a.keywords.Common.False;
_dd.attivita = anywheresoftware.b4a.keywords.Common.Null;
_dd.attivitaname = "Notifiche";
 // the download itself is done by the Scarica sub of starter
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,quavonia.appmobile.starter.getObject(),"Scarica",_dd));
// Execution resumes in state 1 when starter's Scarica completes; result[0] is expected to hold the
// text, which the callers treat as empty on a failed download.
this.state = 1;
return;
case 1:
this.state = -1;
_value = (String) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_value);
return;
            }
        }
        
    }
}
public static void  _complete(String _value) throws Exception{
}
public static String  _service_create() throws Exception{
return "";
}
/**
 * Deleting "servizio" makes the next _checkifstoporstart find no counter file and start counting
 * from zero.
 */
public static String  _service_destroy() throws Exception{
_servicerunning = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio");
anywheresoftware.b4a.keywords.Common.LogImpl("416842755","Servizio Arrestato",0);
return "";
}
/**
 * Starts the run's state machine; the intent is kept but not read by it.
 */
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
new ResumableSub_Service_Start(null,_startingintent).resume(processBA, null);
}
/**
 * One run of the checks as a resumable state machine. Each feed block sets its own catchState, so
 * an exception inside one block jumps to that block's log state and execution continues with the
 * next block instead of ending the run. Each WaitFor saves a resume state (87 to 90) and returns,
 * and the next resume continues from there with the downloaded text.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(quavonia.appmobile.notifiche_quavonia parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
quavonia.appmobile.notifiche_quavonia parent;
anywheresoftware.b4a.objects.IntentWrapper _startingintent;
anywheresoftware.b4a.phone.Phone _p = null;
String _result = "";
anywheresoftware.b4a.objects.collections.List _pages = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// An empty "autorized" setting stops the service before anything is scheduled.
if ((mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","autorized").equals(""))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.StopService(processBA,notifiche_quavonia.getObject());
return;

case 4:
this.state = 7;
// A true result means _checkifstoporstart has either stopped everything or found the counter
// already at 2 or more; either way this run ends. A false result means the next start is already
// scheduled, so an early return below still leaves a pending run.
if (_checkifstoporstart()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._service.StopAutomaticForeground();
return;

case 7:
this.state = 22;
// With "onlywifi" on, the run goes on only when the wifi_on system setting reads "1" and the
// mobile data state is "DISCONNECTED"; any other case ends the run in state 17 or 20.
if (mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","onlywifi").equals("true")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 10:
this.state = 21;
if (anywheresoftware.b4a.phone.Phone.GetSettings("wifi_on").equals(BA.NumberToString(1))) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (anywheresoftware.b4a.phone.Phone.GetDataState().equals("DISCONNECTED")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
if (true) break;

case 17:
this.state = 18;
mostCurrent._service.StopAutomaticForeground();
return;

case 18:
this.state = 21;
if (true) break;

case 20:
this.state = 21;
mostCurrent._service.StopAutomaticForeground();
return;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 86;
// The feed checks run only while both main and visualizza are paused; otherwise the run goes
// straight to state 86.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,main.getObject())==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsPaused(processBA,visualizza.getObject())==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_startingintento = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 25:
this.state = 40;
if (mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checkcircolari").equals("true")) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 39;
this.catchState = 38;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 38;
// _scarica returns a wrapper that completes with the text, which arrives as result[0] in state 87.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _scarica(mostCurrent._main._veryurl /*String*/ +"circolari?format=feed&type=rss&start=0"));
this.state = 87;
return;
case 87:
this.state = 31;
_result = (String) result[0];
if (true) break;

case 31:
this.state = 36;
if (_result.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
// Counting items: three "<pubDate>" tags split the text into four pieces, so the parser is told 3.
_pages = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_result));
_parsing_circolari(_result,_pages.getSize()-1);
if (true) break;

case 35:
this.state = 36;
anywheresoftware.b4a.keywords.Common.LogImpl("416777256","Errore Caricamento Circolari!",0);
if (true) break;

case 36:
this.state = 39;
if (true) break;

case 38:
this.state = 39;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("416777259",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("416777260","Errore durante il controllo delle Circolari -Servizio Notifiche",0);
if (true) break;

case 39:
this.state = 40;
this.catchState = 0;
if (true) break;

case 40:
this.state = 55;
// Notices depend on the checknotice setting.
if (mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checknotice").equals("true")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 54;
this.catchState = 53;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 53;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _scarica(mostCurrent._main._veryurl /*String*/ +"avvisi?format=feed&type=rss&start=0"));
this.state = 88;
return;
case 88:
this.state = 46;
_result = (String) result[0];
if (true) break;

case 46:
this.state = 51;
if (_result.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}else {
this.state = 50;
}if (true) break;

case 48:
this.state = 51;
_pages = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_result));
_parsing_avvisi(_result,_pages.getSize()-1);
if (true) break;

case 50:
this.state = 51;
anywheresoftware.b4a.keywords.Common.LogImpl("416777272","Errore Caricamento Avvisi!",0);
if (true) break;

case 51:
this.state = 54;
if (true) break;

case 53:
this.state = 54;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("416777275",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("416777276","Errore durante il controllo degli Avvisi -Servizio Notifiche",0);
if (true) break;

case 54:
this.state = 55;
this.catchState = 0;
if (true) break;

case 55:
this.state = 70;
// The general news feed at the base URL is fetched under the same checknotice setting as notices.
if (mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checknotice").equals("true")) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 69;
this.catchState = 68;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 68;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _scarica(mostCurrent._main._veryurl /*String*/ +"?format=feed&type=rss&start=0"));
this.state = 89;
return;
case 89:
this.state = 61;
_result = (String) result[0];
if (true) break;

case 61:
this.state = 66;
if (_result.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
_pages = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_result));
_parsing_notizie(_result,_pages.getSize()-1);
if (true) break;

case 65:
this.state = 66;
anywheresoftware.b4a.keywords.Common.LogImpl("416777288","Errore Caricamento Notizie!",0);
if (true) break;

case 66:
this.state = 69;
if (true) break;

case 68:
this.state = 69;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("416777291",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("416777292","Errore durante il controllo delle Notizie -Servizio Notifiche",0);
if (true) break;

case 69:
this.state = 70;
this.catchState = 0;
if (true) break;

case 70:
this.state = 85;
// Events are checked for any value other than the exact string "false".
if (mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checkeventi").equals("false")==false) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
if (true) break;

case 73:
this.state = 84;
this.catchState = 83;
this.state = 75;
if (true) break;

case 75:
this.state = 76;
this.catchState = 83;
// The events page is not a feed, so its text goes to the parser without an item count.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _scarica(mostCurrent._main._veryurl /*String*/ +"eventi/next-30/range.listevents/-"));
this.state = 90;
return;
case 90:
this.state = 76;
_result = (String) result[0];
if (true) break;

case 76:
this.state = 81;
if (_result.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_parsing_eventi(_result);
if (true) break;

case 80:
this.state = 81;
anywheresoftware.b4a.keywords.Common.LogImpl("416777303","Errore Caricamento Eventi!",0);
if (true) break;

case 81:
this.state = 84;
if (true) break;

case 83:
this.state = 84;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("416777306",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("416777307","Errore durante il controllo degli Eventi -Servizio Notifiche",0);
if (true) break;

case 84:
this.state = 85;
this.catchState = 0;
if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
// Normal end of the run; state -1 makes the next loop pass leave the machine.
this.state = -1;
mostCurrent._service.StopAutomaticForeground();
if (true) break;

            }
} 
       catch (Exception e) {
			// catchState 0 means no block is active, so the exception leaves the state machine;
			// otherwise it resumes at that block's log state.
			if (this.catchState == 0) throw e;
			this.state = this.catchState;
			processBA.setLastException(e);}
        }
        
    }
}
/**
 * Cancels the scheduled start and stops the service, each in its own try so a failure of the first
 * does not prevent the second.
 */
public static String  _stopall() throws Exception{
try {
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,notifiche_quavonia.getObject());
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("417104900",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try {
anywheresoftware.b4a.keywords.Common.StopService(processBA,notifiche_quavonia.getObject());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("417104905",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Returns the absolute time of the next run: now plus the "checktime" setting in minutes converted
 * to milliseconds, defaulting to 60 minutes when empty. As a side effect the "servizio" counter
 * goes up by one, or is set to 1 when it is missing or unreadable. A non-numeric setting makes
 * parseDouble throw out of the method.
 */
public static long  _timetonextminute() throws Exception{
String _test = "";
_test = mostCurrent._codici._readcustomsettings /*String*/ (processBA,"settings","checktime");
if ((_test).equals("")) { 
_test = BA.NumberToString(60);};
// The log shows the configured value, written before test mode replaces it.
anywheresoftware.b4a.keywords.Common.LogImpl("416908291","Controllo Impostato tra "+_test+" minuti",0);
if (_testmode==anywheresoftware.b4a.keywords.Common.True) { 
// Test mode uses 0.1 minutes: 0.1 × 60 × 1000 = 6000 ms, six seconds.
_test = BA.NumberToString(0.1);};
try {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio",BA.NumberToString(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio"))+1.0));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"servizio",BA.NumberToString(1));
 };
 // the setting is in minutes
return (long) (Double.parseDouble(_test)*60.0*1000.0+anywheresoftware.b4a.keywords.Common.DateTime.getNow());
}
}
