/*
 * Runs the editor box as a real HTTP server and calls its display endpoints. Each call is a GET to
 * display/handler with the JSON parameters URL-encoded in a value query parameter. Each answer is
 * a JSON list of messages, each with display, name and value. A server is started for each test
 * object and stopped after each test.
 */
package io.mitenix.sezzet.editor.box;

import com.google.gson.Gson;
import io.mitenix.alexandria.ui.spark.AlexandriaUiServer;
import org.junit.After;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class BoxTest {
	/**
	 * Port 0 is passed and the port in use is read back through box.port(). JUnit builds a new
	 * test object per test, so each test has its own server.
	 */
	private final AlexandriaUiServer box = Main.start(0, List.of("region", "age", "Recency"), List.of("Spain", "Rome"));

	/**
	 * Declared only so the field initializer may throw: Java requires every constructor to declare
	 * the checked exceptions an instance initializer throws.
	 */
	public BoxTest() throws Exception {
	}

	@After
	public void stop() {
		box.stop();
	}

	@Test
	public void validates_what_is_written_in_the_editor() throws Exception {
		List<Map<String, Object>> answer = call("sezzeteditor/onChange", "{\"expression\": \"* region Spain last 3 days\\nfrequency >= 1 recency\"}");
		List<Map<String, Object>> items = (List<Map<String, Object>>) answer.get(0).get("value");
		assertEquals(List.of("validation", 1), List.of(answer.get(0).get("name"), items.size()));
		// Gson reads a JSON number held as an Object as a Double, hence 2.0.
		assertEquals(2.0, items.get(0).get("line"));
		// A complete expression and empty text both give an empty validation list.
		assertEquals(List.of(), call("sezzeteditor/onChange", "{\"expression\": \"* region Spain last 3 days frequency >= 1 recency 1 day\"}").get(0).get("value"));
		assertEquals(List.of(), call("sezzeteditor/onChange", "{\"expression\": \"\"}").get(0).get("value"));
	}

	@Test
	public void suggests_features_and_constants_that_start_with_the_prefix() throws Exception {
		List<Map<String, Object>> answer = call("sezzeteditor/onSuggest", "{\"prefix\": \"r\"}");
		// Matching ignores case, so region, Recency and Rome pass while age and Spain do not;
		// features come before constants.
		assertEquals(Map.of("display", "sezzeteditor", "name", "suggestions", "value", List.of("region", "Recency", "Rome")), answer.get(0));
	}

	@Test
	public void the_home_sends_the_editor_setup_when_it_opens_and_the_mold_answers() throws Exception {
		// The first message of the home's refresh carries the setup, whose constants keep the
		// order they were given in.
		Map<String, Object> setup = (Map<String, Object>) call("sezzeteditorhome/refresh", "").get(0).get("value");
		assertEquals(List.of("Spain", "Rome"), setup.get("constants"));
		// The mold answers with no messages at all.
		assertEquals(List.of(), call("sezzeteditormold/refresh", ""));
	}

	/**
	 * Fails the test on any non-200 status; Gson decodes the body into a raw list of maps.
	 */
	private List<Map<String, Object>> call(String path, String value) throws Exception {
		URI uri = URI.create("http://localhost:" + box.port() + "/" + path + "?value=" + URLEncoder.encode(value, StandardCharsets.UTF_8));
		HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(200, response.statusCode());
		return new Gson().fromJson(response.body(), List.class);
	}
}
