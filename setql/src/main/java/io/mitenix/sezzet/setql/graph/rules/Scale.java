package io.mitenix.sezzet.setql.graph.rules;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

// Labels are written in UTC: yyyy, yyyy-MM, yyyy-MM-dd and yyyy-MM-dd-HH
public enum Scale {
	/**
	 * Keep this order: a label's dash count equals its scale's ordinal in of(). A Month is a fixed
	 * 30 days here, not a calendar month.
	 */
	Year(ChronoUnit.YEARS, "yyyy", 12), Month(ChronoUnit.MONTHS, "yyyy-MM", 30), Day(ChronoUnit.DAYS, "yyyy-MM-dd", 24), Hour(ChronoUnit.HOURS, "yyyy-MM-dd-HH", 1);

	private final ChronoUnit unit;
	private final DateTimeFormatter format;
	private final int lowerScaleUnits;

	Scale(ChronoUnit unit, String pattern, int lowerScaleUnits) {
		this.unit = unit;
		this.format = DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC);
		this.lowerScaleUnits = lowerScaleUnits;
	}

	public ChronoUnit unit() {
		return unit;
	}

	public String label(Instant instant) {
		return format.format(instant);
	}

	public Instant minus(Instant instant) {
		// Goes through a UTC ZonedDateTime because Instant.minus rejects MONTHS and YEARS.
		return instant.atZone(ZoneOffset.UTC).minus(1, unit).toInstant();
	}

	// an amount of this scale in units of the next finer one
	public int toLowerScale(int amount) {
		// Month.toLowerScale(2) gives 60 days. Large amounts overflow int silently.
		return amount * lowerScaleUnits;
	}

	// a label of any form brought to the form of the next finer scale: a finer one is left alone, a coarser one gets its first units
	public String toLowerScaleStart(String label) {
		// Appends until the label is finer than this scale. Month.toLowerScaleStart("2023") gives
		// "2023-01", then "2023-01-01". Hours start at 00, not 01.
		for (Scale scale; (scale = of(label)).ordinal() <= ordinal(); ) label += scale == Day ? "-00" : "-01";
		return label;
	}

	// a label of any form brought to the form of the next finer scale: a finer one is left alone, a coarser one gets its last units
	public String toLowerScaleEnding(String label) {
		for (Scale scale; (scale = of(label)).ordinal() <= ordinal(); )
			label += scale == Year ? "-12" : scale == Month ? "-" + YearMonth.parse(label).lengthOfMonth() : "-23";
		return label;
	}

	public static Scale of(String label) {
		// A label with more than three dashes throws ArrayIndexOutOfBoundsException.
		return values()[label.split("-").length - 1];
	}
}
