package com.taldavel.treserva.utils;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Null checks used across the app. Besides null, each overload also reports its type's empty
 * value as null: "" for text, no elements for collections and maps, and 0 for numbers.
 * A literal null argument is ambiguous between the overloads, so it needs a cast.
 */
public class CheckUtils {

    /**
     * Swedish letters, digits, spaces, hyphens and underscores, e.g. "Läkarintyg 2 - Åsa_Öberg".
     */
    private static final Pattern SWEDISH_TEXT = Pattern.compile("[a-zA-Z0-9åäöÅÄÖ _-]+");

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Covers String and Editable. Whitespace is not trimmed, so " " is not null.
     */
    public static boolean isNull(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNull(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNull(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * An int argument is boxed to this overload, so a count or id of 0 is null, e.g.
     * isNull(list.size()) for an empty list.
     */
    public static boolean isNull(Integer number) {
        return number == null || number == 0;
    }

    /**
     * True when the whole text is made of the characters in SWEDISH_TEXT; an empty text is
     * refused. Used for the file name of a scanned document.
     */
    public static boolean validateSwedishText(String text) {
        return text != null && SWEDISH_TEXT.matcher(text).matches();
    }
}
