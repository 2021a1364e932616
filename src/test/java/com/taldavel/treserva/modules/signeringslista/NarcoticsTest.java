/*
 * Drives narcotics administration end to end against a stub server. Each test logs in, finds the
 * person's Narkotika task through the person search, and then opens one of two forms: the
 * withdrawal form, through a planned row's Administrera button, or the list of stock cards,
 * through the task's icon. It then types amounts, swipes to sign, and checks both what the screen
 * shows and what the server stored. A new server is started before each test and stopped after it.
 * administrations() and stock() read the store's narcotics object, which is how the tests see what
 * the app sent. Which list screen opens depends on the server version in the store, so tests that
 * want the older screen set the version before logging in.
 */
package com.taldavel.treserva.modules.signeringslista;

import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.settle;
import static com.taldavel.treserva.AppDriver.swipe;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static com.taldavel.treserva.modules.signeringslista.NarcoticsDriver.text;
import static com.taldavel.treserva.modules.signeringslista.NarcoticsDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.avvikelse.PersonSigningList;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.signeringslista.signing.SignUnsignFrag;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.AddNarcoticsAdminFrag;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.SignNarcoticsAdminFrag;
import com.taldavel.treserva.modules.signeringslista.signing.narcotics.admin_screen.NarcosListFrag;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.landing.VbCountPlSignFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.StubServer;

/** L6: narcotics administration on Ingrid Sjöberg's Oxynorm, whose stock starts at 20. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NarcoticsTest {

    /**
     * ISO date as LocalDate.toString gives it, the form in which the signing stamps and the add
     * form print today; it is compared as a prefix or as a whole field.
     */
    private static final String TODAY = LocalDate.now().toString();

    private StubServer server;
    /**
     * Set by each test's login. Fragment lookups and whole-screen text searches go through it.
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
    public void aWithdrawalSavesTheDifferenceTheScreenComputesAndAnUnchangedStockAsksFirst() {
        // With the store's default version, the newer list screen VbCountPlSignFrag opens, so the
        // form's header action for adding stock stays hidden.
        View admin = openAdministration(VbCountPlSignFrag.class).getView();
        // A connection error here would mean the form's data failed to load, and the field checks
        // below would then read defaults.
        assertFalse(screenText(dashboard).contains("Kontrollera din anslutning och försök igen."));
        assertEquals("Oxynorm 5 mg", text(admin, R.id.txtType));
        // The form opens with the start balance, nothing removed and remaining equal to start, so
        // the sign button stays disabled until some value changes.
        assertEquals("20", text(admin, R.id.editStartBalance));
        assertEquals("0", text(admin, R.id.editAmtRemoved));
        assertEquals("20", text(admin, R.id.editAmtRemaining));
        assertEquals("the list screen adds quantities from 5.2.0", View.GONE, admin.findViewById(NarcoticsDriver.HEADER_ACTION).getVisibility());
        Button sign = admin.findViewById(R.id.swipe_button_right);
        assertFalse("nothing changed yet", sign.isEnabled());

        // The difference is remaining minus (start − removed): 20 − (20 − 1) = 1, shown with a
        // comma decimal as the screen formats it.
        type(admin, R.id.editAmtRemoved, "1");
        assertEquals("Differens: 1,00", text(admin, R.id.txtAmtDiff));
        assertTrue(sign.isEnabled());
        // The remaining amount still equals the start balance, so the swipe asks for confirmation
        // instead of saving; answering negative cancels, and the store stays empty.
        swipe(sign, true);
        assertTrue(screenText(dashboard), screenText(dashboard).contains("Behållningen är oförändrad. Vill du signera utan uttag?"));
        AppDriver.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, administrations().size());

        // Now 18 − (20 − 1) = −1, a real change in stock, so the swipe saves without asking.
        type(admin, R.id.editAmtRemaining, "18");
        assertEquals("Differens: -1,00", text(admin, R.id.txtAmtDiff));
        swipe(sign, true);
        // The left (signed) button shows only after the save is done, so waiting on it ensures the
        // store holds the record before it is read.
        waitUntil(() -> admin.findViewById(R.id.swipe_button_left).isShown());
        // The record keeps the start balance as saldo, the removed amount as uttag, the remaining
        // amount as behallning and the computed difference, with tillford false because this is a
        // withdrawal; createdBy is the login name.
        JsonObject saved = administrations().get(0).getAsJsonObject();
        assertEquals("A10", saved.get("actionId").getAsString());
        assertFalse(saved.get("tillford").getAsBoolean());
        assertEquals(20, saved.get("saldo").getAsFloat(), 0);
        assertEquals(1, saved.get("uttag").getAsFloat(), 0);
        assertEquals(18, saved.get("behallning").getAsFloat(), 0);
        assertEquals(-1, saved.get("difference").getAsFloat(), 0);
        assertEquals("anna", saved.get("createdBy").getAsString());
        // The stored stock follows the remaining amount typed, not start minus removed.
        assertEquals(18, stock(), 0);
        String signed = text(admin, R.id.swipe_button_left);
        // The stamp is the word Administrerad with today's date, then the user's display name on
        // its own line.
        assertTrue(signed, signed.startsWith("Administrerad " + TODAY) && signed.endsWith("\nAnna Lindqvist"));
        // After signing, the remaining field is locked.
        assertFalse(admin.findViewById(R.id.editAmtRemaining).isEnabled());

        // the list loaded anew marks the task administered
        AppDriver.tap(admin, R.id.goback_icon);
        // Going back reloads the planned list. The task's row shows Administrerad only after that
        // reload, hence the wait.
        settle();
        ListView planned = dashboard.findViewById(R.id.planerade_list);
        waitUntil(() -> screenText(planned).contains("Administrerad"));
    }

    @Test
    public void aWithdrawalTheServerCannotTakeLeavesTheFormToTryAgain() {
        View admin = openAdministration(VbCountPlSignFrag.class).getView();
        type(admin, R.id.editAmtRemoved, "1");
        type(admin, R.id.editAmtRemaining, "19");
        // Stopping the server after typing but before the swipe makes only the save request fail.
        server.stop();
        swipe(admin.findViewById(R.id.swipe_button_right), true);
        waitUntil(() -> screenText(dashboard).contains("Kontrollera din anslutning och försök igen."));
        // A failed save leaves no record and the stock unchanged. The form stays as it was:
        // unsigned, with its fields editable, so the user can swipe again.
        assertEquals(0, administrations().size());
        assertEquals(20, stock(), 0);
        assertTrue(admin.findViewById(R.id.swipe_button_right).isShown());
        assertFalse(admin.findViewById(R.id.swipe_button_left).isShown());
        assertTrue(admin.findViewById(R.id.editAmtRemaining).isEnabled());
    }

    @Test
    public void anAddedQuantityIsSavedOnlyAboveZero() {
        // Setting 5.1.0 before login makes the older SignUnsignFrag list open. Its withdrawal form
        // shows the header action that leads to the add form.
        server.store().object("server").addProperty("version", "5.1.0");
        SignNarcoticsAdminFrag withdrawal = openAdministration(SignUnsignFrag.class);
        AppDriver.tap(withdrawal.getView(), NarcoticsDriver.HEADER_ACTION);
        View add = NarcoticsDriver.shown(dashboard, AddNarcoticsAdminFrag.class).getView();
        // The add form defaults to today's date and an empty added amount, and it takes its start
        // balance from the current stock.
        assertEquals(TODAY, text(add, R.id.txt_selected_date));
        assertEquals("20", text(add, R.id.editStartBalance));
        assertEquals("", text(add, R.id.editAmtAdded));
        assertEquals("20", text(add, R.id.editAmtRemaining));
        Button sign = add.findViewById(R.id.swipe_button_right);
        assertFalse(sign.isEnabled());

        // 0 keeps the sign button disabled; only a positive amount enables it.
        type(add, R.id.editAmtAdded, "0");
        assertFalse("0 is no quantity", sign.isEnabled());
        type(add, R.id.editAmtAdded, "10");
        assertTrue(sign.isEnabled());
        // Here the difference is remaining minus (start + added): 20 − (20 + 10) = −10, and after
        // remaining is set to 30 it is 30 − 30 = 0.
        assertEquals("Differens: -10,00", text(add, R.id.txtAmtDiff));
        type(add, R.id.editAmtRemaining, "30");
        assertEquals("Differens: 0,00", text(add, R.id.txtAmtDiff));

        swipe(sign, true);
        // The save ends in a dialog. The store is read while that dialog is still open.
        waitUntil(() -> screenText(dashboard).contains("Den tillförda mängden är registrerad."));
        JsonObject saved = administrations().get(0).getAsJsonObject();
        assertTrue(saved.get("tillford").getAsBoolean());
        assertEquals(10, saved.get("added").getAsFloat(), 0);
        assertEquals(0, saved.get("uttag").getAsFloat(), 0);
        assertEquals(30, saved.get("behallning").getAsFloat(), 0);
        assertEquals(0, saved.get("difference").getAsFloat(), 0);
        // The stock becomes the typed remaining amount, 30.
        assertEquals(30, stock(), 0);
        // Confirming the dialog closes the add form, so its fragment is no longer in the manager.
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        settle();
        assertNull(AppDriver.find(dashboard.getSupportFragmentManager(), AddNarcoticsAdminFrag.class));
    }

    @Test
    public void theNarcoticsListNeedsBothAmountsAndTheNextLoadShowsTheNewStock() {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        View result = PersonSigningList.search(dashboard, "Ingrid");
        View task = NarcoticsDriver.taskRow(result, "Narkotika");
        // The list icon shows on the task row with the store's default version.
        assertEquals(View.VISIBLE, task.findViewById(R.id.img_admin_narcotics).getVisibility());
        View card = openList(task);
        assertEquals("Oxynorm 5 mg", text(card, R.id.txtType));
        assertEquals("20", text(card, R.id.editStartBalance));
        // A card opens with no added amount and with remaining equal to start, so the sign button
        // is disabled.
        assertEquals("", text(card, R.id.editAmtAdded));
        assertEquals("20", text(card, R.id.editAmtRemaining));
        Button sign = card.findViewById(R.id.swipe_button_right);
        assertFalse(sign.isEnabled());

        type(card, R.id.editAmtAdded, "10");
        assertTrue(sign.isEnabled());
        // Clearing remaining disables signing and puts the Obligatoriskt error on the field's
        // layout, even though an added amount is set.
        type(card, R.id.editAmtRemaining, "");
        assertFalse("the remaining amount is required", sign.isEnabled());
        assertEquals("Obligatoriskt", ((TextInputLayout) card.findViewById(R.id.txtAmtRemaining)).getError().toString());
        type(card, R.id.editAmtRemaining, "30");
        assertTrue(sign.isEnabled());
        assertEquals("Differens: 0,00", text(card, R.id.txtAmtDiff));

        swipe(sign, true);
        waitUntil(() -> screenText(dashboard).contains("Den tillförda mängden är registrerad."));
        // The dialog is confirmed before the store is read, unlike in the add-form test; the card
        // then stays in the list with its new stamp.
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        JsonObject saved = administrations().get(0).getAsJsonObject();
        assertTrue(saved.get("tillford").getAsBoolean());
        assertEquals(10, saved.get("added").getAsFloat(), 0);
        assertEquals(30, saved.get("behallning").getAsFloat(), 0);
        assertEquals(30, stock(), 0);
        // The first card now carries the Signerad stamp with today's date and the user's name on
        // the right-hand button.
        View signedCard = ((RecyclerView) dashboard.findViewById(R.id.admin_list_view)).getChildAt(0);
        String signed = text(signedCard, R.id.swipe_button_right);
        assertTrue(signed, signed.startsWith("Signerad " + TODAY) && signed.endsWith("\nAnna Lindqvist"));

        // The back icon sits outside the list view, so it is looked up from the root view.
        AppDriver.tap(dashboard.findViewById(R.id.admin_list_view).getRootView(), R.id.goback_icon);
        settle();
        // Reopening loads the list anew, and both start and remaining now come from the stored
        // stock of 30.
        View again = openList(NarcoticsDriver.taskRow(result, "Narkotika"));
        assertEquals("30", text(again, R.id.editStartBalance));
        assertEquals("30", text(again, R.id.editAmtRemaining));
    }

    /** From the app's start: Ingrid's Narkotika task, its row's Administrera button. */
    private SignNarcoticsAdminFrag openAdministration(Class<? extends Fragment> listScreen) {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // taskRow climbs from the Narkotika text to its first ancestor that has a click listener,
        // which is the row itself.
        View task = NarcoticsDriver.taskRow(PersonSigningList.search(dashboard, "Ingrid"), "Narkotika");
        // the narcotics list icon shows from server 5.2.0 on: these tests use 5.4.0 (newer list screen) or 5.1.0
        assertEquals(listScreen == VbCountPlSignFrag.class ? View.VISIBLE : View.GONE,
                task.findViewById(R.id.img_admin_narcotics).getVisibility());
        // Tapping the row opens the person's list screen of the expected class; idle() lets that
        // transaction run before shown() polls for it.
        task.performClick();
        AppDriver.idle();
        View list = NarcoticsDriver.shown(dashboard, listScreen).getView();
        ListView planned = list.findViewById(R.id.planerade_list);
        // Waits until the planned list has rows, then takes the first row as the narcotics task's
        // row and checks its button label before clicking.
        waitUntil(() -> planned.getChildCount() > 0);
        settle();
        View button = planned.getChildAt(0).findViewById(R.id.btnAdmin);
        assertEquals("Administrera", ((Button) button).getText().toString());
        button.performClick();
        AppDriver.idle();
        // The withdrawal form is returned once its view exists and it has resumed.
        return NarcoticsDriver.shown(dashboard, SignNarcoticsAdminFrag.class);
    }

    /** Taps the task's narcotics icon; returns the list's first card once loaded. */
    private View openList(View task) {
        task.findViewById(R.id.img_admin_narcotics).performClick();
        AppDriver.idle();
        View list = NarcoticsDriver.shown(dashboard, NarcosListFrag.class).getView();
        RecyclerView cards = list.findViewById(R.id.admin_list_view);
        // A card can exist before its data is in, so the wait also requires the loader frame to be
        // gone; otherwise the fields could hold defaults.
        waitUntil(() -> cards.getChildCount() > 0 && list.findViewById(R.id.loader_admin_frame).getVisibility() == View.GONE);
        settle();
        return cards.getChildAt(0);
    }

    /**
     * The administrations the app saved, oldest first in the order the stub appends them.
     */
    private JsonArray administrations() {
        return server.store().object("narcotics").getAsJsonArray("administrations");
    }

    private float stock() {
        // The balance of the first stock entry, the seeded one, which starts at 20.
        return server.store().object("narcotics").getAsJsonArray("stocks").get(0).getAsJsonObject().get("balance").getAsFloat();
    }
}
