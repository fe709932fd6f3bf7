/*
 * Throws the parser's RecognitionException out of the error callback, so parsing stops with it;
 * reports that arrive without an exception are ignored.
 */
package io.mitenix.sezzet.language.exceptions;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

// Hands a reported RecognitionException on instead of printing it
public class GrammarErrorListener extends BaseErrorListener {

	@Override
	public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e) {
		if (e != null) throw e;
	}
}
