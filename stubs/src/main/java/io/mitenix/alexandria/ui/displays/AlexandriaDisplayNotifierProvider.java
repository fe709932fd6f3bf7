// Stand-in for Alexandria's AlexandriaDisplayNotifierProvider (the maker's web UI framework, not served):
// here a display is made with its notifier, so the provider only travels with the requesters.
package io.mitenix.alexandria.ui.displays;

public interface AlexandriaDisplayNotifierProvider {
}
