// Stand-in for the B4J runtime's class Map: a map that keeps the insertion order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<LinkedHashMap<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public BA.IterableList Keys() {
		List keys = new List();
		keys.setObject(new ArrayList<Object>(getObject().keySet()));
		return keys;
	}
}
