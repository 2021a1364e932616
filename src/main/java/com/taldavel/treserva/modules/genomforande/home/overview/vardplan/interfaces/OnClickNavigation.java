/*
 * Callback through which a caller asks for navigation, passing a page number, a position and the
 * related KvoGenomforande.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.interfaces;

import com.taldavel.treserva.model.vardplan.KvoGenomforande;

public interface OnClickNavigation {
    void navigatePage(int page,int position, KvoGenomforande kvoGenomforande);
}
