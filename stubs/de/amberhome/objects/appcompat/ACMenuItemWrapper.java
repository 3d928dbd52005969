// Plain stand-in for the AppCompat library's menu item: its id and title.
package de.amberhome.objects.appcompat;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<TextView> {
	public int getId() {
		return getObject().getId();
	}

	public String getTitle() {
		return String.valueOf(getObject().getText());
	}
}
