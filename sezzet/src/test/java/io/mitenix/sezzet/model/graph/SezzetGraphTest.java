/*
 * Checks SezzetGraph against the graph loaded from the "Model" stash: finding features by name
 * regardless of case, the store scale, and splitting an enumerated feature's categories into
 * composite and leaf ones. It also checks the calendar steps of Scale and InstantIterator. JUnit 4
 * makes a new instance for each test method, so the field loads the graph anew for every test.
 */
package io.mitenix.sezzet.model.graph;

import io.mitenix.magritte.framework.Graph;
import io.mitenix.sezzet.model.graph.rules.Scale;
import org.junit.Test;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SezzetGraphTest {
	private final SezzetGraph model = new Graph().loadStashes("Model").as(SezzetGraph.class);

	@Test
	public void finds_a_feature_by_its_name_in_any_case() {
		assertEquals("Region", model.find("region").label());
		assertEquals("Age", model.find("AGE").label());
		assertNull(model.find("income"));
		assertEquals(Scale.Day, model.storeScale().scale());
	}

	@Test
	public void tells_composite_categories_from_leaves_at_any_depth() {
		Feature region = model.find("region");
		// Both lists follow the same depth-first walk. Europe comes before Iberia, which it holds,
		// and Spain and Portugal under Iberia come before France.
		assertEquals(List.of("Europe", "Iberia"), labels(model.compositeCategoriesOf(region)));
		assertEquals(List.of("Spain", "Portugal", "France", "Japan"), labels(model.leafCategoriesOf(region)));
		// subList(0, 1) keeps only Europe, so Japan, which lies outside it, drops out.
		assertEquals(List.of("Spain", "Portugal", "France"), labels(model.leafCategoriesOf(model.compositeCategoriesOf(region).subList(0, 1))));
		assertEquals(List.of(), model.compositeCategoriesOf(model.find("age")));
	}

	@Test
	public void steps_back_across_month_and_year_ends() {
		// February has no 31st, so the month step clamps to the 29th of leap-year 2024.
		assertEquals(Instant.parse("2024-02-29T10:00:00Z"), Scale.Month.minus(Instant.parse("2024-03-31T10:00:00Z")));
		assertEquals(Instant.parse("2023-12-31T23:00:00Z"), Scale.Hour.minus(Instant.parse("2024-01-01T00:00:00Z")));
		// Stepping back a year from a leap day lands on 28 February.
		assertEquals(Instant.parse("2023-02-28T00:00:00Z"), Scale.Year.minus(Instant.parse("2024-02-29T00:00:00Z")));
	}

	@Test
	public void iterates_from_the_first_to_the_last_instant() {
		List<Instant> instants = new ArrayList<>();
		new InstantIterator(Instant.parse("2024-02-27T00:00:00Z"), Instant.parse("2024-03-01T00:00:00Z"), Scale.Day).forEach(instants::add);
		// Both ends are included, giving 27, 28 and 29 February and 1 March.
		assertEquals(4, instants.size());
		assertEquals(Instant.parse("2024-02-27T00:00:00Z"), instants.get(0));
		assertEquals(Instant.parse("2024-03-01T00:00:00Z"), instants.get(3));
	}

	private static List<String> labels(List<Category> categories) {
		return categories.stream().map(Category::label).toList();
	}
}
