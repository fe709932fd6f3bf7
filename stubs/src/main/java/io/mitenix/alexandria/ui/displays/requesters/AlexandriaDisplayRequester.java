// Stand-in for Alexandria's AlexandriaDisplayRequester (the maker's web UI framework, not served): runs one
// request on the display it names; the operation every display answers is "refresh".
package io.mitenix.alexandria.ui.displays.requesters;

import io.mitenix.alexandria.exceptions.AlexandriaException;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplay;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifierProvider;
import io.mitenix.alexandria.ui.spark.UISparkManager;

public class AlexandriaDisplayRequester {
	protected final UISparkManager manager;

	public AlexandriaDisplayRequester(UISparkManager manager, AlexandriaDisplayNotifierProvider notifierProvider) {
		this.manager = manager;
	}

	public AlexandriaDisplay<?> display() {
		return manager.display();
	}

	public String operation() {
		return manager.operation();
	}

	public void execute() throws AlexandriaException {
		if (!operation().equals("refresh")) throw new AlexandriaException("Unknown operation " + operation());
		display().refresh();
	}
}
