// Stand-in for B4A's BA runtime: event dispatch by sub name, resumable subs (Wait For, Sleep),
// CallSub/CallSubDelayed, StartActivity/StartService, conversions and logs, written from this program's calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public final Context context;
	public Activity activity;
	public BALayout vg;
	public BA processBA;
	public SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	public final String className;
	/** The class-module instance whose subs this BA raises (null for activities and services). */
	public Object classInstance;

	public static Context applicationContext;
	public static Handler handler;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static WeakReference<BA> currentActivityBA;
	private static final ArrayList<WaitForEntry> waitFors = new ArrayList<WaitForEntry>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		Exception lastException;
		Object sender;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	private static class WaitForEntry {
		String event;
		Object sender;
		ResumableSub rs;
		BA ba;
	}

	/** A module's BA: the process BA (processBA null) or an activity's BA on top of it. */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		Context app = context.getApplicationContext();
		if (applicationContext != app || handler == null) {
			applicationContext = app;
			packageName = app.getPackageName();
			handler = new Handler(Looper.getMainLooper());
			synchronized (waitFors) {
				waitFors.clear();
			}
			currentActivityBA = null;
		}
		if (processBA != null) {
			sharedProcessBA = processBA.sharedProcessBA;
			if (context instanceof Activity)
				activity = (Activity) context;
		} else
			sharedProcessBA = new SharedProcessBA();
	}

	/** A class module's BA. */
	public BA(BA parent, Object classInstance, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.classInstance = classInstance;
		this.htSubs = htSubs;
		this.className = className;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA target = processBA != null && classInstance == null ? processBA : this;
		return target.htSubs != null && target.htSubs.containsKey(sub.toLowerCase(cul));
	}

	/**
	 * Always false in this stub; B4A's BA reports whether the program runs in its debug shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/**
	 * Always false and calls nothing in this stub; B4A's BA looks for a hook method of that name
	 * in the module and runs it if one exists.
	 */
	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		BA act = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		if (act == null)
			return;
		if (!paused)
			currentActivityBA = new WeakReference<BA>(act);
		else if (currentActivityBA != null && currentActivityBA.get() == act)
			currentActivityBA = null;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/** A class instance's or a service's BA takes events at any time, an activity's only while it is not paused. */
	private boolean acceptsEvents() {
		return classInstance != null || service != null || !sharedProcessBA.isActivityPaused;
	}

	/** The activity of this BA, else the activity that is in front, else null. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA c = currentActivityBA == null ? null : currentActivityBA.get();
		return c == null ? null : c.activity;
	}

	/**
	 * Results are dropped in this stub; B4A's BA passes them to the callback that started the
	 * activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public Object getSender() {
		return sharedProcessBA.sender;
	}

	// ---------------------------------------------------------------- events

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (processBA != null && classInstance == null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissingSub, params);
		event = event.toLowerCase(cul);
		if (resumeWaitFor(event, sender, params))
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found in " + className + ".");
			return null;
		}
		if (!allowDuringPause && !acceptsEvents()) {
			LogInfo("ignoring event: " + event + " (" + className + " is paused)");
			return null;
		}
		Object previous = sharedProcessBA.sender;
		sharedProcessBA.sender = sender;
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : classInstance, coerce(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			LogError("Error occurred in sub " + m.getName() + " (" + className + "): " + c);
			c.printStackTrace(System.out);
			throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			sharedProcessBA.sender = previous;
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(() -> raiseEvent2(sender, false, event, false, params));
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, false, params));
	}

	private static Object[] coerce(Class<?>[] types, Object[] params) {
		Object[] out = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object a = params != null && i < params.length ? params[i] : null;
			Class<?> t = types[i];
			if (a == null) {
				if (t.isPrimitive())
					a = t == boolean.class ? Boolean.FALSE : convertNumber(0, t);
			} else if (t.isPrimitive() && t != boolean.class && !(a instanceof Character)) {
				a = convertNumber(ObjectToNumber(a), t);
			} else if (t == boolean.class && !(a instanceof Boolean)) {
				a = ObjectToBoolean(a);
			} else if (t == String.class && !(a instanceof String)) {
				a = ObjectToString(a);
			} else if (AbsObjectWrapper.class.isAssignableFrom(t) && !t.isInstance(a)) {
				try {
					a = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) t.getDeclaredConstructor().newInstance(), a);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			out[i] = a;
		}
		return out;
	}

	private static Object convertNumber(double d, Class<?> t) {
		if (t == int.class) return (int) d;
		if (t == long.class) return (long) d;
		if (t == short.class) return (short) d;
		if (t == byte.class) return (byte) d;
		if (t == float.class) return (float) d;
		if (t == char.class) return (char) d;
		return d;
	}

	// ---------------------------------------------------------------- resumable subs

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	public static void waitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
		WaitForEntry w = new WaitForEntry();
		w.event = event.toLowerCase(cul);
		w.sender = unwrap(senderFilter);
		w.rs = rs;
		w.ba = ba;
		synchronized (waitFors) {
			waitFors.add(w);
		}
	}

	/** Gives the event to a pending Wait For, if one waits for it; true when one did. */
	private static boolean resumeWaitFor(String event, Object sender, Object[] params) {
		Object s = unwrap(sender);
		WaitForEntry found = null;
		synchronized (waitFors) {
			for (WaitForEntry w : waitFors) {
				if (w.event.equals(event) && (w.sender == null || w.sender == s)) {
					found = w;
					break;
				}
			}
			if (found == null)
				return false;
			waitFors.remove(found);
		}
		resume(found.rs, found.ba, params == null ? new Object[0] : params);
		return true;
	}

	private static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void sleep(final BA ba, final ResumableSub rs, int ms) {
		handler.postDelayed(() -> resume(rs, ba, null), Math.max(0, ms));
	}

	public static void returnFromResumableSub(final ResumableSub rs, final Object value) {
		handler.post(() -> resumeWaitFor("complete", rs, new Object[] { value }));
	}

	// ---------------------------------------------------------------- modules

	private static Class<?> moduleClass(Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		try {
			return Class.forName(packageName + "." + component.toString().toLowerCase(cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("Module not found: " + component);
		}
	}

	/** The BA that raises the subs of a module, class instance or module name; null while it is not running. */
	private static BA targetBA(Object component) {
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		try {
			Field f = moduleClass(component).getField("processBA");
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	private static boolean isService(Class<?> c) {
		return Service.class.isAssignableFrom(c);
	}

	private Object instanceSender() {
		return classInstance;
	}

	public static Object callSubNow(BA ba, Object component, String sub, Object... args) {
		BA target = targetBA(component);
		if (target == null)
			return null;
		return target.raiseEvent2(ba == null ? null : ba.instanceSender(), false, sub, false, args);
	}

	public static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		handler.post(() -> deliverDelayed(ba, component, sub, args, 0));
	}

	private static void deliverDelayed(final BA ba, final Object component, final String sub, final Object[] args, final int attempt) {
		Object sender = ba == null ? null : ba.instanceSender();
		if (resumeWaitFor(sub.toLowerCase(cul), sender, args))
			return;
		BA target = targetBA(component);
		if (target == null || !target.acceptsEvents()) {
			if (attempt >= 1000) {
				LogError("CallSubDelayed: " + component + " did not start; " + sub + " not called.");
				return;
			}
			if (attempt == 0) {
				Class<?> c = moduleClass(component);
				if (isService(c))
					startService(ba, c);
				else
					startActivity(ba, c);
			}
			handler.postDelayed(() -> deliverDelayed(ba, component, sub, args, attempt + 1), 10);
			return;
		}
		target.raiseEvent2(sender, true, sub, false, args);
	}

	public static void startActivity(BA ba, Object o) {
		Intent i;
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObject();
		if (o instanceof Intent)
			i = (Intent) o;
		else
			i = new Intent(applicationContext, moduleClass(o));
		Activity a = ba == null ? null : ba.currentActivity();
		if (a != null)
			a.startActivity(i);
		else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			applicationContext.startActivity(i);
		}
	}

	public static void startService(BA ba, Object o) {
		applicationContext.startService(new Intent(applicationContext, moduleClass(o)));
	}

	// ---------------------------------------------------------------- conversions and logs

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static int switchObjectToInt(Object value, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			Object c = cases[i];
			if (value instanceof Number && c instanceof Number) {
				if (((Number) value).doubleValue() == ((Number) c).doubleValue())
					return i;
			} else if (String.valueOf(value).equals(String.valueOf(c)))
				return i;
		}
		return -1;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
		return Enum.valueOf(c, name);
	}

	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) || !f.getName().startsWith("_"))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName().substring(1)).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	/**
	 * Lines go to standard output with a "LOG: " prefix in this stub, unlike B4A, which writes
	 * them to the Android log.
	 */
	public static void Log(String s) {
		System.out.println("LOG: " + s);
	}

	public static void LogInfo(String s) {
		Log(s);
	}

	public static void LogError(String s) {
		Log("ERROR: " + s);
	}
}
