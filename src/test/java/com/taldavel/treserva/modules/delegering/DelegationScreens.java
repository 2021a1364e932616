package com.taldavel.treserva.modules.delegering;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.delegering.fragments.DelegationOverviewFragment;
import com.taldavel.treserva.modules.delegering.fragments.DelegationSigningFragment;

import java.util.ArrayList;
import java.util.List;

/** The user's way through the delegation screens, for the delegation and PDF viewer tests. */
public final class DelegationScreens {

    private DelegationScreens() {
    }

    /** Taps the Start tab's delegation tile and waits for the list of the user's delegations. */
    public static DelegationOverviewFragment openOverview(FunctionMenuActivity dashboard, int count) {
        dashboard.findViewById(R.id.tile_delegering).performClick();
        AppDriver.idle();
        DelegationOverviewFragment overview = visible(dashboard, DelegationOverviewFragment.class);
        AppDriver.waitUntil(() -> column(overview, R.id.layout_skapad).size() == count);
        return overview;
    }

    /** Taps the card at the position and returns the delegation's screen. */
    public static DelegationSigningFragment openDelegation(FunctionMenuActivity dashboard, DelegationOverviewFragment overview, int position) {
        list(overview).getChildAt(position).findViewById(R.id.card_layout).performClick();
        AppDriver.idle();
        return visible(dashboard, DelegationSigningFragment.class);
    }

    /** The body texts of one field of every card, top to bottom. */
    public static List<String> column(DelegationOverviewFragment overview, int fieldId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(overview);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View field = list.getChildAt(i).findViewById(fieldId);
            texts.add(((TextView) field.findViewById(R.id.body_text)).getText().toString());
        }
        return texts;
    }

    /** The message of the dialog on top, or null. */
    public static String message() {
        Dialog dialog = AppDriver.latestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static RecyclerView list(DelegationOverviewFragment overview) {
        ViewGroup container = overview.getView().findViewById(R.id.delegation_list);
        return container.getChildCount() == 0 ? null : (RecyclerView) container.getChildAt(0);
    }

    private static <T extends Fragment> T visible(FunctionMenuActivity dashboard, Class<T> type) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }
}
