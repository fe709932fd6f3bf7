/*
 * Exercises the SetQL pipeline. Queries are parsed into a graph loaded from the Setql stashes,
 * checked with English messages against a model loaded from the Model stashes, and in some tests
 * freed of sugar. The tests cover operand nesting and lookup by line, category matching, closing
 * of numeric bounds, scale conversion of periods and recencies, frequencies, and the rewrites done
 * by free. They also cover checker and syntax errors, text round trips and English descriptions.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.magritte.framework.Graph;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.setql.exceptions.SemanticException;
import io.mitenix.sezzet.setql.exceptions.SyntaxException;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.Expression.Predicate;
import io.mitenix.sezzet.setql.graph.SetqlGraph;
import io.mitenix.sezzet.setql.graph.rules.Operator;
import io.mitenix.sezzet.setql.graph.rules.Scale;
import org.junit.Test;

import java.time.Instant;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import static io.mitenix.sezzet.setql.graph.AbstractExpression.AbstractPredicate.Modifier.All;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class SetqlTest {
	private final SezzetGraph model = new Graph().loadStashes("Model").as(SezzetGraph.class);

	@Test
	public void parses_nested_criteria_with_their_operators_and_finds_an_operand_by_line() throws Exception {
		SetqlGraph graph = checked("* region Spain last 10 days\nand (* age 18..30 last 10 days or name \"Ann\" last 10 days)\ndiff active last 1 day");
		Expression root = graph.expression();
		assertEquals(List.of(Operator.OR, Operator.AND, Operator.DIFF), root.operandList().stream().map(Expression.Operand::operator).toList());
		Expression.InnerExpression inner = root.innerExpressionList().get(0);
		assertEquals(inner, graph.findOperand(2));
		assertEquals("name", graph.findOperand(2).a$(Expression.InnerExpression.class).expression().predicateList().get(1).property());
		assertEquals(Operator.OR, inner.expression().predicateList().get(1).operator());
		assertEquals("Ann", inner.expression().predicateList().get(1).textList().get(0).value());
		assertNull(graph.findOperand(4));
	}

	@Test
	public void matches_categories_without_case_and_frees_composed_ones_into_leaves() throws Exception {
		// Lowercase names resolve to the model's labels. Europe is composed and Costa Rica is not;
		// after free, Europe is gone and its leaves Spain and France follow Costa Rica.
		SetqlGraph graph = checked("* region europe, costa rica last 3 days");
		Predicate region = graph.expression().predicateList().get(0);
		assertEquals(List.of("Europe", "Costa Rica"), values(region));
		assertTrue(region.enumList().get(0).isComposedCategory());
		assertFalse(region.enumList().get(1).isComposedCategory());
		SetqlParser.free(graph, model);
		assertEquals(List.of("Costa Rica", "Spain", "France"), values(graph.expression().predicateList().get(0)));
	}

	@Test
	public void closes_open_numeric_bounds_by_the_feature_step_and_reads_variable_operations() throws Exception {
		// '> 100 cm' is expected to become the closed range 100.5..250 with 1 decimal, and '< 50'
		// on age the range 0..49. So strict bounds move inward and open ends get finite values.
		List<Predicate> predicates = checked("* height > 100 cm last 3 days and age < 50 last 3 days and age {weight > 1 and size <= 2} last 3 days" +
				" or age {(weight > 1 or size < 2) and 5 < height or weight > size} last 3 days").expression().predicateList();
		Predicate.Range height = predicates.get(0).rangeList().get(0), age = predicates.get(1).rangeList().get(0);
		assertEquals(List.of(100.5, 250.0, 1.0), List.of(height.lowBound(), height.highBound(), (double) height.decimals()));
		assertEquals("cm", height.unit());
		assertEquals(List.of(0.0, 49.0), List.of(age.lowBound(), age.highBound()));
		Predicate.VariableOperation operation = predicates.get(2).variableOperationList().get(0);
		assertEquals(List.of(Operator.AND), operation.operators());
		assertEquals("weight > 1 and size <= 2", SetQL.toString(operation));
		// Rendering flattens the nested input with no parentheses, and '5 < height' comes out
		// turned around as 'height > 5'.
		assertEquals("weight > 1 or size < 2 and height > 5 or weight > size", SetQL.toString(predicates.get(3).variableOperationList().get(0)));
	}

	@Test
	public void converts_periods_and_recencies_written_in_a_coarser_scale_to_the_store_scale() throws Exception {
		List<Predicate> predicates = checked("* region Spain last 2 months recency 1 month or region Spain from 2023 to 2024").expression().predicateList();
		Predicate.FromNow fromNow = predicates.get(0).fromNow();
		// 2 months become 60 days and a 1-month recency 30 days, so a month counts as 30 days.
		// 2023 to 2024 widens to the first day of 2023 and the last day of 2024.
		assertEquals(List.of(60, Scale.Day), List.of(fromNow.amount(), fromNow.scale()));
		assertEquals(List.of(30, Scale.Day), List.of(predicates.get(0).recency().amount(), predicates.get(0).recency().scale()));
		Predicate.TimeRange timeRange = predicates.get(1).timeRange();
		assertEquals(List.of("2023-01-01", "2024-12-31"), List.of(timeRange.from(), timeRange.to()));
		assertEquals(Instant.parse("2023-01-01T00:00:00Z"), timeRange.fromInstant());
		// The end instant covers the whole last day, one nanosecond before midnight UTC.
		assertEquals(Instant.parse("2024-12-31T23:59:59.999999999Z"), timeRange.toInstant());
	}

	@Test
	public void brings_both_dates_of_a_time_range_of_different_forms_to_the_store_scale() throws Exception {
		List<Predicate> predicates = checked("* height > 120 cm from 2023 to 2024-02 and (* name \"Ann\" last 4 days or age {weight > 1} last 1 year) or region Spain from 2022-05 to 2023").expression().predicateList();
		// Predicates of the inner expression are not in the root list, so index 1 is the outer
		// region predicate. 2024-02 ends on the 29th because 2024 is a leap year.
		assertEquals(List.of("2023-01-01", "2024-02-29"), List.of(predicates.get(0).timeRange().from(), predicates.get(0).timeRange().to()));
		assertEquals(List.of("2022-05-01", "2023-12-31"), List.of(predicates.get(1).timeRange().from(), predicates.get(1).timeRange().to()));
	}

	@Test
	public void reads_relative_and_consecutive_frequencies() throws Exception {
		Predicate.Frequency frequency = checked("* region Spain last 9 days frequency >= 50 % consecutive").expression().predicateList().get(0).frequency();
		// '>= 50 %' gives an unbounded high end of Integer.MAX_VALUE plus the relative flag, and
		// 'consecutive' sets consecutives.
		assertEquals(List.of(50, Integer.MAX_VALUE, true, true), List.of(frequency.lowBound(), frequency.highBound(), frequency.relative(), frequency.consecutives()));
	}

	@Test
	public void frees_recencies_into_an_inner_expression_with_a_difference() throws Exception {
		SetqlGraph graph = checked("* region Spain last 10 days recency 3 days or region France from 2024-01-01 to 2024-01-31 recency new 5 days");
		// After free, each predicate with a recency has become an inner expression, and the root
		// keeps no predicates of its own.
		SetqlParser.free(graph, model);
		Expression root = graph.expression();
		assertTrue(root.predicateList().isEmpty());
		Expression old = root.innerExpressionList().get(0).expression(), recent = root.innerExpressionList().get(1).expression();
		assertEquals(List.of(Operator.OR, Operator.DIFF), old.predicateList().stream().map(Predicate::operator).toList());
		// The Spain branch pairs a time range ending at yesterday's UTC day label with a
		// last-3-days predicate on Spain, joined by DIFF.
		assertEquals(Scale.Day.label(Instant.now().minus(java.time.Duration.ofDays(1))), old.predicateList().get(0).timeRange().to());
		assertEquals(3, old.predicateList().get(1).fromNow().amount());
		assertEquals("Spain", old.predicateList().get(1).enumList().get(0).value());
		assertEquals(List.of("2024-01-01", "2024-01-31"), List.of(recent.predicateList().get(0).timeRange().from(), recent.predicateList().get(0).timeRange().to()));
		// With 'recency new 5 days', the France branch keeps the full January range and adds a
		// second range that stops at 2024-01-25.
		assertEquals(List.of("2024-01-01", "2024-01-25"), List.of(recent.predicateList().get(1).timeRange().from(), recent.predicateList().get(1).timeRange().to()));
	}

	@Test
	public void frees_commons_and_uncommons_into_the_argument_operator() throws Exception {
		SetqlGraph graph = checked("* region Spain, France commons last 3 days and region Spain, France uncommons last 3 days");
		SetqlParser.free(graph, model);
		List<Predicate> predicates = graph.expression().predicateList();
		// commons becomes an AND over the arguments and uncommons a NAND, and both modifiers are
		// reset to All.
		assertEquals(List.of(Operator.AND, Operator.NAND), predicates.stream().map(Predicate::argumentOperator).toList());
		assertEquals(List.of(All, All), predicates.stream().map(Predicate::modifier).toList());
	}

	@Test
	public void reports_each_checker_error_with_its_line() throws Exception {
		try {
			checked("""
					* income 5 last 1 day
					or active 5 last 1 day
					or region last 1 day
					or age "old" last 1 day
					or age 100..200 last 1 day
					or name 5 last 1 day
					or region Mars last 1 day
					or region Spain
					or region Spain from 2090 to 2091
					or region Spain last 5 hours
					or region Spain last 1 day frequency 5..2
					or birth "x" recency 1 day
					or region Spain last 2 days recency 5 days
					or region Spain last 2 months recency 3 months""");
			fail();
		} catch (SemanticException e) {
			assertEquals(List.of("1:Feature income not found", "2:Feature active takes no values", "3:Feature region requires values",
					"4:Feature Age requires numeric values", "5:Range out of bounds: values go from 0 to 120", "6:Feature Name requires text values",
					"7:Category Mars not found", "8:A period is required", "9:The time range must end before the current period",
					"10:The scale cannot be finer than Day", "11:Malformed frequency", "12:A recency requires a period",
					"13:The recency must be shorter than the period", "14:The recency must be shorter than the period"), e.errors().stream().map(error -> error.line() + ":" + error.message()).toList());
		}
	}

	@Test
	public void reports_a_syntax_error_with_its_line_and_column() throws Exception {
		try {
			checked("* region Spain\n  last days");
			fail();
		} catch (SyntaxException e) {
			assertEquals("2:7 Unexpected 'days', expected NATURAL_VALUE", e.errors().get(0).toString());
		}
	}

	@Test
	public void renders_each_predicate_as_text_that_parses_back_to_the_same_query() throws Exception {
		// Each query is parsed, checked, rendered in English, prefixed with '* ' because rendering
		// omits it, then parsed and checked again, and the two dumps must match. So 'recency new 1
		// day', rendered with '1 days', still reads back the same.
		for (String query : List.of("* height 100.5..200 cm, > 120 cm, 150 commons from 2024-01 to 2024-02 frequency 1..3 % consecutive recency new 1 day",
				"* region Costa Rica, Europe uncommons last 2 months frequency >= 2 recency 3 days",
				"* name \"Ann  Lee\" last 4 days", "* age {weight > 1 and size <= 2.5}, < 30 last 1 year")) {
			Predicate predicate = checked(query).expression().predicateList().get(0);
			Predicate again = checked("* " + predicate.toString(Locale.ENGLISH)).expression().predicateList().get(0);
			assertEquals(dump(predicate), dump(again));
		}
	}

	@Test
	public void describes_a_predicate_in_a_sentence() throws Exception {
		Predicate predicate = checked("* region Spain, France last 3 days frequency >= 2").expression().predicateList().get(0);
		assertEquals("Users whose region is Spain or France in the last 3 days at least 2 times", predicate.description(Locale.ENGLISH, "Users"));
		predicate = checked("* region Spain last 10 days frequency >= 40 %").expression().predicateList().get(0);
		assertEquals("Users whose region is Spain in the last 10 days in at least 40 % of the period", predicate.description(Locale.ENGLISH, "Users"));
		// This graph is never checked, so '> 100' stays an open range, and its description reuses
		// the comparison text.
		SetqlGraph graph = new Graph().loadStashes("Setql").as(SetqlGraph.class);
		new SetqlParser("* height > 100 last 3 days").parse(graph);
		assertEquals("Users whose height is > 100 in the last 3 days", graph.expression().predicateList().get(0).description(Locale.ENGLISH, "Users"));
	}

	private SetqlGraph checked(String query) throws Exception {
		// Each call starts from a fresh graph, so tests share no parse state, and checker messages
		// come out in English.
		SetqlGraph graph = new Graph().loadStashes("Setql").as(SetqlGraph.class);
		new SetqlParser(query).parse(graph);
		new SetqlChecker(model, Locale.ENGLISH).check(graph);
		return graph;
	}

	private static List<String> values(Predicate predicate) {
		return predicate.enumList().stream().map(Predicate.SingleValue::value).toList();
	}

	/**
	 * Flattens the fields a round trip must keep into one string. Numeric values go through
	 * Double.parseDouble, so '150' and '150.0' compare equal, and variable operations are compared
	 * by their rendered text.
	 */
	private static String dump(Predicate p) {
		return p.property() + p.modifier() + p.argumentList().stream().map(a -> a.getClass().getSimpleName() + (a instanceof Predicate.Range r ?
				r.lowBound() + "/" + r.highBound() + r.unit() + r.decimals() : a instanceof Predicate.Numeric n ? Double.parseDouble(n.value()) : a instanceof Predicate.SingleValue v ? v.value() : "") +
				(a instanceof Predicate.VariableOperation o ? SetQL.toString(o) : "")).collect(Collectors.joining(",")) +
				(p.fromNow() != null ? p.fromNow().amount() + "" + p.fromNow().scale() : "") + (p.timeRange() != null ? p.timeRange().from() + p.timeRange().to() : "") +
				(p.frequency() != null ? p.frequency().lowBound() + "/" + p.frequency().highBound() + p.frequency().relative() + p.frequency().consecutives() : "") +
				(p.recency() != null ? p.recency().amount() + "" + p.recency().scale() + p.recency().range() : "");
	}
}
