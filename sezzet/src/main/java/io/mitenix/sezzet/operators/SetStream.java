/*
 * Declares SetStream, an interface with no methods or constants.
 */
package io.mitenix.sezzet.operators;

public interface SetStream {
}
