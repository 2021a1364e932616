/*
 * Builds a display name from a delegation record by checking at runtime whether it is a
 * DelegatedFrom or a DelegatedTo. Both kinds go through the same private helper that joins first
 * and last name. Any other object, null included, gives an empty string.
 */
package com.taldavel.treserva.modules.delegering.utils;

import com.taldavel.treserva.modules.delegering.response.DelegatedFrom;
import com.taldavel.treserva.modules.delegering.response.DelegatedTo;

public class DelegeringUtils {

    /**
     * instanceof is false for null, so a null argument falls through to the empty string.
     */
    public static String getName(Object data) {
        if (data instanceof DelegatedFrom) {
            DelegatedFrom delegatedFrom = (DelegatedFrom) data;
            return getName(delegatedFrom.getFistName(), delegatedFrom.getLastName());
        } else if (data instanceof DelegatedTo) {
            DelegatedTo delegatedTo = (DelegatedTo) data;
            return getName(delegatedTo.getFistName(), delegatedTo.getLastName());
        } else {
            return "";
        }
    }


    /**
     * Each non-null part gets a trailing space and each null part becomes empty, then trim removes
     * the extra space. For example, ("Anna", null) gives "Anna " and then "Anna", and two nulls
     * give "". Trim also removes spaces at the ends of the given names.
     */
    private static String getName(String firstName, String lastName) {
        firstName = (firstName == null) ? "" : firstName + " ";
        lastName = (lastName == null) ? "" : lastName + " ";

        String name = firstName + lastName;
        name = name.trim();
        return name;
    }
}
