/*
 * Turns query text into a SetqlGraph in two stages. An ANTLR grammar over the lexer's tokens
 * builds a parse tree, then a ParseTreeWalker drives SetqlModelGenerator over that tree to create
 * the graph nodes. A syntax error stops at the first one found, while all semantic errors the
 * generator collects are thrown together. The raw input is recorded on the expression only after
 * both stages succeed.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.setql.exceptions.SemanticException;
import io.mitenix.sezzet.setql.exceptions.SyntaxException;
import io.mitenix.sezzet.setql.exceptions.SyntaxException.SyntaxError;
import io.mitenix.sezzet.setql.graph.SetqlGraph;
import io.mitenix.sezzet.setql.parser.SetqlGrammar;
import io.mitenix.sezzet.setql.parser.SetqlLexicon;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class SetqlParser {
	private final String input;
	private final SetqlGrammar grammar;

	public SetqlParser(String input) {
		this.input = input;
		this.grammar = new SetqlGrammar(new CommonTokenStream(new SetqlLexicon(CharStreams.fromString(input))));
		// BailErrorStrategy aborts on the first mismatch instead of recovering, so at most one
		// syntax error is reported.
		this.grammar.setErrorHandler(new BailErrorStrategy());
	}

	public void parse(SetqlGraph graph) throws SyntaxException, SemanticException {
		SetqlGrammar.RootContext root;
		try {
			root = grammar.root();
		} catch (ParseCancellationException e) {
			// The bail strategy wraps the RecognitionException as the cause; it carries the
			// offending token and the expected set, printed with vocabulary names such as
			// NATURAL_VALUE.
			RecognitionException cause = (RecognitionException) e.getCause();
			Token token = cause.getOffendingToken();
			throw new SyntaxException().add(new SyntaxError(token.getLine(), token.getCharPositionInLine(), token.getText(), cause.getExpectedTokens().toString(grammar.getVocabulary())));
		}
		SetqlModelGenerator generator = new SetqlModelGenerator(graph);
		new ParseTreeWalker().walk(generator, root);
		if (!generator.errors().isEmpty()) throw new SemanticException().addAll(generator.errors());
		generator.expression().raw(input);
	}

	// frees a checked query of its sugar
	public static void free(SetqlGraph graph, SezzetGraph model) {
		new SetqlSugarFree(model).free(graph);
	}
}
