/*
 * Static helpers that turn a parsed predicate back into query text and into a localized sentence,
 * and that convert time-range labels into UTC instants. The predicate-level methods delegate to
 * the toString or description of each argument, period and frequency node, and the per-kind
 * overloads below format those pieces. Numbers go through number, which fixes the fraction digits
 * and appends the unit. Sentences go through message, which reads its patterns from the messages
 * resource bundle.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.magritte.framework.utils.UTF8Control;
import io.mitenix.sezzet.setql.graph.AbstractExpression.AbstractPredicate.AbstractRecency;
import io.mitenix.sezzet.setql.graph.AbstractExpression.AbstractPredicate.Modifier;
import io.mitenix.sezzet.setql.graph.Expression.Predicate;
import io.mitenix.sezzet.setql.graph.rules.Scale;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

// What the natives of the Setql graph compute: each node as SetQL text and as a description
public class SetQL {

	/**
	 * Pieces come in a fixed order, each preceded by one space and skipped when absent: arguments
	 * joined by ', ', the modifier unless it is All, then period, frequency and recency. No
	 * leading '* ' is written, so region with Spain, France and last 3 days gives 'region Spain,
	 * France last 3 days'.
	 */
	public static String toString(Predicate predicate, Locale locale) {
		StringBuilder text = new StringBuilder(predicate.property());
		if (!predicate.argumentList().isEmpty())
			text.append(" ").append(predicate.argumentList().stream().map(a -> a.toString(locale)).collect(Collectors.joining(", ")));
		if (predicate.modifier() != Modifier.All) text.append(" ").append(predicate.modifier().name().toLowerCase());
		if (predicate.period() != null) text.append(" ").append(predicate.period().toString(locale));
		if (predicate.frequency() != null) text.append(" ").append(predicate.frequency().toString(locale));
		if (predicate.recency() != null) text.append(" ").append(predicate.recency().toString(locale));
		return text.toString();
	}

	public static String toString(Predicate.Numeric numeric, Locale locale) {
		// The value is stored as text and parsed to a double so it prints with the argument's
		// decimals; '150' with 0 decimals stays '150'.
		return number(Double.parseDouble(numeric.value()), numeric.decimals(), numeric.unit(), locale);
	}

	public static String toString(Predicate.Range range, Locale locale) {
		// -Double.MAX_VALUE and Double.MAX_VALUE mark an open end, which renders as a one-sided
		// comparison; the closed flag of the remaining end picks < or <=, and > or >=.
		if (range.lowBound() == -Double.MAX_VALUE)
			return (range.closedHighBound() ? "<= " : "< ") + number(range.highBound(), range.decimals(), range.unit(), locale);
		if (range.highBound() == Double.MAX_VALUE)
			return (range.closedLowBound() ? ">= " : "> ") + number(range.lowBound(), range.decimals(), range.unit(), locale);
		// A closed range prints the unit only after the high end, so 100.5..250 with 1 decimal and
		// unit cm gives '100.5..250.0 cm' in English.
		return number(range.lowBound(), range.decimals(), null, locale) + ".." + number(range.highBound(), range.decimals(), range.unit(), locale);
	}

	public static String toString(Predicate.VariableOperation operation, Locale locale) {
		// The locale is unused; the braces make the comparisons read as one argument.
		return "{" + toString(operation) + "}";
	}

	public static String toString(Predicate.VariableOperation operation) {
		StringBuilder text = new StringBuilder();
		// The operators list holds one entry fewer than the comparisons, and operator i-1 joins
		// comparison i to the one before it. No parentheses are written, so grouping from the
		// source is not kept.
		for (int i = 0; i < operation.comparisonList().size(); i++) {
			Predicate.VariableOperation.Comparison comparison = operation.comparison(i);
			if (i > 0) text.append(" ").append(operation.operators().get(i - 1).name().toLowerCase()).append(" ");
			text.append(comparison.variable()).append(" ").append(comparison.comparator()).append(" ").append(comparison.value());
		}
		return text.toString();
	}

	public static String toString(Predicate.FromNow period, Locale locale) {
		// An s is appended whatever the amount, so 1 Day renders as 'last 1 days'.
		return "last " + period.amount() + " " + period.scale().name().toLowerCase() + "s";
	}

	public static String toString(Predicate.TimeRange period, Locale locale) {
		return "from " + period.from() + " to " + period.to();
	}

	public static String toString(Predicate.Frequency frequency, Locale locale) {
		// An unbounded high end renders as '>= low', otherwise 'low..high'. For example 2 to
		// Integer.MAX_VALUE gives 'frequency >= 2', and the relative and consecutives flags append
		// ' %' and ' consecutive'.
		String bounds = frequency.highBound() == Integer.MAX_VALUE ? ">= " + frequency.lowBound() : frequency.lowBound() + ".." + frequency.highBound();
		return "frequency " + bounds + (frequency.relative() ? " %" : "") + (frequency.consecutives() ? " consecutive" : "");
	}

	public static String toString(Predicate.Recency recency, Locale locale) {
		// The 'new ' marker appears only for the New range, so 5 Day with New gives 'recency new 5
		// days'.
		return "recency " + (recency.range() == AbstractRecency.Range.New ? "new " : "") + recency.amount() + " " + recency.scale().name().toLowerCase() + "s";
	}

	public static String description(Predicate predicate, Locale locale, String subject) {
		// Argument descriptions are joined with the localized description.or text. Recency and
		// modifier take no part in the sentence, and an absent period or frequency contributes an
		// empty string.
		String values = predicate.argumentList().stream().map(a -> a.description(locale)).collect(Collectors.joining(message(locale, "description.or")));
		String period = predicate.period() != null ? " " + predicate.period().description(locale) : "";
		String frequency = predicate.frequency() != null ? " " + predicate.frequency().description(locale) : "";
		// The pattern receives subject, property, values, period and frequency as parameters 0 to
		// 4.
		return message(locale, "description.predicate", subject, predicate.property(), values, period, frequency);
	}

	public static String description(Predicate.Argument argument, Locale locale) {
		return argument.toString(locale);
	}

	public static String description(Predicate.Numeric numeric, Locale locale) {
		return toString(numeric, locale);
	}

	public static String description(Predicate.Range range, Locale locale) {
		// Open ranges keep their comparison form, such as '> 100', because the range pattern needs
		// both ends.
		if (range.lowBound() == -Double.MAX_VALUE || range.highBound() == Double.MAX_VALUE) return toString(range, locale);
		return message(locale, "description.range", number(range.lowBound(), range.decimals(), null, locale), number(range.highBound(), range.decimals(), range.unit(), locale));
	}

	public static String description(Predicate.FromNow period, Locale locale) {
		// The scale is localized through a key such as scale.Day before it is placed into the
		// pattern.
		return message(locale, "description.from.now", period.amount(), message(locale, "scale." + period.scale().name()));
	}

	public static String description(Predicate.TimeRange period, Locale locale) {
		return message(locale, "description.time.range", period.from(), period.to());
	}

	public static String description(Predicate.Frequency frequency, Locale locale) {
		// The key combines two choices: relative or absolute, plus .at.least when the high end is
		// unbounded. A relative frequency with low bound 40 and no high end uses
		// description.frequency.relative.at.least.
		String key = frequency.relative() ? "description.frequency.relative" : "description.frequency";
		return frequency.highBound() == Integer.MAX_VALUE ?
				message(locale, key + ".at.least", frequency.lowBound()) :
				message(locale, key, frequency.lowBound(), frequency.highBound());
	}

	public static Instant fromInstant(Predicate.TimeRange period) {
		return start(period.from()).toInstant(ZoneOffset.UTC);
	}

	public static Instant toInstant(Predicate.TimeRange period) {
		// The end covers the whole last unit: start of the label, plus one unit of the label's own
		// scale, minus one nanosecond. '2024-12-31' is a Day label, so it becomes
		// 2024-12-31T23:59:59.999999999Z.
		return start(period.to()).plus(1, Scale.of(period.to()).unit()).minusNanos(1).toInstant(ZoneOffset.UTC);
	}

	private static LocalDateTime start(String label) {
		// Missing parts default to month 1, day 1 and hour 0, so '2023' gives 2023-01-01T00:00 and
		// '2024-02-15-07' gives 07:00 on that day.
		int[] parts = Arrays.stream(label.split("-")).mapToInt(Integer::parseInt).toArray();
		return LocalDateTime.of(parts[0], parts.length > 1 ? parts[1] : 1, parts.length > 2 ? parts[2] : 1, parts.length > 3 ? parts[3] : 0, 0);
	}

	private static String number(double value, int decimals, String unit, Locale locale) {
		NumberFormat format = NumberFormat.getNumberInstance(locale);
		// Grouping is off and up to 15 fraction digits are kept, so decimals acts only as a
		// minimum; 2.5 with 0 decimals still prints '2.5'.
		format.setGroupingUsed(false);
		format.setMinimumFractionDigits(decimals);
		format.setMaximumFractionDigits(Math.max(decimals, 15));
		return format.format(value) + (unit != null ? " " + unit : "");
	}

	private static String message(Locale locale, String key, Object... parameters) {
		// The bundle is looked up on each call with the framework's UTF8Control, and getString
		// throws MissingResourceException for an unknown key.
		return MessageFormat.format(ResourceBundle.getBundle("messages", locale, new UTF8Control()).getString(key), parameters);
	}
}
