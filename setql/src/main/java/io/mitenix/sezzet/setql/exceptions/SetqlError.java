/*
 * Immutable error position and text. toString renders 'line:column message', for example '2:7
 * Unexpected 'days''.
 */
package io.mitenix.sezzet.setql.exceptions;

public class SetqlError {
	private final int line;
	private final int column;
	private final String message;

	public SetqlError(int line, int column, String message) {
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
