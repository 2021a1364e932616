/*
 * Shows a PDF as a vertical, scrollable list of rendered pages. In demo mode it opens a demo file
 * directly. Otherwise it reads the navigation-source extra, chooses the signing or delegation
 * request, writes the returned bytes to a temp file, and passes that file to initPdfViewer, which
 * opens a read-only descriptor, builds the page adapter and then deletes the file. Each failure
 * shows a dialog whose button goes back, and closePdf releases the descriptor and renderer on back
 * and on destroy.
 */
package com.taldavel.treserva.features.viewpdf;

import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.transition.Explode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.delegering.api.ApiViewPdfDelegation;
import com.taldavel.treserva.modules.scanning.multiple.pdf.PdfUtils;
import com.taldavel.treserva.modules.signeringslista.api.ApiViewPdfSignering;
import com.taldavel.treserva.modules.signeringslista.api.response.viewpdf.ViewPdfModelResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;
import com.taldavel.treserva.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Objects;

public class ViewPdfActivity extends BaseActivity {

    /**
     * Accepted values of the ENTER_NAVIGATION_KEY extra, compared without regard to case.
     */
    public static final String DELEGERING_NAVIGATION = "delegering_navigation";
    public static final String SIGNERING_NAVIGATION = "signering_navigation";
    public static final String ENTER_NAVIGATION_KEY = "enterNavigation";
    @BindView(R.id.loader_layout)
    LinearLayout mLoaderLayout;
    @BindView(R.id.pdfView)
    RecyclerView pdfView;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.badge_count)
    MaterialBadgeTextView badgeCount;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    /**
     * Owned by this activity and closed in closePdf, separately from the renderer that the adapter
     * closes.
     */
    private ParcelFileDescriptor parcelPDFFileDescriptor;
    private ViewPdfAdapter pdfAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdfs);

        // The same 500 ms explode transition is used for entering and leaving the window.
        Explode explode = new Explode();
        explode.setDuration(500);
        getWindow().setExitTransition(explode);
        getWindow().setEnterTransition(explode);

        ButterKnife.bind(this);
        ViewUtils.makeViewGone(imgHeaderActionbtn);
        Intent intent = getIntent();

        // check if this is demo mode or not. Based on that we display perpetual loader or not
        if (TreservaApplication.isDemoMode()) {
            // demo mode, no perpetual loader
            ViewUtils.makeViewGone(mLoaderLayout);
            // Demo mode always shows this fixed title; the real path replaces the title with the
            // PDF name once the response arrives.
            txtHeader.setText("Treserva demo-dokument");
            if (!CheckUtils.isNull(PdfUtils.getDemoFile())) {
                initPdfViewer(PdfUtils.getDemoFile());
            } else {
                displayMessageAndBack(getString(R.string.message_demopdf_failed));
            }
        } else {
            // real user, we display perpetual loader

            //display loader
            ViewUtils.makeViewVisible(mLoaderLayout);

            //check from where this activity is called
            String enterNavigation = intent.getStringExtra(ENTER_NAVIGATION_KEY);

            // the navigation source is required
            Objects.requireNonNull(enterNavigation);

            // Case-insensitive, so any casing of the signing constant selects this branch.
            if (enterNavigation.equalsIgnoreCase(SIGNERING_NAVIGATION)) {
                // called from signering
                String signingRowId = intent.getStringExtra("signingRowId");
                String taskDate = intent.getStringExtra("taskDate");

                //parameters list to send api
                if (CheckUtils.isNull(signingRowId)) {
                    signingRowId = "";
                }


                // Only a row id that CheckUtils treats as missing ends here with the no-attachment
                // message; otherwise the id and task date are sent as request parameters.
                if (CheckUtils.isNull(signingRowId)) {
                    displayMessageAndBack("Det finns inget bifogat dokument.");
                } else {
                    HashMap<String, String> value = new HashMap<>();
                    value.put("signinglistarowId", signingRowId);
                    value.put("taskDate", taskDate);
                    // The first argument only selects the endpoint; any value other than the
                    // delegation constant, here the row id, routes to the signing request.
                    viewPdfApiCall(signingRowId, value);
                }

            } else if (enterNavigation.equalsIgnoreCase(DELEGERING_NAVIGATION)) {
                //delegnr is used in Delegering
                String delegnr = Objects.requireNonNull(intent.getSerializableExtra("delegnr")).toString();
                //parameters list to send api
                HashMap<String, String> value = new HashMap<>();
                // A missing delegnr extra makes the requireNonNull above throw before this request
                // is built.
                value.put("delegnr", delegnr);
                // Passing the navigation constant itself makes viewPdfApiCall choose the
                // delegation endpoint.
                viewPdfApiCall(enterNavigation, value);
            } else {
                // An unrecognised navigation source gets the connection message, and its button
                // goes back.
                ViewUtils.displayMessage(
                        this,
                        getString(R.string.check_your_connection),
                        (dialog, which) -> {
                            // Hides the keyboard before leaving so it does not remain open over
                            // the previous screen.
                            Utils.hideVirtualKeyboard(this);
                            onBackPressed();
                        });
            }

            // Cleared at once; the success callback sets the document name later, or an empty
            // string when none is given.
            txtHeader.setText("");
        }
    }

    /**
     * Both callbacks hide the loader first, so the loader never stays up after a response of
     * either kind.
     */
    void viewPdfApiCall(String enterNavigation, HashMap<String, String> value) {

        ApiListener listener = new ApiListener<ViewPdfModelResponse>(this) {
            @Override
            public void onApiSuccessResponse(ViewPdfModelResponse responseJSON) {
                super.onApiSuccessResponse(responseJSON);
                try {
                    ViewUtils.makeViewGone(mLoaderLayout);
                    // A missing response and a response without document bytes both end with the
                    // same no-document message.
                    if (CheckUtils.isNull(responseJSON)) {
                        displayMessageAndBack(getString(R.string.message_no_pdf_document));
                    } else {
                        if (CheckUtils.isNull(responseJSON.getPdfDocument())) {
                            displayMessageAndBack(getString(R.string.message_no_pdf_document));
                        } else {
                            String pdfName = CheckUtils.isNull(responseJSON.getPdfName()) ? "" : responseJSON.getPdfName();
                            byte[] pdf_document = responseJSON.getPdfDocument();
                            txtHeader.setText(pdfName);
                            // Uses a unique name with the given prefix and suffix, so repeated
                            // views do not overwrite one another.
                            File outputFile = File.createTempFile("pdf_file", ".pdf");
                            // Try-with-resources closes the stream before the file is opened for
                            // rendering, so all bytes are written first.
                            try (OutputStream output = new FileOutputStream(outputFile)) {
                                output.write(pdf_document);
                            }
                            initPdfViewer(outputFile);
                        }

                    }
                } catch (Exception e) {
                    // Failures here are printed and shown as a message before going back.
                    e.printStackTrace();
                    // Any failure while writing or opening the file ends with the preview-failed
                    // message and a return to the previous screen.
                    displayMessageAndBack(getString(R.string.message_pdf_preview_failed));

                }
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {
                super.onApiErrorResponse(error);
                try {
                    ViewUtils.makeViewGone(mLoaderLayout);
                    // Every error type gets the same connection message here, after the base
                    // listener has handled it.
                    displayMessageAndBack(getString(R.string.check_your_connection));
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };

        // The delegation constant picks ApiViewPdfDelegation; all other values use
        // ApiViewPdfSignering.
        if (enterNavigation.equalsIgnoreCase(DELEGERING_NAVIGATION)) {
            new ApiViewPdfDelegation(value, listener).execute();
        } else {
            new ApiViewPdfSignering(value, listener).execute();
        }
    }

    /**
     * Opens the file, builds the adapter and attaches it; the file is removed on both success and
     * failure.
     */
    private void initPdfViewer(File file) {

        try {
            if (CheckUtils.isNull(file)) {
                ViewUtils.displayMessage(
                        this,
                        getString(R.string.message_pdf_preview_failed),
                        (dialog, which) -> onBackPressed());
                return;
            }

            pdfView.setVisibility(View.VISIBLE);
            // The descriptor stays open after this method returns, because the renderer reads
            // pages from it while scrolling.
            parcelPDFFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

            pdfAdapter = new ViewPdfAdapter(parcelPDFFileDescriptor, this);

            // The adapter swallows renderer-creation errors and leaves pdfRenderer null, so this
            // check is how an unreadable PDF is detected.
            if (CheckUtils.isNull(pdfAdapter.pdfRenderer)) {
                displayMessageAndBack(getString(R.string.message_pdf_preview_failed));
                return;
            }

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            pdfView.setLayoutManager(linearLayoutManager);

            RecyclerViewUtils.smoothScroll(pdfView, linearLayoutManager);
            RecyclerViewUtils.addDefaultDivider(pdfView, this);
            pdfView.setAdapter(pdfAdapter);

            // Deleting is safe only after opening, since the open descriptor keeps reading the
            // content once the path is gone.
            if (!file.delete()) {
                // If delete() fails, then it sets up deletion of file on the exit of the VM
                file.deleteOnExit();
            }

        } catch (Exception e) {
            // Ensure that the temporary file is deleted.
            if (!CheckUtils.isNull(file) && file.exists()) {
                // Removes the temp file on failure too, so an aborted preview leaves no copy of
                // the document behind.
                if (!file.delete()) file.deleteOnExit();
            }
            displayMessageAndBack(getString(R.string.message_pdf_preview_failed));
            e.printStackTrace();
            e.getMessage();

        }
    }

    private void displayMessageAndBack(String message) {
        ViewUtils.displayMessage(this, message, (dialog, which) -> onBackPressed());
    }

    @OnClick({R.id.goback_icon})
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Closes the PDF before the base behaviour finishes the activity; onDestroy then calls
     * closePdf again.
     */
    @Override
    public void onBackPressed() {
        closePdf();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        closePdf();
        super.onDestroy();
    }

    /**
     * Closes the file and the renderer once; later calls find both null.
     */
    private void closePdf() {
        // The descriptor is closed before the adapter's renderer; an IOException from the
        // descriptor skips clear, but the fields are still nulled below.
        try {
            if (!CheckUtils.isNull(parcelPDFFileDescriptor))
                parcelPDFFileDescriptor.close();
            if (!CheckUtils.isNull(pdfAdapter))
                pdfAdapter.clear();
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Nulling both makes the second call from onDestroy after onBackPressed do nothing.
        parcelPDFFileDescriptor = null;
        pdfAdapter = null;
    }
}
