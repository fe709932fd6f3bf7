/*
 * Walks instants forward from a start to an end in steps of a Scale. One object is both the
 * Iterable and its Iterator, so it can be looped over only once.
 */
package io.mitenix.sezzet.model.graph;

import io.mitenix.sezzet.model.graph.rules.Scale;

import java.time.Instant;
import java.util.Iterator;
import java.util.NoSuchElementException;

// The instants from 'from' to 'to', both included, one scale step apart
public class InstantIterator implements Iterable<Instant>, Iterator<Instant> {
	private final Instant to;
	private final Scale scale;
	private Instant next;

	public InstantIterator(Instant from, Instant to, Scale scale) {
		this.next = from;
		this.to = to;
		this.scale = scale;
	}

	@Override
	public Iterator<Instant> iterator() {
		return this;
	}

	@Override
	public boolean hasNext() {
		// A start after the end yields nothing. An end that no step lands on is not returned, and
		// the last instant is the final step not after it.
		return !next.isAfter(to);
	}

	@Override
	public Instant next() {
		if (!hasNext()) throw new NoSuchElementException();
		Instant current = next;
		next = scale.plus(next);
		return current;
	}
}
