/*
 * Exercises the person's details screens against a stub server started fresh for each test. Each
 * test logs in, opens a person by last name, taps a row on one tab and then edits through the add
 * or update fragments. A save is checked twice: in the text the screen shows and in the JSON the
 * server stores, read through the person helper. Validation is checked through the header action
 * button's enabled state or through a confirmed message. One test stops the server before saving
 * to check that the address goes into the offline queue while the cached person keeps its old
 * address.
 */
package com.taldavel.treserva.modules.genomforande;

import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.controller.OfflineDataManager;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.home.BrukareFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.address.BrukareAddressFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.address.BrukareAddressUpdateFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.guardians.VardnadshavareFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email.BrukarePhoneEmailAddFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email.BrukarePhoneEmailDetailsFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives.BrukareRelativesAddFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives.BrukareRelativesDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** G14: a person's address, phone numbers and e-mail addresses, relatives and guardians. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailsTest {

    /**
     * A new server for each test, so stored edits never carry over to the next test.
     */
    private StubServer server;
    /**
     * Set by openPersonuppgifter, which each test calls first, either directly or through
     * openAddressUpdate.
     */
    private FunctionMenuActivity dashboard;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void editsTheAddressWhichNeedsStreetPostcodeAndCity() {
        View update = openAddressUpdate();
        ((EditText) update.findViewById(R.id.edit_address)).setText("Kyrkvägen 2");
        ((EditText) update.findViewById(R.id.edit_city)).setText(" ");
        // A city of one space counts as empty, so the save stays disabled even with a street
        // filled in.
        assertFalse(update.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((EditText) update.findViewById(R.id.edit_city)).setText("Söderby");
        DetailsScreens.send(update);
        DetailsScreens.confirm(dashboard.getString(R.string.address_saved));

        View address = DetailsScreens.shown(dashboard, BrukareAddressFragment.class).getView();
        // The postcode was not edited and still shows its old value beside the new street and
        // city.
        assertTrue(screenText(address).contains("Kyrkvägen 2\nPostnummer\n123 45\nPostort\nSöderby"));
        // Reads the record straight from the stub server, which shows the save reached it.
        JsonObject stored = person("1001").getAsJsonObject("address");
        assertEquals("Kyrkvägen 2", stored.get("street").getAsString());
        assertEquals("Söderby", stored.get("city").getAsString());
    }

    @Test
    public void addsAnEmailRefusingAnInvalidOneAndEditsAPhoneNumber() {
        openPersonuppgifter("Andersson", "Telefon och e-post");
        View details = DetailsScreens.shown(dashboard, BrukarePhoneEmailDetailsFragment.class).getView();
        assertTrue(screenText(details).contains("Mobil\nTelefon och e-post\n070-123 45 67"));

        // On the details screen, the header action button opens the add form.
        details.findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.idle();
        // In this form, spinner position 2 is the e-mail type that is saved as E-post.
        View add = DetailsScreens.shown(dashboard, BrukarePhoneEmailAddFragment.class).getView();
        ((Spinner) add.findViewById(R.id.spinner_logtype)).setSelection(2);
        ((EditText) add.findViewById(R.id.spinner_Value)).setText("karin.andersson@exempel");
        // An address with nothing after the domain is refused with a message; the form stays open
        // with its values for a second try.
        DetailsScreens.send(add);
        DetailsScreens.confirm(dashboard.getString(R.string.specified_email_invaild));
        ((EditText) add.findViewById(R.id.spinner_Value)).setText("karin.andersson@exempel.se");
        DetailsScreens.send(add);
        DetailsScreens.confirm(dashboard.getString(R.string.telephone_post_saved));
        assertTrue(screenText(details).contains("E-post\nTelefon och e-post\nkarin.andersson@exempel.se"));

        // Card 0 is the existing mobile number, and tapping it opens the same fragment for that
        // entry.
        DetailsScreens.tapCard(details.findViewById(R.id.cardList), 0);
        View edit = DetailsScreens.shown(dashboard, BrukarePhoneEmailAddFragment.class).getView();
        ((EditText) edit.findViewById(R.id.spinner_Value)).setText("0701112233");
        DetailsScreens.send(edit);
        DetailsScreens.confirm(dashboard.getString(R.string.telephone_post_saved));

        // The whole array is compared: the edited number keeps id T1 and the new e-mail gets T101,
        // so the edit replaced the entry instead of adding one.
        assertEquals("[{\"id\":\"T1\",\"type\":\"Mobil\",\"number\":\"0701112233\"},"
                        + "{\"id\":\"T101\",\"type\":\"E-post\",\"number\":\"karin.andersson@exempel.se\"}]",
                person("1001").get("telephones").toString());
    }

    @Test
    public void addsARelativeWhoNeedsANameAndCanNotBeASecondFirstHandContact() {
        openPersonuppgifter("Andersson", "Närstående");
        View relatives = DetailsScreens.shown(dashboard, BrukareRelativesDetailsFragment.class).getView();
        assertTrue(screenText(relatives).contains("Lars Andersson"));
        relatives.findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.idle();

        View add = DetailsScreens.shown(dashboard, BrukareRelativesAddFragment.class).getView();
        ((EditText) add.findViewById(R.id.etAdress)).setText("Ängsvägen 1");
        // With only an address filled in, the save stays disabled; a name is needed.
        assertFalse(add.findViewById(R.id.img_header_actionbtn).isEnabled());
        ((Switch) add.findViewById(R.id.swFirstHandContact)).setChecked(true);
        // Turning first-hand contact on is refused with a warning and the switch goes back off,
        // because the person already has a first-hand contact.
        DetailsScreens.confirm(dashboard.getString(R.string.alert_message_hands_contact));
        assertFalse(((Switch) add.findViewById(R.id.swFirstHandContact)).isChecked());
        ((EditText) add.findViewById(R.id.etNamn)).setText("Eva Andersson");
        DetailsScreens.send(add);
        DetailsScreens.confirm(dashboard.getString(R.string.relative_saved));

        assertTrue(screenText(relatives).contains("Eva Andersson"));
        // Index 1: the new relative comes after the one already stored.
        JsonObject added = person("1001").getAsJsonArray("relatives").get(1).getAsJsonObject();
        assertEquals("Eva Andersson", added.get("name").getAsString());
        assertEquals("Ängsvägen 1", added.get("street").getAsString());
        assertFalse(added.get("firstHand").getAsBoolean());
    }

    @Test
    public void aRelativesEmailTakesItsTypeFromTheContactTelephoneTypes() {
        openPersonuppgifter("Andersson", "Närstående");
        View relatives = DetailsScreens.shown(dashboard, BrukareRelativesDetailsFragment.class).getView();
        ((ListView) relatives.findViewById(R.id.relatives_list)).getChildAt(0).findViewById(R.id.card_view).performClick();
        AppDriver.idle();
        // From the relative's form, the e-mail row opens the phone and e-mail list for that
        // relative, not for the person.
        DetailsScreens.shown(dashboard, BrukareRelativesAddFragment.class).getView().findViewById(R.id.llAddEmailNummer).performClick();
        AppDriver.idle();
        View phones = DetailsScreens.shown(dashboard, BrukarePhoneEmailDetailsFragment.class).getView();
        phones.findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.idle();

        // For a relative the type spinner uses position 3, not 2, because its list is built from
        // the contact telephone types; the stored type is still E-post.
        View add = DetailsScreens.shown(dashboard, BrukarePhoneEmailAddFragment.class).getView();
        ((Spinner) add.findViewById(R.id.spinner_logtype)).setSelection(3);
        // An address with a subdomain and a four-letter suffix is valid.
        ((EditText) add.findViewById(R.id.spinner_Value)).setText("lars.andersson@post.exempel.info");
        DetailsScreens.send(add);
        DetailsScreens.confirm(dashboard.getString(R.string.telephone_post_saved));

        assertTrue(screenText(phones).contains("E-post\nTelefon och e-post\nlars.andersson@post.exempel.info"));
        // The new entry is the relative's second telephone and, like the person's new one, gets id
        // T101.
        assertEquals("{\"id\":\"T101\",\"type\":\"E-post\",\"number\":\"lars.andersson@post.exempel.info\"}",
                person("1001").getAsJsonArray("relatives").get(0).getAsJsonObject().getAsJsonArray("telephones").get(1).toString());
    }

    @Test
    public void showsTheGuardians() {
        openPersonuppgifter("Svensson", "Ställföreträdare");
        View guardians = DetailsScreens.shown(dashboard, VardnadshavareFragment.class).getView();
        assertTrue(screenText(guardians).contains("Anders Svensson\nPERSONNUMMER\n19690312-4455\nRELATION\nFörvaltare"));
    }

    @Test
    public void anAddressSaveThatFailsGoesIntoTheOfflineQueue() {
        View update = openAddressUpdate();
        ((EditText) update.findViewById(R.id.edit_address)).setText("Kyrkvägen 2");
        // With the server stopped, the save fails and takes the offline path.
        server.stop();
        DetailsScreens.send(update);
        waitUntil(() -> screenText(dashboard).contains(dashboard.getString(R.string.address_not_saved_header)));

        // Exactly one unsynced address object is queued for the user.
        assertEquals(1, OfflineDataManager.getFilteredUnsyncedObjectsForUser(Constants.Offline.SyncType.PersonAddress).size());
        // The cached person still has the old street, so a failed save leaves the local copy
        // unchanged.
        assertEquals("Storgatan 5", BrukareInfo.getInstance().getPersonUppgifter().getPersonaddress().getAdress());
    }

    /** Karin Andersson's address update screen, from the app's start. */
    private View openAddressUpdate() {
        openPersonuppgifter("Andersson", "Adress");
        View address = DetailsScreens.shown(dashboard, BrukareAddressFragment.class).getView();
        // The starting address is checked first, so later assertions compare against known data.
        assertTrue(screenText(address).contains("Storgatan 5\nPostnummer\n123 45\nPostort\nNorrby"));
        // Tapping the address card opens the update fragment.
        address.findViewById(R.id.card_view).performClick();
        AppDriver.idle();
        return DetailsScreens.shown(dashboard, BrukareAddressUpdateFragment.class).getView();
    }

    /** Logs in, opens the person and taps the row of the Personuppgifter tab. */
    private void openPersonuppgifter(String lastName, String row) {
        // Logs in again on every call and sets the dashboard the rest of the test uses.
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        BrukareFragment person = DetailsScreens.openPerson(dashboard, lastName);
        DetailsScreens.tapRow(DetailsScreens.personTab(person, "Personuppgifter"), row);
    }

    /**
     * The person with this id, as JSON, from the stub server's store.
     */
    private JsonObject person(String id) {
        return DetailsScreens.person(server, id);
    }
}
