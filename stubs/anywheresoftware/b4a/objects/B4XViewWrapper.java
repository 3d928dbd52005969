// Stand-in for B4A's B4XViewWrapper: any view seen through one cross-platform type.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ViewWrapper<View> view() {
		ViewWrapper<View> vw = new ViewWrapper<View>();
		vw.setObject((View) getObject());
		return vw;
	}

	private TextViewWrapper<TextView> text() {
		TextViewWrapper<TextView> tw = new TextViewWrapper<TextView>();
		tw.setObject((TextView) getObject());
		return tw;
	}

	public int getWidth() { return view().getWidth(); }
	public int getHeight() { return view().getHeight(); }
	public void setHeight(int v) { view().setHeight(v); }
	public void setVisible(boolean v) { view().setVisible(v); }
	public void BringToFront() { view().BringToFront(); }
	public float getTextSize() { return text().getTextSize(); }
	public void setTextSize(float size) { text().setTextSize(size); }

	/** Fades the view in or out over the given time. */
	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = (View) getObject();
		v.animate().cancel();
		if (visible) {
			v.setAlpha(0);
			v.setVisibility(View.VISIBLE);
			v.animate().alpha(1).setDuration(duration);
		} else
			v.animate().alpha(0).setDuration(duration).withEndAction(new Runnable() {
				public void run() {
					v.setVisibility(View.GONE);
					v.setAlpha(1);
				}
			});
	}

	/**
	 * Empty in this stub, whereas B4A's XUI offers members such as colour constants and message
	 * boxes.
	 */
	public static class XUI {
	}
}
