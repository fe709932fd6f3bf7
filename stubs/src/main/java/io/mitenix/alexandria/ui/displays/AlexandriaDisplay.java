// Stand-in for Alexandria's display base (the maker's web UI framework, not served): a display, its notifier
// and the displays it holds; its id is its class name in lower case.
package io.mitenix.alexandria.ui.displays;

import java.util.ArrayList;
import java.util.List;

public abstract class AlexandriaDisplay<N extends AlexandriaDisplayNotifier> {
	protected final N notifier;
	private final List<AlexandriaDisplay<?>> children = new ArrayList<>();

	public AlexandriaDisplay(N notifier) {
		this.notifier = notifier;
	}

	public String id() {
		return getClass().getSimpleName().toLowerCase();
	}

	public N notifier() {
		return notifier;
	}

	public List<AlexandriaDisplay<?>> children() {
		return children;
	}

	protected <D extends AlexandriaDisplay<?>> D add(D child) {
		children.add(child);
		return child;
	}

	// sends the display's state to its client
	public void refresh() {
		children.forEach(AlexandriaDisplay::refresh);
	}
}
