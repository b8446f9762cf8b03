// Stand-in for the B4A runtime's ServiceHelper: the project has no starter service, so an
// activity may always go on with its layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable whenReady, boolean notUsed) {
			return true;
		}
	}
}
