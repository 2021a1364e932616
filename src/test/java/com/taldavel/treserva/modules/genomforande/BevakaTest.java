/*
 * Checks the follow-up list of an implementation plan against a stub server. PlanDriver opens a
 * person by last name, the plan's overview row and then its follow-up list. The header action
 * button first opens the form for a new follow-up and later sends it. The test checks that the
 * type picks the date, that an empty or blank note keeps sending disabled, and that a saved
 * follow-up appears in the reloaded list.
 */
package com.taldavel.treserva.modules.genomforande;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.StubServer;

/** G13: the follow-ups (bevakning) of an implementation plan, listed and one added. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BevakaTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsThePlansFollowUpsAndAddsOneButNotWithoutANote() {
        // Logs in as "anna" and opens the person named Andersson.
        FunctionMenuActivity dashboard = PlanDriver.openPerson(server, "anna", "anna123", "Andersson");
        PlanDriver.openOverviewRow(dashboard, "Genomforandeplan");
        PlanDriver.tap(dashboard.findViewById(R.id.btn_bevaka));
        // The list exists only once the follow-up screen is shown, so the test waits for it and
        // for its single stored row.
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.bevaka_list) != null
                && ((ListView) dashboard.findViewById(R.id.bevaka_list)).getChildCount() == 1);
        String list = AppDriver.screenText(dashboard);
        // A row shows "type - due date", the note, and "created date/author".
        assertTrue(list, list.contains("Uppföljning - " + LocalDate.now().plusDays(20)));
        assertTrue(list, list.contains("Följ upp duschtiderna med Karin."));
        assertTrue(list, list.contains(LocalDate.now().minusDays(5) + "/Bertil Holm"));

        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        // The form is ready once the type spinner holds its three types.
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.spinner_bevakatype) != null
                && ((Spinner) dashboard.findViewById(R.id.spinner_bevakatype)).getCount() == 3);
        ((Spinner) dashboard.findViewById(R.id.spinner_bevakatype)).setSelection(2);
        // Lets the selection handler run so the date field is filled in.
        AppDriver.idle();
        EditText date = dashboard.findViewById(R.id.spinner_date);
        // The type at index 2 sets the date to today plus seven days and locks the field.
        assertEquals(LocalDate.now().plusDays(7).toString(), date.getText().toString());
        assertFalse(date.isEnabled());

        // No note, or only blanks: nothing can be sent.
        assertFalse(dashboard.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) dashboard.findViewById(R.id.edit_note)).setText("   ");
        AppDriver.idle();
        // A note of only blanks counts as empty, so sending stays disabled.
        assertFalse(dashboard.findViewById(R.id.img_header_actionbtn).isEnabled());

        ((EditText) dashboard.findViewById(R.id.edit_note)).setText("Påminn om tandläkarbesöket.");
        AppDriver.idle();
        PlanDriver.tap(dashboard.findViewById(R.id.img_header_actionbtn));
        PlanDriver.waitForDialog("Bevakningen är sparad.");
        PlanDriver.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the saved message leads back to the list, which now holds the new row.
        AppDriver.waitUntil(() -> dashboard.findViewById(R.id.bevaka_list) != null
                && ((ListView) dashboard.findViewById(R.id.bevaka_list)).getChildCount() == 2);
        String shown = AppDriver.screenText(dashboard);
        assertTrue(shown, shown.contains("Påminnelse - " + LocalDate.now().plusDays(7)));
        assertTrue(shown, shown.contains("Påminn om tandläkarbesöket."));
        // The new row is dated today and signed with the logged-in user's full name.
        assertTrue(shown, shown.contains(LocalDate.now() + "/Anna Lindqvist"));
    }
}
