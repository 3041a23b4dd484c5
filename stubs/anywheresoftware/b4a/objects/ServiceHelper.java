// Stand-in for B4A's ServiceHelper: foreground state of a service module, and StarterHelper, which holds
// activities and services back until the starter service has run its Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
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

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
		private static Context starterApp;

		private static boolean starterReady() {
			return starterApp != null && starterApp == BA.applicationContext;
		}

		/** True when the starter has run, so the activity goes on at once; else it waits for the starter. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (starterReady())
				return true;
			waiting.add(waitForLayout);
			BA.startService(null, "starter");
			return false;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
			if (starterReady())
				return true;
			BA.startService(null, "starter");
			return false;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterReady())
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** Called by the starter at the end of its onCreate: releases what waited for it. */
		public static boolean runWaitForLayouts() {
			starterApp = BA.applicationContext;
			ArrayList<Runnable> list = new ArrayList<Runnable>(waiting);
			waiting.clear();
			for (Runnable r : list)
				BA.handler.post(r);
			return true;
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent in, boolean isStarter, Class<BA> baClass) {
			context.startService(in);
		}
	}
}
