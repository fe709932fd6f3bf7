/*
 * Walks an ANTLR parse tree of a query and builds its model in a LanguageGraph. The outermost
 * expression comes from the graph itself. Each nested expression becomes an inner expression of
 * the enclosing one, and a stack tracks which expression receives new predicates. Period,
 * frequency and recency callbacks all write into currentPredicate, so they depend on the walker
 * entering a predicate before its children. Malformed dates are collected in errors rather than
 * thrown, so one walk reports them all.
 */
package io.mitenix.sezzet.language;

import io.mitenix.sezzet.language.SezzetGrammar.*;
import io.mitenix.sezzet.language.exceptions.SezzetError;
import io.mitenix.sezzet.language.graph.Expression;
import io.mitenix.sezzet.language.graph.Expression.InnerExpression;
import io.mitenix.sezzet.language.graph.Expression.Predicate;
import io.mitenix.sezzet.language.graph.LanguageGraph;
import io.mitenix.sezzet.language.graph.rules.Operator;
import io.mitenix.sezzet.language.graph.rules.Scale;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.antlr.v4.runtime.RuleContext;

public class SezzetModelGenerator extends SezzetGrammarBaseListener {
	/**
	 * Semantic errors gathered during the walk; SezzetParser turns a non-empty list into a
	 * SemanticException.
	 */
	private List<SezzetError> errors = new ArrayList<>();
	private final LanguageGraph graph;
	private Expression expression;
	/**
	 * The top of the stack is the expression that new predicates and inner expressions attach to.
	 */
	private Stack<Expression> expressionStack = new Stack<>();
	// date formats keyed by the length of the date text they parse
	private Map<Integer, SimpleDateFormat> formatters = new HashMap<>();
	/**
	 * Set by each enterPredicate and used by the period, frequency and recency callbacks that
	 * follow it in the tree.
	 */
	private Predicate currentPredicate;

	SezzetModelGenerator(LanguageGraph graph) {
		this.graph = graph;
		this.formatters.put(4, new SimpleDateFormat("yyyy"));
		this.formatters.put(7, new SimpleDateFormat("yyyy-MM"));
		this.formatters.put(10, new SimpleDateFormat("yyyy-MM-dd"));
	}

	List<SezzetError> errors() {
		return errors;
	}

	Expression expression() {
		return expression;
	}

	@Override
	public void enterExpression(ExpressionContext ctx) {
		if(expressionStack.isEmpty()) {
			expression = graph.create().expression(ctx.getText());
			expressionStack.push(expression);
		} else {
			// A nested expression is wrapped in an inner expression created under the current top,
			// placed on the line of its STAR token, and its own expression is pushed so the
			// predicates inside attach to it.
			InnerExpression innerExpression = expressionStack.peek().create().innerExpression(ctx.STAR().getSymbol().getLine());
			addOperator(ctx.parent, innerExpression);
			expressionStack.push(innerExpression.create().expression(ctx.getText()));
		}
	}

	private void addOperator(RuleContext parent, InnerExpression expression) {
		expression.operator(operatorFrom(parent));
	}

	@Override
	public void exitExpression(ExpressionContext ctx) {
		// Popping restores the enclosing expression for predicates that come after the nested one.
		expressionStack.pop();
	}

	@Override
	public void enterPredicate(PredicateContext ctx) {
		Expression expression = expressionStack.peek();
		String restriction = ctx.restriction().feature().getText();
		currentPredicate = expression.create().predicate(ctx.getStart().getLine(), restriction);
		// Only inline predicates get an operator; operatorFrom looks two levels above the given
		// parent.
		if(ctx.parent instanceof InlinePredicateContext)
			addOperator(ctx.parent);
		enterArgument(ctx, currentPredicate);
	}

	private void addOperator(RuleContext parent) {
		currentPredicate.operator(operatorFrom(parent));
	}

	private void enterArgument(PredicateContext ctx, Predicate predicate) {
		// The branch order matters: a compare argument also carries a number, so compare is tested
		// before the plain numeric case.
		for (ArgumentContext arg : ctx.restriction().argument()) {
			if(arg.range() != null) processRange(predicate, arg);
			else if(arg.compare() != null) processRelativeRange(predicate, arg);
			else if(arg.BOOLEAN_VALUE() != null) predicate.create().boolean$(arg.BOOLEAN_VALUE().getText());
			else if(arg.STRING() != null) {
				String text = arg.STRING().getText();
				// The surrounding quote characters are dropped, so the token "abc" with its quotes
				// stores abc.
				predicate.create().text(text.substring(1, text.length()-1));
			}
			else if(arg.number() != null) predicate.create().numeric(arg.number().getText());
			else if(!arg.IDENTIFIER().isEmpty()) predicate.create().enum$(arg.getText());
		}
	}

	private void processRelativeRange(Predicate predicate, ArgumentContext arg) {
		// Both bounds come from the same number and comparison, for example >= 5 gives 5 to
		// Integer.MAX_VALUE and < 5 gives Integer.MIN_VALUE to 4.
		predicate.create().range(lowBound(arg.number().getText(), arg.compare().getText()), highBound(arg.number().getText(), arg.compare().getText()));
	}

	private void processRange(Predicate predicate, ArgumentContext arg) {
		// The first range value is the low bound and the second the high bound, both parsed as
		// ints.
		predicate.create().range(Integer.parseInt(arg.range().rangeValue(0).getText()), Integer.parseInt(arg.range().rangeValue(1).getText()));
	}

	@Override
	public void enterPeriod(PeriodContext ctx) {
		// With a scale the period is relative, a count back from now; otherwise it is an absolute
		// range between two dates.
		if(ctx.scale() != null)currentPredicate.create().fromNow(Integer.parseInt(ctx.NATURAL_VALUE().getText()), scale(ctx.scale()));
		else currentPredicate.create().timeRange(instantOf(ctx.dateRange().dateValue().get(0)), instantOf(ctx.dateRange().dateValue().get(1)));
	}

	private Instant instantOf(DateValueContext ctx) {
		try {
			// The text length picks the format: 2020 uses yyyy, 2020-05 uses yyyy-MM, and
			// 2020-05-17 uses yyyy-MM-dd.
			return formatters.get(ctx.getText().length()).parse(ctx.getText()).toInstant();
		} catch (ParseException e) {
			// The error keeps the date's line and column, and null is returned so the walk can go
			// on collecting further errors.
			errors.add(new SezzetError(ctx.start.getLine(), ctx.start.getCharPositionInLine(), "Malformed date"));
			return null;
		}
	}

	@Override
	public void enterFrequency(FrequencyContext ctx) {
		if(ctx.range() != null)
			currentPredicate.create().frequency(Integer.parseInt(ctx.range() != null ? ctx.range().rangeValue(0).getText() : ctx.NATURAL_VALUE().getText()), ctx.range() != null ? Integer.parseInt(ctx.range().rangeValue(1).getText()) : Integer.MAX_VALUE);
		else {
			int lowBound = lowBound(ctx.NATURAL_VALUE().getText(), ctx.compare().getText());
			// A frequency cannot be negative, so an open lower bound is clamped: < 3 gives low
			// Integer.MIN_VALUE, stored as 0, and high 2.
			currentPredicate.create().frequency(lowBound < 0 ? 0 : lowBound, highBound(ctx.NATURAL_VALUE().getText(), ctx.compare().getText()));
		}
	}

	private int lowBound(String number, String modifier) {
		// An exact = keeps the number, any < means no lower limit, >= is inclusive and > excludes
		// the number, so > 7 gives 8.
		if(modifier.equals("=")) return Integer.parseInt(number);
		if(modifier.contains("<")) return Integer.MIN_VALUE;
		return modifier.contains("=") ? Integer.parseInt(number) : Integer.parseInt(number) + 1;
	}

	private int highBound(String number, String modifier) {
		// Mirrors lowBound: any > means no upper limit, <= is inclusive and < 7 gives 6.
		if(modifier.equals("=")) return Integer.parseInt(number);
		if(modifier.contains(">")) return Integer.MAX_VALUE;
		return modifier.contains("=") ? Integer.parseInt(number) : Integer.parseInt(number) - 1;
	}

	private Operator operatorFrom(RuleContext parent) {
		// The operator text is read only when the grandparent of parent is an OperationContext;
		// otherwise the default is OR.
		if(parent.getParent().getParent() instanceof OperationContext)
			return Operator.fromText(((OperationContext)parent.getParent().getParent()).operator().getText());
		return Operator.OR;
	}

	@Override
	public void enterRecency(RecencyContext ctx) {
		currentPredicate.create().recency(Integer.parseInt(ctx.NATURAL_VALUE().getText()), scale(ctx.scale()));
	}

	private Scale scale(ScaleContext ctx) {
		// Any scale without a DAY token is treated as hours.
		return ctx.DAY() != null ? Scale.DAY : Scale.HOUR;
	}
}
