// Plain stand-in for the Material BottomNavigationView of the AppCompat library: a row of items;
// tapping one, or setCheckedItem, raises NavigationItemSelected with that item.
package de.amberhome.objects;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;

public class BottomNavigationViewWrapper extends ViewWrapper<LinearLayout> {
	public void Initialize(BA ba, String eventName) {
		NavigationView v = new NavigationView(ba, eventName.toLowerCase(BA.cul));
		setObject(v);
	}

	public Menu getMenu() {
		Menu m = new Menu();
		m.view = (NavigationView) getObject();
		return m;
	}

	public void setCheckedItem(int id) {
		NavigationView v = (NavigationView) getObject();
		for (int i = 0; i < v.getChildCount(); i++) {
			if (v.getChildAt(i).getId() == id)
				v.select((TextView) v.getChildAt(i));
		}
	}

	public static class NavigationView extends LinearLayout {
		final BA ba;
		final String eventName;

		NavigationView(BA ba, String eventName) {
			super(ba.context);
			this.ba = ba;
			this.eventName = eventName;
		}

		void select(TextView item) {
			ACMenuItemWrapper mi = new ACMenuItemWrapper();
			mi.setObject(item);
			ba.raiseEvent(this, eventName + "_navigationitemselected", mi);
		}
	}

	public static class Menu {
		NavigationView view;

		/**
		 * The order argument is ignored in this stub, so items appear in the order they are added,
		 * unlike a real Android Menu, which sorts its items by order.
		 */
		public void Add2(int itemId, int order, CharSequence title, Drawable icon) {
			final TextView item = new TextView(view.getContext());
			item.setId(itemId);
			item.setText(title);
			item.setGravity(Gravity.CENTER);
			item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					view.select(item);
				}
			});
			view.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
	}
}
