/*
 * Typed layers over the nodes of a parsed expression tree. An Expression holds its raw text and
 * lists of inner expressions and predicates. A predicate holds its property, argument and enum
 * lists, and at most one period, frequency and recency. The framework drives each layer through
 * set$ for attribute values and through addNode$ and removeNode$ for child nodes. Each layer
 * updates its fields by the node's concept name, with $ joining nested names. The Create classes
 * build a child under the owning node and then set its attributes through core$().set.
 */
package io.mitenix.sezzet.language.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.tags.Terminal;
import io.mitenix.sezzet.language.graph.rules.Operator;
import io.mitenix.sezzet.language.graph.rules.Scale;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public class Expression extends Layer implements Terminal {

	protected String raw;
	/**
	 * Kept in the order addNode$ receives the nodes; the getters expose read-only views.
	 */
	protected List<Expression.InnerExpression> innerExpressionList = new ArrayList<>();
	protected List<Expression.Predicate> predicateList = new ArrayList<>();

	public Expression(Node node) {
		super(node);
	}

	public String raw() {
		return this.raw;
	}

	public Expression raw(String value) {
		this.raw = value;
		return this;
	}

	/**
	 * A live read-only view: it reflects later additions and throws on any attempt to change it.
	 */
	public List<Expression.InnerExpression> innerExpressionList() {
		return Collections.unmodifiableList(this.innerExpressionList);
	}

	public List<Expression.Predicate> predicateList() {
		return Collections.unmodifiableList(this.predicateList);
	}

	protected void addNode$(Node node) {
		// The superclass sees the node first. After that only nodes of the two child concepts are
		// recorded; any other node is ignored here.
		super.addNode$(node);
		if (node.is("Expression$InnerExpression")) this.innerExpressionList.add(node.as(Expression.InnerExpression.class));
		if (node.is("Expression$Predicate")) this.predicateList.add(node.as(Expression.Predicate.class));
	}

	protected void removeNode$(Node node) {
		super.removeNode$(node);
		// Removes the first element equal to the node's layer; the other fields are untouched.
		if (node.is("Expression$InnerExpression")) this.innerExpressionList.remove(node.as(Expression.InnerExpression.class));
		if (node.is("Expression$Predicate")) this.predicateList.remove(node.as(Expression.Predicate.class));
	}

	protected void set$(String name, List<?> values) {
		super.set$(name, values);
		// Only the first value is kept, cast to String. The name matches in any letter case, so
		// RAW also sets it.
		if (name.equalsIgnoreCase("raw")) this.raw = (String) values.get(0);
	}

	public Create create() {
		// Passes a null name to every node this Create builds.
		return new Create(null);
	}


	public class Create {

		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Expression.InnerExpression innerExpression(int line) {
			// The owner is this expression's node, making the inner expression its child; line is
			// then set as a one-element list.
			Expression.InnerExpression newElement = Expression.this.core$().graph().concept(Expression.InnerExpression.class).createNode(name, Expression.this.core$()).as(Expression.InnerExpression.class);
			newElement.core$().set(newElement, "line", Collections.singletonList(line));
			return newElement;
		}

		public Expression.Predicate predicate(int line, String property) {
			// Sets line and then property, each as a one-element list.
			Expression.Predicate newElement = Expression.this.core$().graph().concept(Expression.Predicate.class).createNode(name, Expression.this.core$()).as(Expression.Predicate.class);
			newElement.core$().set(newElement, "line", Collections.singletonList(line));
			newElement.core$().set(newElement, "property", Collections.singletonList(property));
			return newElement;
		}
	}

	/**
	 * Shared base of inner expressions and predicates, holding each operand's line and operator.
	 */
	public static abstract class Operand extends Layer implements Terminal {

		protected int line;
		protected Operator operator;

		public Operand(Node node) {
			super(node);
		}

		public int line() {
			return this.line;
		}

		public Operator operator() {
			return this.operator;
		}

		/**
		 * Sets the field directly and returns the operand for chaining.
		 */
		public Expression.Operand operator(Operator value) {
			this.operator = value;
			return this;
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// The else-if makes line and operator exclusive. The Object is cast to int through
			// Integer, so a value of another boxed type throws ClassCastException.
			if (name.equalsIgnoreCase("line")) this.line = (int) values.get(0);
			else if (name.equalsIgnoreCase("operator")) this.operator = (Operator) values.get(0);
		}
	}

	/**
	 * An operand made of a nested Expression, taken from its Expression child node; a later
	 * Expression child replaces the reference.
	 */
	public static class InnerExpression extends Expression.Operand implements Terminal {

		protected Expression expression;

		public InnerExpression(Node node) {
			super(node);
		}

		public Expression expression() {
			return this.expression;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Expression")) this.expression = node.as(Expression.class);
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			// Any removed Expression child clears the field, even one other than the current
			// reference.
			if (node.is("Expression")) this.expression = null;
		}

		public Create create() {
			return new Create(null);
		}


		public class Create {

			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			public Expression expression(String raw) {
				// Owned by this inner expression's node, so the nested expression sits below it
				// rather than at the root.
				Expression newElement = InnerExpression.this.core$().graph().concept(Expression.class).createNode(name, InnerExpression.this.core$()).as(Expression.class);
				newElement.core$().set(newElement, "raw", Collections.singletonList(raw));
				return newElement;
			}
		}
	}

	/**
	 * One condition on a property: its values as arguments and enums, plus an optional period,
	 * frequency and recency.
	 */
	public static class Predicate extends Expression.Operand implements Terminal {

		protected String property;
		protected List<Expression.Predicate.Argument> argumentList = new ArrayList<>();
		/**
		 * Enum values of the predicate, in the order their nodes were added.
		 */
		protected List<Expression.Predicate.Enum> enumList = new ArrayList<>();
		/**
		 * Period, frequency and recency each hold at most one layer; a second child of the same
		 * kind replaces the reference.
		 */
		protected Expression.Predicate.Period period;
		protected Expression.Predicate.Frequency frequency;
		protected Expression.Predicate.Recency recency;

		public Predicate(Node node) {
			super(node);
		}

		public String property() {
			return this.property;
		}

		public List<Expression.Predicate.Argument> argumentList() {
			return Collections.unmodifiableList(this.argumentList);
		}

		public List<Expression.Predicate.Enum> enumList() {
			return Collections.unmodifiableList(this.enumList);
		}

		public Expression.Predicate.Period period() {
			return this.period;
		}

		public Expression.Predicate.Frequency frequency() {
			return this.frequency;
		}

		public Expression.Predicate.Recency recency() {
			return this.recency;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Expression$Predicate$Argument")) this.argumentList.add(node.as(Expression.Predicate.Argument.class));
			if (node.is("Expression$Predicate$Enum")) this.enumList.add(node.as(Expression.Predicate.Enum.class));
			if (node.is("Expression$Predicate$Period")) this.period = node.as(Expression.Predicate.Period.class);
			if (node.is("Expression$Predicate$Frequency")) this.frequency = node.as(Expression.Predicate.Frequency.class);
			if (node.is("Expression$Predicate$Recency")) this.recency = node.as(Expression.Predicate.Recency.class);
		}

		protected void removeNode$(Node node) {
			super.removeNode$(node);
			if (node.is("Expression$Predicate$Argument")) this.argumentList.remove(node.as(Expression.Predicate.Argument.class));
			if (node.is("Expression$Predicate$Enum")) this.enumList.remove(node.as(Expression.Predicate.Enum.class));
			// Removing any node of these kinds sets the field to null, whichever node it held.
			if (node.is("Expression$Predicate$Period")) this.period = null;
			if (node.is("Expression$Predicate$Frequency")) this.frequency = null;
			if (node.is("Expression$Predicate$Recency")) this.recency = null;
		}

		protected void set$(String name, List<?> values) {
			super.set$(name, values);
			// Only property is handled here; line and operator go through Operand.set$ first.
			if (name.equalsIgnoreCase("property")) this.property = (String) values.get(0);
		}

		public Create create() {
			return new Create(null);
		}


		public class Create {

			protected final String name;

			public Create(String name) {
				this.name = name;
			}

			/**
			 * Bounds are stored as given; nothing here requires the low bound not to exceed the
			 * high one.
			 */
			public Expression.Predicate.Range range(double lowBound, double highBound) {
				Expression.Predicate.Range newElement = create(Expression.Predicate.Range.class);
				newElement.core$().set(newElement, "lowBound", Collections.singletonList(lowBound));
				newElement.core$().set(newElement, "highBound", Collections.singletonList(highBound));
				return newElement;
			}

			/**
			 * The trailing $ lets the name stand beside the Java keyword boolean; enum$ does the
			 * same for enum.
			 */
			public Expression.Predicate.Boolean boolean$(String value) {
				return value(create(Expression.Predicate.Boolean.class), value);
			}

			public Expression.Predicate.Numeric numeric(String value) {
				// The number stays text, like every single value.
				return value(create(Expression.Predicate.Numeric.class), value);
			}

			public Expression.Predicate.Text text(String value) {
				return value(create(Expression.Predicate.Text.class), value);
			}

			public Expression.Predicate.Enum enum$(String value) {
				return value(create(Expression.Predicate.Enum.class), value);
			}

			/**
			 * Amount and scale use the language's own Scale type and are set in that order.
			 */
			public Expression.Predicate.FromNow fromNow(int amount, Scale scale) {
				Expression.Predicate.FromNow newElement = create(Expression.Predicate.FromNow.class);
				newElement.core$().set(newElement, "amount", Collections.singletonList(amount));
				newElement.core$().set(newElement, "scale", Collections.singletonList(scale));
				return newElement;
			}

			/**
			 * The instants are stored as given; nothing here orders them.
			 */
			public Expression.Predicate.TimeRange timeRange(Instant from, Instant to) {
				Expression.Predicate.TimeRange newElement = create(Expression.Predicate.TimeRange.class);
				newElement.core$().set(newElement, "from", Collections.singletonList(from));
				newElement.core$().set(newElement, "to", Collections.singletonList(to));
				return newElement;
			}

			/**
			 * Bounds are ints, unlike a range's doubles.
			 */
			public Expression.Predicate.Frequency frequency(int lowBound, int highBound) {
				Expression.Predicate.Frequency newElement = create(Expression.Predicate.Frequency.class);
				newElement.core$().set(newElement, "lowBound", Collections.singletonList(lowBound));
				newElement.core$().set(newElement, "highBound", Collections.singletonList(highBound));
				return newElement;
			}

			public Expression.Predicate.Recency recency(int amount, Scale scale) {
				Expression.Predicate.Recency newElement = create(Expression.Predicate.Recency.class);
				newElement.core$().set(newElement, "amount", Collections.singletonList(amount));
				newElement.core$().set(newElement, "scale", Collections.singletonList(scale));
				return newElement;
			}

			/**
			 * Makes a node of the given concept owned by this predicate's node and returns its
			 * layer, so each built item becomes a child of the predicate.
			 */
			private <T extends Layer> T create(Class<T> concept) {
				return Predicate.this.core$().graph().concept(concept).createNode(name, Predicate.this.core$()).as(concept);
			}

			/**
			 * Sets the value attribute and hands back the same element, typed as the caller's
			 * kind.
			 */
			private <T extends Expression.Predicate.SingleValue> T value(T newElement, String value) {
				newElement.core$().set(newElement, "value", Collections.singletonList(value));
				return newElement;
			}
		}

		public Clear clear() {
			return new Clear();
		}

		public class Clear {

			public void enum$(java.util.function.Predicate<Expression.Predicate.Enum> filter) {
				/**
				 * Streams over a copy of the enum list, so deletions that shrink the list cannot
				 * disturb the stream; each enum passing the filter is deleted.
				 */
				new ArrayList<>(Predicate.this.enumList()).stream().filter(filter).forEach(Layer::delete$);
			}
		}

		/**
		 * Base of a predicate's values: a Range or a SingleValue.
		 */
		public static abstract class Argument extends Layer implements Terminal {

			public Argument(Node node) {
				super(node);
			}
		}

		public static class Range extends Expression.Predicate.Argument implements Terminal {

			protected double lowBound;
			protected double highBound;

			public Range(Node node) {
				super(node);
			}

			public double lowBound() {
				return this.lowBound;
			}

			public double highBound() {
				return this.highBound;
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				// Casts through Double, so only a Double value is accepted; range() always boxes
				// its double arguments to Double.
				if (name.equalsIgnoreCase("lowBound")) this.lowBound = (double) values.get(0);
				else if (name.equalsIgnoreCase("highBound")) this.highBound = (double) values.get(0);
			}
		}

		/**
		 * A value kept as text whatever its kind. Boolean, Numeric, Text and Enum add nothing but
		 * the kind.
		 */
		public static abstract class SingleValue extends Expression.Predicate.Argument implements Terminal {

			protected String value;

			public SingleValue(Node node) {
				super(node);
			}

			public String value() {
				return this.value;
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("value")) this.value = (String) values.get(0);
			}
		}

		public static class Boolean extends Expression.Predicate.SingleValue implements Terminal {

			public Boolean(Node node) {
				super(node);
			}
		}

		public static class Numeric extends Expression.Predicate.SingleValue implements Terminal {

			public Numeric(Node node) {
				super(node);
			}
		}

		public static class Text extends Expression.Predicate.SingleValue implements Terminal {

			public Text(Node node) {
				super(node);
			}
		}

		public static class Enum extends Expression.Predicate.SingleValue implements Terminal {

			public Enum(Node node) {
				super(node);
			}
		}

		/**
		 * Base of the two period forms, FromNow and TimeRange.
		 */
		public static abstract class Period extends Layer implements Terminal {

			public Period(Node node) {
				super(node);
			}
		}

		/**
		 * A period given as an amount of a scale; Scale here is the language's rules type.
		 */
		public static class FromNow extends Expression.Predicate.Period implements Terminal {

			protected int amount;
			protected Scale scale;

			public FromNow(Node node) {
				super(node);
			}

			public int amount() {
				return this.amount;
			}

			public Scale scale() {
				return this.scale;
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("amount")) this.amount = (int) values.get(0);
				else if (name.equalsIgnoreCase("scale")) this.scale = (Scale) values.get(0);
			}
		}

		/**
		 * A period between two instants.
		 */
		public static class TimeRange extends Expression.Predicate.Period implements Terminal {

			protected Instant from;
			protected Instant to;

			public TimeRange(Node node) {
				super(node);
			}

			public Instant from() {
				return this.from;
			}

			public Instant to() {
				return this.to;
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("from")) this.from = (Instant) values.get(0);
				else if (name.equalsIgnoreCase("to")) this.to = (Instant) values.get(0);
			}
		}

		/**
		 * Lower and upper int bounds on a count.
		 */
		public static class Frequency extends Layer implements Terminal {

			protected int lowBound;
			protected int highBound;

			public Frequency(Node node) {
				super(node);
			}

			public int lowBound() {
				return this.lowBound;
			}

			public int highBound() {
				return this.highBound;
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("lowBound")) this.lowBound = (int) values.get(0);
				else if (name.equalsIgnoreCase("highBound")) this.highBound = (int) values.get(0);
			}
		}

		/**
		 * An amount of a scale, shaped like FromNow but held in the predicate's own recency slot.
		 */
		public static class Recency extends Layer implements Terminal {

			protected int amount;
			protected Scale scale;

			public Recency(Node node) {
				super(node);
			}

			public int amount() {
				return this.amount;
			}

			public Scale scale() {
				return this.scale;
			}

			protected void set$(String name, List<?> values) {
				super.set$(name, values);
				if (name.equalsIgnoreCase("amount")) this.amount = (int) values.get(0);
				else if (name.equalsIgnoreCase("scale")) this.scale = (Scale) values.get(0);
			}
		}
	}
}
