package io.mitenix.sezzet.language.exceptions;

import org.antlr.v4.runtime.DefaultErrorStrategy;
import org.antlr.v4.runtime.InputMismatchException;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Token;

// Stops at the first error, handing its RecognitionException to whoever called the parser
public class ErrorStrategy extends DefaultErrorStrategy {

	@Override
	public void recover(Parser recognizer, RecognitionException e) {
		// Rethrows instead of resynchronizing.
		throw e;
	}

	@Override
	public Token recoverInline(Parser recognizer) {
		// A single missing or extra token also fails instead of being inserted or deleted.
		throw new InputMismatchException(recognizer);
	}

	@Override
	public void sync(Parser recognizer) {
	}
}
