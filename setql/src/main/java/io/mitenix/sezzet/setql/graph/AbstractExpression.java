/*
 * Models a parsed query expression as a tree of layers built on the framework's nodes. An
 * expression holds operands, inner expressions that wrap a nested expression, and predicates. A
 * predicate in turn holds arguments (ranges, single values, numbers, text, enum values, variable
 * operations with their comparisons) plus single period, from-now, time-range, frequency and
 * recency parts. Each layer keeps typed fields that load$ fills by converting raw values through
 * the loaders and set$ fills by casting values that are already typed, while addNode$ and
 * removeNode$ keep the child lists and slots in step with the node tree. Create builders make a
 * child node under the current one and then set its variables, Clear helpers delete children
 * picked by a filter, and variables$ and componentList$ report state back as ordered maps and
 * deduplicated node lists.
 */
package io.mitenix.sezzet.setql.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.FunctionLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;
import io.mitenix.sezzet.setql.graph.functions.Description;
import io.mitenix.sezzet.setql.graph.functions.ToString;
import io.mitenix.sezzet.setql.graph.rules.Operator;
import io.mitenix.sezzet.setql.graph.rules.Scale;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Root expression layer: the raw text plus three child lists. Within this class only addNode$ and
 * removeNode$ change the lists, and the public getters hand out read-only views of them.
 */
@SuppressWarnings("all")
public abstract class AbstractExpression extends Layer implements Terminal {

	/**
	 * Source text of the expression, null until it is loaded or set; variables$ still reports it
	 * when null.
	 */
	protected String raw;
	/**
	 * Live list of operand children in the order addNode$ received them; the two lists below work
	 * the same way.
	 */
	protected List<Expression.Operand> operandList = new ArrayList<>();
	protected List<Expression.InnerExpression> innerExpressionList = new ArrayList<>();
	protected List<Expression.Predicate> predicateList = new ArrayList<>();

	public AbstractExpression(Node node) {
		super(node);
	}

	public String raw() {
		return this.raw;
	}

	/**
	 * Fluent setter that returns this layer cast to Expression, so the concrete layer must be an
	 * Expression or the cast throws ClassCastException.
	 */
	public Expression raw(String value) {
		this.raw = value;
		return (Expression) this;
	}

	public List<Expression.Operand> operandList() {
		// Read-only view over the live list, so later addNode$ or removeNode$ calls show through
		// it; copy it if a stable list is needed.
		return Collections.unmodifiableList(this.operandList);
	}

	public Expression.Operand operand(int index) {
		// Indexes the live list directly; an index outside 0 to size-1 throws
		// IndexOutOfBoundsException.
		return this.operandList.get(index);
	}

	@SuppressWarnings("unused")
	public List<Expression.Operand> operandList(Predicate<Expression.Operand> predicate) {
		// Filters the read-only view into a new list that is detached from this layer; the other
		// filtered getters in this file work the same way.
		return operandList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<Expression.InnerExpression> innerExpressionList() {
		return Collections.unmodifiableList(this.innerExpressionList);
	}

	public Expression.InnerExpression innerExpression(int index) {
		return this.innerExpressionList.get(index);
	}

	@SuppressWarnings("unused")
	public List<Expression.InnerExpression> innerExpressionList(Predicate<Expression.InnerExpression> predicate) {
		return innerExpressionList().stream().filter(predicate).collect(Collectors.toList());
	}

	public List<Expression.Predicate> predicateList() {
		return Collections.unmodifiableList(this.predicateList);
	}

	public Expression.Predicate predicate(int index) {
		return this.predicateList.get(index);
	}

	@SuppressWarnings("unused")
	public List<Expression.Predicate> predicateList(Predicate<Expression.Predicate> predicate) {
		return predicateList().stream().filter(predicate).collect(Collectors.toList());
	}

	@SuppressWarnings("unchecked")
	protected List<Node> componentList$() {
		// Starts from the parent's components and then appends operands, inner expressions and
		// predicates. The LinkedHashSet keeps that order and holds each node once, so a node
		// present in more than one list is reported a single time.
		Set<Node> components = new LinkedHashSet<>(super.componentList$());
		// Each list is copied before the walk, so the loop runs over a fixed snapshot.
		new ArrayList<Expression.Operand>(operandList).forEach(c -> components.add(c.core$()));
		new ArrayList<Expression.InnerExpression>(innerExpressionList).forEach(c -> components.add(c.core$()));
		new ArrayList<Expression.Predicate>(predicateList).forEach(c -> components.add(c.core$()));
		// Returns a fresh list; changing it does not touch the set or this layer.
		return new ArrayList<>(components);
	}

	protected Map<String, List<?>> variables$() {
		Map<String, List<?>> map = new LinkedHashMap<>();
		// Wraps raw in a mutable one-element list, so a null raw yields a list with one null entry
		// rather than an empty list.
		map.put("raw", new ArrayList<>(Collections.singletonList(this.raw)));
		return map;
	}

	@SuppressWarnings("unchecked")
	protected void addNode$(Node node) {
		// The parent sees the node first. The tag tests then run independently, not chained with
		// else, so a node that answers true to several of them is added to each matching list.
		super.addNode$(node);
		if (node.is("Expression$Operand")) this.operandList.add((Expression.Operand) node.as(Expression.Operand.class));
		if (node.is("Expression$InnerExpression")) this.innerExpressionList.add((Expression.InnerExpression) node.as(Expression.InnerExpression.class));
		if (node.is("Expression$Predicate")) this.predicateList.add((Expression.Predicate) node.as(Expression.Predicate.class));
	}

	@SuppressWarnings("unchecked")
	protected void removeNode$(Node node) {
		// Mirrors addNode$: List.remove drops the first equal entry from each list whose tag
		// matches, and a node that is not in a list leaves that list unchanged.
		super.removeNode$(node);
		if (node.is("Expression$Operand")) this.operandList.remove(node.as(Expression.Operand.class));
		if (node.is("Expression$InnerExpression")) this.innerExpressionList.remove(node.as(Expression.InnerExpression.class));
		if (node.is("Expression$Predicate")) this.predicateList.remove(node.as(Expression.Predicate.class));
	}

	protected void load$(String name, List<?> values) {
		// The parent handles its own variables first. The name match ignores case, so "RAW" also
		// fills the field; StringLoader converts the values and only the first result is kept.
		super.load$(name, values);
		if (name.equalsIgnoreCase("raw")) this.raw = (java.lang.String) StringLoader.load(values, this).get(0);
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Unlike load$, no loader runs: the first value is cast straight to String, so it must
		// already be typed, and an empty list throws IndexOutOfBoundsException.
		if (name.equalsIgnoreCase("raw")) this.raw = (java.lang.String) values.get(0);
	}


	/**
	 * Builder whose new children get a null name; create(name) passes the given name on to
	 * createNode instead.
	 */
	public Create create() {
		return new Create(null);
	}

	public Create create(String name) {
		return new Create(name);
	}

	/**
	 * Builder bound to this expression. Each method asks the graph's concept for the child type,
	 * creates a node owned by this expression's core, and then sets the child's variables one set
	 * call at a time.
	 */
	public class Create {

		protected final String name;

		public Create(String name) {
		this.name = name;
	}

		/**
		 * The int is boxed to Integer, which matches the (int) cast in AbstractOperand.set$; the
		 * nested expression is built through the inner expression's own create().expression(raw).
		 */
		public Expression.InnerExpression innerExpression(int line) {
			Expression.InnerExpression newElement = AbstractExpression.this.core$().graph().concept(Expression.InnerExpression.class).createNode(name, AbstractExpression.this.core$()).as(Expression.InnerExpression.class);
			newElement.core$().set(newElement, "line", Collections.singletonList(line));
			return newElement;
		}

		/**
		 * Sets line first and property second on the new predicate node, each in its own set call.
		 */
		public Expression.Predicate predicate(int line, String property) {
			Expression.Predicate newElement = AbstractExpression.this.core$().graph().concept(Expression.Predicate.class).createNode(name, AbstractExpression.this.core$()).as(Expression.Predicate.class);
			newElement.core$().set(newElement, "line", Collections.singletonList(line));
			newElement.core$().set(newElement, "property", Collections.singletonList(property));
			return newElement;
		}
	}

	public Clear clear() {
		return new Clear();
	}

	/**
	 * Deletion helpers for inner-expression and predicate children chosen by a filter.
	 */
	public class Clear {

		public void innerExpression(Predicate<Expression.InnerExpression> filter) {
			// Copies the read-only view before streaming, because delete$ may reach removeNode$
			// and shrink the live list under the stream. With three children of which two match,
			// both matches are deleted and the third stays.
			new ArrayList<>(AbstractExpression.this.innerExpressionList()).stream().filter(filter).forEach(Layer::delete$);
		}

		public void predicate(Predicate<Expression.Predicate> filter) {
			new ArrayList<>(AbstractExpression.this.predicateList()).stream().filter(filter).forEach(Layer::delete$);
		}

	}

	public SetqlGraph graph() {
		// Views the node's graph as the query graph type; every graph() method below does the
		// same.
		return (SetqlGraph) core$().graph().as(SetqlGraph.class);
	}

	/**
	 * Base operand layer: a source line number and an operator, which default to 0 and null until
	 * set or loaded.
	 */
	public static abstract class AbstractOperand extends Layer implements Terminal {

		protected int line;
		protected Operator operator;

		public AbstractOperand(Node node) {
			super(node);
		}

		public int line() {
			return this.line;
		}

		public Operator operator() {
			return this.operator;
		}

		/**
		 * Fluent setter that returns this layer cast to Expression.Operand, so the concrete layer
		 * must be an operand.
		 */
		public Expression.Operand line(int value) {
			this.line = value;
			return (Expression.Operand) this;
		}

		public Expression.Operand operator(Operator value) {
			this.operator = value;
			return (Expression.Operand) this;
		}

		protected Map<String, List<?>> variables$() {
			Map<String, List<?>> map = new LinkedHashMap<>();
			// line is boxed and reported even when it is zero; operator is reported as a
			// one-element list even when null.
			map.put("line", new ArrayList<>(Collections.singletonList(this.line)));
			map.put("operator", new ArrayList<>(Collections.singletonList(this.operator)));
			return map;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// The else-if chain means one name fills at most one field. IntegerLoader yields a
			// boxed number that the cast unboxes, WordLoader maps values to Operator constants,
			// and only the first result is kept.
			if (name.equalsIgnoreCase("line")) this.line = (int) IntegerLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("operator")) this.operator = (Operator) WordLoader.load(values, Operator.class, this).get(0);
 		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Casts straight from Object: line must arrive as an Integer, because (int) on an
			// Object unboxes through Integer and a Long would throw ClassCastException.
			if (name.equalsIgnoreCase("line")) this.line = (int) values.get(0);
			else if (name.equalsIgnoreCase("operator")) this.operator = (Operator) values.get(0);
 		}


		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Holds the child name for builders of operand subtypes, which extend this class to reuse
		 * the name field.
		 */
		public class Create {

			protected final String name;

			public Create(String name) {
		this.name = name;
	}

		}

		public SetqlGraph graph() {
			return (SetqlGraph) core$().graph().as(SetqlGraph.class);
		}
	}

	/**
	 * Operand that wraps one nested expression, so expressions can nest to any depth; it keeps
	 * line and operator from the operand layer and adds a single expression slot.
	 */
	public static abstract class AbstractInnerExpression extends Expression.Operand implements Terminal {

		/**
		 * Holds at most one nested expression and stays null until an Expression child is added.
		 */
		protected Expression expression;

		public AbstractInnerExpression(Node node) {
			super(node);
		}

		public Expression expression() {
			return this.expression;
		}

		@SuppressWarnings("unchecked")
		protected List<Node> componentList$() {
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			// Appends the nested expression's node after the parent's components, and only when
			// one is present.
			if (this.expression != null) components.add(this.expression.core$());
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			// Copies the operand map (line, operator) and adds nothing, since the nested
			// expression is a child node and not a variable.
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			return map;
		}

		@SuppressWarnings("unchecked")
		protected void addNode$(Node node) {
			super.addNode$(node);
			// A later Expression child replaces the reference to an earlier one.
			if (node.is("Expression")) this.expression = (Expression) node.as(Expression.class);
		}

		@SuppressWarnings("unchecked")
		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Removing any node tagged Expression clears the slot to null.
			if (node.is("Expression")) this.expression = null;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
		}


		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Extends the operand builder to reuse its name field; the only child this builder makes
		 * is the nested expression.
		 */
		public class Create extends AbstractOperand.Create {

			public Create(String name) {
		super(name);
	}

			/**
			 * Creates an Expression node owned by this inner expression and then sets its raw
			 * variable to the given text.
			 */
			public Expression expression(String raw) {
				Expression newElement = AbstractInnerExpression.this.core$().graph().concept(Expression.class).createNode(name, AbstractInnerExpression.this.core$()).as(Expression.class);
				newElement.core$().set(newElement, "raw", Collections.singletonList(raw));
				return newElement;
			}
		}

		public SetqlGraph graph() {
			return (SetqlGraph) core$().graph().as(SetqlGraph.class);
		}
	}

	/**
	 * Operand that tests one property. It holds the property name, locale-aware text and
	 * description functions, an operator and a modifier for its arguments, the argument children
	 * sorted by kind into lists, and single slots for the period, from-now, time-range, frequency
	 * and recency parts.
	 */
	public static abstract class AbstractPredicate extends Expression.Operand implements Terminal {

		/**
		 * Constants that WordLoader maps loaded modifier values onto; set$ expects one of them
		 * already typed.
		 */
		public enum Modifier {
			All,
			Commons,
			Uncommons
		}

		protected String property;
		/**
		 * Function that renders this predicate for a locale; null until it is set or loaded.
		 */
		protected ToString toString;
		protected Description description;
		protected Operator argumentOperator;
		protected Modifier modifier;
		/**
		 * Child lists by argument kind; each is kept in arrival order and changed only by addNode$
		 * and removeNode$.
		 */
		protected List<Expression.Predicate.Argument> argumentList = new ArrayList<>();
		protected List<Expression.Predicate.Range> rangeList = new ArrayList<>();
		protected List<Expression.Predicate.SingleValue> singleValueList = new ArrayList<>();
		protected List<Expression.Predicate.Numeric> numericList = new ArrayList<>();
		protected List<Expression.Predicate.Text> textList = new ArrayList<>();
		protected List<Expression.Predicate.Enum> enumList = new ArrayList<>();
		protected List<Expression.Predicate.VariableOperation> variableOperationList = new ArrayList<>();
		/**
		 * Single slots: a later child of the same kind replaces the earlier reference, and removal
		 * sets the slot to null.
		 */
		protected Expression.Predicate.Period period;
		protected Expression.Predicate.FromNow fromNow;
		protected Expression.Predicate.TimeRange timeRange;
		protected Expression.Predicate.Frequency frequency;
		protected Expression.Predicate.Recency recency;

		public AbstractPredicate(Node node) {
			super(node);
		}

		public String property() {
			return this.property;
		}

		public String toString(Locale locale) {
			// Delegates to the stored function; if none was set or loaded, the field is null and
			// the call throws NullPointerException.
			return this.toString.toString(locale);
		}

		public String description(Locale locale, String subject) {
			// Passes both the locale and the subject to the description function, which must be
			// present just as in toString(locale).
			return this.description.toString(locale, subject);
		}

		public Operator argumentOperator() {
			return this.argumentOperator;
		}

		public Modifier modifier() {
			return this.modifier;
		}

		public Expression.Predicate property(String value) {
			this.property = value;
			return (Expression.Predicate) this;
		}

		public Expression.Predicate toString(ToString value) {
			// Stores what FunctionLoader returns for this layer rather than the argument itself;
			// set$ takes the same route, so both paths store the same kind of object.
			this.toString = (ToString) FunctionLoader.load(value, this, ToString.class);
			return (Expression.Predicate) this;
		}

		public Expression.Predicate description(Description value) {
			this.description = (Description) FunctionLoader.load(value, this, Description.class);
			return (Expression.Predicate) this;
		}

		public Expression.Predicate argumentOperator(Operator value) {
			this.argumentOperator = value;
			return (Expression.Predicate) this;
		}

		public Expression.Predicate modifier(Modifier value) {
			this.modifier = value;
			return (Expression.Predicate) this;
		}

		public List<Expression.Predicate.Argument> argumentList() {
			return Collections.unmodifiableList(this.argumentList);
		}

		public Expression.Predicate.Argument argument(int index) {
			return this.argumentList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.Argument> argumentList(Predicate<Expression.Predicate.Argument> predicate) {
			return argumentList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Expression.Predicate.Range> rangeList() {
			return Collections.unmodifiableList(this.rangeList);
		}

		public Expression.Predicate.Range range(int index) {
			return this.rangeList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.Range> rangeList(Predicate<Expression.Predicate.Range> predicate) {
			return rangeList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Expression.Predicate.SingleValue> singleValueList() {
			return Collections.unmodifiableList(this.singleValueList);
		}

		public Expression.Predicate.SingleValue singleValue(int index) {
			return this.singleValueList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.SingleValue> singleValueList(Predicate<Expression.Predicate.SingleValue> predicate) {
			return singleValueList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Expression.Predicate.Numeric> numericList() {
			return Collections.unmodifiableList(this.numericList);
		}

		public Expression.Predicate.Numeric numeric(int index) {
			return this.numericList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.Numeric> numericList(Predicate<Expression.Predicate.Numeric> predicate) {
			return numericList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Expression.Predicate.Text> textList() {
			return Collections.unmodifiableList(this.textList);
		}

		public Expression.Predicate.Text text(int index) {
			return this.textList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.Text> textList(Predicate<Expression.Predicate.Text> predicate) {
			return textList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Expression.Predicate.Enum> enumList() {
			return Collections.unmodifiableList(this.enumList);
		}

		/**
		 * Named enum$ because enum is a reserved word in Java and cannot be a method name; the
		 * builder and Clear methods use the same spelling.
		 */
		public Expression.Predicate.Enum enum$(int index) {
			return this.enumList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.Enum> enumList(Predicate<Expression.Predicate.Enum> predicate) {
			return enumList().stream().filter(predicate).collect(Collectors.toList());
		}

		public List<Expression.Predicate.VariableOperation> variableOperationList() {
			return Collections.unmodifiableList(this.variableOperationList);
		}

		public Expression.Predicate.VariableOperation variableOperation(int index) {
			return this.variableOperationList.get(index);
		}

		@SuppressWarnings("unused")
		public List<Expression.Predicate.VariableOperation> variableOperationList(Predicate<Expression.Predicate.VariableOperation> predicate) {
			return variableOperationList().stream().filter(predicate).collect(Collectors.toList());
		}

		public Expression.Predicate.Period period() {
			return this.period;
		}

		public Expression.Predicate.FromNow fromNow() {
			return this.fromNow;
		}

		public Expression.Predicate.TimeRange timeRange() {
			return this.timeRange;
		}

		public Expression.Predicate.Frequency frequency() {
			return this.frequency;
		}

		public Expression.Predicate.Recency recency() {
			return this.recency;
		}

		@SuppressWarnings("unchecked")
		protected List<Node> componentList$() {
			// Result order: parent components, then the seven argument lists in field order, then
			// whichever of the period, from-now, time-range, frequency and recency slots are set.
			// The set keeps one copy of any node reached twice.
			Set<Node> components = new LinkedHashSet<>(super.componentList$());
			new ArrayList<Expression.Predicate.Argument>(argumentList).forEach(c -> components.add(c.core$()));
			new ArrayList<Expression.Predicate.Range>(rangeList).forEach(c -> components.add(c.core$()));
			new ArrayList<Expression.Predicate.SingleValue>(singleValueList).forEach(c -> components.add(c.core$()));
			new ArrayList<Expression.Predicate.Numeric>(numericList).forEach(c -> components.add(c.core$()));
			new ArrayList<Expression.Predicate.Text>(textList).forEach(c -> components.add(c.core$()));
			new ArrayList<Expression.Predicate.Enum>(enumList).forEach(c -> components.add(c.core$()));
			new ArrayList<Expression.Predicate.VariableOperation>(variableOperationList).forEach(c -> components.add(c.core$()));
			if (this.period != null) components.add(this.period.core$());
			if (this.fromNow != null) components.add(this.fromNow.core$());
			if (this.timeRange != null) components.add(this.timeRange.core$());
			if (this.frequency != null) components.add(this.frequency.core$());
			if (this.recency != null) components.add(this.recency.core$());
			return new ArrayList<>(components);
		}

		protected Map<String, List<?>> variables$() {
			// Starts from the operand map, so the keys run line, operator, property, toString,
			// description, argumentOperator, modifier in that order.
			Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
			map.put("property", new ArrayList<>(Collections.singletonList(this.property)));
			// Function slots are reported as an empty list when null, whereas property,
			// argumentOperator and modifier become a one-element list holding null.
			map.put("toString", this.toString != null ? new ArrayList<>(Collections.singletonList(this.toString)) : Collections.emptyList());
			map.put("description", this.description != null ? new ArrayList<>(Collections.singletonList(this.description)) : Collections.emptyList());
			map.put("argumentOperator", new ArrayList<>(Collections.singletonList(this.argumentOperator)));
			map.put("modifier", new ArrayList<>(Collections.singletonList(this.modifier)));
			return map;
		}

		@SuppressWarnings("unchecked")
		protected void addNode$(Node node) {
			// The tests are independent, so a node whose is() answers true for several tags, such
			// as a general argument tag and a more specific one, lands in each matching list or
			// slot.
			super.addNode$(node);
			if (node.is("Expression$Predicate$Argument")) this.argumentList.add((Expression.Predicate.Argument) node.as(Expression.Predicate.Argument.class));
			if (node.is("Expression$Predicate$Range")) this.rangeList.add((Expression.Predicate.Range) node.as(Expression.Predicate.Range.class));
			if (node.is("Expression$Predicate$SingleValue")) this.singleValueList.add((Expression.Predicate.SingleValue) node.as(Expression.Predicate.SingleValue.class));
			if (node.is("Expression$Predicate$Numeric")) this.numericList.add((Expression.Predicate.Numeric) node.as(Expression.Predicate.Numeric.class));
			if (node.is("Expression$Predicate$Text")) this.textList.add((Expression.Predicate.Text) node.as(Expression.Predicate.Text.class));
			if (node.is("Expression$Predicate$Enum")) this.enumList.add((Expression.Predicate.Enum) node.as(Expression.Predicate.Enum.class));
			if (node.is("Expression$Predicate$VariableOperation")) this.variableOperationList.add((Expression.Predicate.VariableOperation) node.as(Expression.Predicate.VariableOperation.class));
			// Slot assignments overwrite, so a second Period child replaces the first one.
			if (node.is("Expression$Predicate$Period")) this.period = (Expression.Predicate.Period) node.as(Expression.Predicate.Period.class);
			if (node.is("Expression$Predicate$FromNow")) this.fromNow = (Expression.Predicate.FromNow) node.as(Expression.Predicate.FromNow.class);
			if (node.is("Expression$Predicate$TimeRange")) this.timeRange = (Expression.Predicate.TimeRange) node.as(Expression.Predicate.TimeRange.class);
			if (node.is("Expression$Predicate$Frequency")) this.frequency = (Expression.Predicate.Frequency) node.as(Expression.Predicate.Frequency.class);
			if (node.is("Expression$Predicate$Recency")) this.recency = (Expression.Predicate.Recency) node.as(Expression.Predicate.Recency.class);
		}

		@SuppressWarnings("unchecked")
		protected void removeNode$(Node node) {
			// Lists drop the matching entry. Slots are set to null without checking that the
			// removed node is the one being held.
			super.removeNode$(node);
			if (node.is("Expression$Predicate$Argument")) this.argumentList.remove(node.as(Expression.Predicate.Argument.class));
			if (node.is("Expression$Predicate$Range")) this.rangeList.remove(node.as(Expression.Predicate.Range.class));
			if (node.is("Expression$Predicate$SingleValue")) this.singleValueList.remove(node.as(Expression.Predicate.SingleValue.class));
			if (node.is("Expression$Predicate$Numeric")) this.numericList.remove(node.as(Expression.Predicate.Numeric.class));
			if (node.is("Expression$Predicate$Text")) this.textList.remove(node.as(Expression.Predicate.Text.class));
			if (node.is("Expression$Predicate$Enum")) this.enumList.remove(node.as(Expression.Predicate.Enum.class));
			if (node.is("Expression$Predicate$VariableOperation")) this.variableOperationList.remove(node.as(Expression.Predicate.VariableOperation.class));
			if (node.is("Expression$Predicate$Period")) this.period = null;
			if (node.is("Expression$Predicate$FromNow")) this.fromNow = null;
			if (node.is("Expression$Predicate$TimeRange")) this.timeRange = null;
			if (node.is("Expression$Predicate$Frequency")) this.frequency = null;
			if (node.is("Expression$Predicate$Recency")) this.recency = null;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			// One name fills at most one field. FunctionLoader turns the loaded value into a
			// ToString or a Description with this layer passed in, WordLoader maps words to
			// Operator or Modifier constants, and each field keeps the first result.
			if (name.equalsIgnoreCase("property")) this.property = (java.lang.String) StringLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
			else if (name.equalsIgnoreCase("description")) this.description = (Description) FunctionLoader.load(values, this, Description.class).get(0);
			else if (name.equalsIgnoreCase("argumentOperator")) this.argumentOperator = (Operator) WordLoader.load(values, Operator.class, this).get(0);
			else if (name.equalsIgnoreCase("modifier")) this.modifier = (Modifier) WordLoader.load(values, Modifier.class, this).get(0);
 		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// toString and description still go through FunctionLoader here, as in the fluent
			// setters. The other fields are cast directly, so argumentOperator must arrive as an
			// Operator and modifier as a Modifier.
			if (name.equalsIgnoreCase("property")) this.property = (java.lang.String) values.get(0);
			else if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
			else if (name.equalsIgnoreCase("description")) this.description = (Description) FunctionLoader.load(values.get(0), this, Description.class);
			else if (name.equalsIgnoreCase("argumentOperator")) this.argumentOperator = (Operator) values.get(0);
			else if (name.equalsIgnoreCase("modifier")) this.modifier = (Modifier) values.get(0);
 		}


		public Create create() {
			return new Create(null);
		}

		public Create create(String name) {
			return new Create(name);
		}

		/**
		 * Builder for predicate children. Each method creates a node owned by this predicate under
		 * the builder's name and then sets the new node's variables in the order of its
		 * parameters.
		 */
		public class Create extends AbstractOperand.Create {

			public Create(String name) {
		super(name);
	}

			/**
			 * The bounds box to Double, which fits the (double) casts in AbstractRange.set$. For
			 * range(1.5, 4.0) the child gets lowBound 1.5 and highBound 4.0; unit, decimals and
			 * the closed flags are not set by this call.
			 */
			public Expression.Predicate.Range range(double lowBound, double highBound) {
				Expression.Predicate.Range newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.Range.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.Range.class);
				newElement.core$().set(newElement, "lowBound", Collections.singletonList(lowBound));
				newElement.core$().set(newElement, "highBound", Collections.singletonList(highBound));
				return newElement;
			}

			/**
			 * The numeric value is passed as text and lands in the String value field of the
			 * single-value layer.
			 */
			public Expression.Predicate.Numeric numeric(String value) {
				Expression.Predicate.Numeric newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.Numeric.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.Numeric.class);
				newElement.core$().set(newElement, "value", Collections.singletonList(value));
				return newElement;
			}

			/**
			 * Sets only the inherited value string, because the text layer adds no fields of its
			 * own.
			 */
			public Expression.Predicate.Text text(String value) {
				Expression.Predicate.Text newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.Text.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.Text.class);
				newElement.core$().set(newElement, "value", Collections.singletonList(value));
				return newElement;
			}

			/**
			 * Sets only the value; isComposedCategory is not set by this call.
			 */
			public Expression.Predicate.Enum enum$(String value) {
				Expression.Predicate.Enum newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.Enum.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.Enum.class);
				newElement.core$().set(newElement, "value", Collections.singletonList(value));
				return newElement;
			}

			/**
			 * Creates the node and sets no variables; operators and comparisons can be added later
			 * through the new layer's own setters and builder.
			 */
			public Expression.Predicate.VariableOperation variableOperation() {
				Expression.Predicate.VariableOperation newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.VariableOperation.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.VariableOperation.class);
				return newElement;
			}

			/**
			 * amount boxes to Integer and scale is passed as the enum constant itself, which
			 * matches the casts in AbstractFromNow.set$.
			 */
			public Expression.Predicate.FromNow fromNow(int amount, Scale scale) {
				Expression.Predicate.FromNow newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.FromNow.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.FromNow.class);
				newElement.core$().set(newElement, "amount", Collections.singletonList(amount));
				newElement.core$().set(newElement, "scale", Collections.singletonList(scale));
				return newElement;
			}

			/**
			 * Sets only the from and to strings. fromInstant and toInstant are not set here, so
			 * their getters depend on a later load or set.
			 */
			public Expression.Predicate.TimeRange timeRange(String from, String to) {
				Expression.Predicate.TimeRange newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.TimeRange.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.TimeRange.class);
				newElement.core$().set(newElement, "from", Collections.singletonList(from));
				newElement.core$().set(newElement, "to", Collections.singletonList(to));
				return newElement;
			}

			/**
			 * Frequency bounds are ints, unlike the double bounds of a range; relative and
			 * consecutives are not set by this call.
			 */
			public Expression.Predicate.Frequency frequency(int lowBound, int highBound) {
				Expression.Predicate.Frequency newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.Frequency.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.Frequency.class);
				newElement.core$().set(newElement, "lowBound", Collections.singletonList(lowBound));
				newElement.core$().set(newElement, "highBound", Collections.singletonList(highBound));
				return newElement;
			}

			/**
			 * The enum is written as AbstractRecency.Range because it is nested in that class and
			 * is a separate type from the Expression.Predicate.Range argument.
			 */
			public Expression.Predicate.Recency recency(int amount, Scale scale, AbstractRecency.Range range) {
				Expression.Predicate.Recency newElement = AbstractPredicate.this.core$().graph().concept(Expression.Predicate.Recency.class).createNode(name, AbstractPredicate.this.core$()).as(Expression.Predicate.Recency.class);
				newElement.core$().set(newElement, "amount", Collections.singletonList(amount));
				newElement.core$().set(newElement, "scale", Collections.singletonList(scale));
				newElement.core$().set(newElement, "range", Collections.singletonList(range));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {

			/**
			 * Same copy-then-delete pattern as the expression's Clear; a filter that matches
			 * nothing deletes nothing.
			 */
			public void range(Predicate<Expression.Predicate.Range> filter) {
				new ArrayList<>(AbstractPredicate.this.rangeList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void numeric(Predicate<Expression.Predicate.Numeric> filter) {
				new ArrayList<>(AbstractPredicate.this.numericList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void text(Predicate<Expression.Predicate.Text> filter) {
				new ArrayList<>(AbstractPredicate.this.textList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void enum$(Predicate<Expression.Predicate.Enum> filter) {
				new ArrayList<>(AbstractPredicate.this.enumList()).stream().filter(filter).forEach(Layer::delete$);
			}

			public void variableOperation(Predicate<Expression.Predicate.VariableOperation> filter) {
				new ArrayList<>(AbstractPredicate.this.variableOperationList()).stream().filter(filter).forEach(Layer::delete$);
			}

		}

		/**
		 * Base argument layer with two locale-aware text functions. Both are of type ToString, so
		 * description here takes only a locale, unlike the predicate's two-parameter Description.
		 */
		public static abstract class AbstractArgument extends Layer implements Terminal {

			protected ToString description;
			protected ToString toString;

			public AbstractArgument(Node node) {
				super(node);
			}

			public String description(Locale locale) {
				// Needs the description function to be set or loaded; otherwise the field is null
				// and the call throws NullPointerException.
				return this.description.toString(locale);
			}

			public String toString(Locale locale) {
				return this.toString.toString(locale);
			}

			public Expression.Predicate.Argument description(ToString value) {
				this.description = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Argument) this;
			}

			public Expression.Predicate.Argument toString(ToString value) {
				this.toString = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Argument) this;
			}

			protected Map<String, List<?>> variables$() {
				// The map starts empty because this layer extends Layer directly; the argument
				// subtypes copy it and append their own keys.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("description", this.description != null ? new ArrayList<>(Collections.singletonList(this.description)) : Collections.emptyList());
				map.put("toString", this.toString != null ? new ArrayList<>(Collections.singletonList(this.toString)) : Collections.emptyList());
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Both functions go through FunctionLoader as ToString, and only the first loaded
				// value is kept.
				if (name.equalsIgnoreCase("description")) this.description = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
				else if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Even on the set$ path the functions pass through FunctionLoader, so set$ and the
				// fluent setters store the same kind of object.
				if (name.equalsIgnoreCase("description")) this.description = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
				else if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
 			}


			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Holds the child name for builders of argument subtypes; the variable-operation
			 * builder extends it.
			 */
			public class Create {

				protected final String name;

				public Create(String name) {
		this.name = name;
	}

			}

			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Numeric interval argument with two double bounds, a flag for each bound telling whether
		 * it is closed, a unit and a number of decimals; the setters store values as given.
		 */
		public static abstract class AbstractRange extends Expression.Predicate.Argument implements Terminal {

			protected double lowBound;
			protected double highBound;
			protected String unit;
			protected int decimals;
			protected boolean closedLowBound;
			protected boolean closedHighBound;

			public AbstractRange(Node node) {
				super(node);
			}

			public double lowBound() {
				return this.lowBound;
			}

			public double highBound() {
				return this.highBound;
			}

			public String unit() {
				return this.unit;
			}

			public int decimals() {
				return this.decimals;
			}

			public boolean closedLowBound() {
				return this.closedLowBound;
			}

			public boolean closedHighBound() {
				return this.closedHighBound;
			}

			public Expression.Predicate.Range lowBound(double value) {
				this.lowBound = value;
				return (Expression.Predicate.Range) this;
			}

			public Expression.Predicate.Range highBound(double value) {
				this.highBound = value;
				return (Expression.Predicate.Range) this;
			}

			public Expression.Predicate.Range unit(String value) {
				this.unit = value;
				return (Expression.Predicate.Range) this;
			}

			public Expression.Predicate.Range decimals(int value) {
				this.decimals = value;
				return (Expression.Predicate.Range) this;
			}

			public Expression.Predicate.Range closedLowBound(boolean value) {
				this.closedLowBound = value;
				return (Expression.Predicate.Range) this;
			}

			public Expression.Predicate.Range closedHighBound(boolean value) {
				this.closedHighBound = value;
				return (Expression.Predicate.Range) this;
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// These keys follow the argument map's description and toString, so a range
				// reports eight keys in total.
				map.put("lowBound", new ArrayList<>(Collections.singletonList(this.lowBound)));
				map.put("highBound", new ArrayList<>(Collections.singletonList(this.highBound)));
				map.put("unit", new ArrayList<>(Collections.singletonList(this.unit)));
				map.put("decimals", new ArrayList<>(Collections.singletonList(this.decimals)));
				map.put("closedLowBound", new ArrayList<>(Collections.singletonList(this.closedLowBound)));
				map.put("closedHighBound", new ArrayList<>(Collections.singletonList(this.closedHighBound)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Each name uses its own loader: DoubleLoader for the bounds, StringLoader for
				// unit, IntegerLoader for decimals and BooleanLoader for the closed flags. One
				// name fills one field.
				if (name.equalsIgnoreCase("lowBound")) this.lowBound = (double) DoubleLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("highBound")) this.highBound = (double) DoubleLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("unit")) this.unit = (java.lang.String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("decimals")) this.decimals = (int) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("closedLowBound")) this.closedLowBound = (boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("closedHighBound")) this.closedHighBound = (boolean) BooleanLoader.load(values, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Direct casts mean the bounds must arrive as Double, decimals as Integer and the
				// flags as Boolean. set$("lowBound", [2]) with an Integer 2 throws
				// ClassCastException, while [2.0] stores 2.0.
				if (name.equalsIgnoreCase("lowBound")) this.lowBound = (double) values.get(0);
				else if (name.equalsIgnoreCase("highBound")) this.highBound = (double) values.get(0);
				else if (name.equalsIgnoreCase("unit")) this.unit = (java.lang.String) values.get(0);
				else if (name.equalsIgnoreCase("decimals")) this.decimals = (int) values.get(0);
				else if (name.equalsIgnoreCase("closedLowBound")) this.closedLowBound = (boolean) values.get(0);
				else if (name.equalsIgnoreCase("closedHighBound")) this.closedHighBound = (boolean) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Argument that carries one text value; the numeric, text, enum and variable-operation
		 * layers extend it.
		 */
		public static abstract class AbstractSingleValue extends Expression.Predicate.Argument implements Terminal {

			protected String value;

			public AbstractSingleValue(Node node) {
				super(node);
			}

			public String value() {
				return this.value;
			}

			public Expression.Predicate.SingleValue value(String value) {
				this.value = value;
				return (Expression.Predicate.SingleValue) this;
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// Key order after the copy is description, toString, value.
				map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// StringLoader converts the values and only the first result becomes value.
				if (name.equalsIgnoreCase("value")) this.value = (java.lang.String) StringLoader.load(values, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// The value must already be a String, and an empty list throws
				// IndexOutOfBoundsException.
				if (name.equalsIgnoreCase("value")) this.value = (java.lang.String) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Single value read as a number, with a unit and a decimal count; the value itself stays
		 * the inherited String.
		 */
		public static abstract class AbstractNumeric extends Expression.Predicate.SingleValue implements Terminal {

			protected String unit;
			protected int decimals;

			public AbstractNumeric(Node node) {
				super(node);
			}

			public String unit() {
				return this.unit;
			}

			public int decimals() {
				return this.decimals;
			}

			public Expression.Predicate.Numeric unit(String value) {
				this.unit = value;
				return (Expression.Predicate.Numeric) this;
			}

			public Expression.Predicate.Numeric decimals(int value) {
				this.decimals = value;
				return (Expression.Predicate.Numeric) this;
			}

			protected Map<String, List<?>> variables$() {
				// Gives five keys in order: description, toString, value, unit, decimals.
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("unit", new ArrayList<>(Collections.singletonList(this.unit)));
				map.put("decimals", new ArrayList<>(Collections.singletonList(this.decimals)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// unit goes through StringLoader and decimals through IntegerLoader, each keeping
				// the first result.
				if (name.equalsIgnoreCase("unit")) this.unit = (java.lang.String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("decimals")) this.decimals = (int) IntegerLoader.load(values, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// decimals must arrive as an Integer for the (int) cast to unbox it.
				if (name.equalsIgnoreCase("unit")) this.unit = (java.lang.String) values.get(0);
				else if (name.equalsIgnoreCase("decimals")) this.decimals = (int) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Adds no fields: variables$, load$ and set$ only pass through to the single-value layer.
		 */
		public static abstract class AbstractText extends Expression.Predicate.SingleValue implements Terminal {


			public AbstractText(Node node) {
				super(node);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Single value naming a category, with an isComposedCategory flag that is stored and
		 * reported as given.
		 */
		public static abstract class AbstractEnum extends Expression.Predicate.SingleValue implements Terminal {

			protected boolean isComposedCategory;

			public AbstractEnum(Node node) {
				super(node);
			}

			public boolean isComposedCategory() {
				return this.isComposedCategory;
			}

			public Expression.Predicate.Enum isComposedCategory(boolean value) {
				this.isComposedCategory = value;
				return (Expression.Predicate.Enum) this;
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// The flag is boxed and reported even when it is false.
				map.put("isComposedCategory", new ArrayList<>(Collections.singletonList(this.isComposedCategory)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				if (name.equalsIgnoreCase("isComposedCategory")) this.isComposedCategory = (boolean) BooleanLoader.load(values, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("isComposedCategory")) this.isComposedCategory = (boolean) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Single value that also holds an operator list and a list of comparison children.
		 */
		public static abstract class AbstractVariableOperation extends Expression.Predicate.SingleValue implements Terminal {

			/**
			 * Operator list; unlike the child lists, it is handed out and taken in by reference.
			 */
			protected List<Operator> operators = new ArrayList<>();
			protected List<Expression.Predicate.VariableOperation.Comparison> comparisonList = new ArrayList<>();

			public AbstractVariableOperation(Node node) {
				super(node);
			}

			public List<Operator> operators() {
				// Returns the stored list itself, not a read-only view, so changes a caller makes
				// show in this layer.
				return this.operators;
			}

			public Expression.Predicate.VariableOperation operators(List<Operator> values) {
				// Stores the caller's list as given, so the caller's later changes to it show
				// here; set$ copies instead.
				this.operators = values;
				return (Expression.Predicate.VariableOperation) this;
			}

			public List<Expression.Predicate.VariableOperation.Comparison> comparisonList() {
				return Collections.unmodifiableList(this.comparisonList);
			}

			public Expression.Predicate.VariableOperation.Comparison comparison(int index) {
				return this.comparisonList.get(index);
			}

			@SuppressWarnings("unused")
			public List<Expression.Predicate.VariableOperation.Comparison> comparisonList(Predicate<Expression.Predicate.VariableOperation.Comparison> predicate) {
				return comparisonList().stream().filter(predicate).collect(Collectors.toList());
			}

			@SuppressWarnings("unchecked")
			protected List<Node> componentList$() {
				Set<Node> components = new LinkedHashSet<>(super.componentList$());
				new ArrayList<Expression.Predicate.VariableOperation.Comparison>(comparisonList).forEach(c -> components.add(c.core$()));
				return new ArrayList<>(components);
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				// Puts the live operators list into the map rather than a one-element copy as the
				// other keys get.
				map.put("operators", this.operators);
				return map;
			}

			@SuppressWarnings("unchecked")
			protected void addNode$(Node node) {
				super.addNode$(node);
				if (node.is("Expression$Predicate$VariableOperation$Comparison")) this.comparisonList.add((Expression.Predicate.VariableOperation.Comparison) node.as(Expression.Predicate.VariableOperation.Comparison.class));
			}

			@SuppressWarnings("unchecked")
			protected void removeNode$(Node node) {
				super.removeNode$(node);
				if (node.is("Expression$Predicate$VariableOperation$Comparison")) this.comparisonList.remove(node.as(Expression.Predicate.VariableOperation.Comparison.class));
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Keeps the whole loaded list, not just its first element, so every loaded
				// operator is retained in order.
				if (name.equalsIgnoreCase("operators")) this.operators = (List<Operator>) WordLoader.load(values, Operator.class, this);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Copies the values into a new ArrayList, so this layer owns its list. The
				// unchecked cast does not check elements, so each must already be an Operator or a
				// later read fails with ClassCastException.
				if (name.equalsIgnoreCase("operators")) this.operators = new ArrayList<>((List<Operator>) values);
 			}


			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			/**
			 * Reuses the argument builder's name field for the comparison children it creates.
			 */
			public class Create extends AbstractArgument.Create {

				public Create(String name) {
		super(name);
	}

				/**
				 * Creates a comparison owned by this variable operation and sets variable,
				 * comparator and value, all strings, in that order.
				 */
				public Expression.Predicate.VariableOperation.Comparison comparison(String variable, String comparator, String value) {
					Expression.Predicate.VariableOperation.Comparison newElement = AbstractVariableOperation.this.core$().graph().concept(Expression.Predicate.VariableOperation.Comparison.class).createNode(name, AbstractVariableOperation.this.core$()).as(Expression.Predicate.VariableOperation.Comparison.class);
					newElement.core$().set(newElement, "variable", Collections.singletonList(variable));
					newElement.core$().set(newElement, "comparator", Collections.singletonList(comparator));
					newElement.core$().set(newElement, "value", Collections.singletonList(value));
					return newElement;
				}
			}

			public Clear clear() {
				return new Clear();
			}

			public class Clear {

				public void comparison(Predicate<Expression.Predicate.VariableOperation.Comparison> filter) {
					// Copies before deleting, as in the other Clear helpers, so removeNode$ can
					// shrink the live list safely during the walk.
					new ArrayList<>(AbstractVariableOperation.this.comparisonList()).stream().filter(filter).forEach(Layer::delete$);
				}

			}

			/**
			 * Three strings describing one comparison; nothing in this layer parses or checks the
			 * comparator.
			 */
			public static abstract class AbstractComparison extends Layer implements Terminal {

				protected String variable;
				protected String comparator;
				protected String value;

				public AbstractComparison(Node node) {
					super(node);
				}

				public String variable() {
					return this.variable;
				}

				public String comparator() {
					return this.comparator;
				}

				public String value() {
					return this.value;
				}

				public Expression.Predicate.VariableOperation.Comparison variable(String value) {
					this.variable = value;
					return (Expression.Predicate.VariableOperation.Comparison) this;
				}

				public Expression.Predicate.VariableOperation.Comparison comparator(String value) {
					this.comparator = value;
					return (Expression.Predicate.VariableOperation.Comparison) this;
				}

				public Expression.Predicate.VariableOperation.Comparison value(String value) {
					this.value = value;
					return (Expression.Predicate.VariableOperation.Comparison) this;
				}

				/**
				 * Starts empty because this layer extends Layer directly; the keys are variable,
				 * comparator, value.
				 */
				protected Map<String, List<?>> variables$() {
					Map<String, List<?>> map = new LinkedHashMap<>();
					map.put("variable", new ArrayList<>(Collections.singletonList(this.variable)));
					map.put("comparator", new ArrayList<>(Collections.singletonList(this.comparator)));
					map.put("value", new ArrayList<>(Collections.singletonList(this.value)));
					return map;
				}

				protected void load$(String name, List<?> values) {
					super.load$(name, values);
					if (name.equalsIgnoreCase("variable")) this.variable = (java.lang.String) StringLoader.load(values, this).get(0);
					else if (name.equalsIgnoreCase("comparator")) this.comparator = (java.lang.String) StringLoader.load(values, this).get(0);
					else if (name.equalsIgnoreCase("value")) this.value = (java.lang.String) StringLoader.load(values, this).get(0);
 				}

				protected void set$(String name, List<?> values) {
					super.set$(name, values);
					if (name.equalsIgnoreCase("variable")) this.variable = (java.lang.String) values.get(0);
					else if (name.equalsIgnoreCase("comparator")) this.comparator = (java.lang.String) values.get(0);
					else if (name.equalsIgnoreCase("value")) this.value = (java.lang.String) values.get(0);
 				}


				public SetqlGraph graph() {
					return (SetqlGraph) core$().graph().as(SetqlGraph.class);
				}
			}

			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Base of the time parts: a pair of ToString functions for the label and the description.
		 * The from-now and time-range layers extend it.
		 */
		public static abstract class AbstractPeriod extends Layer implements Terminal {

			protected ToString toString;
			protected ToString description;

			public AbstractPeriod(Node node) {
				super(node);
			}

			public String toString(Locale locale) {
				// Needs the toString function to be set or loaded; otherwise the call throws
				// NullPointerException, and description(locale) behaves the same way.
				return this.toString.toString(locale);
			}

			public String description(Locale locale) {
				return this.description.toString(locale);
			}

			public Expression.Predicate.Period toString(ToString value) {
				this.toString = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Period) this;
			}

			public Expression.Predicate.Period description(ToString value) {
				this.description = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Period) this;
			}

			protected Map<String, List<?>> variables$() {
				// Each function is reported as an empty list when null and as a one-element list
				// otherwise.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("toString", this.toString != null ? new ArrayList<>(Collections.singletonList(this.toString)) : Collections.emptyList());
				map.put("description", this.description != null ? new ArrayList<>(Collections.singletonList(this.description)) : Collections.emptyList());
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Both functions are loaded as ToString and only the first value is kept.
				if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
				else if (name.equalsIgnoreCase("description")) this.description = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Functions go through FunctionLoader here as well, matching the fluent setters.
				if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
				else if (name.equalsIgnoreCase("description")) this.description = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
 			}


			public Create create() {
				return new Create(null);
			}

			public Create create(String name) {
				return new Create(name);
			}

			public class Create {

				protected final String name;

				public Create(String name) {
		this.name = name;
	}

			}

			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Period measured from the present as an amount and a Scale.
		 */
		public static abstract class AbstractFromNow extends Expression.Predicate.Period implements Terminal {

			protected int amount;
			protected Scale scale;

			public AbstractFromNow(Node node) {
				super(node);
			}

			public int amount() {
				return this.amount;
			}

			public Scale scale() {
				return this.scale;
			}

			public Expression.Predicate.FromNow amount(int value) {
				this.amount = value;
				return (Expression.Predicate.FromNow) this;
			}

			public Expression.Predicate.FromNow scale(Scale value) {
				this.scale = value;
				return (Expression.Predicate.FromNow) this;
			}

			protected Map<String, List<?>> variables$() {
				// The keys come out as toString, description, amount, scale.
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("amount", new ArrayList<>(Collections.singletonList(this.amount)));
				map.put("scale", new ArrayList<>(Collections.singletonList(this.scale)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// IntegerLoader handles amount and WordLoader maps scale to a Scale constant; each
				// keeps the first result.
				if (name.equalsIgnoreCase("amount")) this.amount = (int) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("scale")) this.scale = (Scale) WordLoader.load(values, Scale.class, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// amount must arrive as an Integer and scale as a Scale for the casts to succeed.
				if (name.equalsIgnoreCase("amount")) this.amount = (int) values.get(0);
				else if (name.equalsIgnoreCase("scale")) this.scale = (Scale) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Period between two points given as text, with optional framework expressions that
		 * compute the matching instants.
		 */
		public static abstract class AbstractTimeRange extends Expression.Predicate.Period implements Terminal {

			protected String from;
			protected String to;
			/**
			 * Framework expression that yields an Instant; fromInstant() evaluates it through
			 * value() on each call.
			 */
			protected io.mitenix.magritte.framework.Expression<Instant> fromInstant;
			protected io.mitenix.magritte.framework.Expression<Instant> toInstant;

			public AbstractTimeRange(Node node) {
				super(node);
			}

			public String from() {
				return this.from;
			}

			public String to() {
				return this.to;
			}

			public Instant fromInstant() {
				// Evaluates the expression on every call instead of caching the result, and throws
				// NullPointerException if no expression was set or loaded.
				return (Instant) this.fromInstant.value();
			}

			public Instant toInstant() {
				return (Instant) this.toInstant.value();
			}

			public Expression.Predicate.TimeRange from(String value) {
				this.from = value;
				return (Expression.Predicate.TimeRange) this;
			}

			public Expression.Predicate.TimeRange to(String value) {
				this.to = value;
				return (Expression.Predicate.TimeRange) this;
			}

			public Expression.Predicate.TimeRange fromInstant(io.mitenix.magritte.framework.Expression<Instant> value) {
				// The loader call uses the raw Expression type and stores the result in the
				// generic field, so nothing here checks that it really yields an Instant.
				this.fromInstant = (io.mitenix.magritte.framework.Expression) FunctionLoader.load(value, this, io.mitenix.magritte.framework.Expression.class);
				return (Expression.Predicate.TimeRange) this;
			}

			public Expression.Predicate.TimeRange toInstant(io.mitenix.magritte.framework.Expression<Instant> value) {
				this.toInstant = (io.mitenix.magritte.framework.Expression) FunctionLoader.load(value, this, io.mitenix.magritte.framework.Expression.class);
				return (Expression.Predicate.TimeRange) this;
			}

			protected Map<String, List<?>> variables$() {
				Map<String, List<?>> map = new LinkedHashMap<>(super.variables$());
				map.put("from", new ArrayList<>(Collections.singletonList(this.from)));
				map.put("to", new ArrayList<>(Collections.singletonList(this.to)));
				// The instant expressions are wrapped even when null, giving a one-element list
				// holding null, unlike toString and description, which become empty lists.
				map.put("fromInstant", new ArrayList<>(Collections.singletonList(this.fromInstant)));
				map.put("toInstant", new ArrayList<>(Collections.singletonList(this.toInstant)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// from and to go through StringLoader and the instant expressions through
				// FunctionLoader; each keeps the first result.
				if (name.equalsIgnoreCase("from")) this.from = (java.lang.String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("to")) this.to = (java.lang.String) StringLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("fromInstant")) this.fromInstant = (io.mitenix.magritte.framework.Expression) FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
				else if (name.equalsIgnoreCase("toInstant")) this.toInstant = (io.mitenix.magritte.framework.Expression) FunctionLoader.load(values, this, io.mitenix.magritte.framework.Expression.class).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// set$ still routes the instant expressions through FunctionLoader, matching the
				// fluent setters, while from and to are cast directly.
				if (name.equalsIgnoreCase("from")) this.from = (java.lang.String) values.get(0);
				else if (name.equalsIgnoreCase("to")) this.to = (java.lang.String) values.get(0);
				else if (name.equalsIgnoreCase("fromInstant")) this.fromInstant = (io.mitenix.magritte.framework.Expression) FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
				else if (name.equalsIgnoreCase("toInstant")) this.toInstant = (io.mitenix.magritte.framework.Expression) FunctionLoader.load(values.get(0), this, io.mitenix.magritte.framework.Expression.class);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Frequency part: int bounds, relative and consecutives flags, and two text functions. It
		 * extends Layer directly, not the period layer.
		 */
		public static abstract class AbstractFrequency extends Layer implements Terminal {

			protected ToString toString;
			protected ToString description;
			protected int lowBound;
			protected int highBound;
			protected boolean relative;
			protected boolean consecutives;

			public AbstractFrequency(Node node) {
				super(node);
			}

			public String toString(Locale locale) {
				// Needs the toString function to be present; description(locale) below needs its
				// own function in the same way.
				return this.toString.toString(locale);
			}

			public String description(Locale locale) {
				return this.description.toString(locale);
			}

			public int lowBound() {
				return this.lowBound;
			}

			public int highBound() {
				return this.highBound;
			}

			public boolean relative() {
				return this.relative;
			}

			public boolean consecutives() {
				return this.consecutives;
			}

			public Expression.Predicate.Frequency toString(ToString value) {
				this.toString = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Frequency) this;
			}

			public Expression.Predicate.Frequency description(ToString value) {
				this.description = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Frequency) this;
			}

			public Expression.Predicate.Frequency lowBound(int value) {
				this.lowBound = value;
				return (Expression.Predicate.Frequency) this;
			}

			public Expression.Predicate.Frequency highBound(int value) {
				this.highBound = value;
				return (Expression.Predicate.Frequency) this;
			}

			public Expression.Predicate.Frequency relative(boolean value) {
				this.relative = value;
				return (Expression.Predicate.Frequency) this;
			}

			public Expression.Predicate.Frequency consecutives(boolean value) {
				this.consecutives = value;
				return (Expression.Predicate.Frequency) this;
			}

			protected Map<String, List<?>> variables$() {
				// Six keys in field order, with the two functions reported as empty lists when
				// null and the rest always as one-element lists.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("toString", this.toString != null ? new ArrayList<>(Collections.singletonList(this.toString)) : Collections.emptyList());
				map.put("description", this.description != null ? new ArrayList<>(Collections.singletonList(this.description)) : Collections.emptyList());
				map.put("lowBound", new ArrayList<>(Collections.singletonList(this.lowBound)));
				map.put("highBound", new ArrayList<>(Collections.singletonList(this.highBound)));
				map.put("relative", new ArrayList<>(Collections.singletonList(this.relative)));
				map.put("consecutives", new ArrayList<>(Collections.singletonList(this.consecutives)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// Functions use FunctionLoader, bounds use IntegerLoader and flags use
				// BooleanLoader, each keeping the first result.
				if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
				else if (name.equalsIgnoreCase("description")) this.description = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
				else if (name.equalsIgnoreCase("lowBound")) this.lowBound = (int) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("highBound")) this.highBound = (int) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("relative")) this.relative = (boolean) BooleanLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("consecutives")) this.consecutives = (boolean) BooleanLoader.load(values, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Bounds must arrive as Integer and flags as Boolean for the direct casts to
				// succeed.
				if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
				else if (name.equalsIgnoreCase("description")) this.description = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
				else if (name.equalsIgnoreCase("lowBound")) this.lowBound = (int) values.get(0);
				else if (name.equalsIgnoreCase("highBound")) this.highBound = (int) values.get(0);
				else if (name.equalsIgnoreCase("relative")) this.relative = (boolean) values.get(0);
				else if (name.equalsIgnoreCase("consecutives")) this.consecutives = (boolean) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		/**
		 * Recency part: an amount and a Scale, an Old or New range, and one text function.
		 */
		public static abstract class AbstractRecency extends Layer implements Terminal {

			/**
			 * Local enum for the range field. It shares its simple name with the range argument
			 * type, so code outside this class writes it as AbstractRecency.Range.
			 */
			public enum Range {
				Old,
				New
			}

			protected ToString toString;
			protected int amount;
			protected Scale scale;
			protected Range range;

			public AbstractRecency(Node node) {
				super(node);
			}

			public String toString(Locale locale) {
				// Needs the toString function to be set or loaded; otherwise the call throws
				// NullPointerException.
				return this.toString.toString(locale);
			}

			public int amount() {
				return this.amount;
			}

			public Scale scale() {
				return this.scale;
			}

			public Range range() {
				return this.range;
			}

			public Expression.Predicate.Recency toString(ToString value) {
				this.toString = (ToString) FunctionLoader.load(value, this, ToString.class);
				return (Expression.Predicate.Recency) this;
			}

			public Expression.Predicate.Recency amount(int value) {
				this.amount = value;
				return (Expression.Predicate.Recency) this;
			}

			public Expression.Predicate.Recency scale(Scale value) {
				this.scale = value;
				return (Expression.Predicate.Recency) this;
			}

			public Expression.Predicate.Recency range(Range value) {
				this.range = value;
				return (Expression.Predicate.Recency) this;
			}

			protected Map<String, List<?>> variables$() {
				// The keys come out as toString, amount, scale, range, with toString empty when
				// null.
				Map<String, List<?>> map = new LinkedHashMap<>();
				map.put("toString", this.toString != null ? new ArrayList<>(Collections.singletonList(this.toString)) : Collections.emptyList());
				map.put("amount", new ArrayList<>(Collections.singletonList(this.amount)));
				map.put("scale", new ArrayList<>(Collections.singletonList(this.scale)));
				map.put("range", new ArrayList<>(Collections.singletonList(this.range)));
				return map;
			}

			protected void load$(String name, List<?> values) {
				super.load$(name, values);
				// WordLoader maps scale and range values to constants of their enums; inside this
				// class, Range means the local enum.
				if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values, this, ToString.class).get(0);
				else if (name.equalsIgnoreCase("amount")) this.amount = (int) IntegerLoader.load(values, this).get(0);
				else if (name.equalsIgnoreCase("scale")) this.scale = (Scale) WordLoader.load(values, Scale.class, this).get(0);
				else if (name.equalsIgnoreCase("range")) this.range = (Range) WordLoader.load(values, Range.class, this).get(0);
 			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// range must arrive as the local Range enum, and a Scale or Integer in the wrong
				// slot throws ClassCastException.
				if (name.equalsIgnoreCase("toString")) this.toString = (ToString) FunctionLoader.load(values.get(0), this, ToString.class);
				else if (name.equalsIgnoreCase("amount")) this.amount = (int) values.get(0);
				else if (name.equalsIgnoreCase("scale")) this.scale = (Scale) values.get(0);
				else if (name.equalsIgnoreCase("range")) this.range = (Range) values.get(0);
 			}


			public SetqlGraph graph() {
				return (SetqlGraph) core$().graph().as(SetqlGraph.class);
			}
		}

		public SetqlGraph graph() {
			return (SetqlGraph) core$().graph().as(SetqlGraph.class);
		}
	}

}
