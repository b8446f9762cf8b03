// Stand-in for the B4A runtime's Msgbox: no module here shows a modal dialog, so there is none
// to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean onlyIfDismissing) {
	}
}
