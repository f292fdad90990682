// Stand-in for the B4J runtime's class Common: the language's keywords, all static.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import javafx.application.Platform;

public class Common {
	public static final Object Null = null;
	public static final boolean True = true;
	public static final boolean False = false;

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/**
	 * The real runtime reads the sender from ba, but this stub ignores ba and returns the sender
	 * that BA.raiseEvent2 last stored on the calling thread.
	 */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** Calls the sub _<sub in lower case> of a module: a class (static subs) or a class instance. */
	public static Object CallSubNew(BA ba, Object module, String sub) throws Exception {
		return callSub(module, sub);
	}

	public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) throws Exception {
		return callSub(module, sub, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, Object module, String sub) {
		Platform.runLater(() -> {
			try {
				callSub(module, sub);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static Object callSub(Object module, String sub, Object... args) throws Exception {
		Class<?> cls = module instanceof Class ? (Class<?>) module : module.getClass();
		for (Method m : cls.getMethods())
			if (m.getName().equals("_" + sub.toLowerCase()) && m.getParameterCount() == args.length) {
				try {
					return m.invoke(module instanceof Class ? null : module, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		return null;
	}

	public static void ExitApplication() {
		System.exit(0);
	}
}
