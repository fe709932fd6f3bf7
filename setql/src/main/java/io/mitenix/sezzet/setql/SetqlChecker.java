/*
 * Checks a parsed query against a feature graph and collects every semantic problem instead of
 * stopping at the first. It walks nested expressions down to predicates, resolves each predicate's
 * feature, and validates its arguments, period, frequency and recency against that feature.
 * Several checks also rewrite the query in place: they canonicalise category labels, fill and
 * close numeric bounds, and convert time amounts to the graph's store scale. Messages come from a
 * localized bundle.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.magritte.framework.utils.UTF8Control;
import io.mitenix.sezzet.model.graph.Category;
import io.mitenix.sezzet.model.graph.Feature;
import io.mitenix.sezzet.model.graph.Range;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.model.graph.rules.Scale;
import io.mitenix.sezzet.setql.exceptions.SemanticException;
import io.mitenix.sezzet.setql.exceptions.SemanticException.SemanticError;
import io.mitenix.sezzet.setql.exceptions.SetqlError;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.Expression.InnerExpression;
import io.mitenix.sezzet.setql.graph.Expression.Predicate;
import io.mitenix.sezzet.setql.graph.SetqlGraph;

import java.text.MessageFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class SetqlChecker {
	private final ResourceBundle messages;
	/**
	 * Shared by every check method and filled during a walk; the public check throws only if it is
	 * non-empty afterwards.
	 */
	private List<SetqlError> errors = new ArrayList<>();
	private SezzetGraph sezzetGraph;

	public SetqlChecker(SezzetGraph graph, Locale locale) {
		this.sezzetGraph = graph;
		this.messages = ResourceBundle.getBundle("messages", locale, new UTF8Control());
	}

	public void check(SetqlGraph graph) throws SemanticException {

		// Errors from all predicates are gathered first, so one exception reports every problem
		// found in the query.
		check(graph.expression());
		if (!errors.isEmpty())
			throw new SemanticException().addAll(errors);
	}


	private void check(Expression expression) {

		// Nested expressions are checked before this level's own predicates, and they recurse
		// without limit on depth.
		for (InnerExpression e : expression.innerExpressionList()) {
			check(e.expression());
		}

		for (Predicate predicate : expression.predicateList()) {
			check(predicate);
		}
	}

	private void check(Predicate predicate) {

		Feature feature = this.sezzetGraph.find(predicate.property());
		// Without a feature none of the later checks can run, so the predicate is reported and
		// skipped.
		if (feature == null) {
			errors.add(new SemanticError(predicate.line(), 1, message("feature.not.found", predicate.property())));
			return;
		}


		// Singleton features must have no arguments, and other features need at least one
		// argument.
		if (feature.isSingleton()) {
			if (!predicate.argumentList().isEmpty())
				errors.add(new SemanticError(predicate.line(), 1, message("values.not.accepted", predicate.property())));
		} else {
			if (!feature.isSingleton() && predicate.argumentList().isEmpty())
				errors.add(new SemanticError(predicate.line(), 1, message("values.required", predicate.property())));

			for (Predicate.Argument argument : predicate.argumentList()) {
				check(argument, feature, predicate.line());
			}
		}

		// Period must be checked before recency, because it converts a FromNow amount to the store
		// scale first. Recency then compares both amounts in the same unit.
		check(predicate.period(), feature, predicate.line());
		check(predicate.frequency(), feature, predicate.line());
		check(predicate.recency(), predicate.period(), feature, predicate.line());


	}

	private void check(Predicate.Argument argument, Feature feature, int line) {
		// Variable operations skip all type and bound checks here.
		if (argument.i$(Predicate.VariableOperation.class)) return;
		if (feature.isEnumerate())
			checkEnumerate(argument, feature, line);
		else if (feature.isNumeric()) {
			if (feature.asNumeric().unit() != null) {
				// Unit and decimals are copied onto the argument before its type is checked, so a
				// non-numeric argument is left as it was.
				if (argument instanceof Predicate.Numeric)
					((Predicate.Numeric) argument).unit(feature.asNumeric().unit()).decimals(feature.asNumeric().range().decimals());
				else if (argument instanceof Predicate.Range)
					((Predicate.Range) argument).unit(feature.asNumeric().unit()).decimals(feature.asNumeric().range().decimals());
			}
			if (!argument.i$(Predicate.Numeric.class) && !argument.i$(Predicate.Range.class))
				errors.add(new SemanticError(line, 1, message("numeric.values.required", feature.label())));
			else {
				Feature.Numeric numeric = feature.asNumeric();
				if (argument.i$(Predicate.Range.class)) {
					Predicate.Range range = argument.a$(Predicate.Range.class);
					// A bound of -Double.MAX_VALUE or Double.MAX_VALUE marks an open end, which is
					// replaced by the feature's own range limit.
					if (range.lowBound() == -Double.MAX_VALUE)
						range.lowBound(numeric.range().from());
					if (range.highBound() == Double.MAX_VALUE)
						range.highBound(numeric.range().to());
					correctDoubleRange(range, numeric);

					// The bound check runs after the open ends have been moved inwards, so it
					// tests the final stored values.
					if (argument.a$(Predicate.Range.class).lowBound() < numeric.range().from() || argument.a$(Predicate.Range.class).highBound() > numeric.range().to())
						errors.add(new SemanticError(line, 1, message("numeric.range.value.out.of.bound", numeric.range().from(), numeric.range().to())));
				}

			}
		} else if (feature.isText() && !argument.i$(Predicate.Text.class))
			errors.add(new SemanticError(line, 1, message("text.values.required", feature.label())));
	}

	// Open bounds are moved one step inwards so the range becomes closed
	private void correctDoubleRange(Predicate.Range range, Feature.Numeric numeric) {
		// For example, an open high bound of 10 with a step of 0.5 becomes 9.5.
		if(!range.closedHighBound()) range.highBound(range.highBound() - findStepValue(numeric.range(), range.highBound()));
		if(!range.closedLowBound()) range.lowBound(range.lowBound() + findStepValue(numeric.range(), range.lowBound()));
	}

	private Double findStepValue(Range range, double value) {
		// With no step list, the range's own step size applies only if the value lies inside the
		// range. Otherwise the first step whose interval holds the value is used, and 1.0 if none
		// does.
		if(range.stepList().isEmpty() && range.from() <= value && range.to() >= value) return range.stepSize();
		return range.stepList().stream()
				.filter(step -> step.from() <= value && step.to() >= value)
				.findFirst()
				.map(Range.Step::value)
				.orElse(1.0);
	}

	private void variablesIn(String value) {
	}

	private void checkEnumerate(Predicate.Argument argument, Feature feature, int line) {

		// Leaf categories are tried before composite ones, so a label found in both resolves to
		// the leaf.
		Category category = checkAsLeaf(argument, feature, line);
		if(category == null) category = checkAsComposite(argument, feature, line);
		if (category == null)
			errors.add(new SemanticError(line, 1, message("category.not.found", argument.a$(Predicate.SingleValue.class).value())));
		else if (!isAnonymous(category))
			argument.a$(Predicate.SingleValue.class).value(category.label());
	}

	private boolean isAnonymous(Category category) {
		return category.name$().matches("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
	}

	private Category checkAsComposite(Predicate.Argument argument, Feature feature, int line) {
		List<Category> compositeCategories = this.sezzetGraph.compositeCategoriesOf(feature);
		Category category = compositeCategories.stream().filter(v -> v.label().equalsIgnoreCase(argument.a$(Predicate.SingleValue.class).value())).findFirst().orElse(null);
		// Tells later stages that the value names a composite category rather than a leaf.
		if(category != null) argument.a$(Predicate.Enum.class).isComposedCategory(true);
		return category;
	}

	private Category checkAsLeaf(Predicate.Argument argument, Feature feature, int line) {
		String value = argument.a$(Predicate.SingleValue.class).value();
		return sezzetGraph.leafCategoriesOf(feature).stream()
				.filter(v -> v.label().equalsIgnoreCase(value))
				.findFirst().orElse(null);
	}

	private void check(Predicate.Period period, Feature feature, int line) {
		// Only timeless features may leave out the period.
		if (period == null && feature.isTimeless()) return;
		if (period == null) {
			errors.add(new SemanticError(line, 1, message("period.required")));
			return;
		}

		if (period.i$(Predicate.FromNow.class)) {
			checkPeriodFromNow(period.a$(Predicate.FromNow.class), line);
		}

		if (period.i$(Predicate.TimeRange.class))
			checkTimeRange(period.a$(Predicate.TimeRange.class), line);
	}

	private void checkTimeRange(Predicate.TimeRange timeRange, int line) {
		Instant now = sezzetGraph.storeScale().scale().minus(Instant.now());
		Scale storeScale = this.sezzetGraph.storeScale().scale();

		// An end later than the computed instant makes the range malformed.
		if (timeRange.fromInstant().isAfter(now) || timeRange.toInstant().isAfter(now))
			errors.add(new SemanticError(line, 1, message("malformed.time.range")));

		String[] split = timeRange.from().split("-");
		// The number of dash-separated parts in the from value picks the scale by ordinal. For
		// example, three parts select values()[2].
		io.mitenix.sezzet.setql.graph.rules.Scale scale = io.mitenix.sezzet.setql.graph.rules.Scale.values()[split.length - 1];
		// A query scale whose ordinal is above the store scale's is an error; equal ordinals need
		// no conversion.
		if (scale.ordinal() > storeScale.ordinal())
			errors.add(new SemanticError(line, 1, message("scale.must.be.higher", storeScale.name())));

		if (storeScale.ordinal() != scale.ordinal()) transformScale(timeRange, scale, storeScale);
	}

	private void checkPeriodFromNow(Predicate.FromNow period, int line) {
		io.mitenix.sezzet.setql.graph.rules.Scale scale = period.scale();
		Scale storeScale = this.sezzetGraph.storeScale().scale();

		if (scale.ordinal() > storeScale.ordinal())
			errors.add(new SemanticError(line, 1, message("scale.must.be.higher", storeScale.name())));

		if (storeScale.ordinal() != scale.ordinal()) transformScale(period, scale, storeScale);
	}

	private void transformScale(Predicate.FromNow period, io.mitenix.sezzet.setql.graph.rules.Scale scale, Scale storeScale) {
		int value = period.amount();
		// Each scale from the query's ordinal up to just below the store's converts the amount one
		// level down. For example, ordinals 1 and 3 apply values()[1] and then values()[2].
		for (int i = scale.ordinal(); i < storeScale.ordinal(); i++) {
			value = io.mitenix.sezzet.setql.graph.rules.Scale.values()[i].toLowerScale(value);
		}

		// The model scale maps to the query scale by name, so both enums need a constant of that
		// name.
		period.amount(value).scale(io.mitenix.sezzet.setql.graph.rules.Scale.valueOf(storeScale.name()));
	}

	private void transformScale(Predicate.TimeRange period, io.mitenix.sezzet.setql.graph.rules.Scale scale, Scale storeScale) {
		String to = period.to();
		String from = period.from();
		for (int i = scale.ordinal(); i < storeScale.ordinal(); i++) {
			// The start moves to the beginning of the finer unit and the end to its end, so the
			// range keeps covering whole original units.
			from = io.mitenix.sezzet.setql.graph.rules.Scale.values()[i].toLowerScaleStart(from);
			to = io.mitenix.sezzet.setql.graph.rules.Scale.values()[i].toLowerScaleEnding(to);
		}

		period.from(from);
		period.to(to);
	}

	private void check(Predicate.Frequency frequency, Feature feature, int line) {
		if (frequency == null) return;
		// Both bounds must be non-negative with low at most high; low 5 and high 2 is rejected.
		if (frequency.highBound() < 0 || frequency.lowBound() < 0 || frequency.lowBound() > frequency.highBound())
			errors.add(new SemanticError(line, 1, message("malformed.frequency")));
	}

	private void check(Predicate.Recency recency, Predicate.Period period, Feature feature, int line) {
		if (recency == null) return;
		// Recency is converted to the store scale before it is compared with the period amount.
		checkScale(recency, line);
		if (period == null)
			errors.add(new SemanticError(line, 1, message("recency.without.period")));
		else if (period.i$(Predicate.FromNow.class) && period.a$(Predicate.FromNow.class).amount() < recency.amount())
			errors.add(new SemanticError(line, 1, message("recency.out.of.period")));
	}

	private void checkScale(Predicate.Recency recency, int line) {
		io.mitenix.sezzet.setql.graph.rules.Scale scale = recency.scale();
		Scale storeScale = this.sezzetGraph.storeScale().scale();

		if (scale.ordinal() > storeScale.ordinal())
			errors.add(new SemanticError(line, 1, message("scale.must.be.higher", storeScale.name())));

		if (storeScale.ordinal() != scale.ordinal()) transformScale(recency, scale, storeScale);
	}

	private void transformScale(Predicate.Recency recency, io.mitenix.sezzet.setql.graph.rules.Scale scale, Scale storeScale) {
		int value = recency.amount();
		for (int i = scale.ordinal(); i < storeScale.ordinal(); i++) {
			value = io.mitenix.sezzet.setql.graph.rules.Scale.values()[i].toLowerScale(value);
		}

		recency.amount(value).scale(io.mitenix.sezzet.setql.graph.rules.Scale.valueOf(storeScale.name()));
	}

	private String message(String key, Object... parameters) {
		// Fills the bundle pattern's numbered placeholders with the parameters; a missing key
		// throws MissingResourceException.
		return MessageFormat.format(messages.getString(key), parameters);
	}

}
