/*
 * Declares SessionFileWriter, an interface with no methods or constants.
 */
package io.mitenix.sezzet.session;

public interface SessionFileWriter {
}
