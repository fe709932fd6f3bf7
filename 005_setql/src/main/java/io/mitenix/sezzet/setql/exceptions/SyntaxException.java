package io.mitenix.sezzet.setql.exceptions;

public class SyntaxException extends SetqlException {

	@Override
	public SyntaxException add(SetqlError error) {
		errors.add(error);
		return this;
	}

	public static class SyntaxError extends SetqlError {
		private final String token;
		private final String expected;

		public SyntaxError(int line, int column, String token, String expected) {
			super(line, column, "Unexpected '" + token + "'" + (expected.isEmpty() ? "" : ", expected " + expected));
			this.token = token;
			this.expected = expected;
		}

		public String token() {
			return token;
		}

		public String expected() {
			return expected;
		}
	}
}
