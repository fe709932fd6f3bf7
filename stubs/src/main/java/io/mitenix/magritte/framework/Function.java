// Stand-in for Magritte's Function (the maker's graph framework, not served): a native bound to the layer it serves.
package io.mitenix.magritte.framework;

public interface Function {
	void self(Layer context);

	Class<? extends Layer> selfClass();
}
