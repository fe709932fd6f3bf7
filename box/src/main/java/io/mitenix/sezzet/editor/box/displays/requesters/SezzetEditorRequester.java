/*
 * Dispatches requests for the editor display by operation name: "onSuggest" and "onChange" each
 * decode the "value" query parameter into their schema object and call the matching display
 * method, while other operations go to the base display requester.
 */
package io.mitenix.sezzet.editor.box.displays.requesters;

import io.mitenix.alexandria.exceptions.AlexandriaException;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifierProvider;
import io.mitenix.alexandria.ui.displays.requesters.AlexandriaDisplayRequester;
import io.mitenix.alexandria.ui.spark.UISparkManager;
import io.mitenix.sezzet.editor.box.displays.SezzetEditor;

public class SezzetEditorRequester extends AlexandriaDisplayRequester {

	public SezzetEditorRequester(UISparkManager manager, AlexandriaDisplayNotifierProvider notifierProvider) {
		super(manager, notifierProvider);
	}

	@Override
	public void execute() throws AlexandriaException {
		SezzetEditor display = (SezzetEditor) this.display();
		// With no bound display the request is dropped silently.
		if (display == null) return;
		String operation = this.operation();
		// Each handled case returns at once so super.execute does not also process the same
		// operation.
		if (operation.equals("onSuggest")) {
			display.onSuggest(this.manager.fromQuery("value", io.mitenix.sezzet.editor.box.schemas.SuggestParameters.class));
			return;
		}
		if (operation.equals("onChange")) {
			display.onChange(this.manager.fromQuery("value", io.mitenix.sezzet.editor.box.schemas.ChangeParameters.class));
			return;
		}
		super.execute();
	}

}
