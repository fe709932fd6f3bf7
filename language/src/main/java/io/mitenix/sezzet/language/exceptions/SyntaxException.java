/*
 * Collects syntax errors in the inherited errors list; add returns the exception itself so errors
 * chain.
 */
package io.mitenix.sezzet.language.exceptions;

public class SyntaxException extends SezzetException {

	@Override
	public SyntaxException add(SezzetError error) {
		errors.add(error);
		return this;
	}

	public static class SyntaxError extends SezzetError {
		private final String token;

		public SyntaxError(int line, int column, String token, String expected) {
			// Token recency with expected INT gives Unexpected 'recency', expected INT; an empty
			// expected drops the second clause.
			super(line, column, "Unexpected '" + token + "'" + (expected.isEmpty() ? "" : ", expected " + expected));
			this.token = token;
		}

		public String token() {
			return token;
		}
	}
}
