// Stand-in for the B4J runtime's class FxBA: a BA whose events go to the events target.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

public class FxBA extends BA {
	public FxBA(String packageName, String className, Object eventsTarget) {
		super(eventsTarget);
	}
}
