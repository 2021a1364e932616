/*
 * Tests the single-document scanning screen, which the app shows when the stub server reports a
 * version below the one that brings multi-page scanning. setUp logs in, opens the scanning tile
 * and checks that the single-scan fragment is shown. Each test then drives the form through scan,
 * type and the send button. It checks what reaches the server store, or which message
 * Camera.message reports.
 */
package com.taldavel.treserva.modules.scanning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.scanning.single_scan.fragment.ScanningFragment;
import com.taldavel.treserva.modules.scanning.single_scan.zoom.ZoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Base64;

import stubserver.Store;
import stubserver.StubServer;

/**
 * C1: one document, taken with the camera, cropped, named and sent to the user's scan folder.
 * Native graphics, so that the image views decode the pictures as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanningTest {

    private StubServer server;
    private FunctionMenuActivity dashboard;
    private View screen;
    private ImageView send;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        // SCANNING_MULTI comes with server version 5.2.0; before it the tab scans one document
        server.store().object("server").addProperty("version", "5.1.0");
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        dashboard.findViewById(R.id.tile_scanning).performClick();
        AppDriver.idle();
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // On failure the message names the fragment that was found instead.
        assertTrue(String.valueOf(fragment), fragment instanceof ScanningFragment);
        screen = fragment.getView();
        send = screen.findViewById(R.id.img_header_actionbtn);
        Camera.allow(dashboard);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void takesCropsNamesAndSendsADocument() throws Exception {
        // Send stays off until there is a picture.
        assertFalse(send.isEnabled());
        Uri picture = scan(0xFF336699);
        // the cropped picture is shown
        assertEquals(picture.toString(), screen.findViewById(R.id.captured_image).getTag());
        // The cropped bytes, which are later compared byte for byte with the stored content, so
        // the upload must send the crop unchanged.
        byte[] cropped = Camera.read(dashboard, picture);
        type(R.id.edt_filnamn, "Avtal 2024");
        type(R.id.edtxt_username, "Olle Berg");
        type(R.id.edt_personnummer, "4001011234");
        type(R.id.edt_kommenta, "Underskrivet");
        assertTrue(send.isEnabled());

        send.performClick();
        // The upload is asynchronous, so the test polls until the saved message shows.
        AppDriver.waitUntil(() -> dashboard.getString(R.string.message_document_saved).equals(Camera.message()));
        JsonObject scan = server.store().find("scans", "fileName", "Avtal 2024");
        assertEquals("Olle Berg", Store.str(scan, "personName"));
        // The number was typed as 4001011234 and is stored as 400101-1234, so the app formats it
        // before upload.
        assertEquals("400101-1234", Store.str(scan, "personNumber"));
        assertEquals("Underskrivet", Store.str(scan, "note"));
        assertEquals("F-2001", Store.str(scan, "parentId"));
        // Owner and parent match anna's scan folder in the stub store, the same folder the failure
        // test removes.
        assertEquals("2001", Store.str(scan, "ownerId"));
        assertEquals("mobile", Store.str(scan, "source"));
        assertArrayEquals(cropped, Base64.getDecoder().decode(Store.str(scan, "content")));
        // the form starts over
        assertEquals("", text(R.id.edt_filnamn) + text(R.id.edtxt_username) + text(R.id.edt_personnummer));
        // The image view's tag is "empty" when no picture is shown and the picture's Uri string
        // otherwise.
        assertEquals("empty", screen.findViewById(R.id.captured_image).getTag());
        assertFalse(send.isEnabled());
    }

    @Test
    public void sendStaysOffWithoutAPictureOrWithARefusedName() throws Exception {
        // A name without a picture leaves send off.
        type(R.id.edt_filnamn, "Avtal 2024");
        assertFalse(send.isEnabled());
        scan(0xFF336699);
        type(R.id.edt_filnamn, "Avtal 2024");
        assertTrue(send.isEnabled());

        // A slash in the name is refused, with the validation error shown on the field.
        type(R.id.edt_filnamn, "Avtal/2024");
        assertFalse(send.isEnabled());
        assertEquals(dashboard.getString(R.string.error_validation_failed),
                ((TextInputLayout) screen.findViewById(R.id.txt_filnamn)).getError().toString());
        type(R.id.edt_filnamn, "Avtal 2024");
        assertTrue(send.isEnabled());

        // the picture, opened full size and deleted there, leaves an empty form
        screen.findViewById(R.id.captured_image).performClick();
        // The zoom screen opens from the captured image; its edit button offers delete, which asks
        // for confirmation first.
        ZoomActivity zoom = (ZoomActivity) AppDriver.followStartedActivity(dashboard);
        zoom.findViewById(R.id.edit_floating_action_button).performClick();
        AppDriver.latestDialog().findViewById(R.id.delete_layout).performClick();
        AppDriver.idle();
        assertEquals(dashboard.getString(R.string.message_document_delete_confirmation), Camera.message());
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertTrue(zoom.isFinishing());
        // Hands the zoom screen's result to the dashboard, which then clears the picture and the
        // name.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent,
                shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        AppDriver.idle();
        assertEquals("empty", screen.findViewById(R.id.captured_image).getTag());
        assertEquals("", text(R.id.edt_filnamn));
        assertFalse(send.isEnabled());
        // Nothing was uploaded along the way.
        assertTrue(server.store().list("scans").isEmpty());
    }

    @Test
    public void backWithAFilledFormAsksFirst() {
        type(R.id.edt_kommenta, "Underskrivet");
        // A filled comment makes back ask first; the negative button keeps the form as it is.
        screen.findViewById(R.id.goback_icon).performClick();
        AppDriver.idle();
        assertEquals(dashboard.getString(R.string.message_exit_without_saving), Camera.message());
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertEquals("Underskrivet", text(R.id.edt_kommenta));

        screen.findViewById(R.id.goback_icon).performClick();
        AppDriver.idle();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // the form is dropped and the dashboard asks whether to log out
        assertEquals("", text(R.id.edt_kommenta));
        assertEquals(dashboard.getString(R.string.log_out), Camera.message());
    }

    @Test
    public void aFailedUploadKeepsTheForm() throws Exception {
        // anna's scan folder is gone on the server
        server.store().list("scanFolders").remove(server.store().find("scanFolders", "ownerId", "2001"));
        scan(0xFF336699);
        type(R.id.edt_filnamn, "Avtal 2024");
        send.performClick();
        // The upload fails, and the name and the enabled send button stay.
        AppDriver.waitUntil(() -> dashboard.getString(R.string.message_scanning_failed).equals(Camera.message()));
        assertEquals("Avtal 2024", text(R.id.edt_filnamn));
        assertTrue(send.isEnabled());
        assertTrue(server.store().list("scans").isEmpty());
    }

    /** The camera from the screen's button, then the cropper; returns the cropped picture. */
    private Uri scan(int color) throws Exception {
        // The screen's floating button opens a dialog whose camera choice starts the capture; the
        // same colour is used for the picture and the crop.
        screen.findViewById(R.id.floating_action_button).performClick();
        AppDriver.latestDialog().findViewById(R.id.camera_layout).performClick();
        AppDriver.idle();
        Camera.takePicture(dashboard, color);
        return Camera.crop(dashboard, color);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // Runs the work posted by the text change before the caller checks the send button.
        AppDriver.idle();
    }

    private String text(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
