/*
 * Base checked exception carrying a list of positioned errors; add returns this for chaining, and
 * errors() returns the list itself.
 */
package io.mitenix.sezzet.language.exceptions;

import java.util.ArrayList;
import java.util.List;

public abstract class SezzetException extends Exception {
	protected List<SezzetError> errors = new ArrayList<>();

	public SezzetException add(SezzetError error) {
		this.errors.add(error);
		return this;
	}

	public List<? extends SezzetError> errors() {
		return errors;
	}
}
