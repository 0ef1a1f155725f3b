/*
 * Stand-in for the game's order server, on the JDK's own HTTP server. GET /dangle/index?sid=..&gid=..&idx=..
 * answers {"orderid":N,"price":P}: a new order id each time and the price of goods gid from the price list it
 * was started with; an unknown gid or a missing parameter gets a 400 with {"error":"..."}.
 * By hand: java -cp target/test-classes orderserver.OrderServer PORT GID=PRICE...
 */
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {

	private final HttpServer server;
	private final Map<Integer, Double> prices;
	/** The id of the last order made, and the query of the last request as the app sent it. */
	public final AtomicLong lastOrderId = new AtomicLong(System.currentTimeMillis());
	public volatile String lastQuery;

	public OrderServer(int port, Map<Integer, Double> prices) throws IOException {
		this.prices = prices;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/dangle/index", this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		lastQuery = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new HashMap<>();
		if (lastQuery != null) {
			for (String pair : lastQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		int status = 400;
		String body;
		if (!params.containsKey("sid") || !params.containsKey("gid") || !params.containsKey("idx")) {
			body = "{\"error\":\"sid, gid and idx are needed\"}";
		} else {
			Double price = null;
			try {
				price = prices.get(Integer.parseInt(params.get("gid")));
			} catch (NumberFormatException e) {
				// an unknown gid
			}
			if (price == null) {
				body = "{\"error\":\"unknown goods " + params.get("gid") + "\"}";
			} else {
				status = 200;
				body = "{\"orderid\":" + lastOrderId.incrementAndGet() + ",\"price\":" + price + "}";
			}
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		Map<Integer, Double> prices = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			String[] goods = args[i].split("=");
			prices.put(Integer.parseInt(goods[0]), Double.parseDouble(goods[1]));
		}
		OrderServer server = new OrderServer(Integer.parseInt(args[0]), prices);
		System.out.println("order server on 127.0.0.1:" + server.port());
	}
}
