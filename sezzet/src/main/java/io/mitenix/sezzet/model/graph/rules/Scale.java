/*
 * Names calendar steps that move an instant one unit back or forward in UTC. Month and year steps
 * clamp to the last valid day, so 2024-03-31 minus a Month gives 2024-02-29.
 */
package io.mitenix.sezzet.model.graph.rules;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

public enum Scale {
	Year(ChronoUnit.YEARS), Month(ChronoUnit.MONTHS), Day(ChronoUnit.DAYS), Hour(ChronoUnit.HOURS);

	private final ChronoUnit unit;

	Scale(ChronoUnit unit) {
		this.unit = unit;
	}

	public Instant minus(Instant instant) {
		return instant.atZone(ZoneOffset.UTC).minus(1, unit).toInstant();
	}

	public Instant plus(Instant instant) {
		return instant.atZone(ZoneOffset.UTC).plus(1, unit).toInstant();
	}
}
