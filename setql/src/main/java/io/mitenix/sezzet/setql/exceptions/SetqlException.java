/*
 * Base checked exception carrying a growing list of errors; add returns the exception itself, so
 * calls chain straight into a throw.
 */
package io.mitenix.sezzet.setql.exceptions;

import java.util.ArrayList;
import java.util.List;

public abstract class SetqlException extends Exception {
	protected List<SetqlError> errors = new ArrayList<>();

	public SetqlException add(SetqlError error) {
		this.errors.add(error);
		return this;
	}

	public List<? extends SetqlError> errors() {
		return errors;
	}
}
