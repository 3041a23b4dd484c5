/*
 * Plays the Android system around the program under Robolectric. start writes the settings file,
 * builds main and runs it; run steps the main looper in 50 ms slices of virtual time, and after
 * every message startAndClose launches queued services and activities and tears down finished
 * ones. The activity stack and the service controllers are the shared state: current, service and
 * choose read them, while startActivity, startService and closeFinished change them. await,
 * settle, click and menu wrap run for steps whose background work takes real time.
 */
package poseidon.animamenu.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Consumer;

import anywheresoftware.b4a.keywords.Common;
import orderingserver.OrderingServer;

/**
 * Does the host's part under Robolectric: creates the activities and services whose start the program
 * requests, runs the main looper with a bounded virtual clock and lets background work finish.
 */
public final class Host {
	/** Separators in replies: F between fields, R between rows. */
	public static final String F = String.valueOf((char) 5), R = String.valueOf((char) 15);

	/**
	 * Back stack of activity controllers with the front activity last; startActivity pushes onto
	 * it and closeFinished pops from it.
	 */
	private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * One controller per service class, so a second start of the same service reaches the existing
	 * instance through startCommand instead of creating another.
	 */
	private final HashMap<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	/** The intents the program sent to other apps. */
	public final ArrayList<Intent> otherApps = new ArrayList<>();

	/** Builds main as the launcher does and runs until the program settles. */
	public static Host start() {
		// With no settings, the settings file is written with an empty map.
		return start(new HashMap<String, String>());
	}

	/**
	 * Starts the program on a device whose settings file already holds these settings, as the program's own
	 * configuration leaves it (keys lower-cased, in the app folder, under the program's settings file name).
	 */
	public static Host start(java.util.Map<String, String> settings) {
		try {
			// Reinitializes starter's process globals, so values left by an earlier start in the
			// same JVM are reset before _dbfilename is read.
			starter._process_globals();
			File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "AnimaMenu");
			dir.mkdirs();
			anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
			m.Initialize();
			for (java.util.Map.Entry<String, String> e : settings.entrySet())
				m.Put(e.getKey().toLowerCase(), e.getValue());
			anywheresoftware.b4a.objects.streams.File.WriteMap(dir.getPath(), starter._dbfilename, m);
		} catch (Exception e) {
			// Wraps the checked exceptions so callers of start need no throws clause for them.
			throw new RuntimeException(e);
		}
		Host h = new Host();
		// setup creates, starts and resumes main, which becomes the bottom of the stack; the 2000
		// ms let its first messages and requested starts run.
		h.stack.add(Robolectric.buildActivity(main.class).setup());
		h.run(2000);
		return h;
	}

	/**
	 * Runs the program for about virtualMillis of its clock, one message at a time: as the system does, it starts
	 * what the program asked for and closes a finished activity before the next message is handled.
	 */
	public void run(long virtualMillis) {
		// Each pass covers 50 ms of virtual time, and t runs from 0 to virtualMillis inclusive, so
		// run(1000) makes 21 passes.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (long t = 0; t <= virtualMillis; t += 50) {
			// End of this slice in virtual uptime; tasks due at or before it run in this pass.
			long end = SystemClock.uptimeMillis() + 50;
			startAndClose();
			// Keeps going while something is due now, or while the next scheduled task falls
			// inside the slice; a zero next time ends the loop.
			for (Duration next; !looper.isIdle() || !(next = looper.getNextScheduledTaskTime()).isZero() && next.toMillis() <= end;) {
				looper.runOneTask();
				// Checking after every single task means an activity started by one message exists
				// before the next message, which may address it, is handled.
				startAndClose();
			}
			// Moves the virtual clock to the slice end even when no task ran, so delayed tasks and
			// timers come due.
			SystemClock.setCurrentTimeMillis(end);
			try {
				// A short real pause gives background threads, such as HTTP calls, time to post
				// their results to the looper.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the program until done says so (background work such as HTTP may take real time), at most a minute. */
	public void await(java.util.function.BooleanSupplier done) {
		// The limit is in real time, because virtual time advances 50 ms per run(50) no matter how
		// long background threads take.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the program did not get there within a minute");
			run(50);
		}
	}

	/** Chooses the options-menu item with this title on the activity in front, as the user does, and answers the dialogs it shows. */
	@SafeVarargs
	public final void choose(String title, Consumer<AlertDialog>... answers) {
		// A fresh RoboMenu is filled by the activity's own onCreateOptionsMenu on each call, so
		// the items match its current state; an unknown title gives null from findMenuItem and the
		// click then fails with a NullPointerException.
		RoboMenu m = new RoboMenu(current());
		current().onCreateOptionsMenu(m);
		m.findMenuItem(title).click();
		// The answers are only posted here, and run nothing until the caller runs the looper, so
		// they come after the dialog the click queued.
		answer(answers);
	}

	/** Chooses a menu item as choose does and lets the program answer. */
	@SafeVarargs
	public final void menu(String title, Consumer<AlertDialog>... answers) {
		choose(title, answers);
		run(3000);
	}

	/** Answers in turn the modal dialogs that the event queued now or next shows (each answer is posted behind it). */
	@SafeVarargs
	public static void answer(Consumer<AlertDialog>... answers) {
		// Posting twice puts each answer behind whatever the click already queued plus one more
		// turn, so the dialog exists when getLatestAlertDialog is read; each answer then schedules
		// the next one the same way.
		Handler h = new Handler(Looper.getMainLooper());
		if (answers.length > 0)
			h.post(() -> h.post(() -> {
				answers[0].accept(ShadowAlertDialog.getLatestAlertDialog());
				answer(Arrays.copyOfRange(answers, 1, answers.length));
			}));
	}

	/** The answer that clicks this button of the dialog. */
	public static Consumer<AlertDialog> button(int which) {
		// performClick fires the listener the program set on that button.
		return d -> d.getButton(which).performClick();
	}

	/** The answer that chooses the dialog's list item at this index. */
	public static Consumer<AlertDialog> item(int index) {
		return d -> shadowOf(d).clickOnItem(index);
	}

	/** Sends a command through communicate as the program's screens do and runs until its reply is handled. */
	public void send(String command) {
		// CallSubDelayed2 only queues the call on communicate, so nothing happens until settle
		// runs the looper.
		Common.CallSubDelayed2(main.processBA, communicate.getObject(), "SendwbCommand", command);
		settle();
	}

	/** Runs the program until communicate has handled the reply it waits for, then a second more. */
	public void settle() {
		// The first 500 ms let the queued call start, the wait lasts until communicate leaves its
		// working status when the reply has arrived, and the last second lets the handlers of the
		// reply run.
		run(500);
		await(() -> communicate.currentStatus != communicate._status_working);
		run(1000);
	}

	/** The last request the stand-in got (the last of this command, if one is named), null if none came. */
	public static OrderingServer.Request last(OrderingServer server, String... command) {
		// Walks all requests and keeps the last match; with no command named, every request
		// matches.
		OrderingServer.Request found = null;
		for (OrderingServer.Request r : server.requests())
			if (command.length == 0 || r.command.equals(command[0]))
				found = r;
		return found;
	}

	private void startAndClose() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent i;
		// Services are started before activities, so an activity created in the same pass finds
		// its service already created.
		while ((i = app.getNextStartedService()) != null)
			startService(i);
		while ((i = app.getNextStartedActivity()) != null)
			startActivity(i);
		closeFinished();
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent i) {
		try {
			Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			ServiceController<? extends Service> s = services.get(c);
			if (s == null) {
				s = Robolectric.buildService(c, i).create();
				services.put(c, s);
			}
			// Flags 0 and startId 1 deliver the intent to onStartCommand on every start, whether
			// the service is new or existing.
			s.withIntent(i).startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private void startActivity(Intent i) {
		// An intent with no component or for another package is only recorded in otherApps and
		// never launched.
		if (i.getComponent() == null || !i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
			System.out.println("HOST: intent for another app: " + i);
			otherApps.add(i);
			return;
		}
		try {
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
			ActivityController<? extends Activity> top = top();
			// Starting the class already in front delivers the intent through onNewIntent instead
			// of pushing a second copy.
			if (top != null && top.get().getClass() == c) {
				top.newIntent(i);
				return;
			}
			if (top != null)
				top.pause().stop();
			stack.add(Robolectric.buildActivity(c, i).setup());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void closeFinished() {
		ActivityController<? extends Activity> top = top();
		// Loops because the activity revealed by a pop may itself be finishing; each activity that
		// is revealed is restarted and resumed.
		while (top != null && top.get().isFinishing()) {
			top.pause().stop().destroy();
			stack.remove(top);
			top = top();
			if (top != null)
				top.restart().resume();
		}
	}

	private ActivityController<? extends Activity> top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/** The activity in front. */
	public Activity current() {
		// Null only when the stack is empty.
		return top() == null ? null : top().get();
	}

	/**
	 * The instance of a service the program has started, or null if it never started that class.
	 */
	public <T extends Service> T service(Class<T> c) {
		ServiceController<? extends Service> s = services.get(c);
		return s == null ? null : c.cast(s.get());
	}

	/**
	 * Starts the ordering server's stand-in on 127.0.0.1 and the program with its settings pointing there, plus the
	 * other settings given as key, value, key, value, ...
	 */
	public static Host start(OrderingServer server, String... more) throws java.io.IOException {
		java.util.Map<String, String> settings = new HashMap<String, String>();
		settings.put("ServerIP", "127.0.0.1");
		// server.start returns the port it listens on, and the program is given that port.
		settings.put("port", String.valueOf(server.start()));
		// Pairs such as "dcode", "d7" are added after the server settings, so a pair with key
		// ServerIP or port replaces them.
		for (int i = 0; i < more.length; i += 2)
			settings.put(more[i], more[i + 1]);
		return start(settings);
	}

	/** Clicks a view as the user does and lets the program answer. */
	public void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
		((View) v.getObject()).performClick();
		// Three seconds give the program time to react to the click.
		run(3000);
	}

	/** The texts a reply screen's list shows, joined by "|". */
	public static String shown(anywheresoftware.b4a.objects.PanelWrapper p) {
		// Every child of the panel is taken as a TextView, and the rows are joined with "|", so
		// two rows "a" and "b" give "a|b".
		ViewGroup g = (ViewGroup) p.getObject();
		String s = "";
		for (int i = 0; i < g.getChildCount(); i++)
			s += (i > 0 ? "|" : "") + ((TextView) g.getChildAt(i)).getText();
		return s;
	}

	/** Saves a PNG of the activity in front. */
	public File screenshot(String name) throws Exception {
		View v = current().getWindow().getDecorView().getRootView();
		// Width and height are at least 1, because createBitmap rejects a zero size, which a view
		// has before layout.
		int w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// The file goes into the target folder of the working directory.
		File f = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}
}
