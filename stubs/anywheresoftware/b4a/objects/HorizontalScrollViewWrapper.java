// Stand-in for the B4A runtime's HorizontalScrollViewWrapper: a scroll view around one panel.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	@Override
	protected HorizontalScrollView create(Context context) {
		HorizontalScrollView scrollView = new HorizontalScrollView(context);
		scrollView.addView(new BALayout(context),
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return scrollView;
	}

	/** The panel inside, which holds the scrolled views. */
	public PanelWrapper getPanel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((BALayout) getObject().getChildAt(0));
		return panel;
	}

	public void setScrollPosition(int x) {
		getObject().scrollTo(x, 0);
	}
}
