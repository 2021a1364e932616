/*
 * Exercises the visit-details screens of person Andersson (id 1001) against a stub server, one
 * screen per test. setUp logs in, opens the person and the Besöksuppgifter tab, and keeps its list
 * of rows. Each test taps a row, looks up the fragment that is shown and edits its fields. It
 * saves with DetailsScreens.send and confirms the saved message with the app's own string
 * resource. It then checks the person record in the stub store, which shows what was changed and
 * what was kept.
 */
package com.taldavel.treserva.modules.genomforande;

import static com.taldavel.treserva.AppDriver.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.home.BrukareFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.bistandhanlaggare.BistandshandlaggareFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.direction.BrukareStreetDirectionsFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know.BrukareImportantToKnowAddFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.important_to_know.BrukareImportantToKnowFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number.BrukareNyckelnummerNewFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number.NyckelNumberListsFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.portcode.BrukareDoorCodeFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person.BrukareReferensPersonerAddFragment;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.reference_person.BrukareReferensPersonerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** G15: a person's door code, directions, key numbers, important-to-know, reference persons and care manager. */
@RunWith(RobolectricTestRunner.class)
public class VisitDetailsTest {

    /**
     * A new stub per test, stopped in tearDown, so every test's edits start from the same seed
     * person.
     */
    private StubServer server;
    /**
     * The activity that hosts every detail fragment opened in the tests.
     */
    private FunctionMenuActivity dashboard;
    /**
     * The Besöksuppgifter rows that each test starts from.
     */
    private ListView rows;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        // Logs in directly rather than through PlanDriver, because these screens are reached
        // through the person fragment's tabs.
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        BrukareFragment person = DetailsScreens.openPerson(dashboard, "Andersson");
        rows = DetailsScreens.personTab(person, "Besöksuppgifter");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editsTheDoorCodeAndTheDirections() {
        DetailsScreens.tapRow(rows, "Portkod");
        View doorCode = DetailsScreens.shown(dashboard, BrukareDoorCodeFragment.class).getView();
        // The seeded door code, shown before any edit.
        assertEquals("4521", text(doorCode, R.id.edit_presentation));
        ((EditText) doorCode.findViewById(R.id.edit_presentation)).setText("7788");
        DetailsScreens.send(doorCode);
        // The expected message is read from the app's resources, so it matches whatever that
        // string holds.
        DetailsScreens.confirm(dashboard.getString(R.string.doorcode_saved));

        DetailsScreens.tapRow(rows, "Vägbeskrivning");
        View directions = DetailsScreens.shown(dashboard, BrukareStreetDirectionsFragment.class).getView();
        // Directions show the stored text in edit_presentation, while the edit goes into
        // edit_notering.
        assertEquals("Andra huset efter kyrkan, ingång från gården.", text(directions, R.id.edit_presentation));
        ((EditText) directions.findViewById(R.id.edit_notering)).setText("Ring på hos grannen om porten är låst.");
        DetailsScreens.send(directions);
        DetailsScreens.confirm(dashboard.getString(R.string.directions_saved));

        JsonObject stored = DetailsScreens.person(server, "1001");
        assertEquals("7788", stored.get("doorCode").getAsString());
        // The door-code note was not edited and must survive the code change.
        assertEquals("Porten till vänster om affären.", stored.get("doorCodeNote").getAsString());
        // The directions note is stored apart from the shown directions text.
        assertEquals("Ring på hos grannen om porten är låst.", stored.get("directionsNote").getAsString());
    }

    @Test
    public void addsAKeyNumberToTheListAndEditsOne() {
        DetailsScreens.tapRow(rows, "Nyckelnummer");
        View list = DetailsScreens.shown(dashboard, NyckelNumberListsFragment.class).getView();
        assertTrue(screenText(list).contains("N-112"));
        // Clicks directly, skipping PlanDriver's enabled check, and then idles so the add fragment
        // is shown.
        list.findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.idle();
        View add = DetailsScreens.shown(dashboard, BrukareNyckelnummerNewFragment.class).getView();
        // A new key number starts with an empty number field.
        assertEquals("", text(add, R.id.etNyckelnummer));
        ((EditText) add.findViewById(R.id.etNoteringer)).setText("Reservnyckel hos sonen.");
        // A note alone does not enable saving; the number is required.
        assertFalse(add.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) add.findViewById(R.id.etNyckelnummer)).setText("N-230");
        DetailsScreens.send(add);
        DetailsScreens.confirm(dashboard.getString(R.string.nyckelnummer_saved));
        // The list keeps the existing key and shows the new one after the save.
        assertTrue(screenText(list).contains("N-112"));
        assertTrue(screenText(list).contains("N-230"));

        // The first card is the seeded key, N-112, reopened in the same add fragment for editing.
        DetailsScreens.tapCard(list.findViewById(R.id.cardList), 0);
        View edit = DetailsScreens.shown(dashboard, BrukareNyckelnummerNewFragment.class).getView();
        ((EditText) edit.findViewById(R.id.etNyckelnummer)).setText("N-113");
        DetailsScreens.send(edit);
        DetailsScreens.confirm(dashboard.getString(R.string.nyckelnummer_saved));

        // The whole array is compared: K1 keeps its id and note with the new number, the added key
        // follows with id K101, and no third entry appears.
        assertEquals("[{\"id\":\"K1\",\"number\":\"N-113\",\"note\":\"Nyckelskåpet på kontoret.\"},"
                        + "{\"id\":\"K101\",\"number\":\"N-230\",\"note\":\"Reservnyckel hos sonen.\"}]",
                DetailsScreens.person(server, "1001").get("keyNumbers").toString());
    }

    @Test
    public void editsTheImportantToKnowText() {
        DetailsScreens.tapRow(rows, "Viktigt att veta");
        View list = DetailsScreens.shown(dashboard, BrukareImportantToKnowFragment.class).getView();
        // The first card is the seeded important-to-know entry.
        DetailsScreens.tapCard(list.findViewById(R.id.cardList), 0);
        View edit = DetailsScreens.shown(dashboard, BrukareImportantToKnowAddFragment.class).getView();
        assertEquals("Hör dåligt på vänster öra.", text(edit, R.id.edit_presentation));
        ((EditText) edit.findViewById(R.id.edit_presentation)).setText("Hör dåligt, tala tydligt.");
        DetailsScreens.send(edit);
        DetailsScreens.confirm(dashboard.getString(R.string.important_to_know_saved));

        // The list shows the new text without being reopened.
        assertTrue(screenText(list).contains("Hör dåligt, tala tydligt."));
        // Only the first entry's text is checked in the store.
        assertEquals("Hör dåligt, tala tydligt.", DetailsScreens.person(server, "1001")
                .getAsJsonArray("importantToKnow").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void editsAReferencePersonWhoNeedsAName() {
        DetailsScreens.tapRow(rows, "Referenspersoner");
        View list = DetailsScreens.shown(dashboard, BrukareReferensPersonerFragment.class).getView();
        // The seeded reference person shown before editing.
        assertTrue(screenText(list).contains("Birgitta Holm"));
        ((ListView) list.findViewById(R.id.cardList)).getChildAt(0).findViewById(R.id.card_view).performClick();
        // Lets the card's click show the edit fragment.
        AppDriver.idle();
        View edit = DetailsScreens.shown(dashboard, BrukareReferensPersonerAddFragment.class).getView();
        ((EditText) edit.findViewById(R.id.etNamn)).setText("");
        // Clearing the name disables saving, so a reference person cannot be saved without one.
        assertFalse(edit.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) edit.findViewById(R.id.etNamn)).setText("Birgitta Holm Ek");
        ((EditText) edit.findViewById(R.id.etNotering)).setText("Kontaktperson vardagar.");
        DetailsScreens.send(edit);
        DetailsScreens.confirm(dashboard.getString(R.string.referensperson_saved));

        // The list shows the new name after saving.
        assertTrue(screenText(list).contains("Birgitta Holm Ek"));
        JsonObject stored = DetailsScreens.person(server, "1001").getAsJsonArray("referencePersons").get(0).getAsJsonObject();
        // The id stays R1, so the save changed the existing person rather than adding one.
        assertEquals("R1", stored.get("id").getAsString());
        assertEquals("Birgitta Holm Ek", stored.get("name").getAsString());
        assertEquals("Kontaktperson vardagar.", stored.get("note").getAsString());
        // Fields not on the edit screen, such as firstHand and the phone numbers, keep their
        // stored values.
        assertFalse("Birgitta is no first-hand contact", stored.get("firstHand").getAsBoolean());
        assertEquals("012345500", stored.getAsJsonArray("telephones").get(0).getAsJsonObject().get("number").getAsString());
    }

    @Test
    public void showsTheCareManager() {
        DetailsScreens.tapRow(rows, "Biståndshandläggare");
        View careManager = DetailsScreens.shown(dashboard, BistandshandlaggareFragment.class).getView();
        // The care manager screen only shows data; the name and phone number appear together in
        // one text.
        assertTrue(screenText(careManager).contains("Sofia Lund, 0123-450 12"));
    }

    /**
     * Reads an EditText's current text; it casts, so it only works for edit fields.
     */
    private static String text(View screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
