// Stand-in for B4A's LayoutBuilder: loads a layout file of this project's plain form (see README),
// binds its views to the module's fields, wires their events and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public interface DesignerTextSizeMethod {
		float getTextSize();

		void setTextSize(float size);
	}

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** The designer's auto scale, relative to a 320 x 430 dip design. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / ((320 + 430) * (double) Common.Density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw instanceof DesignerTextSizeMethod)
				((DesignerTextSizeMethod) vw).setTextSize((float) (((DesignerTextSizeMethod) vw).getTextSize() * scale));
		}
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
	}

	private static int size(View v, boolean horizontal) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.width >= 0 && lp.height >= 0)
			return horizontal ? lp.width : lp.height;
		return horizontal ? v.getWidth() : v.getHeight();
	}

	/**
	 * Reads the .bal from the assets as plain text, one view per line: name, type, parent panel (a
	 * dash for the given parent), left, top, width and height in dip, and an optional hidden flag;
	 * blank lines and lines starting with # are skipped. B4A's own layout files are binary
	 * designer files and can hold view types that this stub rejects.
	 */
	public static void loadLayout(String name, ViewGroup parent, BA ba) throws Exception {
		Class<?> module = Class.forName(ba.className);
		Object target = ba.activity != null && module.isInstance(ba.activity) ? ba.activity : null;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> panels = new HashMap<String, ViewGroup>();
		List lines = File.ReadList(File.getDirAssets(), name.toLowerCase(BA.cul) + ".bal");
		for (Object o : lines.getObject()) {
			String line = ((String) o).trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String[] f = line.split("\\s*,\\s*");
			String viewName = f[0].toLowerCase(BA.cul);
			ViewGroup into = f[2].equals("-") ? parent : panels.get(f[2].toLowerCase(BA.cul));
			int left = Common.DipToCurrent(Integer.parseInt(f[3])), top = Common.DipToCurrent(Integer.parseInt(f[4]));
			int w = Integer.parseInt(f[5]), h = Integer.parseInt(f[6]);
			// A negative top counts up from the parent's bottom edge, and a negative width or
			// height stretches the view to the parent's right or bottom edge. This stub-only rule
			// is measured with the layout parameters or the current size of the parent.
			if (top < 0)
				top += size(into, false);
			w = w < 0 ? size(into, true) - left : Common.DipToCurrent(w);
			h = h < 0 ? size(into, false) - top : Common.DipToCurrent(h);
			BALayout.LayoutParams lp = new BALayout.LayoutParams(left, top, w, h);
			Object bound;
			View view;
			ViewWrapper<?> vw;
			String type = f[1];
			if (type.equals("CustomListView")) {
				b4a.example3.customlistview clv = new b4a.example3.customlistview();
				clv._initialize(ba, null, viewName);
				view = new BALayout(ba.context);
				view.setLayoutParams(lp);
				clv._designercreateview((BALayout) view);
				bound = clv;
				vw = wrap(new PanelWrapper(), view);
			} else if (type.equals("BottomNavigationView")) {
				de.amberhome.objects.BottomNavigationViewWrapper bn = new de.amberhome.objects.BottomNavigationViewWrapper();
				bn.Initialize(ba, viewName);
				view = bn.getObject();
				bound = view;
				vw = bn;
			} else {
				if (type.equals("Panel"))
					view = new BALayout(ba.context);
				else if (type.equals("Label"))
					view = new TextView(ba.context);
				else if (type.equals("Button"))
					view = new Button(ba.context);
				else if (type.equals("ImageView"))
					view = new ImageView(ba.context);
				else if (type.equals("ProgressBar"))
					view = new ProgressBar(ba.context);
				else if (type.equals("WebView"))
					view = webView(ba, viewName);
				else
					throw new RuntimeException("Unknown view type: " + type);
				bound = view;
				vw = view instanceof ViewGroup ? new PanelWrapper() : view instanceof TextView ? new LabelWrapper()
						: view instanceof WebView ? new WebViewWrapper() : view instanceof ProgressBar ? new ProgressBarWrapper() : new ViewWrapper<View>();
				wrap(vw, view);
			}
			if (view instanceof ViewGroup)
				panels.put(viewName, (ViewGroup) view);
			view.setTag(viewName);
			if (f.length > 7 && f[7].equals("hidden"))
				view.setVisibility(View.GONE);
			into.addView(view, lp);
			if (ba.subExists(viewName + "_click"))
				wireClick(ba, view, viewName);
			bind(module, target, viewName, bound);
			views.put(viewName, new ViewWrapperAndAnchor(vw));
		}
		try {
			Class<?> script = Class.forName(module.getPackage().getName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
			width = size(parent, true);
			height = size(parent, false);
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, width, height, Common.Density);
		} catch (ClassNotFoundException e) {
			// a layout without a script
		}
	}

	@SuppressWarnings("unchecked")
	private static ViewWrapper<?> wrap(ViewWrapper<?> vw, View view) {
		((AbsObjectWrapper<Object>) (AbsObjectWrapper<?>) vw).setObject(view);
		return vw;
	}

	private static void wireClick(final BA ba, final View view, final String name) {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(view, name + "_click");
			}
		});
	}

	private static WebView webView(final BA ba, final String name) {
		WebView wv = new WebView(ba.context);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Object res = ba.raiseEvent(view, name + "_overrideurl", url);
				return res instanceof Boolean && (Boolean) res;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, name + "_pagefinished", url);
			}
		});
		return wv;
	}

	/** Puts the view (or custom view) into the module's field _name, when the module has one. */
	@SuppressWarnings("unchecked")
	private static void bind(Class<?> module, Object target, String name, Object bound) throws Exception {
		Field f;
		try {
			f = module.getDeclaredField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		f.setAccessible(true);
		Object instance = Modifier.isStatic(f.getModifiers()) ? null : target;
		if (instance == null && !Modifier.isStatic(f.getModifiers()))
			return;
		if (f.getType().isInstance(bound))
			f.set(instance, bound);
		else if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(bound);
			f.set(instance, w);
		}
	}
}
