/*
 * Walks a parse tree of the SetqlGrammar as an ANTLR listener and builds the matching expression
 * model in the given SetqlGraph, which expression() returns once the walk ends. Criteria nest:
 * criterionStack holds the expression being filled, so each predicate attaches to the innermost
 * open criterion and each nested criterion becomes an inner expression of the one around it.
 * Predicate arguments are converted when the predicate is entered. The period, modifier, frequency
 * and recency callbacks write into currentPredicate, so they must fire after the enterPredicate of
 * the predicate they belong to.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.sezzet.setql.exceptions.SetqlError;
import io.mitenix.sezzet.setql.graph.AbstractExpression;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.SetqlGraph;
import io.mitenix.sezzet.setql.graph.rules.Operator;
import io.mitenix.sezzet.setql.graph.rules.Scale;
import io.mitenix.sezzet.setql.parser.SetqlGrammar;
import io.mitenix.sezzet.setql.parser.SetqlGrammar.*;
import io.mitenix.sezzet.setql.parser.SetqlGrammarBaseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.antlr.v4.runtime.RuleContext;
import org.antlr.v4.runtime.tree.ParseTree;

public class SetqlModelGenerator extends SetqlGrammarBaseListener {
	private final SetqlGraph graph;
	private List<SetqlError> errors = new ArrayList<>();
	/**
	 * Root expression, set by the outermost criterion; null until a criterion is entered.
	 */
	private Expression expression;
	/**
	 * Open criteria from outermost to innermost; the top is where new predicates and inner
	 * expressions are created.
	 */
	private Stack<Expression> criterionStack = new Stack<>();
	private Expression.Predicate currentPredicate;

	SetqlModelGenerator(SetqlGraph graph) {
		this.graph = graph;
	}

	List<SetqlError> errors() {
		return errors;
	}

	Expression expression() {
		return expression;
	}

	@Override
	public void enterCriterion(CriterionContext ctx) {
		// An empty stack means the outermost criterion, which becomes the root expression of the
		// graph.
		if (criterionStack.isEmpty()) {
			expression = graph.create().expression(ctx.getText());
			criterionStack.push(expression);
		} else {
			// A nested criterion is wrapped in an inner expression of the enclosing one, tagged
			// with the line of its STAR token, and its own expression is pushed so later
			// predicates land inside it.
			Expression.InnerExpression innerExpression = criterionStack.peek().create().innerExpression(ctx.STAR().getSymbol().getLine());
			addOperator(ctx.parent, innerExpression);
			criterionStack.push(innerExpression.create().expression(ctx.getText()));
		}
	}

	private void addOperator(RuleContext parent, Expression.InnerExpression expression) {
		expression.operator(operatorFrom(parent));
	}

	@Override
	public void exitCriterion(CriterionContext ctx) {
		// Popping returns the enclosing expression to the top, so predicates after a nested
		// criterion attach to the outer one again.
		criterionStack.pop();
	}

	@Override
	public void enterPredicate(PredicateContext ctx) {
		Expression expression = criterionStack.peek();
		String feature = ctx.restriction().feature().getText();
		currentPredicate = expression.create().predicate(ctx.getStart().getLine(), feature);
		// Only a predicate whose parent is an inline predicate gets an operator set here.
		if (ctx.parent instanceof InlinePredicateContext) addOperator(ctx.parent);
		enterArgument(ctx, currentPredicate);
	}

	private void addOperator(RuleContext parent) {
		currentPredicate.operator(operatorFrom(parent));
	}

	private void enterArgument(PredicateContext ctx, Expression.Predicate predicate) {
		// Alternatives are tested in a fixed order and only the first match is used: range,
		// comparator, string, number, non-empty enumerate, compute expression.
		for (ArgumentContext arg : ctx.restriction().argument()) {
			if (arg.range() != null) processRange(predicate, arg);
			else if (arg.comparator() != null) processRelativeRange(predicate, arg);
			else if (arg.STRING() != null) {
				String text = arg.STRING().getText();
				// Drops the first and last characters, the quotes, so "abc" is stored as abc.
				predicate.create().text(text.substring(1, text.length() - 1));
			} else if (arg.number() != null) predicate.create().numeric(arg.number().getText());
			else if (arg.enumerate() != null && !arg.enumerate().isEmpty())
				predicate.create().enum$(String.join(" ", textOf(arg.enumerate())));
			else if (arg.expression() != null) processVariableOperation(predicate, arg);
		}
	}

	// Joins the enumerate tokens with spaces, except around dots
	private String textOf(EnumerateContext arg) {
		StringBuilder enumerate = new StringBuilder();
		boolean lastWasDot = false;
		for (ParseTree child : arg.children) {
			if (child.getText().equalsIgnoreCase(".")){
				enumerate.append(child.getText());
				lastWasDot = true;
			}
			else {
				// A space is added only when the builder is non-empty and the previous token was
				// not a dot: tokens a . b c give a.b c.
				enumerate.append(!lastWasDot && enumerate.length() != 0 ? " " : "").append(child.getText());
				lastWasDot = false;
			}
		}
		return enumerate.toString();
	}

	private void processVariableOperation(Expression.Predicate predicate, ArgumentContext arg) {
		ComputeContext expression = arg.expression().compute();
		// One variable operation collects every comparison in the compute tree, with the operators
		// between them kept in a separate list.
		Expression.Predicate.VariableOperation operation = predicate.create().variableOperation();
		parseCompute(expression, operation);
	}

	// comparisons and the operators between them, in the order they are written
	private void parseCompute(ComputeContext expression, Expression.Predicate.VariableOperation operation) {
		// Parentheses only group, so their content goes into the same operation; other compute
		// kinds add nothing.
		if (expression instanceof ParenExpressionContext)
			parseCompute(((ParenExpressionContext) expression).compute(), operation);
		else if (expression instanceof ComparatorExpressionContext)
			parseComparision((ComparatorExpressionContext) expression, operation);
		else if (expression instanceof BinaryExpressionContext)
			parseBinary((BinaryExpressionContext) expression, operation);
	}

	private void parseComparision(ComparatorExpressionContext comparision, Expression.Predicate.VariableOperation operation) {
		// A comparison with no identifier on either side, such as 3 < 4, adds nothing.
		if (comparision.left instanceof IdentifierExpressionContext || comparision.right instanceof IdentifierExpressionContext)
			operation.create().comparison(variableFrom(comparision), comparatorFrom(comparision), number(comparision));
	}

	// a comparison written with the variable on the right is turned around
	private String comparatorFrom(ComparatorExpressionContext comparision) {
		String comparator = comparision.op.getText();
		if (comparision.left instanceof IdentifierExpressionContext) return comparator;
		// For 5 < x the comparator becomes >, giving x > 5; <= becomes >=; = has neither sign and
		// is returned unchanged.
		return comparator.contains("<") ? comparator.replace('<', '>') : comparator.replace('>', '<');
	}

	private void parseBinary(BinaryExpressionContext binary, Expression.Predicate.VariableOperation operation) {
		// Left, operator, right keeps comparisons and operators interleaved in source order: two
		// comparisons joined by one operator give two comparisons and one operator.
		parseCompute(binary.left, operation);
		operation.operators().add(Operator.fromText(binary.op.getText()));
		parseCompute(binary.right, operation);
	}

	private String variableFrom(ComparatorExpressionContext comparision) {
		return comparision.left instanceof IdentifierExpressionContext ?
				((IdentifierExpressionContext) comparision.left).IDENTIFIER().getText() :
				((IdentifierExpressionContext) comparision.right).IDENTIFIER().getText();
	}

	private String number(ComparatorExpressionContext comparision) {
		// With a decimal on the left that number is used; otherwise the whole text of the right
		// side is taken.
		return comparision.left instanceof DecimalExpressionContext ? ((DecimalExpressionContext) comparision.left).number().getText() : 
				comparision.right.getText();
	}

	private void processRelativeRange(Expression.Predicate predicate, ArgumentContext arg) {
		String comparator = arg.comparator().getText();
		// Open sides use plus or minus Double.MAX_VALUE: < 5 gives -MAX..5, >= 5 gives 5..MAX, and
		// = 5 gives 5..5.
		Expression.Predicate.Range range = predicate.create().range(rangeLowBound(arg.number().getText(), comparator), rangeHighBound(arg.number().getText(), comparator));
		// Only strict comparators open a bound at the number: < opens the high bound, > the low
		// one.
		if (!comparator.contains("=")) {
			if (comparator.contains("<")) range.closedHighBound(false);
			else range.closedLowBound(false);
		}
	}

	private double rangeLowBound(String number, String comparator) {
		return comparator.contains("<") ? -Double.MAX_VALUE : Double.parseDouble(number);
	}

	private double rangeHighBound(String number, String comparator) {
		return comparator.contains(">") ? Double.MAX_VALUE : Double.parseDouble(number);
	}

	private void processRange(Expression.Predicate predicate, ArgumentContext arg) {
		predicate.create().range(Double.parseDouble(arg.range().rangeValue(0).getText()), Double.parseDouble(arg.range().rangeValue(1).getText()));
	}

	@Override
	public void enterPeriod(PeriodContext ctx) {
		// With a scale the period counts whole units back from now; otherwise it takes the two
		// date values of the range as written.
		if (ctx.scale() != null)
			currentPredicate.create().fromNow(Integer.parseInt(ctx.NATURAL_VALUE().getText()), scale(ctx.scale()));
		else
			currentPredicate.create().timeRange(ctx.dateRange().dateValue().get(0).getText(), ctx.dateRange().dateValue().get(1).getText());
	}

	@Override
	public void enterModifier(SetqlGrammar.ModifierContext ctx) {
		if (ctx.COMMONS() != null) currentPredicate.modifier(AbstractExpression.AbstractPredicate.Modifier.Commons);
		else if (ctx.UNCOMMONS() != null)
			currentPredicate.modifier(AbstractExpression.AbstractPredicate.Modifier.Uncommons);
	}

	@Override
	public void enterFrequency(FrequencyContext ctx) {
		Expression.Predicate.Frequency frequency;
		if (ctx.range() != null)
			frequency = currentPredicate.create().frequency(Integer.parseInt(ctx.range() != null ? ctx.range().rangeValue(0).getText() : ctx.NATURAL_VALUE().getText()), ctx.range() != null ? Integer.parseInt(ctx.range().rangeValue(1).getText()) : Integer.MAX_VALUE);
		else {
			// Counts are whole numbers: > 3 gives 4 to MAX, >= 3 gives 3 to MAX, < 3 gives 0 to 2,
			// <= 3 gives 0 to 3, = 3 gives 3 to 3.
			double lowBound = lowBound(ctx.NATURAL_VALUE().getText(), ctx.comparator().getText());
			// The int cast turns Double.MAX_VALUE into Integer.MAX_VALUE and the tiny positive
			// Double.MIN_VALUE into 0.
			frequency = currentPredicate.create().frequency(lowBound < 0 ? 0 : (int) lowBound, (int) highBound(ctx.NATURAL_VALUE().getText(), ctx.comparator().getText()));
		}
		if (ctx.PERCENTAGE() != null) frequency.relative(true);
		if (ctx.CONSECUTIVE() != null) frequency.consecutives(true);
	}

	private double lowBound(String number, String comparator) {
		if (comparator.equals("="))
			return Double.parseDouble(number);
		if (comparator.contains("<")) return Double.MIN_VALUE;
		// Strict > leaves out the number itself, so the low count is one above it.
		return comparator.contains("=") ? Double.parseDouble(number) : Double.parseDouble(number) + 1;
	}

	private double highBound(String number, String comparator) {
		if (comparator.equals("="))
			return Double.parseDouble(number);
		if (comparator.contains(">")) return Double.MAX_VALUE;
		// Strict < leaves out the number itself, so the high count is one below it.
		return comparator.contains("=") ? Double.parseDouble(number) : Double.parseDouble(number) - 1;
	}

	private Operator operatorFrom(RuleContext parent) {
		// The operation, if any, sits two levels above the given parent; anywhere else OR is used.
		if (parent.getParent().getParent() instanceof OperationContext)
			return Operator.fromText(((OperationContext) parent.getParent().getParent()).operator().getText());
		return Operator.OR;
	}

	@Override
	public void enterRecency(SetqlGrammar.RecencyContext ctx) {
		currentPredicate.create().recency(Integer.parseInt(ctx.NATURAL_VALUE().getText()), scale(ctx.scale()), ctx.NEW() != null ? AbstractExpression.AbstractPredicate.AbstractRecency.Range.New : AbstractExpression.AbstractPredicate.AbstractRecency.Range.Old);
	}

	private Scale scale(ScaleContext ctx) {
		if (ctx.DAY() != null) return Scale.Day;
		if (ctx.MONTH() != null) return Scale.Month;
		if (ctx.YEAR() != null) return Scale.Year;
		// Hour is the fallback when no day, month or year token is present.
		return Scale.Hour;
	}
}
