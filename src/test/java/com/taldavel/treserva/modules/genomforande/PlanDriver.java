package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import stubserver.StubServer;

/** Steps shared by the plan tests: from the app's start to a person's overview, and taps. */
final class PlanDriver {

    private PlanDriver() {
    }

    /** Logs in, searches the person by last name on the Utförande tab and opens the overview. */
    static FunctionMenuActivity openPerson(StubServer server, String user, String password, String lastName) {
        FunctionMenuActivity dashboard = AppDriver.startAndLogIn(server, user, password);
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text);
            if (title.getText().toString().equals("Utförande")) {
                tabs.getTabAt(i).select();
            }
        }
        AppDriver.idle();
        ((EditText) dashboard.findViewById(R.id.edit_search_lastname)).setText(lastName);
        AppDriver.idle();
        tap(dashboard.findViewById(R.id.btn_search));
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.person_list) != null
                && ((ListView) dashboard.findViewById(R.id.person_list)).getCount() > 0);
        tapItem(dashboard.findViewById(R.id.person_list), 0);
        AppDriver.waitUntil(() -> BrukareInfo.getInstance().getPersonAuthorizationResponse() != null);
        return dashboard;
    }

    /** Taps the overview row of the authorization key once its count has loaded. */
    static void openOverviewRow(Activity dashboard, String key) {
        AppDriver.waitUntil(() -> {
            ListView list = dashboard.findViewById(R.id.list_person_authorizations);
            int position = position(list, key);
            return position >= 0 && list.getChildAt(position) != null
                    && list.getChildAt(position).findViewById(R.id.txt_count).getVisibility() == View.VISIBLE;
        });
        ListView list = dashboard.findViewById(R.id.list_person_authorizations);
        tapItem(list, position(list, key));
    }

    private static int position(ListView list, String key) {
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Follows to the plan form the activity started and waits until it is built. */
    static Activity openPlanForm(Activity from) {
        Activity form = AppDriver.followStartedActivity(from);
        // The form is built 50 ms after its questions arrive.
        AppDriver.waitUntil(() -> {
            AppDriver.advance(Duration.ofMillis(60));
            return textView(form.getWindow().getDecorView(), "Planens uppgifter") != null
                    && ((ViewGroup) form.findViewById(R.id.scroll_linear_parent)).getChildCount() > 1;
        });
        tap(textView(form.getWindow().getDecorView(), "Öppna"));
        return form;
    }

    /** Selects the tab with the title. */
    static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                // Switching tabs is handled 100 ms later.
                AppDriver.advance(Duration.ofMillis(150));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Pulls the shown screen's list down to load it again, and waits until the spinner is off. */
    static void pullToRefresh(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
                SwipeRefreshLayout layout = fragment.getView().findViewById(R.id.swipe_refresh_layout);
                AppDriver.idle();
                AppDriver.waitUntil(() -> !layout.isRefreshing());
                return;
            }
        }
        throw new AssertionError("nothing to refresh");
    }

    /** Taps an enabled view as a finger would. */
    static void tap(View view) {
        assertTrue("enabled: " + view, view.isEnabled());
        view.performClick();
        AppDriver.idle();
    }

    /** Waits for a dialog showing the text. */
    static Dialog waitForDialog(String text) {
        AppDriver.waitUntil(() -> AppDriver.latestDialog() != null
                && AppDriver.screenText(AppDriver.latestDialog().getWindow().getDecorView()).contains(text));
        return AppDriver.latestDialog();
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the dialog shown last. */
    static void answerDialog(int which) {
        Dialog dialog = AppDriver.latestDialog();
        assertNotNull(dialog);
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            tap(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
        } else {
            tap(((AlertDialog) dialog).getButton(which));
        }
    }

    /** Taps the entry of the popup menu shown last. */
    static void choosePopupEntry(String title) {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView entries = findList(popup.getContentView());
        for (int i = 0; i < entries.getCount(); i++) {
            if (title.equals(String.valueOf(entries.getAdapter().getItem(i)))) {
                tapItem(entries, i);
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** The visible text view whose text starts with the given text, or null. */
    static TextView textView(View root, String start) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the id in the plan form's question whose header starts with the name. */
    static <T extends View> T inQuestion(Activity form, String questionName, int id) {
        View group = textView(form.getWindow().getDecorView(), questionName);
        while (group.findViewById(R.id.layout_body) == null) {
            group = (View) group.getParent();
        }
        return group.findViewById(R.id.layout_body).findViewById(id);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    static void tapItem(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.idle();
    }
}
