/*
 * Sends the editor's setup, validation and suggestion messages, each under a fixed name. The box
 * test finds its answers by these names in the JSON it gets back.
 */
package io.mitenix.sezzet.editor.box.displays.notifiers;

import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifier;
import io.mitenix.sezzet.editor.box.schemas.Setup;
import io.mitenix.sezzet.editor.box.schemas.ValidationItem;

import java.util.List;

public class SezzetEditorNotifier extends AlexandriaDisplayNotifier {

	public void setup(Setup value) {
		put("setup", value);
	}

	public void validation(List<ValidationItem> value) {
		put("validation", value);
	}

	public void suggestions(List<String> value) {
		put("suggestions", value);
	}
}
