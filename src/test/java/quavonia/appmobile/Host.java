package quavonia.appmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.function.BooleanSupplier;

/** Plays Android's part under Robolectric: starts and stops services, launches activities,
 *  fires alarms, finishes WebView loads and runs the main looper in step with real time. */
public class Host {
	public final Application app = RuntimeEnvironment.getApplication();
	public final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();
	public final ArrayList<ActivityController<?>> activities = new ArrayList<>();
	private final IdentityHashMap<WebView, Object> loads = new IdentityHashMap<>();

	/** A new process: the modules' statics start again as in a fresh one. */
	public Host() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, starter.class, visualizza.class, mostracondizioni.class, notifiche_quavonia.class, httputils2service.class})
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				// Final fields are skipped because set would fail on them; only the names below
				// are reset, and every other static keeps its value from earlier tests.
				if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
					continue;
				switch (f.getName()) {
					case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
					case "processGlobalsRun": case "afterFirstLayout": f.set(null, false); break;
					case "isFirst": f.set(null, true); break;
				}
			}
	}

	/** The process starts as Android starts it: the starter service first; main's globals then exist. */
	public Host startProcess(String siteRoot) throws Exception {
		app.startService(new Intent(app, starter.class));
		step();
		// Set only after step(), once the starter has run.
		main._veryurl = siteRoot;
		return this;
	}

	public <T extends Activity> T launch(Class<T> cls) {
		ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
		activities.add(c);
		run(100);
		return c.get();
	}

	/** Starts the activity that the current one asked for, pausing that one. */
	public Activity launchNext() {
		// The request may have been recorded on the activity or on the application, so both are
		// checked; a launch must have been asked for, or next stays null.
		Activity top = (Activity) activities.get(activities.size() - 1).get();
		Intent next = shadowOf(top).getNextStartedActivity();
		if (next == null)
			next = shadowOf(app).getNextStartedActivity();
		// The current activity is paused and stopped before the next is built, in Android's order.
		activities.get(activities.size() - 1).pause().stop();
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			activities.add(c);
			run(100);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** The top activity has finished: it goes and the one below comes back. */
	public void back() {
		activities.remove(activities.size() - 1).pause().stop().destroy();
		if (!activities.isEmpty())
			activities.get(activities.size() - 1).restart().resume();
		run(100);
	}

	public void step() {
		Intent i;
		// Starts are handled before stops. A service is created once and kept, so later starts
		// reach the same instance; a stop destroys it and removes it, so the next start creates a
		// new one.
		while ((i = shadowOf(app).getNextStartedService()) != null) {
			Class<?> cls = classOf(i);
			ServiceController<?> c = services.get(cls);
			if (c == null)
				services.put(cls, c = Robolectric.buildService(cls.asSubclass(android.app.Service.class), i).create());
			c.withIntent(i).startCommand(0, 0);
		}
		while ((i = shadowOf(app).getNextStoppedService()) != null) {
			ServiceController<?> c = services.remove(classOf(i));
			if (c != null)
				c.destroy();
		}
		// Iterates over a copy, so a page-finished handler that changes the list does not break
		// the loop.
		for (ActivityController<?> c : new ArrayList<>(activities))
			finishLoads(c.get().getWindow().getDecorView());
	}

	private void finishLoads(View v) {
		if (v instanceof WebView) {
			ShadowWebView s = shadowOf((WebView) v);
			// A data load takes precedence over a URL load. The identity check fires
			// onPageFinished once per load object, and for a data load the URL passed may be null.
			Object load = s.getLastLoadDataWithBaseURL() != null ? s.getLastLoadDataWithBaseURL() : s.getLastLoadedUrl();
			if (load != null && loads.get(v) != load) {
				loads.put((WebView) v, load);
				s.getWebViewClient().onPageFinished((WebView) v, s.getLastLoadedUrl());
			}
		} else if (v instanceof ViewGroup)
			for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++)
				finishLoads(((ViewGroup) v).getChildAt(n));
	}

	private static Class<?> classOf(Intent i) {
		try {
			return Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs Android's part and the main looper for ms, the looper's clock in step with real time. */
	public void run(long ms) {
		until(() -> false, ms);
	}

	public boolean until(BooleanSupplier done, long ms) {
		// The condition is checked at least once, even when ms is 0.
		long end = System.nanoTime() / 1000000 + ms;
		while (true) {
			// Steps before and after idling, so a service started by a looper task is handled in
			// the same pass. The looper advances 10 ms of its clock and the thread sleeps 10 ms of
			// real time, which keeps the two roughly in step.
			step();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			step();
			if (done.getAsBoolean())
				return true;
			if (System.nanoTime() / 1000000 > end)
				return false;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The next scheduled alarm, fired: its PendingIntent reaches the receiver as Android would send it. */
	public ShadowAlarmManager.ScheduledAlarm fireAlarm() throws Exception {
		ShadowAlarmManager am = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = am.getNextScheduledAlarm();
		Intent sent = shadowOf(alarm.operation).getSavedIntent();
		((BroadcastReceiver) classOf(sent).getDeclaredConstructor().newInstance()).onReceive(app, sent);
		step();
		return alarm;
	}
}
