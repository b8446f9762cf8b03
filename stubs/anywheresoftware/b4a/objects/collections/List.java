// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

import java.util.ArrayList;

public class List extends ObjectWrapper<java.util.List<Object>> {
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

	public void AddAll(List list) {
		getObject().addAll(list.getObject());
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public void Clear() {
		getObject().clear();
	}
}
