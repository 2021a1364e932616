/*
 * Drives the multi-page scanning screen end to end against a stub server. Pages are added through
 * the camera and the cropper, then dragged into a new order, retaken, deleted, previewed as a PDF
 * and uploaded. Each page is one solid colour, and it is identified by mapping the centre pixel of
 * its thumbnail or PDF image to the nearest of four known colours. setUp logs in, opens the
 * scanning tile and keeps the page list and the send button. When a screen the dashboard started
 * finishes, returnResult must deliver its result by hand before the list is checked.
 */
package com.taldavel.treserva.modules.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.scanning.multiple.ScanningMultiImagesFragment;
import com.taldavel.treserva.modules.scanning.multiple.pdf.ScanningMultiViewPdfActivity;
import com.taldavel.treserva.modules.scanning.multiple.zoom.ScanningMultiZoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * C2: several pages scanned into one PDF, arranged, previewed and uploaded. A tall screen, so that
 * the form and every page are laid out at once; PdfEngine stands in for the device's PDF engine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2400dp", shadows = {PdfEngine.Document.class, PdfEngine.Renderer.class, PdfEngine.RendererPage.class})
public class ScanningMultiTest {

    // Parallel to NAMES, so COLOURS[i] is the colour named NAMES.get(i).
    private static final int[] COLOURS = {0xFFCC2222, 0xFF22CC22, 0xFF2222CC, 0xFF888888};
    private static final List<String> NAMES = Arrays.asList("red", "green", "blue", "grey");

    private StubServer server;
    private FunctionMenuActivity dashboard;
    private RecyclerView pages;
    private ImageView send;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        dashboard.findViewById(R.id.tile_scanning).performClick();
        AppDriver.idle();
        Fragment fragment = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
        // With the default server the scanning tile opens the multi-page fragment; on failure the
        // message names the fragment that was found instead.
        assertTrue(String.valueOf(fragment), fragment instanceof ScanningMultiImagesFragment);
        // Adapter position 0 is the form header and position 1 the add-page tile, so pages start
        // at position 2; every helper below relies on this layout.
        pages = fragment.getView().findViewById(R.id.recycler_images);
        send = fragment.getView().findViewById(R.id.img_header_actionbtn);
        Camera.allow(dashboard);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void scansPagesArrangesThemAndUploadsThePdf() throws Exception {
        addPages("red", "green", "blue");
        assertEquals(Arrays.asList("red", "green", "blue"), shownPages());

        // the first page dragged behind the second
        drag(2, 3);
        // Position 2 was the first page, red; dropping it past the middle of position 3 swaps it
        // with green.
        assertEquals(Arrays.asList("green", "red", "blue"), shownPages());

        // the red page, opened full size, zooms on a double tap
        tapPage(3);
        AppDriver.latestDialog().findViewById(R.id.camera_layout).performClick();
        ScanningMultiZoomActivity zoom = (ScanningMultiZoomActivity) AppDriver.followStartedActivity(dashboard);
        ImageView zoomView = zoom.findViewById(R.id.zoomView);
        // The scale before the double tap is the fitted one; the zoom must more than double it.
        float fitted = scale(zoomView);
        doubleTap(zoomView);
        assertTrue(scale(zoomView) > fitted * 2);
        // Back finishes the zoom screen; once its result is handed over, the order must be
        // unchanged.
        zoom.onBackPressed();
        returnResult(zoom);
        assertEquals(Arrays.asList("green", "red", "blue"), shownPages());

        // the green page taken again in grey, the blue one deleted
        tapPage(2);
        AppDriver.latestDialog().findViewById(R.id.retake_layout).performClick();
        AppDriver.idle();
        // The retake goes straight to the cropper here, so only Camera.crop is called, without
        // takePicture.
        Camera.crop(dashboard, colour("grey"));
        AppDriver.advance(Duration.ofMillis(200));
        // After the retake the order is grey, red, blue, so position 4 is the blue page.
        tapPage(4);
        AppDriver.latestDialog().findViewById(R.id.delete_layout).performClick();
        AppDriver.idle();
        // Delete asks for confirmation first; the positive button confirms it.
        assertEquals(dashboard.getString(R.string.message_document_delete_confirmation), Camera.message());
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.advance(Duration.ofMillis(200));
        assertEquals(Arrays.asList("grey", "red"), shownPages());

        ScanningMultiViewPdfActivity preview = fillInAndPreview("Remiss 2024");
        RecyclerView previewPages = preview.findViewById(R.id.pdf_view_scan);
        // One preview item per PDF page, read back through the PdfEngine renderer shadows.
        assertEquals(2, previewPages.getAdapter().getItemCount());
        preview.findViewById(R.id.img_header_actionbtn).performClick();
        // Sending from the preview uploads asynchronously, so the test polls until the saved
        // message appears.
        AppDriver.waitUntil(() -> dashboard.getString(R.string.message_document_saved).equals(Camera.message()));

        JsonObject scan = server.store().find("scans", "fileName", "Remiss 2024");
        assertEquals("Olle Berg", Store.str(scan, "personName"));
        assertEquals("400101-1234", Store.str(scan, "personNumber"));
        assertEquals("Två sidor", Store.str(scan, "note"));
        assertEquals("F-2001", Store.str(scan, "parentId"));
        // The stored content is the PDF in Base64; reading it as ISO-8859-1 keeps one char per
        // byte for the text checks.
        byte[] pdf = Base64.getDecoder().decode(Store.str(scan, "content"));
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        // The trailing space leaves out "/Type /Pages"; split with -1 keeps a trailing empty part,
        // so the number of parts minus one is the count.
        assertEquals(2, text.split("/Type /Page ", -1).length - 1);
        // each page shows its picture in the middle, in the order arranged
        List<String> pdfPages = new ArrayList<>();
        for (Bitmap page : PdfEngine.pageImages(pdf)) {
            // The centre pixel of each decoded page image, mapped to the nearest known colour.
            pdfPages.add(name(page.getPixel(page.getWidth() / 2, page.getHeight() / 2)));
        }
        assertEquals(Arrays.asList("grey", "red"), pdfPages);

        // after the message the form starts over
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the message finishes the preview; handing its result to the dashboard then
        // clears the pages and the file name.
        AppDriver.idle();
        returnResult(preview);
        assertEquals(Collections.emptyList(), shownPages());
        assertEquals("", ((EditText) header().findViewById(R.id.edt_filnamn)).getText().toString());
    }

    @Test
    public void sendStaysOffWithoutPagesOrWithARefusedName() throws Exception {
        type(R.id.edt_filnamn, "Remiss 2024");
        // A name alone leaves send off; it also needs at least one page.
        assertFalse(send.isEnabled());
        addPages("red");
        assertTrue(send.isEnabled());
        // A colon in the name is refused: send turns off and the name field shows the validation
        // error.
        type(R.id.edt_filnamn, "Remiss: 2024");
        assertFalse(send.isEnabled());
        assertEquals(dashboard.getString(R.string.error_validation_failed),
                ((TextInputLayout) header().findViewById(R.id.txt_filnamn)).getError().toString());
    }

    @Test
    public void takesAtMostTenPages() throws Exception {
        addPages("red", "green", "blue", "grey", "red", "green", "blue", "grey", "red", "green");
        // Ten pages are taken; tapping the add tile again only shows the limit message.
        assertEquals(10, shownPages().size());
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
        AppDriver.idle();
        assertEquals(dashboard.getString(R.string.err_msg_max_limit_scan), Camera.message());
        // no camera is asked for
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(dashboard).peekNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aFailedUploadStaysOnThePreviewAndBackKeepsThePages() throws Exception {
        // anna's scan folder is gone on the server
        server.store().list("scanFolders").remove(server.store().find("scanFolders", "ownerId", "2001"));
        addPages("red", "green");
        ScanningMultiViewPdfActivity preview = fillInAndPreview("Remiss 2024");
        preview.findViewById(R.id.img_header_actionbtn).performClick();
        AppDriver.waitUntil(() -> dashboard.getString(R.string.message_scanning_failed).equals(Camera.message()));
        // The preview stays open, and nothing reaches the store.
        assertFalse(preview.isFinishing());
        assertTrue(server.store().list("scans").isEmpty());

        // goback_icon finishes the preview, and the pages come back in their order with send still
        // enabled.
        preview.findViewById(R.id.goback_icon).performClick();
        AppDriver.idle();
        returnResult(preview);
        assertEquals(Arrays.asList("red", "green"), shownPages());
        assertTrue(send.isEnabled());
    }

    private void addPages(String... colours) throws Exception {
        for (String colour : colours) {
            // Each page goes through the add tile at position 1, then the camera and the cropper
            // with the same colour.
            pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView).performClick();
            AppDriver.idle();
            Camera.takePicture(dashboard, colour(colour));
            Camera.crop(dashboard, colour(colour));
            // The 200 ms advance lets posted work run before the next page looks up position 1.
            AppDriver.advance(Duration.ofMillis(200));
        }
    }

    /** Fills in the form, sends, and returns the PDF preview that opens. */
    private ScanningMultiViewPdfActivity fillInAndPreview(String fileName) {
        type(R.id.edt_filnamn, fileName);
        type(R.id.edtxt_username, "Olle Berg");
        type(R.id.edt_personnummer, "400101-1234");
        type(R.id.edt_kommenta, "Två sidor");
        assertTrue(send.isEnabled());
        send.performClick();
        // The send button opens the preview asynchronously, so the test polls for a started
        // activity before following it.
        AppDriver.waitUntil(() -> shadowOf(dashboard.getApplication()).peekNextStartedActivity() != null);
        return (ScanningMultiViewPdfActivity) AppDriver.followStartedActivity(dashboard);
    }

    /** The colours of the page thumbnails, in order. */
    private List<String> shownPages() {
        List<String> shown = new ArrayList<>();
        // For each page from position 2, the thumbnail's centre pixel names its colour, away from
        // any edge effects of scaling or JPEG.
        for (int position = 2; position < pages.getAdapter().getItemCount(); position++) {
            ImageView thumbnail = pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
            Bitmap picture = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            shown.add(name(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)));
        }
        return shown;
    }

    private static int colour(String name) {
        // An unknown name gives index -1, and COLOURS then throws ArrayIndexOutOfBoundsException.
        return COLOURS[NAMES.indexOf(name)];
    }

    /** The nearest of the pictures' colours (JPEG shifts them a little). */
    private static String name(int pixel) {
        // Starts from red and switches only on a strictly smaller distance, so a tie goes to the
        // earlier colour. For example, 0xFFC82626 is 4+4+4=12 from red and much farther from the
        // rest, so it is named "red".
        int best = 0;
        for (int i = 1; i < COLOURS.length; i++) {
            if (distance(COLOURS[i], pixel) < distance(COLOURS[best], pixel)) {
                best = i;
            }
        }
        return NAMES.get(best);
    }

    private static int distance(int a, int b) {
        // The sum of absolute RGB differences, with alpha ignored; the result ranges from 0 to
        // 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    private View header() {
        // The form header is the list's item at position 0.
        return pages.findViewHolderForAdapterPosition(0).itemView;
    }

    private void type(int id, String text) {
        ((EditText) header().findViewById(id)).setText(text);
        // Advances the clock so that work posted in reaction to the text runs before the caller
        // checks the send button.
        AppDriver.advance(Duration.ofMillis(200));
    }

    private void tapPage(int position) {
        pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView).performClick();
        AppDriver.idle();
    }

    /** Hands the finished screen's result to the dashboard that asked for it. */
    private void returnResult(Activity finished) {
        // Only a finishing activity has a result to hand over.
        assertTrue(finished.isFinishing());
        // Routes the result to the request the dashboard started; getNextStartedActivityForResult
        // also takes that request off the queue.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.advance(Duration.ofMillis(200));
    }

    /** A long press on one page, a move over another to a little past its middle, and a lift. */
    private void drag(int from, int to) {
        View start = pages.findViewHolderForAdapterPosition(from).itemView;
        View end = pages.findViewHolderForAdapterPosition(to).itemView;
        float x0 = start.getLeft() + start.getWidth() / 2f;
        float y0 = start.getTop() + start.getHeight() / 2f;
        // Three quarters across the target item; for a 200 px item at left 0 this is x 150.
        float x1 = end.getLeft() + end.getWidth() * 3 / 4f;
        float y1 = end.getTop() + end.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(pages, down, MotionEvent.ACTION_DOWN, x0, y0);
        // Holding still longer than the long-press timeout starts the drag before any move is
        // sent.
        AppDriver.advance(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves, 20 ms apart, so the list sees a gradual drag rather than a
            // jump.
            touch(pages, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
            AppDriver.advance(Duration.ofMillis(20));
        }
        touch(pages, down, MotionEvent.ACTION_UP, x1, y1);
        // Gives the drop 500 ms to settle before the caller reads the order.
        AppDriver.advance(Duration.ofMillis(500));
    }

    private static void doubleTap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Two down-up pairs at the centre, 150 ms apart, fall within the double-tap timeout; the
        // final 500 ms lets the zoom settle.
        for (int tap = 0; tap < 2; tap++) {
            long down = SystemClock.uptimeMillis();
            touch(view, down, MotionEvent.ACTION_DOWN, x, y);
            AppDriver.advance(Duration.ofMillis(50));
            touch(view, down, MotionEvent.ACTION_UP, x, y);
            AppDriver.advance(Duration.ofMillis(100));
        }
        AppDriver.advance(Duration.ofMillis(500));
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event of one gesture shares the same down time, with meta state 0; each event is
        // recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The horizontal scale the view draws the image at, where 1 means unscaled.
        return values[Matrix.MSCALE_X];
    }
}
