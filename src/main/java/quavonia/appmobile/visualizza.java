/*
 * Shows one article inside an Android activity: it fetches the page HTML, or reads a saved offline
 * copy, and cuts out the title, a header image, the body and the attachments block. Each of these
 * pieces becomes an item of a custom list view. The Android lifecycle overrides forward to a
 * process-wide BA object, which raises named events such as activity_create, activity_resume and
 * activity_keypress on the static underscore subs further down. Activity_Create loads the layout,
 * adds the title item and waits for a list animation. It then runs either Parse_pagina, which
 * downloads the page, or parsing_testo on the stored file. parsing_testo writes htmltemp.html,
 * loads the web views and polls the static _hofatto flag until the PageFinished subs resize the
 * list items and set the flag back. Static fields such as _urlw, _title and _indirizzo are read as
 * inputs; nothing here assigns them apart from clearing them in _process_globals. _annulla carries
 * a user cancel through every waiting step.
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

public class visualizza extends Activity implements B4AActivity{
	/**
	 * Points to the live instance. onCreate and onResume set it and onPause clears it, so every
	 * static sub reaches its views through it, and a null means no instance is active.
	 */
	public static visualizza mostCurrent;
	/**
	 * Reset by each onCreate and set once WaitForLayout sees a measured width, so the post-layout
	 * setup runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by later instances; all hooks and
	 * events pass through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so that a newer onCreate can finish
     * it rather than leave two copies alive.
     */
    public static WeakReference<Activity> previousOne;

	public visualizza() {
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the event subs and
		// records the screen density; later instances reuse all of this.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "quavonia.appmobile", "quavonia.appmobile.visualizza");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (visualizza).");
				p.finish();
			}
		}
		// Stays paused while the layout is not yet measured; afterFirstLayout unpauses it once
		// setup is done.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // Drops the weak link to the old activity BA, so nothing reaches a stale activity before
        // the new one exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; when the helper returns true, the layout wait is
        // posted here after 5 ms instead.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then pins the measured size into the
	 * layout params and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if setup already ran or the instance was paused in the meantime, because
			// onPause nulls mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout is not measured yet, so the check is posted again
            // after 5 ms.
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
	/**
	 * Builds the per-activity BA and ActivityWrapper, resets the globals, then raises
	 * activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quavonia.appmobile", "quavonia.appmobile.visualizza");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, and CREATE carries the BA
        // objects and the activity wrapper before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "quavonia.appmobile.visualizza", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main via reflection; the activity's own globals are reset
        // next, before activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (visualizza) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave another instance current, and in that case the resume event is
		// not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (visualizza) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through a reflective
        // invalidateOptionsMenu call; any error is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Collects menu items before the options menu is built; the list is created on the first call.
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
            // When a home-click sub exists, the action bar home button is enabled through
            // reflection; a failure only prints the stack trace.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // setShowAsAction is called through reflection on API 11 and above, and only
                    // for items flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and "_click" is appended when the item is
			// clicked; an item named "Save" raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
	return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed; every other item goes to
    // the base class.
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
       // The focus event is raised only when a matching sub exists.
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
		return visualizza.class;
	}
	/**
	 * Cached answers of subExists; null means the lookup has not been done yet.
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
			// On API 18 and above, Back is handled on a later handler pass and consumed at once;
			// runDirectly then decides whether the activity finishes.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// Other keys run the sub immediately, and its result decides whether the key is
				// consumed.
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
		 * Raises activity_keypress. A null or true result consumes the key. A false result on Back
		 * finishes the activity. A false result on any other key returns false, so the base class
		 * handles that key.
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
			// Same rule as key down: a null or true result from activity_keyup consumes the key,
			// and false passes it to the base class.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Skips everything if create never completed (_activity is null) or a newer instance is
        // already current.
        if (_activity == null || this != mostCurrent)
            return;
		// Closes any open message box before the pause event.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (visualizza) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, the static subs and the layout wait stop touching this
        // instance.
        mostCurrent = null;
        // Only an instance that pauses without finishing is remembered, so the next onCreate can
        // finish it.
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
        	// The resume event is posted instead of raised now, so it runs after onResume returns;
        	// ResumeMessage drops it if another instance became current in between.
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
			// Ignores a stale message when the instance that posted it is no longer the current
			// one.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (visualizza) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA receives the full result first; the hook gets only the two codes, without the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, pairing its name with whether
     * grantResults at the same index equals PERMISSION_GRANTED; two permissions give two events.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds the main class from the package name and calls its static
            // initializeProcessGlobals; any failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * URL of the article; it is downloaded, names the offline file and is shared.
 */
public static String _urlw = "";
public static String _title = "";
/**
 * Compared against the entries of the favourites file, and passed to the add and remove favourite
 * calls.
 */
public static String _indirizzo = "";
/**
 * Whole rebuilt page HTML that is written to htmltemp.html.
 */
public static String _content = "";
/**
 * Attachments block: first as HTML, later flattened to plain text to test whether it is empty.
 */
public static String _allegato = "";
/**
 * Body HTML during parsing, and afterwards the small page given to webview2.
 */
public static String _temp = "";
public static String _imgtemp = "";
public static String _imgtemp2 = "";
/**
 * Body text without tags; it is shared and decides whether webview1 is kept.
 */
public static String _dadire = "";
public static String _allegatodaagg = "";
public anywheresoftware.b4a.objects.PanelWrapper _viewpanel = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webbig = null;
public de.amberhome.objects.BottomNavigationViewWrapper _dsbottomnavigationview1 = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4a.objects.LabelWrapper _articletitle = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _immagine = null;
/**
 * False while a web view load is pending; the PageFinished subs set it true again, and the polling
 * loops wait on it.
 */
public static boolean _hofatto = false;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras2 = null;
/**
 * While true, the Back key is swallowed by activity_keypress.
 */
public static boolean _animating = false;
public b4a.example3.customlistview _clv = null;
public anywheresoftware.b4a.objects.PanelWrapper _titlepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _webview1panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _webview2panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _imagepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelfav = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelfav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblaction2 = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _loading = null;
/**
 * Set by the first Back press during a load; every waiting step checks it and finishes the
 * activity.
 */
public static boolean _annulla = false;
public anywheresoftware.b4a.objects.PanelWrapper _panelloading = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _loadinganimation = null;
public anywheresoftware.b4a.objects.LabelWrapper _loadingtext = null;
/**
 * Set when the first image is not a header image, so webview1 stays even when the body text is
 * blank.
 */
public static boolean _extimg = false;
/**
 * Text of the progress dialog on screen, so activity_resume can show it again; empty when no
 * dialog is up.
 */
public static String _latestdialog = "";
public quavonia.appmobile.main _main = null;
public quavonia.appmobile.starter _starter = null;
public quavonia.appmobile.changelog _changelog = null;
public quavonia.appmobile.codici _codici = null;
public quavonia.appmobile.httputils2service _httputils2service = null;
public quavonia.appmobile.mostracondizioni _mostracondizioni = null;
public quavonia.appmobile.notifiche_quavonia _notifiche_quavonia = null;
/**
 * Runs the create flow as a resumable sub, so it can wait for the list animation without blocking
 * the UI thread.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(quavonia.appmobile.visualizza parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
quavonia.appmobile.visualizza parent;
boolean _firsttime;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _diff = 0;
anywheresoftware.b4a.objects.PanelWrapper _titleparent = null;
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
quavonia.appmobile.starter._animationdata _ad = null;
anywheresoftware.b4a.objects.collections.List _pages = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state. continue runs that state at once, while break reaches the
    // return and suspends until WaitFor resumes the sub at the stored state.
    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                // _hofatto starts true, so activity_resume does not reload web views before
                // parsing has started.
                _hofatto = true;
                _animating = true;
                _annulla = false;
                mostCurrent._activity.LoadLayout("ShowArticle",mostCurrent.activityBA);
                codici._setstatusbarcolor(mostCurrent.activityBA,Common.Colors.White,mostCurrent._activity);
                mostCurrent._articletitle.setText(BA.ObjectToCharSequence(_title));
                // The list fills the full height for now; impostapreferiti later shortens it by
                // the bottom bar height.
                mostCurrent._clv._asview().setHeight(Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
                // The image panel is detached here; parsing_testo adds it back as a list item only
                // for a header image.
                mostCurrent._imagepanel.RemoveView();
                _su = new anywheresoftware.b4a.objects.StringUtils();
                continue;
            case 1:
                state = 4;
                // Grows the title only when the measured multi-line text height is larger than the
                // label's height.
                if (mostCurrent._articletitle.getHeight()<_su.MeasureMultilineTextHeight(mostCurrent._articletitle.getObject(),BA.ObjectToCharSequence(mostCurrent._articletitle.getText()))) {
                    state = 3;
                }
                continue;
            case 3:
                state = 4;
                // With a 40 px label and text that measures 100 px, diff is 60: the label becomes
                // 100 px, and its parent and the title panel each grow by 60 px.
                _diff = _su.MeasureMultilineTextHeight(mostCurrent._articletitle.getObject(),BA.ObjectToCharSequence(mostCurrent._articletitle.getText()))-mostCurrent._articletitle.getHeight();
                mostCurrent._articletitle.setHeight(_su.MeasureMultilineTextHeight(mostCurrent._articletitle.getObject(),BA.ObjectToCharSequence(mostCurrent._articletitle.getText())));
                _titleparent = new anywheresoftware.b4a.objects.PanelWrapper();
                _titleparent.setObject((android.view.ViewGroup)(mostCurrent._articletitle.getParent()));
                _titleparent.setHeight(_diff+_titleparent.getHeight());
                mostCurrent._titlepanel.setHeight(_diff+mostCurrent._titlepanel.getHeight());
                continue;
            case 4:
                state = 5;
                // The title panel becomes the first list item, which is why the image is later
                // placed at index 1.
                _additem(mostCurrent._titlepanel);
                _xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
                codici._setcolorstatelist(mostCurrent.activityBA,mostCurrent._lblaction2,0xffcccccc,mostCurrent._lblaction2.getTextColor());
                // Settings for starter's AnimazioneCLV on this list: 50 for each timing value and
                // a range from 0 to 1. The flow resumes when that sub reports complete.
                _ad = new quavonia.appmobile.starter._animationdata();
                _ad.CLV = mostCurrent._clv;
                _ad.tempoanimazione = 50;
                _ad.temposuccessivo = 50;
                _ad.Inizio = 0;
                _ad.Massimo = 1;
                Common.WaitFor("complete", processBA, this, Common.CallSubNew3(processBA, starter.getObject(), "AnimazioneCLV", _ad, visualizza.getObject()));
                // Resumes at state 11, which only moves on to state 5.
                state = 11;
                break;
            case 5:
                state = 10;
                // A file named by determineofflinetitle in the internal folder is an offline copy
                // and is parsed instead of downloading the page.
                if (!File.Exists(File.getDirInternal(),codici._determineofflinetitle(mostCurrent.activityBA,_urlw))) {
                    state = 7;
                    continue;
                }
                state = 9;
                continue;
            case 7:
                state = 10;
                _parse_pagina();
                continue;
            case 9:
                state = 10;
                // Splitting on the articleBody marker and passing size-1 selects the last piece; a
                // page with one marker splits into 2 pieces, so _numero is 1.
                _pages = Common.ArrayToList(Regex.Split("<div itemprop=\"articleBody\">",File.ReadString(File.getDirInternal(),codici._determineofflinetitle(mostCurrent.activityBA,_urlw))));
                _parsing_testo(File.ReadString(File.getDirInternal(),codici._determineofflinetitle(mostCurrent.activityBA,_urlw)),_pages.getSize()-1);
                continue;
            case 10:
                state = -1;
                // Reached as soon as the parse sub first suspends, not when parsing ends;
                // parsing_testo sets the flag again while it works.
                _animating = false;
                continue;
            case 11:
                state = 5;
                continue;
            default:
                continue;
        }
        return;
    }
}
}
public static void  _complete() throws Exception{
}
/**
 * Only Back is handled. An open view panel is closed by checking item 1. During a load (URL still
 * in starter._coda, or _hofatto false), the first press sets _annulla, shows the cancel panel and
 * removes the URL from the queue. While animating or while the loading panel is visible, Back is
 * swallowed. Otherwise false is returned and the key handler finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._viewpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dsbottomnavigationview1.setCheckedItem(1);
return true;
 }
// _annulla==false lets only the first Back press start the cancel; later presses reach the checks
// below.
if (_annulla==false && (starter._coda.IndexOf(_urlw)!=-1 || _hofatto==false)) { 
_annulla = anywheresoftware.b4a.keywords.Common.True;
_panelloadingshow(anywheresoftware.b4a.keywords.Common.True,"Annullo ...");
if (starter._coda.IndexOf(_urlw)!=-1) { 
starter._coda.RemoveAt(starter._coda.IndexOf(_urlw));
 };
return true;
 }
if (_animating || mostCurrent._panelloading.getVisible()) { 
return true;
 }
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * If the title label no longer shows _title, main._errortype is set to "pausa" and the activity
 * finishes.
 */
public static String  _activity_resume() throws Exception{
if ((_title).equals(mostCurrent._articletitle.getText()) == false) { 
main._errortype = "pausa";
mostCurrent._activity.Finish();
 };
// A load still pending whose extras were never initialized means PageFinished did not run, so
// webview1 reloads htmltemp.html.
if (_hofatto==anywheresoftware.b4a.keywords.Common.False && (_dadire.trim().replace(" ","").equals("") == false || _extimg)) { 
if (mostCurrent._webviewextras.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webview1.LoadUrl("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"htmltemp.html"));
return "";
 };
 };
// The same retry for webview2, which is reloaded from the attachments HTML in _temp.
if (_hofatto==anywheresoftware.b4a.keywords.Common.False && anywheresoftware.b4a.keywords.Common.Not(_allegato.trim().replace(" ","").equals(""))) { 
if (mostCurrent._webviewextras2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webview2.LoadHtml(_temp);
 };
 };
// Shows again the progress dialog that was up before the pause.
if ((_latestdialog).equals("") == false) { 
_caricamento(_latestdialog);};
return "";
}
/**
 * Loads the bitmap resized to fit immagine with its ratio kept, then shrinks immagine and
 * imagepanel by the lost height. For example, a 300 px panel with a 180 px bitmap gives diff 120,
 * so the panel becomes 180 px. List item 1 is replaced at the new height and the spinner is
 * centred; any error is only logged.
 */
public static String  _adattaimmagine(String _path,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
try {
final int _prec = mostCurrent._immagine.getHeight();
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(_path,_filename,mostCurrent._immagine.getWidth(),mostCurrent._immagine.getHeight(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._immagine.SetBackgroundImageNew(_bmp.getObject()).setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
final int _diff = _prec-_bmp.getHeight();
mostCurrent._immagine.setHeight(mostCurrent._immagine.getHeight()-_diff);
mostCurrent._imagepanel.setHeight(mostCurrent._imagepanel.getHeight()-_diff);
mostCurrent._imagepanel.RemoveView();
// Index 1 relies on the title panel being item 0, as Activity_Create adds it first.
mostCurrent._clv._replaceat(1,(anywheresoftware.b4a.objects.B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._imagepanel.getObject())),mostCurrent._imagepanel.getHeight(),"");
mostCurrent._loading.setLeft((int) (mostCurrent._immagine.getWidth()/(double)2-mostCurrent._loading.getWidth()/(double)2));
mostCurrent._loading.setTop((int) (mostCurrent._immagine.getHeight()/(double)2-mostCurrent._loading.getHeight()/(double)2));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("419005454","[Visualizza] Errore durante l'Adattamento dell'immagine!",0);
anywheresoftware.b4a.keywords.Common.LogImpl("419005455",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _additem(anywheresoftware.b4a.objects.PanelWrapper _pannello) throws Exception{
// A view can have only one parent, so the panel is detached from the layout before it is added to
// the list.
_pannello.RemoveView();
mostCurrent._clv._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _pannello.getObject())),"");
_pannello.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Saves an offline copy unless the setting nosavefav is "true". The URL is downloaded as a file
 * under the offline name while a dialog is shown, and an empty result shows a toast.
 */
public static void  _aggiungioffline() throws Exception{
ResumableSub_AggiungiOffline rsub = new ResumableSub_AggiungiOffline(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_AggiungiOffline extends BA.ResumableSub {
public ResumableSub_AggiungiOffline(quavonia.appmobile.visualizza parent) {
this.parent = parent;
}
quavonia.appmobile.visualizza parent;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 6;
                if (codici._readcustomsettings(mostCurrent.activityBA,"settings","nosavefav").equals("true")) {
                    state = 3;
                }
                continue;
            case 3:
                state = 6;
                // With the setting on, the sub ends here without downloading.
                break;
            case 6:
                state = 7;
                _caricamento("Salvo la Pagina per utilizzo Offline ...");
                Common.WaitFor("complete", processBA, this, _scarica(_urlw,"file",codici._determineofflinetitle(mostCurrent.activityBA,_urlw),0,false));
                state = 13;
                break;
            case 7:
                state = 12;
                if (_result.equals("")) {
                    state = 9;
                }
                continue;
            case 9:
                state = 12;
                Common.ToastMessageShow(BA.ObjectToCharSequence("Salvataggio pagina Offline fallito"),false);
                continue;
            case 12:
                state = -1;
                continue;
            case 13:
                state = 7;
                // The download result string; an empty string means it failed.
                _result = (String) result[0];
                _dlgdismiss();
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Hides any current dialog, ignoring errors, then shows a non-cancelable dialog with the text.
 * _latestdialog is cleared first, so it holds the text only once the show has succeeded.
 */
public static String  _caricamento(String _text) throws Exception{
try {
_latestdialog = "";
try {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("419660806","Ignora questo errore, riguarda il Dialog del Caricamento",0);
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_text),anywheresoftware.b4a.keywords.Common.False);
_latestdialog = _text;
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("419660812",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _dlgdismiss() throws Exception{
_latestdialog = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Item 1 closes the view panel, or finishes the activity if that panel is hidden. Item 2 toggles
 * the view panel over the list. Item 3 shares the article through a chooser.
 */
public static String  _dsbottomnavigationview1_navigationitemselected(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _shareintent = null;
if (_item.getId()==1) { 
if (mostCurrent._viewpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._clv._asview().BringToFront();
mostCurrent._viewpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._activity.Finish();
 };
 }else if(_item.getId()==2) { 
if (mostCurrent._viewpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._clv._asview().BringToFront();
mostCurrent._viewpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._viewpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._viewpanel.BringToFront();
 };
 }else if(_item.getId()==3) { 
_shareintent = new anywheresoftware.b4a.objects.IntentWrapper();
_shareintent.Initialize("android.intent.action.SEND","");
// The shared text is the URL, a blank line, then the body text.
_shareintent.PutExtra("android.intent.extra.TEXT",_urlw.trim()+"\n\n"+_dadire.trim());
_shareintent.SetType("text/plain");
_shareintent.WrapAsIntentChooser("Condividi Tramite ...");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_shareintent.getObject());
 };
return "";
}
/**
 * Creates fresh wrappers and resets per-article fields; _hofatto starts true, so no load is
 * pending.
 */
public static String  _globals() throws Exception{
mostCurrent._viewpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webbig = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._dsbottomnavigationview1 = new de.amberhome.objects.BottomNavigationViewWrapper();
mostCurrent._xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._articletitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webview2 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._immagine = new anywheresoftware.b4a.objects.PanelWrapper();
_content = "";
_allegato = "";
_temp = "";
_imgtemp = "";
_imgtemp2 = "";
_hofatto = anywheresoftware.b4a.keywords.Common.True;
_dadire = "";
_allegatodaagg = "";
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewextras2 = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_animating = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._titlepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webview1panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webview2panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imagepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelfav = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labelfav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblaction2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._loading = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_annulla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panelloading = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._loadinganimation = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._loadingtext = new anywheresoftware.b4a.objects.LabelWrapper();
_extimg = anywheresoftware.b4a.keywords.Common.False;
_latestdialog = "";
return "";
}
/**
 * Final setup after parsing. It fits the list above the bottom bar, hides the loading panel, adds
 * the three bar items with ids 1 to 3, adds the favourites panel, and marks the page if _indirizzo
 * appears in the favourites file.
 */
public static String  _impostapreferiti() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
int _count = 0;
_animating = anywheresoftware.b4a.keywords.Common.True;
// With a 2000 px screen and a 150 px bar, the list becomes 1850 px high.
mostCurrent._clv._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._dsbottomnavigationview1.getHeight());
_panelloadingshow(anywheresoftware.b4a.keywords.Common.False,"");
mostCurrent._dsbottomnavigationview1.getMenu().Add2(1,1,BA.ObjectToCharSequence("Indietro"),mostCurrent._xml.GetDrawable("baseline_arrow_back_black_24"));
mostCurrent._dsbottomnavigationview1.getMenu().Add2(2,2,BA.ObjectToCharSequence("Mostra"),mostCurrent._xml.GetDrawable("baseline_remove_red_eye_black_24"));
mostCurrent._dsbottomnavigationview1.getMenu().Add2(3,3,BA.ObjectToCharSequence("Condividi"),mostCurrent._xml.GetDrawable("baseline_share_black_24"));
mostCurrent._clv._asview().BringToFront();
mostCurrent._dsbottomnavigationview1.BringToFront();
_additem(mostCurrent._panelfav);
// Without a favourites file, the label keeps its layout text.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites")) { 
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_lista = new anywheresoftware.b4a.objects.collections.List();
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"favourites").getObject());
_lista = _tr.ReadList();
_tr.Close();
{
final int step5 = 1;
final int limit5 = _lista.getSize()-1;
// Walks indexes 0 to size-1 in steps of 1; an empty list makes limit -1, so the loop body never
// runs.
for (_count = 0; (step5 > 0 && _count <= limit5) || (step5 < 0 && _count >= limit5); _count = (0 + _count + step5)) {
if ((_lista.Get(_count)).equals(_indirizzo)) { 
mostCurrent._lblaction2.setText(BA.ObjectToCharSequence("Rimuovi Preferito"));
mostCurrent._labelfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe866)));
// a favourite without its offline copy gets saved now
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),codici._determineofflinetitle(mostCurrent.activityBA,_urlw))==anywheresoftware.b4a.keywords.Common.False) {
_aggiungioffline();
 };
 };
 }
};
 };
_animating = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The sender's text decides the action: any text other than "Rimuovi Preferito" adds the
 * favourite, switches the labels and saves an offline copy; that exact text removes the favourite
 * and switches back.
 */
public static String  _lblaction2_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if ((_l.getText()).equals("Rimuovi Preferito")==anywheresoftware.b4a.keywords.Common.False) { 
codici._aggiungi_preferito(mostCurrent.activityBA,_indirizzo);
_l.setText(BA.ObjectToCharSequence("Rimuovi Preferito"));
mostCurrent._labelfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe866)));
_aggiungioffline();
 }else {
codici._rimuovi_preferito(mostCurrent.activityBA,_indirizzo);
_l.setText(BA.ObjectToCharSequence("Agg. ai Preferiti"));
mostCurrent._labelfav.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(0xe867)));
 };
return "";
}
/**
 * Showing sizes the panel to the full screen, brings it to the front and loads LoadingView, but
 * only when it is hidden, so the layout is not loaded twice. A non-empty text then replaces the
 * message. Hiding also detaches the panel from its parent.
 */
public static String  _panelloadingshow(boolean _show,String _text) throws Exception{
if (_show) { 
if (mostCurrent._panelloading.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._panelloading.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panelloading.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelloading.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelloading.BringToFront();
mostCurrent._panelloading.LoadLayout("LoadingView",mostCurrent.activityBA);
 };
if ((_text).equals("") == false) { 
mostCurrent._loadingtext.setText(BA.ObjectToCharSequence(_text));};
 }else {
mostCurrent._panelloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panelloading.SendToBack();
mostCurrent._panelloading.RemoveView();
 };
return "";
}
/**
 * Downloads the page as a string under the loading panel. A non-empty result is parsed unless the
 * user cancelled; an empty one sets main._errortype to "connessione" (when not cancelled) and
 * finishes.
 */
public static void  _parse_pagina() throws Exception{
ResumableSub_Parse_pagina rsub = new ResumableSub_Parse_pagina(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Parse_pagina extends BA.ResumableSub {
public ResumableSub_Parse_pagina(quavonia.appmobile.visualizza parent) {
this.parent = parent;
}
quavonia.appmobile.visualizza parent;
String _result = "";
anywheresoftware.b4a.objects.collections.List _pages = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                _panelloadingshow(true,"");
                Common.WaitFor("complete", processBA, this, _scarica(_urlw,"string","",0,false));
                state = 17;
                break;
            case 1:
                state = 16;
                if (!_result.equals("")) {
                    state = 3;
                    continue;
                }
                state = 9;
                continue;
            case 3:
                state = 4;
                continue;
            case 4:
                state = 7;
                if (_annulla) {
                    state = 6;
                }
                continue;
            case 6:
                state = 7;
                mostCurrent._activity.Finish();
                // No wait is pending after Finish, so the sub simply ends here.
                break;
            case 7:
                state = 16;
                // The last piece after the articleBody marker is chosen, the same way as for the
                // offline copy.
                _pages = Common.ArrayToList(Regex.Split("<div itemprop=\"articleBody\">",_result));
                _parsing_testo(_result,_pages.getSize()-1);
                continue;
            case 9:
                state = 10;
                continue;
            case 10:
                state = 15;
                if (!_annulla) {
                    state = 12;
                }
                continue;
            case 12:
                state = 15;
                main._errortype = "connessione";
                continue;
            case 15:
                state = 16;
                mostCurrent._activity.Finish();
                continue;
            case 16:
                state = -1;
                continue;
            case 17:
                state = 1;
                _result = (String) result[0];
                continue;
            default:
                continue;
        }
        return;
    }
}
}
public static void  _parsing_testo(String _testo,int _numero) throws Exception{
ResumableSub_parsing_testo rsub = new ResumableSub_parsing_testo(null,_testo,_numero);
rsub.resume(processBA, null);
}
/**
 * Splits the page text with fixed HTML markers. _numero picks the piece after each marker, so with
 * one marker it is 1, the text that follows that marker. Any exception inside the parse jumps to
 * state 69, which logs it, sets main._errortype to "generico" and finishes.
 */
public static class ResumableSub_parsing_testo extends BA.ResumableSub {
public ResumableSub_parsing_testo(quavonia.appmobile.visualizza parent,String _testo,int _numero) {
this.parent = parent;
this._testo = _testo;
this._numero = _numero;
}
quavonia.appmobile.visualizza parent;
String _testo;
int _numero;
anywheresoftware.b4a.objects.collections.List _contenuto = null;
anywheresoftware.b4a.objects.collections.List _articleparts = null;
anywheresoftware.b4a.objects.collections.List _articleend = null;
anywheresoftware.b4a.objects.collections.List _attachmentparts = null;
anywheresoftware.b4a.objects.collections.List _attachmentend = null;
anywheresoftware.b4a.objects.collections.List _bodyparts = null;
anywheresoftware.b4a.objects.collections.List _bodyend = null;
anywheresoftware.b4a.objects.collections.List _imageparts = null;
anywheresoftware.b4a.objects.collections.List _srcparts = null;
anywheresoftware.b4a.objects.collections.List _srcend = null;
anywheresoftware.b4a.objects.collections.List _tagparts = null;
anywheresoftware.b4a.objects.collections.List _tagend = null;
String _adding = "";
anywheresoftware.b4a.objects.collections.List _split0 = null;
anywheresoftware.b4a.objects.collections.List _split1 = null;
anywheresoftware.b4a.objects.collections.List _split2 = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        // A thrown exception moves to catchState: 69 for the parse as a whole, 35 during the
        // manual stylesheet swap. It is rethrown when catchState is 0.
        try {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _animating = true;
                        continue;
                    case 1:
                        state = 70;
                        catchState = 69;
                        state = 3;
                        continue;
                    case 3:
                        state = 4;
                        catchState = 69;
                        // Piece 0 is everything before </head>, reused as the head of the rebuilt
                        // page.
                        _contenuto = Common.ArrayToList(Regex.Split("</head>",_testo));
                        _articleparts = Common.ArrayToList(Regex.Split("<div itemprop=\"articleBody\">",_testo));
                        // The article ends at the run of closing divs before </main>; piece 0 is
                        // the body.
                        _articleend = Common.ArrayToList(Regex.Split("</div></div></div></div></div></main>",BA.ObjectToString(_articleparts.Get(_numero))));
                        _content = BA.ObjectToString(_articleend.Get(0));
                        _content = "<div itemprop=\"articleBody\">"+_content;
                        // Links and sources starting with /web/ are made absolute with
                        // main._veryurl.
                        _content = _content.replace("src=\"/web/","src=\""+main._veryurl);
                        _content = _content.replace("href=\"/web/","href=\""+main._veryurl);
                        _attachmentparts = Common.ArrayToList(Regex.Split("<div class=\"attachmentsContainer\">",_content));
                        _attachmentend = Common.ArrayToList(Regex.Split("</div>\t</div>",BA.ObjectToString(_attachmentparts.Get(_numero))));
                        // The attachments block is rebuilt with its opening marker and two closing
                        // divs.
                        _allegato = "<div class=\"attachmentsContainer\">"+BA.ObjectToString(_attachmentend.Get(0))+"</div> </div>";
                        _bodyparts = Common.ArrayToList(Regex.Split("<div itemprop=\"articleBody\">",_content));
                        _bodyend = Common.ArrayToList(Regex.Split("<div class=\"attachmentsContainer\">",BA.ObjectToString(_bodyparts.Get(_numero))));
                        // Body HTML up to the attachments marker.
                        _temp = BA.ObjectToString(_bodyend.Get(0));
                        _imageparts = Common.ArrayToList(Regex.Split("<img src=\"",_temp));
                        continue;
                    case 4:
                        state = 19;
                        // The image step runs only if splitting on img tags gives at least
                        // _numero+1 pieces; with _numero 1, the body needs at least one img tag.
                        if (_imageparts.getSize() >= _numero + 1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _srcparts = Common.ArrayToList(Regex.Split("<img src=\"",_temp));
                        // The image URL is the text between src=" and " alt=".
                        _srcend = Common.ArrayToList(Regex.Split("\" alt=\"",BA.ObjectToString(_srcparts.Get(_numero))));
                        _imgtemp = BA.ObjectToString(_srcend.Get(0));
                        _tagparts = Common.ArrayToList(Regex.Split("<img src=\"",_temp));
                        // The rest of the tag up to " />", used below to remove the whole tag from
                        // the body.
                        _tagend = Common.ArrayToList(Regex.Split(" />",BA.ObjectToString(_tagparts.Get(_numero))));
                        _imgtemp2 = BA.ObjectToString(_tagend.Get(0));
                        continue;
                    case 7:
                        state = 12;
                        // A previous cached image is deleted before a new one is downloaded under
                        // the same name.
                        if (File.Exists(File.getDirInternalCache(),"immaginecache")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        File.Delete(File.getDirInternalCache(),"immaginecache");
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        // A source containing "intestaz" is treated as a header image. It is shown
                        // in imagepanel, first with the bundled placeholder and then with the
                        // download, and its tag is removed from the body. Any other image stays
                        // inline and sets _extimg.
                        if (_imgtemp.toLowerCase().contains("intestaz")) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        _additem(mostCurrent._imagepanel);
                        _adattaimmagine(File.getDirAssets(),"intestazione_grey_small.png");
                        _scaricaimmagine(_imgtemp);
                        _temp = _temp.replace("<img src=\""+_imgtemp2+" />","");
                        continue;
                    case 17:
                        state = 18;
                        _extimg = true;
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 20;
                        _adding = "";
                        continue;
                    case 20:
                        state = 25;
                        // The opening div is added only when missing, to pair with the " </div>"
                        // appended at the end of the rebuilt page.
                        if (!_temp.contains("<div class=\"marked-block-light\">")) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 25;
                        _adding = _adding+"<div class=\"marked-block-light\">";
                        continue;
                    case 25:
                        state = 26;
                        // Full page: the original head followed by a new body holding the article
                        // HTML.
                        _content = BA.ObjectToString(_contenuto.Get(0))+"</head> <body> "+_adding+_temp+" </div>  </body></html>";
                        continue;
                    case 26:
                        // the site stylesheet is swapped for the bundled ue.css
                        state = 37;
                        if (_content.contains("\"https://www.istituto.example/web/templates/zhong/zf/assets/css/min/main.css?zf-v=4.0.0\"")) {
                            state = 28;
                            continue;
                        }
                        // Any other main.css link is located by splitting instead of by its exact
                        // text.
                        if (_content.contains("main.css")) {
                            state = 30;
                        }
                        continue;
                    case 28:
                        state = 37;
                        _content = _content.replace("\"https://www.istituto.example/web/templates/zhong/zf/assets/css/min/main.css?zf-v=4.0.0\"","ue.css");
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 36;
                        catchState = 35;
                        state = 33;
                        continue;
                    case 33:
                        state = 36;
                        catchState = 35;
                        // For text containing href="VERYURL" + "tpl/main.css?v=2", piece 0 of the
                        // main.css split ends with "tpl/". Splitting it on the link prefix gives
                        // "tpl/", and splitting piece 1 on the quote gives "?v=2". That exact href
                        // is then replaced by href=ue.css.
                        _split0 = Common.ArrayToList(Regex.Split("main.css",_content));
                        _split1 = Common.ArrayToList(Regex.Split("<link rel=\"stylesheet\" type=\"text/css\" href=\""+main._veryurl,BA.ObjectToString(_split0.Get(0))));
                        _split2 = Common.ArrayToList(Regex.Split("\"",BA.ObjectToString(_split0.Get(1))));
                        _content = _content.replace("href=\""+main._veryurl+BA.ObjectToString(_split1.Get(1))+"main.css"+BA.ObjectToString(_split2.Get(0))+"\"","href=ue.css");
                        Common.LogImpl("418677808","Contenuto CSS Sostituito: href=\""+main._veryurl+BA.ObjectToString(_split1.Get(1))+"main.css"+BA.ObjectToString(_split2.Get(0))+"\"",0);
                        continue;
                    case 35:
                        state = 36;
                        catchState = 69;
                        // On failure the error is logged and the page keeps its original
                        // stylesheet link.
                        Common.LogImpl("418677810",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
                        Common.LogImpl("418677811","Errore sostituzione del link main.css (in modalità manuale)",0);
                        continue;
                    case 36:
                        state = 37;
                        catchState = 69;
                        continue;
                    case 37:
                        state = 38;
                        // The page and ue.css are written side by side in the internal folder, so
                        // the relative ue.css link resolves when the page loads from a file URL.
                        File.WriteString(File.getDirInternal(),"htmltemp.html",_content);
                        File.Copy(File.getDirAssets(),"ue.css",File.getDirInternal(),"ue.css");
                        // These three replacements put a space before every tag, so words stay
                        // apart after tag removal; "<p>Uno</p><p>Due</p>" becomes " <p>Uno </p>
                        // <p>Due </p>".
                        _temp = _temp.replace("><","> <");
                        _temp = _temp.replace("> ",">");
                        _temp = _temp.replace("<"," <");
                        _dadire = codici._removetags(mostCurrent.activityBA,_temp);
                        // Keeps the attachments HTML before _allegato is flattened to text; it is
                        // appended to the page for webbig.
                        _allegatodaagg = _allegato;
                        // _temp now holds a small page with only the attachments, for webview2.
                        _temp = "</head><body> <div itemprop=\"articleBody\"> "+_allegato+"</div></body></html>";
                        continue;
                    case 38:
                        state = 50;
                        // webview1 is dropped only when the body text is blank and no inline
                        // external image was found.
                        if (_dadire.trim().replace(" ","").equals("")) {
                            if (!_extimg) {
                                state = 49;
                                continue;
                            }
                        }
                        state = 40;
                        continue;
                    case 40:
                        state = 41;
                        _additem(mostCurrent._webview1panel);
                        // Loads the saved page; _hofatto stays false until WebView1_PageFinished
                        // sets it.
                        mostCurrent._webview1.LoadUrl("file://"+File.Combine(File.getDirInternal(),"htmltemp.html"));
                        _hofatto = false;
                        continue;
                    case 41:
                        // waits until webview1_PageFinished sets _hofatto
                        state = 44;
                        if (!_hofatto) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 41;
                        // Polls every 100 ms through starter's Sleepy; the sub resumes at 71,
                        // which leads back to the check at 41.
                        Common.WaitFor("complete", processBA, this, Common.CallSubNew3(processBA, starter.getObject(), "Sleepy", 100, visualizza.getObject()));
                        state = 71;
                        break;
                    case 44:
                        state = 47;
                        // A cancel during the load finishes the activity, and the sub ends with no
                        // wait pending.
                        if (_annulla) {
                            state = 46;
                        }
                        continue;
                    case 46:
                        state = 47;
                        mostCurrent._activity.Finish();
                        break;
                    case 47:
                        state = 50;
                        continue;
                    case 49:
                        state = 50;
                        mostCurrent._webview1.setVisible(false);
                        mostCurrent._webview1panel.RemoveView();
                        continue;
                    case 50:
                        state = 51;
                        // Attachments are flattened to text and stripped of trailing spaces only
                        // to test whether any visible text is left.
                        _panelloadingshow(true,"Adatto il contenuto ...");
                        _allegato = _allegato.replace("><","> <");
                        _allegato = _allegato.replace("> ",">");
                        _allegato = _allegato.replace("<"," <");
                        _allegato = codici._removetags(mostCurrent.activityBA,_allegato);
                        _allegato = _rtrimspaces(_allegato);
                        continue;
                    case 51:
                        state = 67;
                        if (_allegato.trim().replace(" ","").equals("")) {
                            state = 53;
                            continue;
                        }
                        state = 59;
                        continue;
                    case 53:
                        state = 54;
                        mostCurrent._webview2.setVisible(false);
                        mostCurrent._webview2panel.RemoveView();
                        continue;
                    case 54:
                        state = 57;
                        // No attachments, no body text and no external image means there is
                        // nothing to show, so main._errortype is set to "vuoto" and the activity
                        // finishes.
                        if (_dadire.trim().replace(" ","").equals("")) {
                            if (!_extimg) {
                                state = 56;
                            }
                        }
                        continue;
                    case 56:
                        state = 57;
                        main._errortype = "vuoto";
                        mostCurrent._activity.Finish();
                        break;
                    case 57:
                        state = 67;
                        continue;
                    case 59:
                        state = 60;
                        _additem(mostCurrent._webview2panel);
                        // The attachments page is loaded as HTML, and the flow then polls _hofatto
                        // as it did for webview1.
                        mostCurrent._webview2.LoadHtml(_temp);
                        _hofatto = false;
                        continue;
                    case 60:
                        // waits until webview2_PageFinished sets _hofatto
                        state = 63;
                        if (!_hofatto) {
                            state = 62;
                        }
                        continue;
                    case 62:
                        state = 60;
                        Common.WaitFor("complete", processBA, this, Common.CallSubNew3(processBA, starter.getObject(), "Sleepy", 100, visualizza.getObject()));
                        state = 72;
                        break;
                    case 63:
                        state = 66;
                        if (_annulla) {
                            state = 65;
                        }
                        continue;
                    case 65:
                        state = 66;
                        mostCurrent._activity.Finish();
                        break;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 70;
                        // webbig receives the full page with the attachments HTML appended; it
                        // sits in the view panel that bottom bar item 2 toggles.
                        File.WriteString(File.getDirInternal(),"htmltemp.html",_content+_allegatodaagg);
                        mostCurrent._webbig.LoadUrl("file://"+File.Combine(File.getDirInternal(),"htmltemp.html"));
                        _impostapreferiti();
                        continue;
                    case 69:
                        state = 70;
                        // Clearing catchState first means an error inside this handler is rethrown
                        // instead of looping back here.
                        catchState = 0;
                        Common.LogImpl("418677878",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
                        main._errortype = "generico";
                        mostCurrent._activity.Finish();
                        continue;
                    case 70:
                        state = -1;
                        catchState = 0;
                        continue;
                    case 71:
                        state = 41;
                        continue;
                    case 72:
                        state = 60;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        } 
       catch (Exception e) {
			// A catchState of 0 means no handler is active, so the exception propagates.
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
/**
 * Clears the three inputs shared across the process.
 */
public static String  _process_globals() throws Exception{
_urlw = "";
_title = "";
_indirizzo = "";
return "";
}
/**
 * Steps back from the last character while it is a space, then cuts after it. "ab  " stops at
 * index 1 and returns "ab"; an all-space or empty string gives -1 and returns "". Only the space
 * character is trimmed.
 */
public static String  _rtrimspaces(String _oldstr) throws Exception{
int _j = 0;
_j = _oldstr.length()-1;
while ((_j>=0 && (_oldstr.charAt(_j)==anywheresoftware.b4a.keywords.Common.Asc(" ")))) {
_j = _j-1;
 }
;
return _oldstr.substring(0,_j+1);
}
/**
 * Starts the download and returns its wrapper, so callers can WaitFor its result string. _tipo
 * chooses "string" or "file", and _posizione is the target file name.
 */
public static Common.ResumableSubWrapper  _scarica(String _link,String _tipo,String _posizione,int _timeout,boolean _cache) throws Exception{
ResumableSub_Scarica rsub = new ResumableSub_Scarica(null,_link,_tipo,_posizione,_timeout,_cache);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Scarica extends BA.ResumableSub {
public ResumableSub_Scarica(quavonia.appmobile.visualizza parent,String _link,String _tipo,String _posizione,int _timeout,boolean _cache) {
this.parent = parent;
this._link = _link;
this._tipo = _tipo;
this._posizione = _posizione;
this._timeout = _timeout;
this._cache = _cache;
}
quavonia.appmobile.visualizza parent;
String _link;
String _tipo;
String _posizione;
int _timeout;
boolean _cache;
quavonia.appmobile.starter._downloaddatamio _dd = null;
String _value = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                // A sub that ends without a value returns null to the caller waiting on it.
                Common.ReturnFromResumableSub(this,null);
                break;
            case 0:
                state = -1;
                _dd = new quavonia.appmobile.starter._downloaddatamio();
                _dd.link = _link;
                _dd.tipo = _tipo;
                _dd.posizione = _posizione;
                _dd.timeout = _timeout;
                _dd.cache = _cache;
                // Tells the starter which module to report completion to.
                _dd.attivita = visualizza.getObject();
                _dd.attivitaname = "Visualizza";
                Common.WaitFor("complete", processBA, this, Common.CallSubNew2(processBA, starter.getObject(), "Scarica", _dd));
                state = 1;
                break;
            case 1:
                state = -1;
                _value = (String) result[0];
                Common.ReturnFromResumableSub(this,_value);
                break;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Shows the spinner and downloads the image as "immaginecache" with caching on. A non-empty result
 * is fitted into the image panel and an empty one is logged; the spinner is hidden in both cases.
 */
public static void  _scaricaimmagine(String _imagepath) throws Exception{
ResumableSub_ScaricaImmagine rsub = new ResumableSub_ScaricaImmagine(null,_imagepath);
rsub.resume(processBA, null);
}
public static class ResumableSub_ScaricaImmagine extends BA.ResumableSub {
public ResumableSub_ScaricaImmagine(quavonia.appmobile.visualizza parent,String _imagepath) {
this.parent = parent;
this._imagepath = _imagepath;
}
quavonia.appmobile.visualizza parent;
String _imagepath;
String _result = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                mostCurrent._loading.setVisible(true);
                Common.WaitFor("complete", processBA, this, _scarica(_imagepath,"file","immaginecache",0,true));
                state = 7;
                break;
            case 1:
                state = 6;
                if (!_result.equals("")) {
                    state = 3;
                    continue;
                }
                state = 5;
                continue;
            case 3:
                state = 6;
                _adattaimmagine(File.getDirInternalCache(),"immaginecache");
                continue;
            case 5:
                state = 6;
                Common.LogImpl("418939911","Errore Caricamento Immagine!",0);
                continue;
            case 6:
                state = -1;
                mostCurrent._loading.setVisible(false);
                continue;
            case 7:
                state = 1;
                _result = (String) result[0];
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Runs when webview1 finishes loading. A cancel only sets _hofatto so the poll can see it.
 * Otherwise it attaches the extras, sleeps 100 ms, then sizes the web view, its parent and the
 * list item panel to the content height, and sets _hofatto true.
 */
public static class ResumableSub_WebView1_PageFinished extends BA.ResumableSub {
public ResumableSub_WebView1_PageFinished(quavonia.appmobile.visualizza parent,String _url) {
this.parent = parent;
this._url = _url;
}
quavonia.appmobile.visualizza parent;
String _url;
anywheresoftware.b4a.objects.PanelWrapper _webviewparent = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel = null;
int _altezza = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 4;
                if (_annulla) {
                    state = 3;
                }
                continue;
            case 3:
                state = 4;
                _hofatto = true;
                // Ends without a pending wait after releasing the poll loop.
                break;
            case 4:
                state = -1;
                mostCurrent._webviewextras.Initialize(mostCurrent._webview1.getObject());
                // The 100 ms sleep gives the page content time to report a height.
                Common.Sleep(mostCurrent.activityBA,this,100);
                state = 5;
                break;
            case 5:
                state = -1;
                _webviewparent = new anywheresoftware.b4a.objects.PanelWrapper();
                _webviewparent.setObject((android.view.ViewGroup)(mostCurrent._webview1.getParent()));
                _itempanel = new anywheresoftware.b4a.objects.PanelWrapper();
                _itempanel.setObject((android.view.ViewGroup)(_webviewparent.getParent()));
                // Height is content height times scale plus 18 dip; content 500 at scale 2.0 with
                // 18 dip equal to 36 px gives 1036.
                _altezza = (int) (mostCurrent._webviewextras.GetContentHeight()*mostCurrent._webviewextras.GetScale()+Common.DipToCurrent(18));
                Common.LogImpl("418743309","Altezza WebView1 "+BA.NumberToString(_altezza),0);
                _itempanel.setHeight(_altezza);
                _webviewparent.setHeight(_altezza);
                mostCurrent._webview1.setHeight(_altezza);
                // Resizes the last list item, which is the panel added just before the load, to
                // its new height plus 24 dip.
                mostCurrent._clv._resizeitem(mostCurrent._clv._getsize()-1,_itempanel.getHeight()+Common.DipToCurrent(24));
                _hofatto = true;
                continue;
            default:
                continue;
        }
        return;
    }
}
}
/**
 * Returning true keeps the web view from opening the link itself; sceglilettore opens it outside
 * the app.
 */
public static boolean  _webbig_overrideurl(String _url) throws Exception{
_sceglilettore(_url);
return true;
}
public static boolean  _webview1_overrideurl(String _url) throws Exception{
_sceglilettore(_url);
return true;
}
/**
 * A URL containing ".pdf" anywhere is first offered to a PDF viewer. On success it returns; on
 * failure, or for any other URL, a browser intent is tried, and errors are only logged.
 */
public static String  _sceglilettore(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pvi = null;
if (_url.contains(".pdf")) { 
try {
_pvi = new anywheresoftware.b4a.objects.IntentWrapper();
_pvi.Initialize(_pvi.ACTION_VIEW,_url);
_pvi.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_pvi.getObject());
return "";
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("419464201","Tentativo di apertura "+_url+" fallito! (PDF) Provo col Secondo metodo",0);
anywheresoftware.b4a.keywords.Common.LogImpl("419464202",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url));
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("419464210","Tutti i tentativi di apertira di "+_url+" falliti!",0);
anywheresoftware.b4a.keywords.Common.LogImpl("419464211",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Runs the resumable handler that sizes webview1's list item.
 */
public static void  _webview1_pagefinished(String _url) throws Exception{
ResumableSub_WebView1_PageFinished rsub = new ResumableSub_WebView1_PageFinished(null,_url);
rsub.resume(processBA, null);
}
public static boolean  _webview2_overrideurl(String _url) throws Exception{
_sceglilettore(_url);
return true;
}
/**
 * Runs the resumable handler that sizes webview2's list item.
 */
public static void  _webview2_pagefinished(String _url) throws Exception{
ResumableSub_WebView2_PageFinished rsub = new ResumableSub_WebView2_PageFinished(null,_url);
rsub.resume(processBA, null);
}
/**
 * Same steps as WebView1_PageFinished, but for webview2 and its extras; it releases the second
 * polling loop in parsing_testo.
 */
public static class ResumableSub_WebView2_PageFinished extends BA.ResumableSub {
public ResumableSub_WebView2_PageFinished(quavonia.appmobile.visualizza parent,String _url) {
this.parent = parent;
this._url = _url;
}
quavonia.appmobile.visualizza parent;
String _url;
anywheresoftware.b4a.objects.PanelWrapper _webviewparent = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel = null;
int _altezza = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                break;
            case 0:
                state = 1;
                continue;
            case 1:
                state = 4;
                if (_annulla) {
                    state = 3;
                }
                continue;
            case 3:
                state = 4;
                _hofatto = true;
                break;
            case 4:
                state = -1;
                mostCurrent._webviewextras2.Initialize(mostCurrent._webview2.getObject());
                Common.Sleep(mostCurrent.activityBA,this,100);
                state = 5;
                break;
            case 5:
                state = -1;
                _webviewparent = new anywheresoftware.b4a.objects.PanelWrapper();
                _webviewparent.setObject((android.view.ViewGroup)(mostCurrent._webview2.getParent()));
                _itempanel = new anywheresoftware.b4a.objects.PanelWrapper();
                _itempanel.setObject((android.view.ViewGroup)(_webviewparent.getParent()));
                // The same height rule: content height times scale plus 18 dip, converted to
                // pixels.
                _altezza = (int) (mostCurrent._webviewextras2.GetContentHeight()*mostCurrent._webviewextras2.GetScale()+Common.DipToCurrent(18));
                Common.LogImpl("418808845","Altezza WebView2 "+BA.NumberToString(_altezza),0);
                _itempanel.setHeight(_altezza);
                _webviewparent.setHeight(_altezza);
                mostCurrent._webview2.setHeight(_altezza);
                // The last list item here is the webview2 panel added just before LoadHtml.
                mostCurrent._clv._resizeitem(mostCurrent._clv._getsize()-1,_itempanel.getHeight()+Common.DipToCurrent(24));
                _hofatto = true;
                continue;
            default:
                continue;
        }
        return;
    }
}
}
}
