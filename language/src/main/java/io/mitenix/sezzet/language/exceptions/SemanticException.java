/*
 * Checked exception for errors found after parsing; add and addAll return the same instance so
 * errors can be chained onto a new exception.
 */
package io.mitenix.sezzet.language.exceptions;

import java.util.List;

public class SemanticException extends SezzetException {

	@Override
	public SemanticException add(SezzetError error) {
		errors.add(error);
		return this;
	}

	public SemanticException addAll(List<SezzetError> errors) {
		this.errors.addAll(errors);
		return this;
	}

	/**
	 * An error with a line, a column and a message, used for semantic problems.
	 */
	public static class SemanticError extends SezzetError {

		public SemanticError(int line, int column, String message) {
			super(line, column, message);
		}
	}
}
