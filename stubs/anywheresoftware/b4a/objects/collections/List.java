// Stand-in for the B4J runtime's class List: a wrapper of a java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void InsertAt(int index, Object item) {
		getObject().add(index, item);
	}
}
