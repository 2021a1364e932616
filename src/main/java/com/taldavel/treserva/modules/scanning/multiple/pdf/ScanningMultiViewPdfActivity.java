/*
 * Previews a PDF file passed in by intent extras and uploads it with its metadata to the server.
 * onCreate binds the views, wires the back and send buttons, and calls loadPdf, which reads the
 * extras and hands the file at file_getPath to a RecyclerView adapter through a read-only
 * descriptor. Send runs two requests in a chain: apiGetFolderId fetches a folder id, and its
 * success handler calls apiUploadFileToServer. That posts the file at file_getAbsolutePath plus a
 * JSON description as a multipart request. Demo mode disables sending. onBackPressed releases the
 * descriptor and adapter and deletes the previewed file, including after a successful upload.
 */
package com.taldavel.treserva.modules.scanning.multiple.pdf;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.ApiConstants;
import com.taldavel.treserva.features.viewpdf.ViewPdfAdapter;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.scanning.single_scan.models.FolderIdResponseModel;
import com.taldavel.treserva.modules.scanning.single_scan.models.ScanDetailsModel;
import com.taldavel.treserva.network.NetworkUtils;
import com.taldavel.treserva.network.VolleyRequestManager;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ScanningMultiViewPdfActivity extends BaseActivity {
    private static final String TAG = "ScanningMultiViewPdfActivity";
    /**
     * Shown when the upload fails while a network is still available; the no-network case uses
     * check_your_connection instead.
     */
    private final String vpnError = ".pdf kunde inte sparas. Kontrollera din internetanslutning";

    /**
     * These four views are filled by ButterKnife.bind in onCreate and must be bound before loadPdf
     * runs.
     */
    @BindView(R.id.goback_icon)
    ImageView mBtnGoBack;
    @BindView(R.id.img_header_actionbtn)
    ImageView mBtnSendMsg;
    @BindView(R.id.txt_header)
    TextView mTxtHeader;
    @BindView(R.id.pdf_view_scan)
    RecyclerView mPDFView;

    /**
     * Set once the preview file passes the null check, and deleted in onBackPressed.
     */
    private File pdfFile;
    private ViewPdfAdapter pdfAdapter;
    /**
     * Must stay open while the adapter renders pages; onBackPressed closes it.
     */
    private ParcelFileDescriptor parcelPDFFileDescriptor;

    /**
     * All filled from intent extras in loadPdf; a missing key yields null. file_getPath feeds the
     * preview, file_getAbsolutePath feeds the upload, and the remaining values go into the upload
     * metadata.
     */
    String file_getAbsolutePath, file_getPath, fileName, personName, personNumber, personComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_pdf);

        ButterKnife.bind(this);
        mBtnSendMsg.setImageResource(R.drawable.send_message);

        // The button is greyed out in demo mode, and the click listener checks demo mode again so
        // that a click still does nothing.
        if (TreservaApplication.isDemoMode())
            ViewUtils.setViewEnabled(mBtnSendMsg, false);

        mBtnSendMsg.setOnClickListener(v -> {
            if (!TreservaApplication.isDemoMode()) {
                if (NetworkUtils.isNetworkAvailable()) {
                    apiGetFolderId();
                } else {
                    ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, getString(R.string.check_your_connection));
                }
            }
        });

        mBtnGoBack.setOnClickListener(view -> onBackPressed());

        // Runs after binding because it writes to mTxtHeader and mPDFView.
        loadPdf();
    }

    private void loadPdf() {
        mTxtHeader.setText("Förhandsgranska");

        // getExtras() must be non-null, so the launching screen has to attach extras.
        fileName = this.getIntent().getExtras().getString("fileName");
        file_getAbsolutePath = this.getIntent().getExtras().getString("file_getAbsolutePath");
        file_getPath = this.getIntent().getExtras().getString("file_getPath");
        personName = this.getIntent().getExtras().getString("person_name");
        personNumber = this.getIntent().getExtras().getString("person_number");
        personComments = this.getIntent().getExtras().getString("person_notes");

        // initPdfViewer runs synchronously on the main thread, so the dialog is dismissed as soon
        // as the adapter is set up.
        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(ScanningMultiViewPdfActivity.this,
                getString(R.string.treserva), getString(R.string.loading_data), false);
        progressDialog.show();
        initPdfViewer(new File(file_getPath));
        progressDialog.dismiss();
    }

    /**
     * First step of sending. It requires stored "userdata", and requireNonNull throws if it is
     * absent. The GET response is parsed with Gson and its id becomes the parent id of the upload.
     * A failure only shows a message, so no upload is attempted.
     */
    void apiGetFolderId() {

        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(ScanningMultiViewPdfActivity.this,
                null, getString(R.string.message_uploading_document), false);
        progressDialog.show();

        LoginResponse userdata = AppPreferences.fetchData("userdata");
        Objects.requireNonNull(userdata);
        String url = ApiConstants.Scanning.getFolderIdUrl(userdata.getAktorid());
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    progressDialog.dismiss();
                    final FolderIdResponseModel folderIdResponse = new Gson().fromJson(response, FolderIdResponseModel.class);
                    apiUploadFileToServer(folderIdResponse.getId());
                },
                error -> {
                    progressDialog.dismiss();
                    String message = getString(R.string.message_scanning_failed);
                    ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, message);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("__RequestVerificationToken", TreservaApplication.getAntiForgeryToken());
                headers.put("X-AuthenticationMethod", "TRESERVA");
                return headers;
            }
        };

        // Volley delivers both callbacks on the main thread, so they can touch dialogs directly.
        VolleyRequestManager.getInstance().addToRequestQueue(request);

    }

    /**
     * Sends the file as part "file" and the serialized ScanDetailsModel as part "scan". Both URLs
     * are built from the logged-in user's actor id, which is also the owner id.
     */
    private void apiUploadFileToServer(String parentID) {
        final ProgressDialog progressDialog = ViewUtils.getProgressDialog(getWindow().getContext(),
                "Sparar dokument.." , "", false);

        String uploadURL;
        LoginResponse userdata = AppPreferences.fetchData("userdata");
        Objects.requireNonNull(userdata);
        String ownerId = userdata.getAktorid();
        ScanDetailsModel scanDetailsModel = new ScanDetailsModel();
        scanDetailsModel.setFileName(fileName);
        scanDetailsModel.setNote(personComments);
        // These three setters write back the values a new ScanDetailsModel already holds, so the
        // JSON carries those values unchanged.
        scanDetailsModel.setRead(scanDetailsModel.isRead());
        scanDetailsModel.setCreatedAt(scanDetailsModel.getCreatedAt());
        scanDetailsModel.setUpdatedAt(scanDetailsModel.getUpdatedAt());
        scanDetailsModel.setSource("mobile");
        scanDetailsModel.setOwnerId(ownerId);
        scanDetailsModel.setParentId(parentID); // From Folder Response
        scanDetailsModel.setPersonName(personName);
        scanDetailsModel.setPersonNumber(personNumber);

        String scanDetailsJson = new Gson().toJson(scanDetailsModel);
        uploadURL = ApiConstants.Scanning.getUploadDocumentUrl(ownerId);

        SimpleMultiPartRequest multipartRequest = new SimpleMultiPartRequest(Request.Method.POST,
                uploadURL,
                response -> {
                    progressDialog.dismiss();
                    // Only after the user confirms the dialog is RESULT_OK set and the screen
                    // left. Leaving goes through onBackPressed, which also deletes the local PDF.
                    ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, getString(R.string.message_document_saved), (dialogInterface, i) -> {
                        setResult(RESULT_OK);
                        onBackPressed();
                    });
                },
                error -> {
                    progressDialog.dismiss();
                    // The network is checked again at failure time to choose between the two
                    // messages.
                    if (NetworkUtils.isNetworkAvailable()) {
                        ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, vpnError);
                    } else {
                        ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, getString(R.string.check_your_connection));
                    }
                    Log.d(TAG, String.valueOf(error));
                    // When no HTTP response arrived, for example on a timeout, networkResponse is
                    // null. Reading its data then throws, and the catch only logs that exception.
                    try {
                        String json = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                        Log.d(TAG, json);
                    } catch (final Exception e) {
                        Log.e(TAG, "apiUploadFileToServer: ", e);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("__RequestVerificationToken", TreservaApplication.getAntiForgeryToken());
                headers.put("X-AuthenticationMethod", "TRESERVA");
                return headers;
            }
        };

        multipartRequest.addFile("file", file_getAbsolutePath);
        multipartRequest.addMultipartParam("scan", "application/pdf", scanDetailsJson);
        // The progress callback is posted to the UI thread. Example: 512 KB of 2048 KB transferred
        // gives (0.25*100), cast to int, which is 25. At 100 the message switches to a finishing
        // text.
        multipartRequest.setOnProgressListener((transferredBytes, totalSize) ->
                runOnUiThread(() -> {
                    final String transferred = Formatter.formatShortFileSize(ScanningMultiViewPdfActivity.this, transferredBytes);
                    final String total = Formatter.formatShortFileSize(ScanningMultiViewPdfActivity.this, totalSize);
                    final int progress = (int) ((transferredBytes / (float) totalSize) * 100);
                    progressDialog.setProgress(progress);
                    progressDialog.setMessage(transferred + "/" + total);
                    if (progress == 100) {
                        progressDialog.setMessage("Slutför ...");
                    }
                    Log.d(TAG, "onProgress: transferredBytes=" + transferredBytes + " totalSize=" + totalSize);
                }));

        VolleyRequestManager.getInstance().addToRequestQueue(multipartRequest);

        // The dialog is shown only after the request is queued, starting from a progress of 0.
        progressDialog.setProgress(0);
        progressDialog.show();

    }

    /**
     * A null file, a null renderer in the adapter, or any exception all end in the same
     * preview-failed dialog, whose button leaves the screen. Only the exception path deletes the
     * file here.
     */
    private void initPdfViewer(final File pdfFile) {
        try {
            if (CheckUtils.isNull(pdfFile)) {
                ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, getString(R.string.message_pdf_preview_failed), (dialog, which) -> onBackPressed());
                return;
            }


            this.pdfFile = pdfFile;
            mPDFView.setVisibility(View.VISIBLE);

            parcelPDFFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfAdapter = new ViewPdfAdapter(parcelPDFFileDescriptor, ScanningMultiViewPdfActivity.this);
            if (CheckUtils.isNull(pdfAdapter.pdfRenderer)) {
                ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, getString(R.string.message_pdf_preview_failed), (dialog, which) -> onBackPressed());
                return;
            }

            // The layout, scrolling helper and divider are set before the adapter is attached.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            mPDFView.setLayoutManager(linearLayoutManager);

            RecyclerViewUtils.smoothScroll(mPDFView, linearLayoutManager);
            RecyclerViewUtils.addDefaultDivider(mPDFView, ScanningMultiViewPdfActivity.this);

            mPDFView.setAdapter(pdfAdapter);
        } catch (Exception e) {
            if (!CheckUtils.isNull(pdfFile) && pdfFile.exists()) {
                if (!pdfFile.delete()) {
                    pdfFile.deleteOnExit();
                }
            }
            ViewUtils.displayMessage(ScanningMultiViewPdfActivity.this, getString(R.string.message_pdf_preview_failed), (dialog, which) -> onBackPressed());
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Cleanup order is descriptor, then adapter, then file. If close throws, the adapter and file
     * steps are skipped, but the screen still closes. When delete fails, the file is marked for
     * deletion at JVM exit instead.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!CheckUtils.isNull(parcelPDFFileDescriptor)) {
                parcelPDFFileDescriptor.close();
            }

            if (!CheckUtils.isNull(pdfAdapter)) {
                pdfAdapter.clear();
            }

            if (!CheckUtils.isNull(pdfFile)) {
                if (!pdfFile.delete()) {
                    pdfFile.deleteOnExit();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }
}
