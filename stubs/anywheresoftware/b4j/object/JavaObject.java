// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject), java reflection; written from this project's calls.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Calls methods by name on the wrapped object; a wrapped Class (InitializeStatic) gets its static methods called. */
public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		boolean isStatic = target instanceof Class;
		Class<?> c = isStatic ? (Class<?>) target : target.getClass();
		return invoke(c, isStatic ? null : target, name, args == null ? new Object[0] : args);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	/** Finds a method by name and arguments (boxed numbers and booleans fit primitive parameters) and calls it. */
	public static Object invoke(Class<?> c, Object target, String name, Object[] args) throws Exception {
		for (int pass = 0; pass < 2; pass++) {
			for (Class<?> k = c; k != null; k = k.getSuperclass()) {
				for (Method m : k.getDeclaredMethods()) {
					if (!m.getName().equals(name) || m.getParameterCount() != args.length
							|| (target == null && !Modifier.isStatic(m.getModifiers())))
						continue;
					Object[] converted = convert(m.getParameterTypes(), args, pass == 1);
					if (converted == null)
						continue;
					m.setAccessible(true);
					try {
						return m.invoke(target, converted);
					} catch (InvocationTargetException e) {
						throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
					}
				}
			}
		}
		throw new NoSuchMethodException(c.getName() + "." + name + " with " + args.length + " argument(s)");
	}

	/** The arguments for these parameter types, or null if they do not fit; numbers convert only when loose. */
	private static Object[] convert(Class<?>[] types, Object[] args, boolean loose) {
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null ? !t.isPrimitive() : t.isInstance(a))
				out[i] = a;
			else if (t.isPrimitive() && a != null && MethodType.methodType(t).wrap().returnType() == a.getClass())
				out[i] = a;
			else if (loose && t.isPrimitive() && a instanceof Number) {
				Number n = (Number) a;
				if (t == int.class) out[i] = n.intValue();
				else if (t == long.class) out[i] = n.longValue();
				else if (t == float.class) out[i] = n.floatValue();
				else if (t == double.class) out[i] = n.doubleValue();
				else if (t == short.class) out[i] = n.shortValue();
				else if (t == byte.class) out[i] = n.byteValue();
				else return null;
			} else
				return null;
		}
		return out;
	}
}
