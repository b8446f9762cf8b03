// Stand-in for the B4A runtime's object wrappers: holds the wrapped Android object.
package anywheresoftware.b4a;

public class ObjectWrapper<T> {
	private T object;

	public ObjectWrapper() {
	}

	public ObjectWrapper(T object) {
		this.object = object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}
}
