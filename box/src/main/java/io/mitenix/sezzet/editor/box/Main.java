/*
 * Builds the editor box's UI server from a port and comma-separated word lists, then starts it.
 */
package io.mitenix.sezzet.editor.box;

import io.mitenix.alexandria.ui.spark.AlexandriaUiServer;
import io.mitenix.sezzet.editor.box.displays.SezzetEditorHome;
import io.mitenix.sezzet.editor.box.displays.SezzetEditorMold;
import io.mitenix.sezzet.editor.box.displays.requesters.SezzetEditorHomeRequester;
import io.mitenix.sezzet.editor.box.displays.requesters.SezzetEditorMoldRequester;
import io.mitenix.sezzet.editor.box.displays.requesters.SezzetEditorRequester;
import io.mitenix.sezzet.editor.box.displays.SezzetEditor;
import io.mitenix.sezzet.editor.box.schemas.Setup;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

// Starts the editor box: java ... Main <port> <feature,feature,...> [<constant,constant,...>]; host from -Dhost (localhost)
public class Main {

	public static void main(String[] args) throws IOException {
		// A missing or non-numeric first argument fails here before any server is built; the
		// feature and constant lists are optional.
		start(Integer.parseInt(args[0]), words(args, 1), words(args, 2));
	}

	/**
	 * Routes each display type to its requester, adds the home, which carries the setup, and the
	 * mold, then starts. The server is returned so callers such as the tests can read its port and
	 * stop it.
	 */
	public static AlexandriaUiServer start(int port, List<String> features, List<String> constants) throws IOException {
		Setup setup = new Setup().features(features).constants(constants);
		return new AlexandriaUiServer(System.getProperty("host", "localhost"), port)
				.route(SezzetEditorHome.class, SezzetEditorHomeRequester::new)
				.route(SezzetEditor.class, SezzetEditorRequester::new)
				.route(SezzetEditorMold.class, SezzetEditorMoldRequester::new)
				.add(new SezzetEditorHome(setup))
				.add(new SezzetEditorMold())
				.start();
	}

	private static List<String> words(String[] args, int index) {
		// Splits on commas, so region,age gives [region, age]. An absent argument gives an empty
		// list, but an empty argument gives a list holding one empty string.
		return args.length > index ? Arrays.asList(args[index].split(",")) : List.of();
	}
}
