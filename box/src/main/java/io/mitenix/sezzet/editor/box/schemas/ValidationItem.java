/*
 * Serializable record of one validation result: a line number, starting at 0, and a message,
 * starting empty, set by chainable setters.
 */
package io.mitenix.sezzet.editor.box.schemas;

import java.io.Serializable;

public class ValidationItem implements Serializable {
	private int line = 0;
	private String message = "";

	public int line() {
		return line;
	}

	public String message() {
		return message;
	}

	public ValidationItem line(int line) {
		this.line = line;
		return this;
	}

	public ValidationItem message(String message) {
		this.message = message;
		return this;
	}
}
