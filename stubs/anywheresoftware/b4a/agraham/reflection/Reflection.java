// Stand-in for the Reflection library: calls methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	private static Method find(Class<?> cls, String name, Class<?>... types) throws NoSuchMethodException {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}

	public Object RunMethod(String method) throws Exception {
		return find(Target.getClass(), method).invoke(Target);
	}

	public Object RunMethod2(String method, String param, String type) throws Exception {
		// param is passed as the raw String; the Reflection library converts it to type first.
		return find(Target.getClass(), method, Class.forName(type)).invoke(Target, param);
	}
}
