// Stand-in for the B4A runtime's ButtonWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button create(Context context) {
		Button button = new Button(context);
		// Without the theme's press elevation a button stays in its panel's drawing order, below a
		// panel brought to the front.
		button.setStateListAnimator(null);
		return button;
	}
}
