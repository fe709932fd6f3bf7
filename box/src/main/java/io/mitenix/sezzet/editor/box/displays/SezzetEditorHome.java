/*
 * Builds the home display with one editor child that receives the given setup; the home has no
 * state or handlers of its own.
 */
package io.mitenix.sezzet.editor.box.displays;

import io.mitenix.alexandria.ui.displays.AlexandriaDisplay;
import io.mitenix.sezzet.editor.box.displays.notifiers.SezzetEditorHomeNotifier;
import io.mitenix.sezzet.editor.box.schemas.Setup;

// The desktop: it holds the editor
public class SezzetEditorHome extends AlexandriaDisplay<SezzetEditorHomeNotifier> {

	public SezzetEditorHome(Setup setup) {
		super(new SezzetEditorHomeNotifier());
		add(new SezzetEditor(setup));
	}
}
