/*
 * Routes requests for the mold display, returning early when no display is bound and otherwise
 * handing every operation to the mold base requester.
 */
package io.mitenix.sezzet.editor.box.displays.requesters;

import io.mitenix.alexandria.exceptions.AlexandriaException;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifierProvider;
import io.mitenix.alexandria.ui.displays.requesters.AlexandriaMoldRequester;
import io.mitenix.alexandria.ui.spark.UISparkManager;
import io.mitenix.sezzet.editor.box.displays.SezzetEditorMold;

public class SezzetEditorMoldRequester extends AlexandriaMoldRequester {

	public SezzetEditorMoldRequester(UISparkManager manager, AlexandriaDisplayNotifierProvider notifierProvider) {
		super(manager, notifierProvider);
	}

	@Override
	public void execute() throws AlexandriaException {
		// A display of another type fails this cast; null passes it and ends execute before the
		// base class runs.
		SezzetEditorMold display = (SezzetEditorMold) this.display();
		if (display == null) return;
				this.operation();
		super.execute();
	}

}
