/*
 * Stand-in for the game's order server, on the JDK's own HTTP server. GET /dangle/index?sid=..&gid=..&idx=..
 * answers {"orderid":N,"price":P}: a new order id each time and the price of goods gid from the price list it
 * was started with; an unknown gid gets a 400 with {"error":"unknown goods"}.
 */
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
		Double price = null;
		for (String pair : lastQuery.split("&")) {
			if (pair.startsWith("gid=")) {
				price = prices.get(Integer.valueOf(pair.substring(4)));
			}
		}
		int status = price == null ? 400 : 200;
		String body = price == null ? "{\"error\":\"unknown goods\"}"
				: "{\"orderid\":" + lastOrderId.incrementAndGet() + ",\"price\":" + price + "}";
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
