/*
 * Represents a set of 7-bit ASCII characters as a 128-entry boolean table indexed by character
 * code, with a cached member count. Membership queries, set comparisons and the union, intersect
 * and subtract operations all read this table. Operations that produce a new set build a table,
 * then recount it. They may return an existing instance when the result would equal it. Shared
 * predefined sets are built in static fields, some derived from others, and are mirrored by the
 * nested Constants interface.
 */
package com.norvono.core.text;

import java.io.Serializable;
import java.util.Arrays;

public class ASCIISubset implements CharacterSubset, Serializable {
	/**
	 * Index is the character code from 0 to 127, and true marks a member; all set logic reads and
	 * writes this table.
	 */
	private boolean[] lookup = null;
	/**
	 * Cached size read by getCharacterCount and isEmpty, so it must be recomputed with
	 * countCharacters whenever the table is edited after construction.
	 */
	private short characterCount = 0;

	/**
	 * Builds the full set, with all 128 codes present.
	 */
	public ASCIISubset() {
		lookup = new boolean[128];
		for (int i = 0; i < lookup.length; i++) {
			lookup[i] = true;
		}

		characterCount = 128;
	}

	/**
	 * A null array yields the empty set. Duplicates collapse because the count comes from scanning
	 * the table, not the input, so "aab" gives a count of 2. The first character above 127 throws
	 * and reports its index.
	 */
	public ASCIISubset(char[] characters) throws IllegalArgumentException {
		lookup = new boolean[128];
		characterCount = 0;
		if (characters != null) {
			for (int i = 0; i < characters.length; i++) {
				if (characters[i] > 127) {
					throw new IllegalArgumentException(
						"At least one of the specified characters is not an ASCII"
							+ " character.  position=[ "
							+ i
							+ " ], character=[ "
							+ characters[i]
							+ " ]");
				}

				lookup[characters[i]] = true;
			}

			for (int i = 0; i < lookup.length; i++) {
				if (lookup[i]) {
					characterCount++;
				}
			}
		}
	}

	public ASCIISubset(String characters) throws IllegalArgumentException {
		this(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * Copies the table but leaves the count at 0, so every caller edits the copy and then calls
	 * countCharacters before returning it.
	 */
	private ASCIISubset(boolean[] lookup) {
		this.lookup = lookup.clone();
		characterCount = 0;
	}

	/**
	 * Two sets are equal when their tables match entry for entry, regardless of how they were
	 * built.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		if (this == object) {
			return true;
		}

		if (object.getClass() != getClass()) {
			return false;
		} else {
			ASCIISubset rhs = (ASCIISubset) object;
			return Arrays.equals(lookup, rhs.lookup);
		}
	}

	/**
	 * XORs each member code shifted by 0, 8, 16 or 24 bits according to code mod 4. For the set
	 * {'A'}, 65 mod 4 is 1, so the hash is 65 << 8 = 16640. It depends only on the table, which
	 * keeps it consistent with equals.
	 */
	public int hashCode() {
		int hash = 0;
		int[] shift = new int[] { 0, 8, 16, 24 };

		for (int i = 0; i < lookup.length; i++) {
			if (lookup[i]) {
				hash = hash ^ (i << shift[i % 4]);
			}
		}

		return hash;
	}

	public String toString() {
		return new String(getCharacters());
	}

	public int getCharacterCount() {
		return characterCount;
	}

	private void countCharacters() {
		characterCount = 0;
		for (int i = 0; i < lookup.length; i++) {
			if (lookup[i]) {
				characterCount++;
			}
		}
	}

	public boolean isEmpty() {
		return characterCount == 0;
	}

	/**
	 * Codes above 127 cannot be members, so they return false instead of indexing past the table.
	 */
	public boolean contains(char character) {

		if (character > 127) {
			return false;
		} else {
			return lookup[(int) character];
		}
	}

	/**
	 * Null or empty input is trivially contained. Any non-ASCII character fails at once because it
	 * can never be a member.
	 */
	public boolean containsAll(char[] characters) {
		if (characters == null) {
			return true;
		}

		for (int i = 0; i < characters.length; i++) {
			if (characters[i] > 127) {
				return false;
			} else {
				if (lookup[characters[i]] != true) {
					return false;
				}
			}
		}

		return true;
	}

	public boolean containsAll(String characters) {
		return containsAll(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * Fails at the first code present in the argument but absent here. A null argument counts as
	 * the empty set.
	 */
	public boolean containsAll(ASCIISubset subset) {
		if (subset == null) {
			return true;
		}

		for (int i = 0; i < lookup.length; i++) {
			if ((subset.lookup[i] == true) && (lookup[i] != true)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * True only when the character is present and no other code is set.
	 */
	public boolean containsOnly(char character) {
		if (character > 127) {
			return false;
		}

		if (lookup[character] != true) {
			return false;
		}

		for (int i = 0; i < lookup.length; i++) {
			if ((i != character) && (lookup[i] == true)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The temporary set's constructor throws on non-ASCII input, and a null array becomes the
	 * empty set.
	 */
	public boolean containsOnly(char[] characters) {
		return containsOnly(new ASCIISubset(characters));
	}

	public boolean containsOnly(String characters) {
		return containsOnly(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * Tests exact set equality; a null argument is treated as the empty set.
	 */
	public boolean containsOnly(ASCIISubset subset) {
		if (subset == null) {
			return this.isEmpty();
		}

		for (int i = 0; i < lookup.length; i++) {
			if (this.lookup[i] != subset.lookup[i]) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Non-ASCII characters are skipped because they can never match a member.
	 */
	public boolean containsNone(char[] characters) {
		if ((characters == null) || (characters.length == 0)) {
			return true;
		}

		for (int i = 0; i < characters.length; i++) {
			if (characters[i] > 127) {
				continue;
			} else {
				if (lookup[characters[i]]) {
					return false;
				}
			}
		}

		return true;
	}

	public boolean containsNone(String characters) {
		return containsNone(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * Fails on the first code set in both tables; a null or empty argument shares nothing.
	 */
	public boolean containsNone(ASCIISubset subset) {
		if ((subset == null) || (subset.isEmpty())) {
			return true;
		}

		for (int i = 0; i < lookup.length; i++) {
			if ((subset.lookup[i] == true) && (lookup[i] == true)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Recounts from the table rather than the cached field. It emits members in ascending code
	 * order, so the set {'b', 'A'} gives "Ab".
	 */
	public char[] getCharacters() {
		int characterCount = 0;
		for (int i = 0; i < lookup.length; i++) {
			if (lookup[i] == true) {
				characterCount++;
			}
		}

		char[] characters = new char[characterCount];
		int currentIndex = 0;
		for (int i = 0; i < lookup.length; i++) {
			if (lookup[i] == true) {
				characters[currentIndex++] = (char) i;
			}
		}

		return characters;
	}

	/**
	 * Returns this or the argument itself when one already covers the other, so callers should not
	 * rely on getting a distinct object. A null argument returns this through containsAll.
	 * Otherwise the result is built by ORing the tables.
	 */
	public ASCIISubset union(ASCIISubset subset) {
		if (this.containsAll(subset)) {
			return this;
		} else if (subset.containsAll(this)) {
			return subset;
		} else {
			ASCIISubset temp = new ASCIISubset((char[]) null);

			for (int i = 0; i < lookup.length; i++) {
				temp.lookup[i] = ((lookup[i]) || (subset.lookup[i]));
			}

			temp.countCharacters();

			return temp;
		}
	}

	/**
	 * Null input, or input whose characters are all present, returns this. Otherwise a copy of the
	 * table is extended and recounted, throwing on the first non-ASCII character.
	 */
	public ASCIISubset union(char[] characters) throws IllegalArgumentException {

		if (this.containsAll(characters)) {
			return this;
		}

		ASCIISubset temp = new ASCIISubset(this.lookup);

		for (int i = 0; i < characters.length; i++) {
			if (characters[i] > 127) {
				throw new IllegalArgumentException(
					"At least one of the specified characters is not an ASCII"
						+ " character.  position=[ "
						+ i
						+ " ], character=[ "
						+ characters[i]
						+ " ]");
			}

			temp.lookup[characters[i]] = true;
		}

		temp.countCharacters();

		return temp;
	}

	public ASCIISubset union(String characters) throws IllegalArgumentException {
		return union(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * containsOnly tests equality, so intersecting with an identical set returns this. Otherwise
	 * the result is built by ANDing the tables.
	 */
	public ASCIISubset intersect(ASCIISubset subset) {
		if (this.containsOnly(subset)) {
			return this;
		} else {
			ASCIISubset temp = new ASCIISubset((char[]) null);

			for (int i = 0; i < lookup.length; i++) {
				temp.lookup[i] = ((lookup[i]) && (subset.lookup[i]));
			}

			temp.countCharacters();

			return temp;
		}
	}

	/**
	 * Intersecting with nothing is empty, so this is reused when it is already empty and a new
	 * empty set is made otherwise.
	 */
	public ASCIISubset intersect(char[] characters) throws IllegalArgumentException {
		if ((characters == null) || (characters.length == 0)) {
			return this.isEmpty() ? this : new ASCIISubset((char[]) null);
		} else {
			return intersect(new ASCIISubset(characters));
		}
	}

	public ASCIISubset intersect(String characters) throws IllegalArgumentException {
		return intersect(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * With no overlap the set is unchanged and this is returned. Otherwise each code is kept only
	 * if it is absent from the argument.
	 */
	public ASCIISubset subtract(ASCIISubset subset) {
		if (this.containsNone(subset)) {
			return this;
		} else {
			ASCIISubset temp = new ASCIISubset((char[]) null);

			for (int i = 0; i < lookup.length; i++) {
				temp.lookup[i] = ((lookup[i]) && (!subset.lookup[i]));
			}

			temp.countCharacters();

			return temp;
		}
	}

	/**
	 * containsNone skips non-ASCII characters. As a result, the exception below is reached only
	 * when at least one ASCII character in the input is a member.
	 */
	public ASCIISubset subtract(char[] characters) throws IllegalArgumentException {
		if (this.containsNone(characters)) {
			return this;
		}

		ASCIISubset temp = new ASCIISubset(this.lookup);

		for (int i = 0; i < characters.length; i++) {
			if (characters[i] > 127) {
				throw new IllegalArgumentException(
					"At least one of the specified characters is not an ASCII "
						+ " character.  position=[ "
						+ i
						+ " ], character=[ "
						+ characters[i]
						+ " ]");
			} else {
				temp.lookup[characters[i]] = false;
			}
		}

		temp.countCharacters();

		return temp;
	}

	public ASCIISubset subtract(String characters) throws IllegalArgumentException {
		return subtract(characters != null ? characters.toCharArray() : (char[]) null);
	}

	/**
	 * Exposes the same shared instances as the static fields, so code can refer to them through
	 * this interface.
	 */
	public static interface Constants {
		public static final ASCIISubset ASCII = ASCIISubset.ASCII;
		public static final ASCIISubset ALPHA = ASCIISubset.ALPHA;
		public static final ASCIISubset ALPHANUMERIC = ASCIISubset.ALPHANUMERIC;
		public static final ASCIISubset BLANK = ASCIISubset.BLANK;
		public static final ASCIISubset CONTROL = ASCIISubset.CONTROL;
		public static final ASCIISubset DIGIT = ASCIISubset.DIGIT;
		public static final ASCIISubset GRAPH = ASCIISubset.GRAPH;
		public static final ASCIISubset HEX_DIGIT = ASCIISubset.HEX_DIGIT;
		public static final ASCIISubset LOWERCASE = ASCIISubset.LOWERCASE;
		public static final ASCIISubset PRINT = ASCIISubset.PRINT;
		public static final ASCIISubset UPPERCASE = ASCIISubset.UPPERCASE;
		public static final ASCIISubset WHITESPACE = ASCIISubset.WHITESPACE;
	}

	/*******************************************************************************************************************
	 * ASCII
	 * The full 7-bit ASCII range; the other subsets below are subsets of this one.
	 */
	public static final ASCIISubset ASCII = new ASCIISubset();

	/***********************************************************************************************************************
	 * ALPHA
	 * ALPHABETIC LETTERS (A-Z | a-z)
	 */
	public static final ASCIISubset LOWERCASE = new ASCIISubset("abcdefghjiklmnopqrstuvwxyz");

	public static final ASCIISubset UPPERCASE = new ASCIISubset("ABCDEFGHJIKLMNOPQRSTUVWXYZ");

	/**
	 * Static fields initialise in textual order, so each derived set must stay below the sets it
	 * is built from, or it would read a null field.
	 */
	public static final ASCIISubset ALPHA = LOWERCASE.union(UPPERCASE);

	/***********************************************************************************************************************
	 * DIGITS (0-9)
	 */
	public static final ASCIISubset DIGIT = new ASCIISubset("0123456789");

	/**
	 * Adds the upper- and lower-case letters A to F to the ten decimal digits.
	 */
	public static final ASCIISubset HEX_DIGIT = DIGIT.union("ABCDEFabcdef");

	/***********************************************************************************************************************
	 * ALPHANUMERIC
	 * [A-Za-z0-9]
	 */
	public static final ASCIISubset ALPHANUMERIC = ALPHA.union(DIGIT);

	/***********************************************************************************************************************
	 * WHITESPACE
	 */
	public static final ASCIISubset WHITESPACE = new ASCIISubset("");

	public static final ASCIISubset BLANK = new ASCIISubset(" \t");

	/**************************************************************************************************************
	 * CONTROL
	 */
	public static final ASCIISubset CONTROL = new ASCIISubset("");

	/**
	 * Built from ASCII and CONTROL, which are declared above. GRAPH below then removes the space
	 * character from this result.
	 */
	public static final ASCIISubset PRINT = ASCII.subtract(CONTROL);

	public static final ASCIISubset GRAPH = PRINT.subtract(" ");
}
