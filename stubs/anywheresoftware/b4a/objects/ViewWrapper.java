// Stand-in for the B4A runtime's ViewWrapper: a view with its events, position and state.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

public abstract class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	public static int lastId;

	protected abstract T create(Context context);

	/** Creates the view and raises &lt;eventName&gt;_click and _longclick where those subs exist. */
	public void Initialize(final BA ba, String eventName) {
		setObject(create(ba.context));
		final String event = eventName.toLowerCase(BA.cul);
		if (ba.subExists(event + "_click"))
			getObject().setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			getObject().setOnLongClickListener(v -> {
				ba.raiseEvent(v, event + "_longclick");
				return true;
			});
	}

	private BALayout.LayoutParams lp() {
		return (BALayout.LayoutParams) getObject().getLayoutParams();
	}

	private void place(int left, int top, int width, int height) {
		getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	public int getLeft() {
		return lp().left;
	}

	public void setLeft(int left) {
		place(left, getTop(), getWidth(), getHeight());
	}

	public int getTop() {
		return lp().top;
	}

	public void setTop(int top) {
		place(getLeft(), top, getWidth(), getHeight());
	}

	public int getWidth() {
		return lp().width;
	}

	public void setWidth(int width) {
		place(getLeft(), getTop(), width, getHeight());
	}

	public int getHeight() {
		return lp().height;
	}

	public void setHeight(int height) {
		place(getLeft(), getTop(), getWidth(), height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null)
			parent.removeView(getObject());
	}
}
