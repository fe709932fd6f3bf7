/*
 * Checks SezzetAnalytics counts against a small day-folder store kept in a temporary folder. Each
 * test writes empty .sezzet files whose length gives the number of ids. It then turns an
 * expression into predicates and asks the analytics how many sets a feature has, how many of them
 * the predicate selects, and how many ids fall on each day. The helper checked parses the
 * expression and then runs the checker against the model graph; the third test only parses.
 * FolderStore answers the few store calls listed first in it and throws on the rest.
 */
package io.mitenix.sezzet.analytics;

import io.mitenix.magritte.framework.Graph;
import io.mitenix.sezzet.SetStore;
import io.mitenix.sezzet.language.SezzetChecker;
import io.mitenix.sezzet.language.SezzetParser;
import io.mitenix.sezzet.language.graph.Expression.Predicate;
import io.mitenix.sezzet.language.graph.LanguageGraph;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.model.graph.rules.Scale;
import io.mitenix.sezzet.operators.SetStream;
import io.mitenix.sezzet.session.SessionFileWriter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;

public class SezzetAnalyticsTest {
	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so every test starts
	 * from an empty store.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Loaded from the stashes named Model. JUnit builds a new test object per test, so each test
	 * gets its own graph, which both the checker and the analytics read.
	 */
	private final SezzetGraph model = new Graph().loadStashes("Model").as(SezzetGraph.class);

	@Test
	public void counts_the_sets_and_ids_of_a_date_range_period() throws Exception {
		FolderStore store = new FolderStore(folder.getRoot());
		// Spain gets 2 ids on each of the three days and France 1 id on the second, so the per-day
		// totals over both sets are 2, 3 and 2.
		store.write("region", "Spain", LocalDate.of(2024, 1, 1), 2).write("region", "Spain", LocalDate.of(2024, 1, 2), 2)
				.write("region", "France", LocalDate.of(2024, 1, 2), 1).write("region", "Spain", LocalDate.of(2024, 1, 3), 2);
		// Spain and France are both selected, so every selected count below equals the matching
		// count for the whole feature.
		Predicate region = checked("* region Spain, France from 2024-01-01 to 2024-01-03 frequency >= 1 recency 1 day").get(0);
		SezzetAnalytics analytics = new SezzetAnalytics(store, model);
		assertEquals(2, analytics.numberOfValuesOfFeature(region));
		assertEquals(2, analytics.numberOfSelectedValues(region));
		// Traced per day: 1 January has Spain 2 = 2, 2 January has Spain 2 plus France 1 = 3, and
		// 3 January has Spain 2 = 2.
		assertEquals(List.of(2, 3, 2), analytics.numberOfIdsForFeatureInPeriod(region));
		assertEquals(List.of(2, 3, 2), analytics.numberOfIdsForSelectedValuesInPeriod(region));
	}

	@Test
	public void counts_single_values_and_ranges_of_a_from_now_period() throws Exception {
		FolderStore store = new FolderStore(folder.getRoot());
		// Dates count back from today so they fall inside the relative period. Each of the three
		// days gets set 20 with 1 id and set 40 with 2 ids.
		for (int day = 0; day <= 2; day++)
			store.write("age", "20", LocalDate.now().minusDays(day), 1).write("age", "40", LocalDate.now().minusDays(day), 2);
		// The first predicate's range 18..30 takes in 20 but not 40; the second predicate names 40
		// alone.
		List<Predicate> predicates = checked("* age 18..30 last 2 days frequency >= 1 recency 1 day or age 40 last 2 days frequency >= 1 recency 1 day");
		SezzetAnalytics analytics = new SezzetAnalytics(store, model);
		// Both sets together give 1 + 2 = 3 ids on each of the three written days.
		assertEquals(List.of(3, 3, 3), analytics.numberOfIdsForFeatureInPeriod(predicates.get(0)));
		assertEquals(List.of(1, 1, 1), analytics.numberOfIdsForSelectedValuesInPeriod(predicates.get(0)));
		assertEquals(List.of(2, 2, 2), analytics.numberOfIdsForSelectedValuesInPeriod(predicates.get(1)));
		// Two distinct sets, 20 and 40, exist in the age tank.
		assertEquals(2, analytics.numberOfValuesOfFeature(predicates.get(1)));
	}

	@Test
	public void gives_no_counts_for_an_unknown_feature_or_a_non_disjoint_enumerate() throws Exception {
		LanguageGraph graph = new Graph().as(LanguageGraph.class);
		// The expression is only parsed, never checked, so the predicates reach the analytics
		// exactly as the parser built them; nothing is written to the store either.
		new SezzetParser("* income 5 last 2 days frequency >= 1 recency 1 day or tags Sports last 2 days frequency >= 1 recency 1 day").parse(graph);
		SezzetAnalytics analytics = new SezzetAnalytics(new FolderStore(folder.getRoot()), model);
		// Each predicate must give an empty list, not a list of per-day zeros.
		for (Predicate predicate : graph.expression().predicateList()) {
			assertEquals(List.of(), analytics.numberOfIdsForFeatureInPeriod(predicate));
			assertEquals(List.of(), analytics.numberOfIdsForSelectedValuesInPeriod(predicate));
		}
	}

	/**
	 * Parses into a fresh graph and then checks it against the model, so both parser and checker
	 * errors surface as exceptions from the test. The tests index the returned list as if it were
	 * in text order.
	 */
	private List<Predicate> checked(String expression) throws Exception {
		LanguageGraph graph = new Graph().as(LanguageGraph.class);
		new SezzetParser(expression).parse(graph);
		new SezzetChecker(model).check(graph);
		return graph.expression().predicateList();
	}

	// A store of <tank>/<day>/<set>.sezzet files, 8 bytes an id, answering the calls the analytics makes
	private static class FolderStore implements SetStore {
		/**
		 * Formatting an Instant with date fields needs a zone, so the system zone is attached.
		 * write uses the start of day in the same zone, so a written date and any instant on that
		 * local date land in the same folder.
		 */
		private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
		private final File root;

		FolderStore(File root) {
			this.root = root;
		}

		/**
		 * Creates missing folders and writes ids * 8 zero bytes, replacing any earlier file for
		 * the same tank, set and day; it returns the store so writes chain.
		 */
		FolderStore write(String tank, String set, LocalDate day, int ids) throws IOException {
			File file = fileOf(tank, set, day.atStartOfDay(ZoneId.systemDefault()).toInstant());
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new byte[ids * 8]);
			return this;
		}

		/**
		 * Maps a tank and an instant to root/tank/yyyy-MM-dd, for example root/region/2024-01-02.
		 */
		public File folderOf(String tank, Instant instant) {
			return new File(new File(root, tank), DAY.format(instant));
		}

		public File fileOf(String tank, String set, Instant instant) {
			return new File(folderOf(tank, instant), set + ".sezzet");
		}

		/**
		 * Steps a day at a time from from up to the last nanosecond of to's day, so a range from 1
		 * January to 3 January midnight visits three folders. Days without a folder list as null
		 * and are skipped. The .sezzet suffix is stripped and names are deduplicated in the order
		 * first met.
		 */
		public List<String> setsOf(String tank, Instant from, Instant to) {
			return Stream.iterate(from, i -> !i.isAfter(to.plus(1, ChronoUnit.DAYS).minusNanos(1)), i -> i.plus(1, ChronoUnit.DAYS))
					.map(i -> folderOf(tank, i).list()).filter(java.util.Objects::nonNull).flatMap(Arrays::stream)
					.map(name -> name.replace(".sezzet", "")).distinct().toList();
		}

		/**
		 * One folder per day, matching the Day scale reported here.
		 */
		public Scale scale() {return Scale.Day;}
		/**
		 * The remaining calls throw UnsupportedOperationException, so any use of them by the
		 * analytics fails the test.
		 */
		public SessionFileWriter createSession(Instant timestamp) {throw new UnsupportedOperationException();}
		public void seal() {throw new UnsupportedOperationException();}
		public File storeSegment(Instant topic, String segment, SetStream stream) {throw new UnsupportedOperationException();}
		public void append(String tank, String segment, Instant instant, long... codes) {throw new UnsupportedOperationException();}
		public List<String> tanks() {throw new UnsupportedOperationException();}
		public List<String> setsOf(String tank, Instant from) {throw new UnsupportedOperationException();}
		public List<String> setsOf(String tank, String key, Instant time) {throw new UnsupportedOperationException();}
		public List<String> setsOf(String tank, String key, Instant from, Instant to) {throw new UnsupportedOperationException();}
		public List<String> setsOf(String tank, double radius, double angle, Instant time) {throw new UnsupportedOperationException();}
		public List<String> setsOf(String tank, double radius, double angle, Instant from, Instant to) {throw new UnsupportedOperationException();}
		public List<File> foldersOf(String tank, Instant instant, Instant to) {throw new UnsupportedOperationException();}
		public List<File> filesOf(String tank, String set, Instant instant, Instant to) {throw new UnsupportedOperationException();}
		public String valueOf(String tank, String set, String key, Instant instant) {throw new UnsupportedOperationException();}
		public void append(String tank, String set, String key, String value, Instant instant) {throw new UnsupportedOperationException();}
		public void append(String tank, Instant instant, InputStream inputStream) {throw new UnsupportedOperationException();}
	}
}
