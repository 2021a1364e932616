/*
 * Opens the PDF of a delegation from its signing fragment and checks what ViewPdfActivity does
 * with the result. setUp logs anna in and clears the recorded bytes. The shadow records the
 * document and then throws, so the viewer always reaches its preview-failed state. The first test
 * checks the viewer's header name, the PDF's markers, texts and page count, and the failure
 * message. The second removes the delegation from the store before the tap and expects the
 * connection message, no bytes handed over, and the viewer finishing once the dialog is answered.
 */
package com.taldavel.treserva.features.viewpdf;

import static com.taldavel.treserva.modules.delegering.DelegationScreens.message;
import static com.taldavel.treserva.modules.delegering.DelegationScreens.openDelegation;
import static com.taldavel.treserva.modules.delegering.DelegationScreens.openOverview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.delegering.fragments.DelegationSigningFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * S13: the PDF viewer, opened from a delegation. Robolectric has no PDF engine (PdfRenderer needs
 * the platform's pdfium), so the test follows the document up to the renderer: the shadow below
 * keeps what the viewer hands over and then fails to open it, as the renderer does here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp", shadows = ViewPdfTest.RecordingPdfRenderer.class)
public class ViewPdfTest {

    private StubServer server;
    private FunctionMenuActivity dashboard;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        // The field is static, so it is cleared before each test; otherwise a value left by
        // another test could defeat the assertNull in the second test.
        RecordingPdfRenderer.handedOver = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void handsTheDelegationsPdfToTheRendererUnderItsName() {
        ViewPdfActivity viewer = openPdf();
        AppDriver.waitUntil(() -> viewer.findViewById(R.id.loader_layout).getVisibility() != View.VISIBLE);
        assertEquals("Delegering D-101.pdf", ((TextView) viewer.findViewById(R.id.txt_header)).getText().toString());

        // ISO-8859-1 maps each byte to exactly one char, so PDF markers can be searched as text
        // even between binary bytes.
        String pdf = new String(RecordingPdfRenderer.handedOver, StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF"));
        assertTrue(pdf, pdf.contains("(Delegering D-101 - Ny delegering)") && pdf.contains("Delegat: Anna Lindqvist")
                && pdf.contains("Insulin: Injektion med förfylld penna"));
        // Reads the /Count of the Pages node; the [^]]* part skips the Kids array whatever it
        // contains.
        Matcher count = Pattern.compile("/Type /Pages /Kids \\[[^]]*] /Count (\\d+)").matcher(pdf);
        assertTrue(count.find());
        assertEquals(1, Integer.parseInt(count.group(1)));
        // The trailing space keeps "/Type /Pages" from matching; split with -1 keeps trailing
        // empty parts, so one match gives two parts and a count of 1.
        assertEquals(1, pdf.split("/Type /Page ", -1).length - 1);
        // Without pages to show the viewer says so.
        assertEquals(viewer.getString(R.string.message_pdf_preview_failed), message());
    }

    @Test
    public void showsTheServersErrorAsAMessageAndGoesBack() {
        // Opens the fourth overview entry's first delegation, as openPdf does, but keeps the
        // fragment so the store can change before the tap.
        DelegationSigningFragment signing = openDelegation(dashboard, openOverview(dashboard, 3), 0);
        // The delegation is withdrawn before the user asks for its PDF.
        JsonArray delegations = server.store().list("delegations");
        // Gson's JsonArray.remove(JsonElement) drops the stored D-101 entry, so the server no
        // longer has the delegation.
        delegations.remove(server.store().find("delegations", "nr", "D-101"));
        signing.getView().findViewById(R.id.pdf_click).performClick();
        ViewPdfActivity viewer = (ViewPdfActivity) AppDriver.followStartedActivity(dashboard);

        AppDriver.waitUntil(() -> viewer.getString(R.string.check_your_connection).equals(message()));
        assertNull(RecordingPdfRenderer.handedOver);
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(viewer.isFinishing());
    }

    private ViewPdfActivity openPdf() {
        DelegationSigningFragment signing = openDelegation(dashboard, openOverview(dashboard, 3), 0);
        signing.getView().findViewById(R.id.pdf_click).performClick();
        return (ViewPdfActivity) AppDriver.followStartedActivity(dashboard);
    }

    /** Keeps the bytes of the document the viewer opens; there is no engine to render them. */
    @Implements(PdfRenderer.class)
    public static class RecordingPdfRenderer {

        /**
         * Static, because the renderer instance the viewer creates is never reachable from the
         * test.
         */
        static byte[] handedOver;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // Reads the whole descriptor before throwing the IOException, so the viewer takes its
            // failed-open path with the bytes already kept.
            handedOver = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            throw new IOException("no PDF engine under Robolectric");
        }
    }
}
