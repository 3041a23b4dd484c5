// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection), written from this project's calls.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Reads fields and calls methods of Target by name. Type names "java.lang.int", "java.lang.boolean", … stand for primitives. */
public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object GetField(String name) throws Exception {
		return field(Target.getClass(), name).get(Target);
	}

	public Object GetStaticField(String className, String name) throws Exception {
		return field(Class.forName(className), name).get(null);
	}

	public Object RunMethod(String name) throws Exception {
		return run(Target.getClass(), Target, name, new Object[0], new String[0]);
	}

	/** Calls a one-argument method; the argument is given as text and converted to the named type. */
	public Object RunMethod2(String name, String arg, String type) throws Exception {
		Class<?> t = type(type);
		Object value = arg;
		if (t == int.class) value = Integer.parseInt(arg);
		else if (t == boolean.class) value = Boolean.parseBoolean(arg);
		else if (t == long.class) value = Long.parseLong(arg);
		else if (t == float.class) value = Float.parseFloat(arg);
		else if (t == double.class) value = Double.parseDouble(arg);
		return run(Target.getClass(), Target, name, new Object[] { value }, new String[] { type });
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		return run(Target.getClass(), Target, name, args, types);
	}

	public Object RunStaticMethod(String className, String name, Object[] args, String[] types) throws Exception {
		return run(Class.forName(className), null, name, args == null ? new Object[0] : args,
				types == null ? new String[0] : types);
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(c.getName() + "." + name);
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "java.lang.int": return int.class;
		case "java.lang.boolean": return boolean.class;
		case "java.lang.long": return long.class;
		case "java.lang.float": return float.class;
		case "java.lang.double": return double.class;
		case "java.lang.short": return short.class;
		case "java.lang.byte": return byte.class;
		case "java.lang.char": return char.class;
		default: return Class.forName(name);
		}
	}

	/** Calls the method with exactly the named parameter types, else the one whose parameters fit the arguments. */
	private static Object run(Class<?> c, Object target, String name, Object[] args, String[] types) throws Exception {
		Class<?>[] t = new Class<?>[types.length];
		for (int i = 0; i < t.length; i++)
			t[i] = type(types[i]);
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Method m = k.getDeclaredMethod(name, t);
				m.setAccessible(true);
				return m.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		return JavaObject.invoke(c, target, name, args);
	}
}
