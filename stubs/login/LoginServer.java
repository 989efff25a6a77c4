// Stand-in for the game's login server, which is not rebuilt here. Not on the app's class path:
// run as `java stubs/login/LoginServer.java PORT` (0 picks a free port); it listens on loopback and
// prints the port. GET /yf/get_tp_user_info?app_id=..&platform_id=.. answers a small JSON user record.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LoginServer {
	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", LoginServer::handle);
		server.start();
		System.out.println("listening on " + server.getAddress().getPort());
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		String appId = query.get("app_id"), platformId = query.get("platform_id");
		int status;
		String body;
		if (!exchange.getRequestURI().getPath().equals("/yf/get_tp_user_info")) {
			status = 404;
			body = "{\"code\":404,\"msg\":\"not found\"}";
		} else if (appId == null || platformId == null) {
			status = 400;
			body = "{\"code\":400,\"msg\":\"app_id and platform_id are required\"}";
		} else {
			status = 200;
			body = "{\"code\":0,\"user\":{\"uid\":\"tp_" + appId + "_" + platformId + "\",\"app_id\":" + appId
					+ ",\"platform_id\":" + platformId + "}}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
