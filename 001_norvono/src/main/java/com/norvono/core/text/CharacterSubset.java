/*
 * Read-only set of characters: size, emptiness, membership and contents.
 */
package com.norvono.core.text;

/**
 * A set of characters.
 */
public interface CharacterSubset {

    int getCharacterCount();

    boolean isEmpty();

    boolean contains(char character);

    char[] getCharacters();
}
