// Stand-in for the school web site: a static HTTP server on 127.0.0.1 that serves a folder.
// A URL is the file at its path; "?format=feed..." asks for feed.xml in the path's folder, and a
// folder for its index.html. In served text, the real site root is replaced by this server's root.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SiteServer {
	public static final String SITE_ROOT = "https://www.istituto.example/web/";
	private final HttpServer server;
	private final File folder;
	/** The paths asked for, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();

	public SiteServer(File folder, int port) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.setExecutor(null);
		server.start();
	}

	public String root() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/web/";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String query = ex.getRequestURI().getQuery();
		requests.add(path + (query == null ? "" : "?" + query));
		File f = new File(folder, path);
		if (query != null && query.contains("format=feed"))
			f = new File(f, "feed.xml");
		else if (f.isDirectory())
			f = new File(f, "index.html");
		byte[] body;
		int status = 200;
		if (f.isFile() && f.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
			body = Files.readAllBytes(f.toPath());
			String name = f.getName();
			if (name.endsWith(".xml") || name.endsWith(".html") || name.endsWith(".css") || name.indexOf('.') < 0)
				body = new String(body, StandardCharsets.UTF_8).replace(SITE_ROOT, root()).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", name.endsWith(".xml") ? "application/rss+xml; charset=utf-8"
					: name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
		} else {
			status = 404;
			body = "Not found".getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
