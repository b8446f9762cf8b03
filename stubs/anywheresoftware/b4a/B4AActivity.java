// Stand-in for the B4A runtime's B4AActivity: the type of a module's activity.
package anywheresoftware.b4a;

public interface B4AActivity {
	/** Menu items are added by B4A's Activity.AddMenuItem, which no module here calls. */
	default void addMenuItem(B4AMenuItem item) {
	}
}
