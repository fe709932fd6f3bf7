/*
 * Exercises the Sezzet language end to end. SezzetParser parses text into a LanguageGraph, and
 * SezzetChecker then validates it against a model graph that is loaded from the Model stashes for
 * each test instance. One test walks the resulting expression tree and reads back every construct.
 * Another feeds twelve faulty predicates and expects all their semantic errors in a single
 * exception. The last checks how syntax errors report line, column and offending token.
 */
package io.mitenix.sezzet.language;

import io.mitenix.magritte.framework.Graph;
import io.mitenix.sezzet.language.exceptions.SemanticException;
import io.mitenix.sezzet.language.exceptions.SezzetError;
import io.mitenix.sezzet.language.exceptions.SyntaxException;
import io.mitenix.sezzet.language.graph.Expression;
import io.mitenix.sezzet.language.graph.Expression.Predicate;
import io.mitenix.sezzet.language.graph.LanguageGraph;
import io.mitenix.sezzet.language.graph.rules.Operator;
import io.mitenix.sezzet.language.graph.rules.Scale;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class SezzetLanguageTest {
	private final SezzetGraph model = new Graph().loadStashes("Model").as(SezzetGraph.class);

	@Test
	public void parses_and_checks_an_expression_with_every_construct() throws Exception {
		// Four operands over four lines: a first predicate, a parenthesised inner expression
		// joined by and, and a final predicate joined by diff. The inner expression holds two
		// predicates joined by or.
		LanguageGraph graph = parse("""
				* region Europe, Japan last 30 days frequency >= 2 recency 5 days
				and (* age 18..30 from 2024-01 to 2024-02-15 frequency 1..3 recency 2 hours
				or name "Ann" last 10 days frequency = 1 recency 1 day)
				diff vip true last 7 days frequency > 0 recency 1 day""");
		new SezzetChecker(model).check(graph);

		Expression root = graph.expression();
		Predicate region = root.predicateList().get(0), vip = root.predicateList().get(1);
		// After checking, the region arguments are expected to read Japan, Spain and France, with
		// Europe no longer in the list.
		assertEquals(List.of("Japan", "Spain", "France"), region.argumentList().stream().map(a -> a.a$(Predicate.Enum.class).value()).toList());
		assertEquals(1, region.line());
		// The first operand has no written operator, yet it reads as OR.
		assertEquals(Operator.OR, region.operator());
		assertEquals(30, region.period().a$(Predicate.FromNow.class).amount());
		assertEquals(Scale.DAY, region.period().a$(Predicate.FromNow.class).scale());
		assertEquals(2, region.frequency().lowBound());
		// The bound >= 2 leaves the frequency open above, stored as Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, region.frequency().highBound());
		assertEquals(5, region.recency().amount());

		Expression.InnerExpression inner = root.innerExpressionList().get(0);
		assertEquals(2, inner.line());
		assertEquals(Operator.AND, inner.operator());
		Predicate age = inner.expression().predicateList().get(0), name = inner.expression().predicateList().get(1);
		Predicate.Range range = age.argumentList().get(0).a$(Predicate.Range.class);
		assertEquals(18, range.lowBound(), 0);
		assertEquals(30, range.highBound(), 0);
		Predicate.TimeRange period = age.period().a$(Predicate.TimeRange.class);
		// A month-only date starts on its first day, and both ends are compared at the start of
		// the day in the system default zone.
		assertEquals(LocalDate.of(2024, 1, 1).atStartOfDay(ZoneId.systemDefault()).toInstant(), period.from());
		assertEquals(LocalDate.of(2024, 2, 15).atStartOfDay(ZoneId.systemDefault()).toInstant(), period.to());
		assertEquals(3, age.frequency().highBound());
		assertEquals(Scale.HOUR, age.recency().scale());
		assertEquals("Ann", name.argumentList().get(0).a$(Predicate.Text.class).value());
		assertEquals(Operator.OR, name.operator());
		assertEquals(3, name.line());
		assertEquals(1, name.frequency().highBound());

		assertEquals(Operator.DIFF, vip.operator());
		assertEquals(4, vip.line());
		assertEquals("true", vip.argumentList().get(0).a$(Predicate.Boolean.class).value());
		// The strict bound > 0 is stored as the closed low bound 1.
		assertEquals(1, vip.frequency().lowBound());
	}

	@Test
	public void reports_every_error_of_the_checker_at_once() throws Exception {
		LanguageGraph graph = parse("""
				* income 5 last 2 days frequency > 0 recency 1 day
				or active 5 last 2 days frequency > 0 recency 1 day
				or region last 2 days frequency > 0 recency 1 day
				or vip 5 last 2 days frequency > 0 recency 1 day
				or age "old" last 2 days frequency > 0 recency 1 day
				or age 100..200 last 2 days frequency > 0 recency 1 day
				or region Mars last 2 days frequency > 0 recency 1 day
				or region 5 last 2 days frequency > 0 recency 1 day
				or name 5 last 2 days frequency > 0 recency 1 day
				or active from 2090 to 2091 frequency > 0 recency 1 day
				or active last 2 days frequency 5..2 recency 1 day
				or active last 2 days frequency > 0 recency 5 days""");
		try {
			// Each line holds one kind of fault, and the expected list pairs every line number
			// with its message in order, so the checker must collect all errors before it throws.
			new SezzetChecker(model).check(graph);
			fail();
		} catch (SemanticException e) {
			assertEquals(List.of("1:Feature not found", "2:This feature doesn't accept values", "3:This feature requires values",
					"4:Argument should be a boolean value", "5:Argument should be a numeric value",
					"6:Range values are out of specification. Should be between 0.0 and 120.0", "7:Enumerate value not found",
					"8:Argument should be an enumerate value", "9:Argument should be a text value", "10:Time range is malformed",
					"11:Frequency is malformed", "12:Recency amount should be less than period"),
					e.errors().stream().map(error -> error.line() + ":" + error.message()).toList());
		}
	}

	@Test
	public void reports_a_syntax_error_with_its_line_and_column() throws Exception {
		try {
			parse("* region Europe last 30 days\n  frequency >= 2 recency days");
			fail();
		} catch (SyntaxException e) {
			SezzetError error = e.errors().get(0);
			assertEquals(2, error.line());
			assertEquals(25, error.column());
			assertEquals("days", ((SyntaxException.SyntaxError) error).token());
		}
		try {
			// Input that stops right after 'last' reports the end-of-input token text <EOF>.
			new SezzetParser("* region Europe last").check(new Graph().as(LanguageGraph.class));
			fail();
		} catch (SyntaxException e) {
			assertEquals("<EOF>", ((SyntaxException.SyntaxError) e.errors().get(0)).token());
		}
		try {
			parse("");
			fail();
		} catch (SyntaxException e) {
			assertEquals("1:Unexpected '<EOF>'", e.errors().get(0).line() + ":" + e.errors().get(0).message());
		}
	}

	/**
	 * Parses into a bare graph with no stashes loaded; the checker is run separately where a test
	 * needs it.
	 */
	private static LanguageGraph parse(String text) throws Exception {
		LanguageGraph graph = new Graph().as(LanguageGraph.class);
		new SezzetParser(text).parse(graph);
		return graph;
	}
}
