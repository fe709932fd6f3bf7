/*
 * Serializable request for suggestions, carrying the typed prefix, the current line text, an
 * integer cursor and a row/column position; chainable setters return the same instance so the
 * fields can be filled in one expression.
 */
package io.mitenix.sezzet.editor.box.schemas;

import java.io.Serializable;

public class SuggestParameters implements Serializable {
	private String prefix = "";
	private String line = "";
	/**
	 * A single int, separate from the row and column held in position.
	 */
	private int cursor = 0;
	/**
	 * Null until position(...) is called; the string fields instead start empty and cursor at 0.
	 */
	private Position position;

	public String prefix() {
		return prefix;
	}

	public String line() {
		return line;
	}

	public int cursor() {
		return cursor;
	}

	public Position position() {
		return position;
	}

	public SuggestParameters prefix(String prefix) {
		this.prefix = prefix;
		return this;
	}

	public SuggestParameters line(String line) {
		this.line = line;
		return this;
	}

	public SuggestParameters cursor(int cursor) {
		this.cursor = cursor;
		return this;
	}

	public SuggestParameters position(Position position) {
		this.position = position;
		return this;
	}

	public static class Position implements Serializable {
		private int row = 0;
		private int column = 0;

		public int row() {
			return row;
		}

		public int column() {
			return column;
		}

		public Position row(int row) {
			this.row = row;
			return this;
		}

		public Position column(int column) {
			this.column = column;
			return this;
		}
	}
}
