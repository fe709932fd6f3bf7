/*
 * Holds semantic errors so that many can be thrown at once. The add override only narrows the
 * return type for chaining, and addAll takes the generator's whole list.
 */
package io.mitenix.sezzet.setql.exceptions;

import java.util.List;

public class SemanticException extends SetqlException {

	@Override
	public SemanticException add(SetqlError error) {
		errors.add(error);
		return this;
	}

	public SemanticException addAll(List<SetqlError> errors) {
		this.errors.addAll(errors);
		return this;
	}

	public static class SemanticError extends SetqlError {

		public SemanticError(int line, int column, String message) {
			super(line, column, message);
		}
	}
}
