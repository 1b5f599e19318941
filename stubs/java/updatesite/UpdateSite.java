/*
 * Stand-in for the update site (app-updates.example), which cannot be had: an HTTP server on
 * 127.0.0.1 that serves the page files under stubs/update-site, a request's path naming its file
 * (/site/content009, /site/proversion, /site/adsversion). Tests start it on a free port and point
 * S_UpdateEmo.contentUrl and S_CheckLatestVer.versionUrl at it. By hand:
 *   java stubs/java/updatesite/UpdateSite.java [port]
 */
package updatesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class UpdateSite {
	private final HttpServer server;

	public UpdateSite(File root, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new PageHandler(root));
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		UpdateSite site = new UpdateSite(new File("stubs/update-site"), args.length > 0 ? Integer.parseInt(args[0]) : 8009);
		System.out.println("Update site at " + site.url("/site/"));
	}
}

/**
 * Answers a request with the page file its path names under the root folder, or 404 when there is
 * none.
 */
class PageHandler implements HttpHandler {
	private final File root;

	PageHandler(File root) {
		this.root = root;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File page = new File(root, exchange.getRequestURI().getPath());
		if (!page.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = Files.readAllBytes(page.toPath());
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
