// Stand-in for Alexandria's UI server (the maker's web UI framework, not served; its renderer is not rebuilt):
// GET /<display id>/<operation>?value=<json> makes the requester of that display, runs it and answers, as JSON,
// what every display notified: [{"display": id, "name": ..., "value": ...}].
package io.mitenix.alexandria.ui.spark;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.mitenix.alexandria.exceptions.AlexandriaException;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplay;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifierProvider;
import io.mitenix.alexandria.ui.displays.requesters.AlexandriaDisplayRequester;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class AlexandriaUiServer implements AlexandriaDisplayNotifierProvider {
	private final HttpServer server;
	private final Map<String, AlexandriaDisplay<?>> displays = new LinkedHashMap<>();
	private final Map<Class<?>, BiFunction<UISparkManager, AlexandriaDisplayNotifierProvider, AlexandriaDisplayRequester>> requesters = new HashMap<>();

	public AlexandriaUiServer(String host, int port) throws IOException {
		this.server = HttpServer.create(new InetSocketAddress(host, port), 0);
		this.server.createContext("/", this::handle);
	}

	public AlexandriaUiServer route(Class<? extends AlexandriaDisplay<?>> display, BiFunction<UISparkManager, AlexandriaDisplayNotifierProvider, AlexandriaDisplayRequester> requester) {
		requesters.put(display, requester);
		return this;
	}

	public AlexandriaUiServer add(AlexandriaDisplay<?> display) {
		displays.put(display.id(), display);
		display.children().forEach(this::add);
		return this;
	}

	public AlexandriaUiServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		AlexandriaDisplay<?> display = path.length == 3 ? displays.get(path[1]) : null;
		int status = 200;
		Object answer;
		if (display == null || !requesters.containsKey(display.getClass())) {
			status = 404;
			answer = Map.of("error", "No display at " + exchange.getRequestURI().getPath());
		} else try {
			requesters.get(display.getClass()).apply(new UISparkManager(display, path[2], query(exchange.getRequestURI().getRawQuery())), this).execute();
			answer = notifications();
		} catch (AlexandriaException e) {
			status = 400;
			answer = Map.of("error", e.getMessage());
		}
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(body);
		}
	}

	private List<Map<String, Object>> notifications() {
		List<Map<String, Object>> notifications = new ArrayList<>();
		for (AlexandriaDisplay<?> display : displays.values())
			for (Map<String, Object> message : display.notifier().drain()) {
				Map<String, Object> notification = new LinkedHashMap<>(Map.of("display", display.id()));
				notification.putAll(message);
				notifications.add(notification);
			}
		return notifications;
	}

	private static Map<String, String> query(String query) {
		Map<String, String> parameters = new HashMap<>();
		if (query == null) return parameters;
		for (String parameter : query.split("&")) {
			int equals = parameter.indexOf('=');
			if (equals > 0) parameters.put(URLDecoder.decode(parameter.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(parameter.substring(equals + 1), StandardCharsets.UTF_8));
		}
		return parameters;
	}
}
