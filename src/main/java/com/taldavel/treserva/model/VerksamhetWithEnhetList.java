/*
 * Static cache of login-response VerksamhetWithEnhet entries, replaced by saveVerksamhetWithEnhets
 * and read by getVerksamhetWithEnhets.
 */
package com.taldavel.treserva.model;

import com.taldavel.treserva.modules.login.api.response.login.VerksamhetWithEnhet;

import java.util.ArrayList;
import java.util.List;

public class VerksamhetWithEnhetList {
    private static List<VerksamhetWithEnhet> mVerksamhetWithEnhets = new ArrayList<>();

    public static void saveVerksamhetWithEnhets(final List<VerksamhetWithEnhet> verksamhetWithEnhets) {

        // Null keeps the old cache.
        if (null == verksamhetWithEnhets) {
            return;
        }

        // Copies into a new list, so later changes to the caller's list leave the cache alone,
        // though both lists share the same elements.
        mVerksamhetWithEnhets = new ArrayList<>(verksamhetWithEnhets.size());
        mVerksamhetWithEnhets.addAll(verksamhetWithEnhets);

    }

    public static List<VerksamhetWithEnhet> getVerksamhetWithEnhets() {
        return mVerksamhetWithEnhets;
    }


}
