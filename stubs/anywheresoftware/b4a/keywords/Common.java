// Stand-in for B4A's core keywords (anywheresoftware.b4a.keywords.Common), the members the app calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String QUOTE = "\"";
	/**
	 * Density starts at 1 here and changes only when assigned, while B4A takes it from the
	 * device's display metrics; DipToCurrent scales by it.
	 */
	public static float Density = 1;
	public static File File;
	public static Regex Regex;
	public static DateTime DateTime;
	/** Calls waiting for a service that is starting, by module class name. */
	private static final HashMap<String, ArrayList<Object[]>> delayedCalls = new HashMap<String, ArrayList<Object[]>>();
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int White = 0xffffffff;
	}

	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class Application {
		public static int getVersionCode() {
			try {
				return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionCode;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		public static String getLabelName() {
			return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
		}
	}

	/** A sub's return value seen as a resumable sub: Wait For (Complete) waits for it. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void LogImpl(String id, String msg, int color) {
		android.util.Log.i("B4A", msg);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(String s) {
		return s.charAt(0);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject((ba.processBA == null ? ba : ba.processBA).getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getWidth() * percentage / 100);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (ba.vg.getHeight() * percentage / 100);
	}

	// ---- resumable subs
	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		if (sender instanceof AbsObjectWrapper)
			sender = ((AbsObjectWrapper<?>) sender).getObject();
		ba.waitFor(event, rsub, sender);
	}

	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaiter("complete", rsub, value);
			}
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, Math.max(0, ms));
	}

	// ---- calling subs of other modules

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg1) throws Exception {
		return callSub(component, sub, arg1);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(component, sub, arg1, arg2);
	}

	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				try {
					return m.invoke(component instanceof Class ? null : component, BA.convertArgs(m, args));
				} catch (java.lang.reflect.InvocationTargetException e) {
					throw (Exception) e.getCause();
				}
			}
		}
		throw new RuntimeException("Sub " + sub + " was not found.");
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		final Class<?> cls = (Class<?>) component;
		final Object[] call = new Object[] {cls, sub, arg};
		BA target = BA.findProcessBA(cls);
		if (android.app.Service.class.isAssignableFrom(cls) && (target == null || target.service == null)) {
			ArrayList<Object[]> calls = delayedCalls.get(cls.getName());
			if (calls == null)
				delayedCalls.put(cls.getName(), calls = new ArrayList<Object[]>());
			calls.add(call);
			BA.applicationContext.startService(new Intent(BA.applicationContext, cls));
			return;
		}
		// A target that is not a Service just has the call posted, whether or not its activity is
		// running; B4A's CallSubDelayed starts a paused activity first and runs the sub once it
		// resumes.
		BA.handler.post(new Runnable() {
			public void run() {
				runCall(call);
			}
		});
	}

	/** Runs the calls that waited for the service of this process BA to start. */
	public static void runDelayedCalls(BA processBA) {
		ArrayList<Object[]> calls = delayedCalls.remove(processBA.className);
		if (calls != null)
			for (Object[] call : calls)
				runCall(call);
	}

	private static void runCall(Object[] call) {
		try {
			callSub(call[0], (String) call[1], call[2]);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Cleared when a new process starts. */
	public static void resetDelayedCalls() {
		delayedCalls.clear();
	}

	// ---- activities and services
	public static boolean IsPaused(BA ba, Object component) {
		if (!(component instanceof Class))
			return true;
		BA target = BA.findProcessBA((Class<?>) component);
		return target == null || target.isActivityPaused();
	}

	private static Intent intentOf(Object component) {
		if (component instanceof Intent)
			return (Intent) component;
		if (component instanceof Class)
			return new Intent(BA.applicationContext, (Class<?>) component);
		try {
			return new Intent(BA.applicationContext, Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(component).toLowerCase(BA.cul)));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = intentOf(activity);
		Activity current = ba.currentActivity();
		if (current != null)
			current.startActivity(i);
		else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(i);
		}
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(intentOf(service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(intentOf(service));
	}

	private static PendingIntent alarmIntent(BA ba, Object service) {
		String cls = service == null ? ba.className : ((Class<?>) service).getName();
		String receiver = cls + "$" + cls.substring(cls.lastIndexOf('.') + 1) + "_BR";
		try {
			Intent i = new Intent(BA.applicationContext, Class.forName(receiver));
			return PendingIntent.getBroadcast(BA.applicationContext, 1, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarmIntent(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(ba, service));
	}

	// ---- dialogs
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		// This returns as soon as the dialog is shown, while B4A's Msgbox is modal and blocks
		// until the user closes it.
		new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.currentActivity(), "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	// ---- bitmaps
	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		Bitmap b;
		try {
			b = BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
		if (keepAspectRatio && b.getWidth() > 0 && b.getHeight() > 0) {
			float ratio = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
			width = Math.max(1, Math.round(b.getWidth() * ratio));
			height = Math.max(1, Math.round(b.getHeight() * ratio));
		}
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.setObject(Bitmap.createScaledBitmap(b, width, height, true));
		return bw;
	}
}
