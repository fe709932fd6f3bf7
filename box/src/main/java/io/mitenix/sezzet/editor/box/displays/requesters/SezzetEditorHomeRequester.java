/*
 * Routes requests for the home display, returning early when no display is bound and otherwise
 * handing every operation to the desktop base requester.
 */
package io.mitenix.sezzet.editor.box.displays.requesters;

import io.mitenix.alexandria.exceptions.AlexandriaException;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifierProvider;
import io.mitenix.alexandria.ui.displays.requesters.AlexandriaDesktopRequester;
import io.mitenix.alexandria.ui.spark.UISparkManager;
import io.mitenix.sezzet.editor.box.displays.SezzetEditorHome;

public class SezzetEditorHomeRequester extends AlexandriaDesktopRequester {

	public SezzetEditorHomeRequester(UISparkManager manager, AlexandriaDisplayNotifierProvider notifierProvider) {
		super(manager, notifierProvider);
	}

	@Override
	public void execute() throws AlexandriaException {
		// A display of another type fails this cast; null passes it and ends execute before the
		// base class runs.
		SezzetEditorHome display = (SezzetEditorHome) this.display();
		if (display == null) return;
				this.operation();
		super.execute();
	}

}
