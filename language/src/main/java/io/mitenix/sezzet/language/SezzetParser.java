/*
 * Turns query text into a LanguageGraph model. The constructor sets up the lexer and grammar, the
 * parse tree is built lazily on the first parse or check call, and SezzetModelGenerator is then
 * walked over it. Recognition failures become a SyntaxException with the token position and the
 * expected tokens. Errors the generator collects become a SemanticException.
 */
package io.mitenix.sezzet.language;

import io.mitenix.sezzet.language.exceptions.ErrorStrategy;
import io.mitenix.sezzet.language.exceptions.GrammarErrorListener;
import io.mitenix.sezzet.language.exceptions.SemanticException;
import io.mitenix.sezzet.language.exceptions.SyntaxException;
import io.mitenix.sezzet.language.exceptions.SyntaxException.SyntaxError;
import io.mitenix.sezzet.language.graph.LanguageGraph;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.VocabularyImpl;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class SezzetParser {
	private final String input;
	private SezzetGrammar grammar;
	private SezzetGrammar.RootContext rootContext;

	public SezzetParser(String input) {
		this.input = input;
		if(input == null || input.isEmpty()) return;
		SezzetLexicon lexer = new SezzetLexicon(CharStreams.fromString(input));
		lexer.reset();
		this.grammar = new SezzetGrammar(new CommonTokenStream(lexer));
		this.grammar.setErrorHandler(new ErrorStrategy());
		this.grammar.addErrorListener(new GrammarErrorListener());
	}

	private SezzetParser parse() throws SyntaxException {
		if (this.grammar == null) throw new SyntaxException().add(new SyntaxError(1, 0, "<EOF>", ""));
		try {
			this.rootContext = this.grammar.root();
			return this;
		} catch (RecognitionException e) {
			// The failure is reported at the recognizer's current token together with the tokens
			// it expected there.
			Parser recognizer = (Parser) e.getRecognizer();
			Token token = recognizer.getCurrentToken();
			throw new SyntaxException().add(new SyntaxError(token.getLine(), token.getCharPositionInLine(), token.getText(), getExpectedTokens(recognizer)));
		}
	}

	public void parse(LanguageGraph languageGraph) throws SyntaxException, SemanticException {
		// The tree is cached in rootContext, so later calls walk it again without parsing the
		// input a second time.
		if(this.rootContext == null) parse();
		SezzetModelGenerator generator = new SezzetModelGenerator(languageGraph);
		walk(new ParseTreeWalker(), generator);
		generator.expression();
	}

	public void check(LanguageGraph languageGraph) throws SyntaxException, SemanticException {
		if(this.rootContext == null) parse();
		walk(new ParseTreeWalker(), new SezzetModelGenerator(languageGraph));
	}

	private void walk(ParseTreeWalker walker, SezzetModelGenerator generator) throws SyntaxException, SemanticException {
		try {
			walker.walk(generator, this.rootContext);
			// Semantic errors are thrown only after the whole walk, so all of them are reported
			// together, and the raw text is stored only when there are none.
			if(!generator.errors().isEmpty()) throw new SemanticException().addAll(generator.errors());
			generator.expression().raw(input);
		} catch (RecognitionException e) {
			Token token = ((Parser) e.getRecognizer()).getCurrentToken();
			throw new SyntaxException().add(new SyntaxError(token.getLine(), token.getCharPositionInLine(), token.getText(), getExpectedTokens((Parser) e.getRecognizer())));
		}
	}

	private String getExpectedTokens(Parser recognizer) {
		try {
			// Any failure while rendering the expected tokens yields an empty string, so building
			// the error report cannot throw.
			return recognizer.getExpectedTokens().toString(VocabularyImpl.fromTokenNames(recognizer.getTokenNames()));
		} catch (Exception e) {
			return "";
		}
	}

}
