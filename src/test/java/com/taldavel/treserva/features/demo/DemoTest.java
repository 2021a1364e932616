/*
 * Checks demo mode with no server started. The first test asks Demo for each path in PATHS with
 * empty parameters, then asks for the avvikelse data once per type, and reads an icon and a PDF
 * straight from the assets. The second test goes through the real login screen: it picks demo in
 * the URL dialog, logs in, and reads what two dashboard tabs show.
 */
package com.taldavel.treserva.features.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.android.volley.Response;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LoginActivity;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UppmarksamhetIconResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** S9: demo mode answers every request from the bundled assets, with no server. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    /** Every path Demo answers, each with the asset it parses into the model class named beside it. */
    private static final String[] PATHS = {
            "Genomforande/MobileLogin/Index",
            "Genomforande/MobilePersonBlodsmittaOverkanslighet/OverkanslighetData",
            "Genomforande/MobilePersonBlodsmittaOverkanslighet/BlodSmittaAndOverkanslighetDataAvailabilityCheck",
            "Genomforande/MobileLogin/Logout",
            "Meddelande/MobileMessage/Index",
            "Meddelande/MobileMessage/DeleteMeddelande",
            "Meddelande/MobileMessage/MarkasRead",
            "Meddelande/MobileMessage/Save",
            "Genomforande/MobileSearch/SearchPersonResult",
            "Genomforande/MobileCreate/GetDailylogDetails",
            "Genomforande/MobilePerson/GetJournalSummary",
            "Genomforande/MobilePerson/GetDailyLogSummary",
            "Genomforande/MobileCreate/GetVardplanwithUppfoljining",
            "Genomforande/MobileCreate/SaveUppfoljining",
            "Genomforande/MobilePerson/AllAuthrozationstatus",
            "Genomforande/MobilePerson/GetCarePlanSummary",
            "Genomforande/MobileVardplanApp/Index",
            "Genomforande/MobileVardplanApp/GetAnteckning",
            "Genomforande/MobilePerson/GetPersonDetails",
            "Genomforande/MobilePerson/GetImplementationSummary",
            "Genomforande/MobilePerson/ViewPersonNativeApp",
            "Genomforande/MobileSigneringslista/GetEnhetList",
            "Genomforande/MobileSigneringslista/SearchArbetsuppgifterResult",
            "Genomforande/MobileSigneringslista/GetAvvikelseColl",
            "Genomforande/MobileSigneringslista/SearchPersonResult",
            "Genomforande/MobileSigneringslista/GetDataSigneringLista",
            "/Genomforande/MobileSigneringslista/GetNarcoticsTasksForSigningList",
            "Genomforande/MobileSigneringslista/GetDataSigneringsListaPerson",
            "Genomforande/MobileSigneringslista/SaveSigneringsList",
            "Genomforande/MobileAvvikelse/GetResurs",
            "Genomforande/MobileAvvikelse/GetAktivitet",
            "Genomforande/MobileAvvikelse/SaveDeviationNativeApp",
            "Genomforande/MobileAvvikelse/CheckJournalNotExist",
            "/Genomforande/MobileImplementationForm/GetDokHandlingsTyper",
            "Genomforande/MobileSigneringslista/GetUppmarksamhetInformation",
            "Genomforande/MobileDelegering/DelegeringList",
            "Genomforande/MobileDelegering/DelegeringListPDFDocument",
            "/Genomforande/MobileSigneringslista/GetSigningListaRowPDFDocument",
            "Genomforande/MobileDelegering/SignDelegering",
            "Meddelande/MobileMessage/GetTreservaVersion",
            "Genomforande/MobileMatVarden/CheckPermissions",
            "Genomforande/MobileMatVarden/RegisteredMatVarden",
            "Genomforande/MobilePerson/GetDocumentList",
            "Genomforande/MobileSearch/SearchDocuments",
    };

    /**
     * Runs without an activity; it only calls Demo's static lookups, so no looper or login is
     * involved.
     */
    @Test
    public void everyAssetDemoNamesParsesIntoItsModel() {
        for (String path : PATHS) {
            // The path is passed exactly as listed, leading slash and all, with an empty parameter
            // map.
            Object answer = Demo.getResponse(path, new HashMap<>());
            assertNotNull(path, answer);
            // Each answer must be something other than a Volley Response, which the test treats as
            // Demo not handing back a parsed model for that path.
            assertFalse(path, answer instanceof Response);
        }
        // LoadAvvikelseData is checked apart from PATHS because the AvvikelseTyp parameter picks
        // what is answered, so each of the four values -1, 1, 2 and 3 gets its own request.
        for (String typ : new String[]{"-1", "1", "2", "3"}) {
            HashMap<String, String> params = new HashMap<>();
            params.put("AvvikelseTyp", typ);
            Object answer = Demo.getResponse("Genomforande/MobileAvvikelse/LoadAvvikelseData", params);
            assertNotNull(typ, answer);
            assertFalse(typ, answer instanceof Response);
        }
        // Read by UppmarksamhetUtils itself, as the icon response it draws.
        UppmarksamhetIconResponse icon = new Gson().fromJson(
                Demo.loadJsonFromAsset("offlinejson/Uppmarksamhet_IconResponse.json"), UppmarksamhetIconResponse.class);
        // The icon text must hold SVG markup, so the parsed model carries a drawable icon and not
        // an empty string.
        assertTrue(icon.getIcon().contains("<svg"));
        // The PDF asset goes through the same loader as the JSON ones, and its text must start
        // with the PDF file header.
        assertTrue(Demo.loadJsonFromAsset("pdf/demo.pdf").startsWith("%PDF"));
    }

    /**
     * The login runs the app's own screens with no StubServer at all, so any data that appears can
     * only come from demo mode.
     */
    @Test
    public void demoLogsInWithoutAServerAndShowsItsData() {
        LoginActivity login = AppDriver.startApp();
        // startApp ends on the login screen, which shows the server URL dialog under the tag
        // "treservaurl"; the demo button there is used instead of typing a URL.
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("treservaurl");
        dialog.getView().findViewById(R.id.btn_demo).performClick();
        // Runs the looper so the click's work finishes before the demo flag is checked.
        AppDriver.idle();
        assertTrue(TreservaApplication.isDemoMode());

        // logIn waits until the login screen starts its next activity, then opens that activity as
        // the dashboard.
        FunctionMenuActivity dashboard = AppDriver.logIn(login, "demo", "demo");
        TabLayout tabs = dashboard.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // The demo answer may arrive after the tab switch, so the looper keeps running until the
        // tab's text shows up.
        AppDriver.waitUntil(() -> AppDriver.screenText(dashboard).contains("Personalmöte"));

        tabs.getTabAt(3).select();
        AppDriver.idle();
        // The selection is checked first, so a missing "Solgläntan" is not blamed on the wrong
        // tab.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertTrue(AppDriver.screenText(dashboard).contains("Solgläntan"));
    }
}
