// Stand-in for Magritte's Expression (the maker's graph framework, not served): a native that computes a value.
package io.mitenix.magritte.framework;

public interface Expression<T> extends Function {
	T value();
}
