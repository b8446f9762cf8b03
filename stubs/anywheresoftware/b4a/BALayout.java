// Stand-in for the B4A runtime's BALayout: a ViewGroup that places each child at its own left,
// top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		anywheresoftware.b4a.keywords.Common.Density = scale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(size(widthMeasureSpec, true), size(heightMeasureSpec, false));
	}

	/** The parent's size, or where none is given (inside a scroll view) the children's extent. */
	private int size(int measureSpec, boolean horizontal) {
		if (MeasureSpec.getMode(measureSpec) != MeasureSpec.UNSPECIFIED)
			return MeasureSpec.getSize(measureSpec);
		int size = 0;
		for (int i = 0; i < getChildCount(); i++) {
			LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
			size = Math.max(size, horizontal ? lp.left + lp.width : lp.top + lp.height);
		}
		return size;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.layout(lp.left, lp.top, lp.left + lp.width, lp.top + lp.height);
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
