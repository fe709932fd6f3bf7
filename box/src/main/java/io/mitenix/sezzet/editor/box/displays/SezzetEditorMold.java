/*
 * A display with no state or handlers of its own; the box test expects its refresh to answer with
 * no messages.
 */
package io.mitenix.sezzet.editor.box.displays;

import io.mitenix.alexandria.ui.displays.AlexandriaDisplay;
import io.mitenix.sezzet.editor.box.displays.notifiers.SezzetEditorMoldNotifier;

public class SezzetEditorMold extends AlexandriaDisplay<SezzetEditorMoldNotifier> {

	public SezzetEditorMold() {
		super(new SezzetEditorMoldNotifier());
	}
}
