/*
 * Opens a person's header after login and waits until the attention icon holds a PictureDrawable
 * built from the server's SVG. The icon's colour is tested by drawing that picture into a bitmap.
 * A person with attention lines gets a page whose first line expands to its note, and a person
 * with none gets another colour and an alert. When the server's entry for key 1001 is replaced by
 * a plain string, the icon shows a refresh drawable until a tap after the entry is restored.
 * Native graphics mode is set so that drawing the picture produces real pixels.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation;

import static com.taldavel.treserva.AppDriver.find;
import static com.taldavel.treserva.AppDriver.screenText;
import static com.taldavel.treserva.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;

import com.taldavel.treserva.AppDriver;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.PersonHeader;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.fragment.UppmarksamhetsInformationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import stubserver.StubServer;

/** U1: the attention icon in a person's header, drawn from the server's SVG, and the attention lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UppmarksamhetsinformationTest {

    private StubServer server;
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
    public void theIconIsDrawnFromTheServersSvgAndOpensThePersonsAttentionLines() {
        ImageView icon = attentionIcon("Karin");
        // This is the colour expected for a person with attention lines, and the ternary action
        // button beside the icon stays hidden.
        assertEquals(0xFFD32F2F, colourOf(icon));
        assertEquals(View.GONE, ((View) icon.getParent()).findViewById(R.id.ternary_actionbtn).getVisibility());

        icon.performClick();
        // A one-element array lets the wait condition keep the fragment it finds. The wait also
        // needs the list text, because the lines load after the page opens.
        UppmarksamhetsInformationFragment[] page = new UppmarksamhetsInformationFragment[1];
        waitUntil(() -> (page[0] = find(dashboard.getSupportFragmentManager(), UppmarksamhetsInformationFragment.class)) != null
                && page[0].getView() != null && screenText(page[0].getView()).contains("Penicillin"));
        ExpandableListView lines = page[0].getView().findViewById(R.id.upma_listview);
        // Dates are counted from the run date: the entry was made 400 days ago, and the note shown
        // after expanding was made 398 days ago.
        assertEquals("Uppmärksamhetsinformation\nÖverkänslighet\nPenicillin\nLäkemedelsöverkänslighet\nLars Ek\n"
                + LocalDate.now().minusDays(400) + " 10:30", screenText(page[0].getView()));

        // Clicking the first group with its view, position and id expands it. The note text
        // appears later, so the test waits for it before checking the end of the list text.
        lines.performItemClick(lines.getChildAt(0), 0, lines.getItemIdAtPosition(0));
        waitUntil(() -> screenText(lines).contains("Ge aldrig penicillin"));
        assertTrue(screenText(lines), screenText(lines).endsWith("Anteckning\nGe aldrig penicillin, byt till annat antibiotikum.\nLars Ek "
                + LocalDate.now().minusDays(398) + " 14:05"));
    }

    @Test
    public void aPersonWithoutAttentionLinesGetsAGreyIconAndTheMessage() {
        ImageView icon = attentionIcon("Olof");
        // This is the colour expected when the person has no attention lines.
        assertEquals(0xFF9E9E9E, colourOf(icon));

        icon.performClick();
        waitUntil(() -> AppDriver.latestDialog() instanceof AlertDialog);
        assertTrue(screenText(dashboard), screenText(dashboard).contains("Det finns ingen uppmärksamhetsinformation."));
    }

    @Test
    public void whenTheIconCannotBeFetchedATapFetchesItAgain() {
        // Keeps the original entry for key 1001 so it can be put back later, and puts a plain
        // string in its place so the icon cannot be built from it.
        JsonElement karin = server.store().object("healthInfo").remove("1001");
        server.store().object("healthInfo").addProperty("1001", "unreadable");
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        ImageView icon = PersonHeader.open(dashboard, "Karin").findViewById(R.id.secondary_actionbtn);
        // Once no dialog is open, the icon must carry the refresh drawable created from its
        // resource and still be visible.
        waitUntil(() -> AppDriver.latestDialog() == null);
        assertEquals(R.drawable.ic_refresh_white, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, icon.getVisibility());

        // With the entry restored, a tap must fetch and redraw the icon without opening the
        // attention page.
        server.store().object("healthInfo").add("1001", karin);
        icon.performClick();
        waitUntil(() -> icon.getDrawable() instanceof PictureDrawable);
        assertEquals(0xFFD32F2F, colourOf(icon));
        assertNull(find(dashboard.getSupportFragmentManager(), UppmarksamhetsInformationFragment.class));
    }

    /** Logs in as anna, opens the person's signing list and waits for the header's attention icon. */
    private ImageView attentionIcon(String firstName) {
        dashboard = AppDriver.startAndLogIn(server, "anna", "anna123");
        ImageView icon = PersonHeader.open(dashboard, firstName).findViewById(R.id.secondary_actionbtn);
        // The icon counts as ready only once its drawable is a PictureDrawable.
        waitUntil(() -> icon.getDrawable() instanceof PictureDrawable);
        assertEquals(View.VISIBLE, icon.getVisibility());
        return icon;
    }

    /** The colour of the drawn icon left of its centre mark. */
    private static int colourOf(ImageView icon) {
        PictureDrawable svg = (PictureDrawable) icon.getDrawable();
        // The SVG must be 24 wide, so drawing its picture into a 24x24 bitmap maps one unit to one
        // pixel. Pixel (6, 12) lies on the middle row, a quarter of the way across.
        assertEquals(24, svg.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        svg.getPicture().draw(new Canvas(bitmap));
        return bitmap.getPixel(6, 12);
    }
}
