/*
 * Shared Robolectric base for the app tests. Each test gets a fresh server from TrafficApiStub,
 * and AsyncTask work runs inline. The helpers start activities from real intents and drain the
 * main looper after each start or click, so assertions see the state after all posted work has
 * run. Subclasses chain launch, click and next to walk from screen to screen.
 */
package com.pelronia.trafficquery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import trafficapi.TrafficApiStub;

/**
 * Runs the app in Robolectric with the traffic API stand-in serving.
 */
public abstract class AppTest {
	/**
	 * Protected so a test can stop it partway through and make the API unreachable, as the
	 * network-error tests do.
	 */
	protected HttpServer server;

	@Before
	public void startApi() throws Exception {
		server = TrafficApiStub.start(0);
		// InlineExecutorService runs each background task on the calling thread. The background
		// part of an AsyncTask therefore finishes inside execute, and only its main-thread
		// callbacks wait for idle().
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void stopApi() {
		server.stop(0);
	}

	/** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to, as Android does. */
	protected static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Takes the first match, which assumes the manifest declares a single launcher activity.
		ActivityInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
		return start(main.setClassName(info.packageName, info.name));
	}

	/** Starts the activity that `from` asked for last. */
	protected static Activity next(Activity from) throws Exception {
		// Robolectric records a started intent but does not start the activity. This helper builds
		// it, and getNextStartedActivity takes the intent off the queue, so each intent is used
		// only once.
		return start(shadowOf(from).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start, resume and visible, so views are
		// attached and onResume code has run.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected static void click(View view) {
		view.performClick();
		idle();
	}

	protected static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static void idle() {
		// Runs every task queued on the main looper, including callbacks posted by clicks and
		// AsyncTask results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
