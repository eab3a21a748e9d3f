// Stand-in for the game's hot-update server (not rebuilt): on 127.0.0.1 it answers the check
// POST at /omsdk-app-update/hotUpdateCheck with the JSON it is set up with, keeps the JSON it
// was sent, and serves the files it is given.
package com.belsanex.hotupdate.stub;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HotUpdateServer {

	public static final String CHECK = "/omsdk-app-update/hotUpdateCheck";
	private static final String TAG = "HotUpdateServer";

	/** The JSON the check is answered with; null answers 404. */
	public volatile String answer;
	/** The last JSON POSTed to the check. */
	public volatile String received;

	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private final HttpServer server;

	/** Starts on 127.0.0.1 at port (0: any free port). */
	public HotUpdateServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(CHECK, ex -> {
			received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Log.i(TAG, ex.getRequestMethod() + " " + CHECK + " " + received + " -> " + answer);
			send(ex, answer == null ? null : answer.getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			byte[] data = files.get(path);
			Log.i(TAG, ex.getRequestMethod() + " " + path + " -> " + (data == null ? "404" : data.length + " bytes"));
			send(ex, data);
		});
		server.start();
		Log.i(TAG, "listening on " + url(""));
	}

	/** Serves data at path (e.g. "/new.apk"). */
	public void serve(String path, byte[] data) {
		files.put(path, data);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + port() + path;
	}

	public void stop() {
		server.stop(0);
	}

	private static void send(HttpExchange ex, byte[] data) throws IOException {
		if (data == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
			OutputStream out = ex.getResponseBody();
			out.write(data);
			out.close();
		}
		ex.close();
	}
}
