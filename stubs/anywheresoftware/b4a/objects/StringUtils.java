// Stand-in for B4A's StringUtils: the height a text takes in a label.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
		int width = label.getLayoutParams() == null ? label.getWidth() : label.getLayoutParams().width;
		width = Math.max(1, width - label.getPaddingLeft() - label.getPaddingRight());
		StaticLayout sl = StaticLayout.Builder.obtain(text, 0, text.length(), label.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build();
		return sl.getHeight() + label.getPaddingTop() + label.getPaddingBottom();
	}
}
