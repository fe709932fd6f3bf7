// Stand-in for Alexandria's AlexandriaMoldRequester (the maker's web UI framework, not served).
package io.mitenix.alexandria.ui.displays.requesters;

import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifierProvider;
import io.mitenix.alexandria.ui.spark.UISparkManager;

public class AlexandriaMoldRequester extends AlexandriaDisplayRequester {

	public AlexandriaMoldRequester(UISparkManager manager, AlexandriaDisplayNotifierProvider notifierProvider) {
		super(manager, notifierProvider);
	}
}
