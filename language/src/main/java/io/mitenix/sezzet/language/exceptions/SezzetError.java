/*
 * Immutable error with a line, a column and a message; toString joins them as line:column message,
 * for example 2:14 Unexpected 'x'.
 */
package io.mitenix.sezzet.language.exceptions;

public class SezzetError {
	private final int line;
	private final int column;
	private final String message;

	public SezzetError(int line, int column, String message) {
		this.line = line;
		this.column = column;
		this.message = message;
	}

	public int line() {
		return line;
	}

	public int column() {
		return column;
	}

	public String message() {
		return message;
	}

	@Override
	public String toString() {
		return line + ":" + column + " " + message;
	}
}
