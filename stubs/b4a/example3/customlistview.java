// Stand-in for the CustomListView class library (xCustomListView): a vertical list of panels
// in a ScrollView; tapping an item raises <name>_ItemClick (index, value) to the module.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
	private BA ba;
	private String eventName;
	private BALayout base;
	private ScrollView sv;
	private BALayout panel;
	private final ArrayList<View> items = new ArrayList<View>();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		// The callback argument is ignored here and ItemClick is raised through ba, unlike the
		// library, which calls the event sub on the callback module.
		this.eventName = eventName.toLowerCase(BA.cul);
		return "";
	}

	public String _designercreateview(BALayout base) {
		this.base = base;
		sv = new ScrollView(base.getContext());
		panel = new BALayout(base.getContext());
		sv.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		base.addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	private static B4XViewWrapper wrap(Object o) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), o);
	}

	public B4XViewWrapper _asview() {
		return wrap(base);
	}

	public int _getsize() {
		return items.size();
	}

	public B4XViewWrapper _getpanel(int index) {
		return wrap(((ViewGroup) items.get(index)).getChildAt(0));
	}

	private int width() {
		return base.getLayoutParams().width;
	}

	/** Each item is a panel of the list that holds the added view. */
	private View holder(B4XViewWrapper pnl, int height) {
		View content = (View) pnl.getObject();
		if (content.getParent() != null)
			((ViewGroup) content.getParent()).removeView(content);
		BALayout item = new BALayout(base.getContext());
		item.addView(content, new BALayout.LayoutParams(0, 0, width(), height));
		item.setLayoutParams(new BALayout.LayoutParams(0, 0, width(), height));
		final View it = item;
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = items.indexOf(it);
				ba.raiseEvent(base, eventName + "_itemclick", index, values.get(index));
			}
		});
		return item;
	}

	public String _add(B4XViewWrapper pnl, Object value) {
		ViewGroup.LayoutParams lp = ((View) pnl.getObject()).getLayoutParams();
		View item = holder(pnl, lp == null ? 0 : lp.height);
		items.add(item);
		values.add(value);
		panel.addView(item);
		relayout();
		return "";
	}

	public String _replaceat(int index, B4XViewWrapper pnl, int itemHeight, Object value) {
		panel.removeView(items.get(index));
		View item = holder(pnl, itemHeight);
		items.set(index, item);
		values.set(index, value);
		panel.addView(item);
		relayout();
		return "";
	}

	public String _resizeitem(int index, int itemHeight) {
		View item = items.get(index);
		((BALayout.LayoutParams) item.getLayoutParams()).height = itemHeight;
		((BALayout.LayoutParams) ((ViewGroup) item).getChildAt(0).getLayoutParams()).height = itemHeight;
		relayout();
		return "";
	}

	private void relayout() {
		// Items are stacked with no gap, unlike the library, which leaves a divider between items.
		int top = 0;
		for (View item : items) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) item.getLayoutParams();
			lp.top = top;
			lp.width = width();
			top += lp.height;
		}
		panel.getLayoutParams().height = top;
		panel.requestLayout();
	}

	public int _getfirstvisibleindex() {
		return indexAt(sv.getScrollY());
	}

	public int _getlastvisibleindex() {
		return indexAt(sv.getScrollY() + Math.max(0, base.getLayoutParams().height - 1));
	}

	private int indexAt(int y) {
		for (int i = 0; i < items.size(); i++) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) items.get(i).getLayoutParams();
			if (y < lp.top + lp.height)
				return i;
		}
		return items.size() - 1;
	}
}
