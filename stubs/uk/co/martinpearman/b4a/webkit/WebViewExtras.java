// Stand-in for the WebViewExtras library: the content height and scale of a WebView.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	public int GetContentHeight() {
		return getObject().getContentHeight();
	}

	@SuppressWarnings("deprecation")
	public float GetScale() {
		return getObject().getScale();
	}
}
