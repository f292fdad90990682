// Stand-in for the B4J runtime's class BA: a module's sub table and its events.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * In this stub BA.isShellModeRuntimeCheck always returns false, while the real runtime returns
 * true when the program runs in debug shell mode.
 */
public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;

	public BA(Object eventsTarget) {
		this.eventsTarget = eventsTarget;
	}

	public interface SubDelegator {
		public static final Object SubNotFound = new Object();

		public Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		public int getSize();

		public Object Get(int index);
	}

	/** Maps each method _name of the class to the key name, in lower case. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	/**
	 * Here allowDuringPause and throwErrorIfMissingSub are ignored and a missing sub gives null,
	 * whereas the real runtime throws when throwErrorIfMissingSub is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase());
		if (m == null)
			return null;
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static int switchObjectToInt(Object value, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(value))
				return i;
		return -1;
	}
}
