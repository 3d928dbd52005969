// Stand-in for the JavaObject library: creates objects and calls their methods by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.currentActivity() != null ? ba.currentActivity() : ba.context);
	}

	public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
		if (params == null)
			params = new Object[0];
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (fits(c.getParameterTypes(), params)) {
				setObject(c.newInstance(params));
				return this;
			}
		}
		throw new NoSuchMethodException(className);
	}

	public Object RunMethod(String method, Object[] params) throws Exception {
		if (params == null)
			params = new Object[0];
		for (Class<?> c = getObject().getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(method) && fits(m.getParameterTypes(), params)) {
					m.setAccessible(true);
					return m.invoke(getObject(), params);
				}
			}
		}
		throw new NoSuchMethodException(method);
	}

	public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, params));
		return jo;
	}

	private static boolean fits(Class<?>[] types, Object[] params) {
		if (types.length != params.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t == int.class) t = Integer.class;
			else if (t == boolean.class) t = Boolean.class;
			else if (t == long.class) t = Long.class;
			else if (t == float.class) t = Float.class;
			else if (t == double.class) t = Double.class;
			if (params[i] != null && !t.isInstance(params[i]))
				return false;
		}
		return true;
	}
}
