// Stand-in for B4A's OkHttp library: runs a request on a background thread with the JDK's
// HttpURLConnection and raises ResponseSuccess or ResponseError on the main thread.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpClientWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean IsInitialized() {
		return eventName != null;
	}

	public void Execute(final BA ba, final OkHttpRequest req, final int taskId) {
		new Thread(new Runnable() {
			public void run() {
				OkHttpResponse res = new OkHttpResponse();
				try {
					// Sends a plain GET through HttpURLConnection and buffers the whole body
					// before any event, unlike the library, which uses OkHttp and a streamed
					// response.
					HttpURLConnection c = (HttpURLConnection) new URL(req.url).openConnection();
					c.setConnectTimeout(req.timeout);
					c.setReadTimeout(req.timeout);
					res.statusCode = c.getResponseCode();
					InputStream in = res.statusCode < 400 ? c.getInputStream() : c.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						anywheresoftware.b4a.objects.streams.File.Copy2(in, body);
						in.close();
					}
					res.body = body.toByteArray();
					c.disconnect();
					if (res.statusCode < 300)
						ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_responsesuccess", true, new Object[] {res, taskId});
					else
						ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_responseerror", true,
								new Object[] {res, c.getResponseMessage(), res.statusCode, taskId});
				} catch (Exception e) {
					ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_responseerror", true, new Object[] {res, e.toString(), -1, taskId});
				}
			}
		}).start();
	}

	public static class OkHttpRequest {
		String url;
		int timeout = 30000;

		public void InitializeGet(String url) {
			this.url = url;
		}

		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}
	}

	public static class OkHttpResponse {
		int statusCode;
		byte[] body = new byte[0];

		/** Writes the body to the stream, then raises <eventName>_StreamFinish (success, taskId). */
		public void GetAsynchronously(BA ba, String eventName, OutputStream output, boolean closeOutput, int taskId) {
			// Writes on the calling thread before returning, unlike the library, which copies the
			// stream in the background.
			boolean success = true;
			try {
				output.write(body);
				if (closeOutput)
					output.close();
			} catch (java.io.IOException e) {
				success = false;
			}
			ba.raiseEventFromDifferentThread(this, null, 0, eventName.toLowerCase(BA.cul) + "_streamfinish", true, new Object[] {success, taskId});
		}

		public void Release() {
			body = new byte[0];
		}
	}
}
