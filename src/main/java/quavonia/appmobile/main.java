/*
 * Main screen of the app, wrapped in lifecycle code that routes Android callbacks to event subs in
 * the BA runtime. Creation waits until the layout has a size, then builds activityBA, runs the
 * process and activity globals, and raises activity_create and activity_resume. activity_create
 * opens the conditions screen when codici asks for it, shows release notes once per new version
 * and starts the notification service. It then downloads the RSS feed through starter's Scarica
 * and fills the list with one card per item. Tapping a card hands its link and title to
 * visualizza, and a pending _errortype becomes a toast on resume.
 */
package quavonia.appmobile;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	/**
	 * Set once WaitForLayout has run afterFirstLayout; onCreate clears it, so each new instance
	 * lays out again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process and passed to it as FirstTime.
	 */
	static boolean isFirst = true;
    public static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it so only
     * one main stays alive.
     */
    public static WeakReference<Activity> previousOne;

	public main() {
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static: it is built once per process, and later instances reuse it and
		// finish the previous paused one instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "quavonia.appmobile", "quavonia.appmobile.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Stays paused until afterFirstLayout has raised activity_create.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted after 5 ms, and only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, copies the measured size into its layout
	 * params, then runs afterFirstLayout once; it stops if the instance was paused (mostCurrent
	 * null) or is already laid out.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the wait; only mostCurrent builds its
        // runtime.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quavonia.appmobile", "quavonia.appmobile.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "quavonia.appmobile.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: the process globals shared by all modules come first, then this
        // activity's view wrappers, then activity_create, which uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if this instance stopped being current during activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after create so the items added by addMenuItem appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Collects items during create; onCreateOptionsMenu turns them into real menu entries.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true supplies the menu itself; with no collected items, false shows
        // no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item's click raises <eventname>_click in lower case, e.g. an item with event
			// "Mnu" raises mnu_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
	return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is enabled only when an activity_actionbarhomeclick sub exists, and pressing
    // it raises that sub.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached on the first key event, so subExists is checked only once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {	
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 (Android 4.3) Back is posted and handled later, and the key is consumed
			// at once; other keys, and Back on older versions, ask the sub directly.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A result of true or nothing consumes the key; false on Back finishes the activity, and
		 * false on any other key lets the system handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Key-up works the same way but never finishes the activity.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Ignored before create completes or for an instance that is no longer current.
        if (_activity == null || this != mostCurrent)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that pending WaitForLayout and ResumeMessage runs for this instance do
        // nothing.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, for onCreate to finish if a new
        // one appears.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than raised here, and dropped by ResumeMessage if another instance
        	// became current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // Hooks get only the two codes; the data intent goes only to processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult per permission, with its name and whether it was granted;
        // e.g. two permissions with one denied raise two events, carrying True and False.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
		// processGlobalsRun makes every module's process globals run once per process, whichever
		// of main, a service or another activity calls first.
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
starter._process_globals();
changelog._process_globals();
codici._process_globals();
httputils2service._process_globals();
mostracondizioni._process_globals();
notifiche_quavonia._process_globals();
visualizza._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _veryurl = "";
public static String _errortype = "";
public static boolean _alreadychecking = false;
public b4a.example3.customlistview _clv1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
public quavonia.appmobile.starter _starter = null;
public quavonia.appmobile.changelog _changelog = null;
public quavonia.appmobile.codici _codici = null;
public quavonia.appmobile.httputils2service _httputils2service = null;
public quavonia.appmobile.mostracondizioni _mostracondizioni = null;
public quavonia.appmobile.notifiche_quavonia _notifiche_quavonia = null;
public quavonia.appmobile.visualizza _visualizza = null;
/**
 * Starts the resumable create sub; it runs up to its first WaitFor and returns, and finishes when
 * the download completes.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Loads the news list of the site's feed, one card per item.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(quavonia.appmobile.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
quavonia.appmobile.main parent;
boolean _firsttime;
/**
 * These fields keep locals across the WaitFor; state picks where resume continues: 0 start, 5
 * after the download, 1 show the result, -1 done.
 */
String _lchange = "";
String _result = "";
anywheresoftware.b4a.objects.collections.List _pages = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
// The conditions must be accepted first
if (codici._checkrequisiti(mostCurrent.activityBA)) { 
// StartActivity does not block: the rest of create still runs, and the conditions screen opens
// over Main.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostracondizioni.getObject());
 };
// Notes of the versions newer than the last one run
_lchange = codici._readcustomsettings(mostCurrent.activityBA,"settings","lchange");
if ((_lchange).equals("") == false && Double.parseDouble(_lchange)<anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(changelog._getchanges(mostCurrent.activityBA,(int)(Double.parseDouble(_lchange)))),BA.ObjectToCharSequence("Novità"),mostCurrent.activityBA);
 };
// Stored after the check, so the notes show once: stored 12 with version 14 shows the notes from
// 12, then 14 is saved and the next launch shows none. An empty value, as on a first run, shows
// nothing.
codici._writecustomsettings(mostCurrent.activityBA,"settings","lchange",BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,notifiche_quavonia.getObject());
// Requests the first page of the feed (start=0) through _scarica; resume returns here in state 5
// with the page text in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _scarica(_veryurl+"?format=feed&type=rss&start=0"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (String) result[0];
break;

case 1:
this.state = -1;
// An empty string is treated as a failed download.
if ((_result).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore di connessione: impossibile caricare le notizie."),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Splitting on <pubDate> gives one more piece than there are dates, so size-1 is the number of
// items; e.g. 10 dates give 11 pieces and 10 cards.
_pages = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_result));
_caricanotizie(_result,_pages.getSize()-1);
 };
break;
            }
        }
    }
}
public static void  _complete(String _value) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// Tells why the last article was closed
public static String  _activity_resume() throws Exception{
// Any value other than the three keys, including empty, shows no toast; the value is cleared
// afterwards, so each message appears only once.
switch (BA.switchObjectToInt(_errortype,"connessione","vuoto","generico")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Impossibile aprire l'articolo: controlla la connessione a Internet."),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("L'articolo è vuoto."),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Si è verificato un errore durante l'apertura dell'articolo."),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
_errortype = "";
return "";
}
// One card1 card for each item of the feed; the value is "link|title|date|description".
public static String  _caricanotizie(String _testo,int _totali) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _parts = null;
String _title = "";
String _description = "";
String _itemdata = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
{
// The loop runs i = 1 to _totali; with _totali 0 it adds no card.
final int step1 = 1;
final int limit1 = _totali;
for (_i = 1; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = (0 + _i + step1)) {
// Item i takes piece i+1 of the splits on <title>, <description> and <link> but piece i of the
// split on <pubDate>; piece 0 of any split is the text before the first tag, so item 1 uses the
// second title, description and link and the first date.
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<title>",_testo));
// Takes the text up to </title> of that piece and turns &quot; back into a double quote.
_title = codici._rimuoviacapo(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</title>",BA.ObjectToString(_parts.Get(_i+1)))).Get(0)).replace("&quot;","\""));
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<description>",_testo));
_description = codici._rimuoviacapo(mostCurrent.activityBA,codici._ottienidescrizione(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</description>",BA.ObjectToString(_parts.Get(_i+1)))).Get(0))));
// Builds link|title|date|description; the date is the pubDate text up to its first '+', passed to
// traducidatarss, so e.g. a trailing " +0200" is dropped.
_itemdata = codici._rimuoviacapo(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("</link>",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<link>",_testo)).Get(_i+1)))).Get(0))+"|"+_title+"|"+codici._traducidatarss(mostCurrent.activityBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\+",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("<pubDate>",_testo)).Get(_i)))).Get(0)))+"|"+_description);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// The panel is as wide as the list and 160 dip high before card1 is loaded into it.
_p.setWidth(mostCurrent._clv1._asview().getWidth());
_p.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(160));
// Loading card1 rebinds _lbltitle and _lbldescrizione to this card's labels, so their text must be
// set right after each load.
_p.LoadLayout("card1",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbldescrizione.setText(BA.ObjectToCharSequence(_description));
// The card is stored with _itemdata as its value, which _clv1_itemclick receives.
mostCurrent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())),_itemdata);
 }
};
return "";
}
// Opens the tapped item in Visualizza
public static String  _clv1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _parts = null;
// Value built by _caricanotizie: piece 0 is the link and piece 1 the title; e.g. "u|T|d|x" gives
// _urlw "u" and _title "T", while _indirizzo gets the whole string.
_parts = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",BA.ObjectToString(_value)));
visualizza._urlw = BA.ObjectToString(_parts.Get(0));
visualizza._title = BA.ObjectToString(_parts.Get(1));
visualizza._indirizzo = BA.ObjectToString(_value);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,visualizza.getObject());
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each activity instance; LoadLayout attaches them to the views named in the
// layout files.
mostCurrent._clv1 = new b4a.example3.customlistview();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
// Base address that the feed query is appended to.
_veryurl = "https://www.istituto.example/web/";
_errortype = "";
_alreadychecking = false;
return "";
}
/**
 * Starts the download sub and returns its wrapper, so a caller can WaitFor its complete event.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _scarica(String _link) throws Exception{
ResumableSub_Scarica rsub = new ResumableSub_Scarica(null,_link);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Downloads a page as a string through the Scarica sub of starter
public static class ResumableSub_Scarica extends BA.ResumableSub {
public ResumableSub_Scarica(quavonia.appmobile.main parent,String _link) {
this.parent = parent;
this._link = _link;
}
quavonia.appmobile.main parent;
String _link;
starter._downloaddatamio _dd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Request for starter's Scarica, asking for a string result and naming the Main class and name as
// the caller.
_dd = new starter._downloaddatamio();
_dd.Initialize();
_dd.link = _link;
_dd.tipo = "string";
_dd.attivita = main.getObject();
_dd.attivitaname = "Main";
// Waits for starter's Scarica to complete; its first result is the page text, handed to the
// waiting caller in state 1.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,starter.getObject(),"Scarica",_dd));
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(String) result[0]);
return;
            }
        }
    }
}
}
