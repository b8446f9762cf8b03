// Stand-in for the B4A runtime's Timer: raises <eventName>_tick every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private Runnable tick;

	/** Initializing again stops the old schedule. */
	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public void setEnabled(boolean enabled) {
		if (enabled == (tick != null))
			return;
		if (!enabled) {
			BA.handler.removeCallbacks(tick);
			tick = null;
			return;
		}
		tick = new Runnable() {
			public void run() {
				BA.handler.postDelayed(this, interval);
				ba.raiseEvent(Timer.this, event);
			}
		};
		BA.handler.postDelayed(tick, interval);
	}
}
