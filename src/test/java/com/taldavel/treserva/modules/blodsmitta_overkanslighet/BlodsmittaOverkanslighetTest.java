/*
 * Logs in as anna against a fresh stub server and opens a person's header through PersonHeader,
 * then reads which drawable resource the blood-infection and allergy icons hold. Tests change what
 * the app sees by editing the stub server's store before the login: a flag on anna's user record,
 * or the healthInfo entry under key "1001", which one test replaces and later puts back. Icons are
 * compared by the resource id they were created from, so a grey, coloured or refresh icon is told
 * apart by id alone.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet;

import static com.taldavel.treserva.AppDriver.find;
import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.fragment.BlodSmittaOverkanslighetFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.StubServer;

/** B1: the blood-infection and allergy icons in a person's header, and the allergy list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BlodsmittaOverkanslighetTest {

    /**
     * A new server per test, so a test's edits to the store do not reach the next test.
     */
    private StubServer server;
    /**
     * Set by openHeader, so dialog checks that read screenText(dashboard) work only after
     * openHeader has run.
     */
    private FunctionMenuActivity dashboard;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        // The attention icon takes the header's place when the user may see attention information.
        flag("canShowUppmarksamhetInformation", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theIconsShowInColourForRecordedDataAndTheAllergyIconOpensTheList() {
        View header = openHeader("Karin");
        ImageView blood = header.findViewById(R.id.secondary_actionbtn);
        ImageView allergy = header.findViewById(R.id.ternary_actionbtn);
        // The wait ends only on the coloured allergy icon; the blood icon is then read once and
        // must still be the grey one for Karin.
        waitUntil(() -> drawable(allergy) == R.drawable.ic_overkanslighet);
        assertEquals(R.drawable.ic_blodsmitta_grey, drawable(blood));

        allergy.performClick();
        // One-element array so the lambda can hand the found fragment back out.
        BlodSmittaOverkanslighetFragment[] list = new BlodSmittaOverkanslighetFragment[1];
        waitUntil(() -> (list[0] = find(dashboard.getSupportFragmentManager(), BlodSmittaOverkanslighetFragment.class)) != null
                && list[0].getView() != null && screenText(list[0].getView()).contains("Jordnötter"));
        String shown = screenText(list[0].getView());
        // startsWith fixes Penicillin as the first entry and the field order; the dates are built
        // from LocalDate.now(), so the expected text follows the day the test runs.
        assertTrue(shown, shown.startsWith("Överkänslighet (2)\nÖverkänslig mot\nPenicillin\nGäller från\n"
                + LocalDate.now().minusDays(400) + "\nUppgiftslämnare\nLars Ek, sjuksköterska\nRegistreringsdatum\n"
                + LocalDate.now().minusDays(398) + "\nNotering\nUtslag och andningsbesvär efter första dosen."));
        assertTrue(shown, shown.contains("Jordnötter\nGäller från\n" + LocalDate.now().minusDays(900) + "\nUppgiftslämnare\nLars Andersson"));
    }

    @Test
    public void aPersonWithoutDataHasGreyIconsAndGetsTheMessage() {
        View header = openHeader("Olof");
        ImageView blood = header.findViewById(R.id.secondary_actionbtn);
        ImageView allergy = header.findViewById(R.id.ternary_actionbtn);
        // For Olof the wait is on the grey allergy icon, the state that marks no recorded data.
        waitUntil(() -> drawable(allergy) == R.drawable.ic_overkanslighet_grey);
        assertEquals(R.drawable.ic_blodsmitta_grey, drawable(blood));

        allergy.performClick();
        waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        assertTrue(screenText(dashboard), screenText(dashboard).contains("Det finns inga uppgifter om blodsmitta eller överkänslighet."));
        // Besides the dialog, the list fragment must never have been added.
        assertNull(find(dashboard.getSupportFragmentManager(), BlodSmittaOverkanslighetFragment.class));
    }

    @Test
    public void anIconTheUserHasNoRightToIsNotShown() {
        // Written to the store before openHeader logs in, so anna lacks the blood-infection right
        // from the start of the session.
        flag("canShowBlodsmittaInformation", false);
        View header = openHeader("Karin");
        ImageView allergy = header.findViewById(R.id.ternary_actionbtn);
        waitUntil(() -> drawable(allergy) == R.drawable.ic_overkanslighet);
        // Without the right the icon is hidden with GONE, not just shown grey.
        assertEquals(View.GONE, header.findViewById(R.id.secondary_actionbtn).getVisibility());
    }

    @Test
    public void whenTheCheckFailsTheIconsOfferARetry() {
        // remove hands back Karin's entry so it can be restored; a plain string then takes the
        // place of the object.
        JsonElement karin = server.store().object("healthInfo").remove("1001");
        server.store().object("healthInfo").addProperty("1001", "unreadable");
        View header = openHeader("Karin");
        ImageView blood = header.findViewById(R.id.secondary_actionbtn);
        ImageView allergy = header.findViewById(R.id.ternary_actionbtn);
        waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        assertTrue(screenText(dashboard), screenText(dashboard).contains("Uppgifterna kunde inte hämtas. Försök igen."));
        // On failure both icons switch to the refresh drawable.
        assertEquals(R.drawable.ic_refresh_white, drawable(blood));
        assertEquals(R.drawable.ic_refresh_white, drawable(allergy));

        // The entry is restored first, and the tap then goes to the blood icon, yet the allergy
        // icon is the one awaited, so the retry reloads both icons.
        server.store().object("healthInfo").add("1001", karin);
        blood.performClick();
        waitUntil(() -> drawable(allergy) == R.drawable.ic_overkanslighet);
        assertEquals(R.drawable.ic_blodsmitta_grey, drawable(blood));
    }

    private View openHeader(String firstName) {
        // Keeps the dashboard in the field for the dialog checks that follow.
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        return PersonHeader.open(dashboard, firstName);
    }

    private void flag(String name, boolean value) {
        // addProperty overwrites any value the flag already had in anna's flags object.
        server.store().user("anna").getAsJsonObject("flags").addProperty(name, value);
    }

    private static int drawable(ImageView view) {
        // Returns 0 when no drawable is set; otherwise the shadow gives the resource id the
        // drawable came from, comparable with R.drawable constants.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
