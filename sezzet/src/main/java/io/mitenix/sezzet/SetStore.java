/*
 * Declares the contract for a store that groups named sets into tanks and addresses them by
 * instant, covering session creation, sealing, appends of codes, key-value pairs or streams, and
 * lookups of sets, folders, files and values at one instant or across a from-to range.
 */
package io.mitenix.sezzet;

import io.mitenix.sezzet.model.graph.rules.Scale;
import io.mitenix.sezzet.operators.SetStream;
import io.mitenix.sezzet.session.SessionFileWriter;

import java.io.File;
import java.io.InputStream;
import java.time.Instant;
import java.util.List;

public interface SetStore {

	Scale scale();

	SessionFileWriter createSession(Instant timestamp);

	void seal();

	File storeSegment(Instant topic, String segment, SetStream stream);

	/**
	 * Codes is a varargs parameter, so callers may pass any number of long values, none, or an
	 * existing long array.
	 */
	void append(String tank, String segment, Instant instant, long... codes);

	List<String> tanks();

	/**
	 * The setsOf overloads narrow a tank's sets by start instant, range, key, or radius and angle.
	 */
	List<String> setsOf(String tank, Instant from);

	List<String> setsOf(String tank, Instant from, Instant to);

	List<String> setsOf(String tank, String key, Instant time);

	List<String> setsOf(String tank, String key, Instant from, Instant to);

	List<String> setsOf(String tank, double radius, double angle, Instant time);

	List<String> setsOf(String tank, double radius, double angle, Instant from, Instant to);

	File folderOf(String tank, Instant instant);

	List<File> foldersOf(String tank, Instant instant, Instant to);

	File fileOf(String tank, String set, Instant instant);

	List<File> filesOf(String tank, String set, Instant instant, Instant to);

	String valueOf(String tank, String set, String key, Instant instant);

	void append(String tank, String set, String key, String value, Instant instant);

	void append(String tank, Instant instant, InputStream inputStream);

}
