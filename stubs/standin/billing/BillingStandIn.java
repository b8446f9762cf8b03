// Stand-in for the app store's in-app billing service, which cannot be had here: asked for a
// product, it answers through the event <eventName>_purchaseresult (productId, paid). It always
// answers unpaid; only a test's own call to answerPaidForTest makes it answer paid.
package standin.billing;

import anywheresoftware.b4a.BA;

public class BillingStandIn {
	private static boolean paid;
	private BA ba;
	private String eventName;

	public static void answerPaidForTest(boolean value) {
		paid = value;
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void RequestPayment(final String productId) {
		final boolean answer = paid;
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_purchaseresult", productId, answer));
	}
}
