/*
 * Serializable value object carrying an editor change: the full expression text and a cursor as
 * row and column, built through chainable setters that return the same instance.
 */
package io.mitenix.sezzet.editor.box.schemas;

import java.io.Serializable;

public class ChangeParameters implements Serializable {
	private String expression = "";
	/**
	 * Null until cursor(...) is called, unlike expression, which starts empty.
	 */
	private Cursor cursor;

	public String expression() {
		return expression;
	}

	public Cursor cursor() {
		return cursor;
	}

	public ChangeParameters expression(String expression) {
		this.expression = expression;
		return this;
	}

	public ChangeParameters cursor(Cursor cursor) {
		this.cursor = cursor;
		return this;
	}

	/**
	 * Row and column both start at 0.
	 */
	public static class Cursor implements Serializable {
		private int row = 0;
		private int column = 0;

		public int row() {
			return row;
		}

		public int column() {
			return column;
		}

		public Cursor row(int row) {
			this.row = row;
			return this;
		}

		public Cursor column(int column) {
			this.column = column;
			return this;
		}
	}
}
