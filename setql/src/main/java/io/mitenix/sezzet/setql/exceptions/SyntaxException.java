/*
 * A syntax failure whose error keeps the offending token. Its message reads Unexpected 'token',
 * followed by ', expected X' only when the expected text is not empty.
 */
package io.mitenix.sezzet.setql.exceptions;

public class SyntaxException extends SetqlException {

	@Override
	public SyntaxException add(SetqlError error) {
		errors.add(error);
		return this;
	}

	public static class SyntaxError extends SetqlError {
		private final String token;

		public SyntaxError(int line, int column, String token, String expected) {
			super(line, column, "Unexpected '" + token + "'" + (expected.isEmpty() ? "" : ", expected " + expected));
			this.token = token;
		}

		public String token() {
			return token;
		}
	}
}
