/*
 * Answers count queries for a predicate by asking the store for set names and files. The period
 * comes from from and to, which either step back from the current instant by the store's scale or
 * read an explicit time range. The per-period methods walk instants at that same scale and derive
 * id counts from file sizes, dividing byte length by Long.BYTES.
 */
package io.mitenix.sezzet.analytics;

import io.mitenix.sezzet.SetStore;
import io.mitenix.sezzet.language.graph.Expression;
import io.mitenix.sezzet.model.graph.Feature;
import io.mitenix.sezzet.model.graph.InstantIterator;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.model.graph.rules.Scale;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SezzetAnalytics implements SetAnalytics {
	private final SetStore store;
	private final SezzetGraph graph;

	public SezzetAnalytics(SetStore store, SezzetGraph graph) {
		this.store = store;
		this.graph = graph;
	}

	@Override
	public int numberOfValuesOfFeature(Expression.Predicate predicate) {
		// Counts the sets the store holds for the property between the period's bounds, so each
		// distinct stored value counts once.
		return this.store.setsOf(predicate.property(), from(predicate), to(predicate)).size();
	}

	@Override
	public int numberOfSelectedValues(Expression.Predicate predicate) {
		// Depends only on the predicate's arguments and never reads the store; a range argument
		// counts as one.
		return predicate.argumentList().size();
	}

	@Override
	public List<Integer> numberOfIdsForFeatureInPeriod(Expression.Predicate predicate) {
		final Feature feature = graph.find(predicate.property());
		if (feature == null) return Collections.emptyList();
		// Unknown features and non-disjoint enumerates both yield an empty list rather than
		// per-period counts.
		if (feature.isEnumerate() && !feature.asEnumerate().disjoint()) return Collections.emptyList();
		final List<Integer> ids = new ArrayList<>();
		// Adds one entry per instant the iterator yields at the store scale, each the id total of
		// that instant's folder for the property.
		for (Instant instant : new InstantIterator(from(predicate), to(predicate), graph.storeScale().scale()))
			ids.add(idsInFolder(store.folderOf(predicate.property(), instant)));
		return ids;
	}

	@Override
	public List<Integer> numberOfIdsForSelectedValuesInPeriod(Expression.Predicate predicate) {
		final Feature feature = graph.find(predicate.property());
		if (feature == null) return Collections.emptyList();
		if (feature.isEnumerate() && !feature.asEnumerate().disjoint()) return Collections.emptyList();
		final List<Integer> ids = new ArrayList<>();
		final Instant from = from(predicate);
		for (Instant instant : new InstantIterator(from, to(predicate), graph.storeScale().scale()))
			ids.add(Arrays.stream(predicate.argumentList().stream().mapToInt(argument -> idsOfArgument(predicate, instant, argument)).toArray()).sum());
		return ids;
	}

	private Instant from(Expression.Predicate predicate) {
		Scale scale = graph.storeScale().scale();
		final Expression.Predicate.Period period = predicate.period();
		if (period.i$(Expression.Predicate.FromNow.class)) {
			Instant now = Instant.now();
			int amount = period.a$(Expression.Predicate.FromNow.class).amount();
			// Steps back one scale unit per amount; an amount of 3 starts the period three units
			// before now, and 0 starts it at now.
			for (int i = 0; i < amount; i++) now = scale.minus(now);
			return now;
		}
		// Any period that is not FromNow is taken to be a TimeRange.
		return period.a$(Expression.Predicate.TimeRange.class).from();
	}

	private Instant to(Expression.Predicate predicate) {
		return predicate.period().i$(Expression.Predicate.FromNow.class) ?
				Instant.now() :
				predicate.period().a$(Expression.Predicate.TimeRange.class).to();
	}

	// every id takes 8 bytes in a .sezzet file
	private Integer idsInFolder(File folder) {
		// requireNonNull throws when listFiles returns null, which happens if the folder is
		// missing or not a directory.
		return Arrays.stream(Objects.requireNonNull(folder.listFiles(n -> n.getName().endsWith(".sezzet")))).mapToInt(f -> (int) (f.length() / Long.BYTES)).sum();
	}

	private int idsOfArgument(Expression.Predicate predicate, Instant instant, Expression.Predicate.Argument argument) {
		if (argument.i$(Expression.Predicate.SingleValue.class))
			return (int) (store.fileOf(predicate.property(), argument.a$(Expression.Predicate.SingleValue.class).value(), instant).length() / Long.BYTES);
		final Expression.Predicate.Range range = argument.a$(Expression.Predicate.Range.class);
		// Range bounds are inclusive on both ends, and every set name for the instant must parse
		// as a double or parseDouble throws.
		return store.setsOf(predicate.property(), instant, instant).stream().filter(set -> Double.parseDouble(set) >= range.lowBound() && Double.parseDouble(set) <= range.highBound())
				.mapToInt(set -> (int) (store.fileOf(predicate.property(), set, instant).length() / Long.BYTES)).sum();
	}

}
