/*
 * Turns a checked-item list into a summary string and an id list, skipping the entry whose id
 * equals ALL. getData gives a count prefix and comma-joined names. A null list gives an empty
 * string, and on an exception getData returns whatever text it built so far. getDataIds gives the
 * ids of checked entries.
 */
package com.taldavel.treserva.uiux.recyclerview.multicheck;

import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckUtils {

    public static String getData(List<MultiCheckModel> units) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (!CheckUtils.isNull(units)) {
                int totalCheck = 0;
                for (int i = 0; i < units.size(); i++) {
                    MultiCheckModel model = units.get(i);
                    // Only checked entries other than the select-all item count; every entry needs
                    // a non-null id and status.
                    if (!(model.getId().equals(MultiCheckConstant.ALL)) && model.getStatus()) {
                        stringBuilder.append(model.getName())
                                .append(", ");
                        ++totalCheck;
                    }
                }
                // For example, checked entries A and B plus All give "A, B, " at this point, then
                // "(2) A, B, ", and the next step trims that to "(2) A, B".
                if (totalCheck != 0)
                    stringBuilder.insert(0, "(" + totalCheck + ") ");

                // Drops the trailing separator left by the last appended name. With nothing
                // checked the text stays empty.
                if (stringBuilder.toString().endsWith(", "))
                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 2));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return stringBuilder.toString();
        }
    }

    /**
     * Collects ids of checked entries in list order, skipping the ALL entry. It has no null guard
     * or catch, so a null list or a null id or status fails.
     */
    public static List<String> getDataIds(List<MultiCheckModel> units) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            MultiCheckModel model = units.get(i);
            if (!(model.getId().equals(MultiCheckConstant.ALL)) && model.getStatus()) {
                ids.add(model.getId());
            }
        }
        return ids;
    }
}
