// Stand-in for the B4J runtime's class JavaObject: calls public methods and fields by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Calls the public method of that name and arity; null args means none. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] params = args == null ? new Object[0] : args;
		for (Method m : getObject().getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == params.length) {
				try {
					return m.invoke(getObject(), params);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		throw new NoSuchMethodException(getObject().getClass().getName() + "." + name);
	}

	public Object GetField(String name) throws Exception {
		return getObject().getClass().getField(name).get(getObject());
	}
}
