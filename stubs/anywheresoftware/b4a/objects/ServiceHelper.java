// Stand-in for B4A's ServiceHelper: a service's helper and the starter-first rule of the process.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	/**
	 * Does nothing here; in B4A it takes a service out of the foreground state it entered
	 * automatically.
	 */
	public void StopAutomaticForeground() {
	}

	/** Nothing runs its create before the starter service exists. */
	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();

		public static void reset() {
			starterCreated = false;
			waitForLayout.clear();
		}

		private static void startStarter() {
			Context ctx = BA.applicationContext;
			ctx.startService(new Intent().setClassName(ctx, ctx.getPackageName() + ".starter"));
		}

		public static boolean startFromActivity(android.app.Activity activity, BA processBA, Runnable wl, boolean restarting) {
			if (starterCreated)
				return true;
			addWaitForLayout(wl);
			startStarter();
			return false;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean restarting) {
			if (starterCreated)
				return true;
			startStarter();
			return false;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (starterCreated) {
				handleStart.run();
				return true;
			}
			startStarter();
			return false;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** Called by the starter's onCreate: what waited for it runs now. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> list = new ArrayList<Runnable>(waitForLayout);
			waitForLayout.clear();
			for (Runnable r : list)
				r.run();
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> ba) {
			context.startService(intent);
		}
	}
}
