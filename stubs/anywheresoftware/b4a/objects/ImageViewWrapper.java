// Stand-in for the B4A runtime's ImageViewWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView create(Context context) {
		return new ImageView(context);
	}
}
