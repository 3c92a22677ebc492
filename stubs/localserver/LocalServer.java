/*
 * Stand-in for the servers this app talks to, which can't be had here: the game server that the launcher downloads
 * its plain data files from (/game/, files under stubs/gameserver/) and the platform API of the SDK (/api/,
 * PlatformApi). Plain Java, loopback only; started by the tests and by the start command.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class LocalServer {
	/** the port that the settings (GMConfig.xml gssUrl, the launcher's first URL) name */
	public static final int PORT = 18080;
	/** where the game server's data files live */
	public static File gameRoot = new File(System.getProperty("gameserver.root", "stubs/gameserver"));

	private static final String PORT_OWNER = "localserver.running";
	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		// a test sandbox with another configuration loads this class anew: the one it replaces gives up the port
		Object running = System.getProperties().get(PORT_OWNER);
		if (running instanceof HttpServer) {
			((HttpServer) running).stop(0);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/game/", LocalServer::serveFile);
		server.createContext("/game/agentlist", LocalServer::serveAgentList);
		server.createContext("/api/", new PlatformApi());
		server.createContext("/serverlist", PlatformApi::serveServerList);
		server.start();
		System.getProperties().put(PORT_OWNER, server);
	}

	private static void serveFile(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/game/".length());
		File file = new File(gameRoot, path);
		if (path.contains("..") || !file.isFile()) {
			send(exchange, 404, "not found".getBytes("UTF-8"));
			return;
		}
		send(exchange, 200, Files.readAllBytes(file.toPath()));
	}

	/**
	 * The game server's agent-list API: the request is signed with sign = MD5(unixtime + the AgentListKey that
	 * version.xml hands out); a good sign gets {"data": "<URL-encoded AgentList.xml>"}, a bad one an empty data.
	 */
	private static void serveAgentList(HttpExchange exchange) throws IOException {
		java.util.Map<String, String> query = new java.util.HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : (raw == null ? "" : raw).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				query.put(pair.substring(0, i), java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		String version = new String(Files.readAllBytes(new File(gameRoot, "version.xml").toPath()), "UTF-8");
		java.util.regex.Matcher key = java.util.regex.Pattern.compile("<AgentListKey>(.*?)</AgentListKey>").matcher(version);
		String data = "";
		if (key.find() && md5(query.get("unixtime") + key.group(1)).equalsIgnoreCase(query.get("sign"))) {
			byte[] list = Files.readAllBytes(new File(gameRoot, "AgentList.xml").toPath());
			data = java.net.URLEncoder.encode(new String(list, "UTF-8"), "UTF-8");
		}
		send(exchange, 200, ("{\"data\":\"" + data + "\"}").getBytes("UTF-8"));
	}

	private static String md5(String text) throws IOException {
		try {
			byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	public static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
