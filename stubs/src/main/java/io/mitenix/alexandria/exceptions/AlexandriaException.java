// Stand-in for Alexandria's AlexandriaException (the maker's web UI framework, not served).
package io.mitenix.alexandria.exceptions;

public class AlexandriaException extends Exception {

	public AlexandriaException(String message) {
		super(message);
	}
}
