package com.taldavel.treserva.modules.genomforande;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.home.BrukareFragment;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The steps the person-details and document-search tests share: open the Utförande tab, open a
 * person found by last name, pick a tab of the person, and find the screen shown.
 */
final class DetailsScreens {

    private DetailsScreens() {
    }

    /** Taps the dashboard's bottom tab with this title. */
    static void openBottomTab(FunctionMenuActivity dashboard, String title) {
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            if (text.getText().toString().equals(title)) {
                tabs.getTabAt(i).select();
            }
        }
        AppDriver.idle();
    }

    /**
     * Searches the person by last name on the Utförande tab, opens the only hit and waits until
     * the person's details are loaded.
     */
    static BrukareFragment openPerson(FunctionMenuActivity dashboard, String lastName) {
        openBottomTab(dashboard, "Utförande");
        ((EditText) dashboard.findViewById(R.id.edit_search_lastname)).setText(lastName);
        AppDriver.idle();
        dashboard.findViewById(R.id.btn_search).performClick();
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.person_list) != null);
        ListView hits = dashboard.findViewById(R.id.person_list);
        tapItem(hits, 0);
        AppDriver.waitUntil(() -> BrukareInfo.getInstance().getBesokUppgifter() != null
                && BrukareInfo.getInstance().getPersonAuthorizationResponse() != null);
        return shown(dashboard, BrukareFragment.class);
    }

    /** Selects the person's tab with this title and returns the list of its rows. */
    static ListView personTab(BrukareFragment person, String title) {
        TabLayout tabs = person.getView().findViewById(R.id.tabs_brukare);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        AppDriver.idle();
        Fragment page = person.getChildFragmentManager().getFragments().get(tabs.getSelectedTabPosition());
        return page.getView().findViewById(R.id.listview_information_content);
    }

    /** Taps the row showing this text. */
    static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppDriver.screenText(list.getAdapter().getView(i, null, list)).contains(text)) {
                tapItem(list, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + AppDriver.screenText(list));
    }

    /** Taps the item at this position of the list, laid out or not, and lets the screen open. */
    static void tapItem(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.advance(Duration.ofMillis(200));
    }

    /** Taps the screen's send button in its header. */
    static void send(View screen) {
        screen.findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.idle();
    }

    /** Waits for the message, then presses its dialog's OK. */
    static void confirm(String message) {
        AppDriver.waitUntil(() -> AppDriver.latestDialog() != null
                && AppDriver.screenText(AppDriver.latestDialog().getWindow().getDecorView()).contains(message));
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.advance(Duration.ofMillis(200));
    }

    /** Taps the card of the list's row at this position. */
    static void tapCard(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view).performClick();
        AppDriver.advance(Duration.ofMillis(200));
    }

    /** The server stand-in's stored person. */
    static JsonObject person(StubServer server, String id) {
        return server.store().find("persons", "id", id);
    }

    /** The fragment of this type whose view is shown, searched through the child managers too. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && !fragment.isDetached()) {
                found = type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            found = child != null ? child : found;
        }
        return found;
    }
}
