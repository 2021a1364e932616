/*
 * Callback for a planned signing action that passes the list item, whether clicks are enabled, and
 * the left and right swipe buttons involved.
 */
package com.taldavel.treserva.modules.signeringslista.signing.planerad;

import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonLeft;
import com.taldavel.treserva.uiux.swipebuttons.SwipeButtonRight;

public interface PlaneradeSignListener
{
    void onPlaneradeSignCallback(SigneringsListItem planeradeList, boolean enableClick, SwipeButtonLeft swipeButtonLeft, SwipeButtonRight swipeButtonRight);
}
