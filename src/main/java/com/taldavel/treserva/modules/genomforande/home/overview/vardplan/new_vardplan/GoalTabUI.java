/*
 * Writes the OvergripandeMalComment text of a LivInsatsMap into one TextView as HTML; a null map
 * does nothing, and a null comment shows as empty.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.widget.TextView;

import com.taldavel.treserva.model.vardplan.LivInsatsMap;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

public class GoalTabUI {

    public static void createGoalUI(LivInsatsMap mLivInsatsList,
                                    TextView textMalHolstill) {

        if (CheckUtils.isNull(mLivInsatsList))
            return;

        // mal holstillande
        textMalHolstill.setText(ViewUtils.fromHtml(CheckUtils.isNull(mLivInsatsList.getOvergripandeMalComment())
                ? "" : mLivInsatsList.getOvergripandeMalComment()));

    }

}
