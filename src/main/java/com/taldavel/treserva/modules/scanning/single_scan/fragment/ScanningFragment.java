/*
 * Drives a single-document scan form. The user captures a photo through a chain of
 * camera-permission, take-picture and crop result launchers, then fills in a file name, comment,
 * name and person number, and sends it from the header action button. Sending is two chained
 * Volley calls: a GET returns a folder id for the logged-in user's aktorid, then a multipart POST
 * sends the image file plus the form serialised as JSON, and a successful upload clears the form.
 * imageUri is the current image, while the capturedImage tag keeps either "empty" or the string of
 * the last image actually shown, so failed or cancelled camera, crop and permission steps can
 * restore the previous image. toggleSaveBtn is re-run after changes to the image or file name to
 * keep the send button in step with the form, and the back icon confirms before handing off to the
 * host's LogoutListener.
 */
package com.taldavel.treserva.modules.scanning.single_scan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.request.SimpleMultiPartRequest;
import com.android.volley.request.StringRequest;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.utils.GetFilePathFromUriKt;
import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.constants.ApiConstants;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.modules.scanning.single_scan.models.FolderIdResponseModel;
import com.taldavel.treserva.modules.scanning.single_scan.models.ScanDetailsModel;
import com.taldavel.treserva.modules.scanning.single_scan.zoom.ZoomActivity;
import com.taldavel.treserva.modules.scanning.utils.ScanUtils;
import com.taldavel.treserva.network.VolleyRequestManager;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ScanningFragment extends BaseFragment {

    public static final String TAG = ScanningFragment.class.getSimpleName();
    public static final String IMAGE_URI = "imageUri";
    /**
     * Maximum length of the person number field. The LengthFilter built from it comes after
     * PersonNumberFilter in the array set in onCreateView, so input is first filtered and then cut
     * to 11 characters.
     */
    private static final int PERSON_NUMBER_LENGTH = 11;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.captured_image)
    ImageView capturedImage;
    @BindView(R.id.floating_action_button)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.constraint_layout_parent)
    ConstraintLayout constraintLayoutParent;
    @BindView(R.id.edt_personnummer)
    EditText edtPersonnummer;
    @BindView(R.id.txt_personnummer)
    TextInputLayout txtPersonnummer;
    @BindView(R.id.edt_kommenta)
    EditText edtKommenta;
    @BindView(R.id.txt_kommenta)
    TextInputLayout txtKommenta;
    @BindView(R.id.edt_filnamn)
    TextInputEditText edtFilnamn;
    @BindView(R.id.txt_filnamn)
    TextInputLayout txtFilnamn;
    @BindView(R.id.edtxt_username)
    EditText edtxtUsername;
    @BindView(R.id.txt_namn)
    TextInputLayout txtNamn;
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.filename_hint)
    TextView txtFilenameHint;
    /**
     * Replaced with a new dialog on every showBottomSheet call, and the sheet's click handlers
     * dismiss whichever one is current.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * All four launchers are registered in field initializers, which meets the framework rule that
     * registerForActivityResult be called before the fragment is started; registering later, for
     * example in a click handler, throws an IllegalStateException.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage =
            registerForActivityResult(new CropImageContract(), this::onCropImageResult);
    private final ActivityResultLauncher<Uri> takePicture =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onTakePictureResult);
    private final ActivityResultLauncher<String> requestPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    this::onPermissionResult);
    /**
     * Cached root view. onCreateView returns it unchanged when the view is requested again, so
     * bindings, listeners and typed form content are kept rather than rebuilt.
     */
    private View mFragView;
    /**
     * The image to upload, or null when none; it is restored from capturedImage's tag whenever a
     * capture or crop step fails.
     */
    private Uri imageUri = null;
    private final ActivityResultLauncher<Intent> zoomActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onZoomActivityResult);
    /**
     * Set in onAttach only when the host is a FunctionMenuActivity; logout() calls through it.
     */
    private LogoutListener mLogoutListener;

    /**
     * Builds the fragment with messageType stored in its arguments bundle under a fixed key.
     */
    public static ScanningFragment newInstance(int messageType) {
        Bundle args = new Bundle();
        args.putInt("com.taldavel.treserva.meddelande.help", messageType);
        ScanningFragment fragment = new ScanningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mFragView != null) return mFragView;
        mFragView = inflater.inflate(R.layout.fragment_scanning, container, false);
        ButterKnife.bind(this, mFragView);

        gobackIcon.setImageResource(R.drawable.logout_white);
        imgHeaderActionbtn.setImageResource(R.drawable.send_message);
        txtHeader.setText(getString(R.string.scanning));
        // The "empty" tag marks that no image is shown; updateExistingImageUri turns it back into
        // a null imageUri.
        capturedImage.setTag("empty");
        // Runs while imageUri is still null, so the send button starts disabled.
        toggleSaveBtn();

        edtPersonnummer.addTextChangedListener(new ViewUtils.PersonNumberTextWatcher());
        edtPersonnummer.setFilters(new InputFilter[]{new ViewUtils.PersonNumberFilter(),
                new InputFilter.LengthFilter(PERSON_NUMBER_LENGTH)});
        txtFilenameHint.setText(ViewUtils.fromHtml(getString(R.string.file_name) + ViewUtils.getColoredSpanned("  *", "#EF4738")));

        // Recolours the required-field label when the file name gains or loses focus; the asterisk
        // span keeps the same colour in both states.
        edtFilnamn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                txtFilenameHint.setText(ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.file_name), "#008099") + ViewUtils.getColoredSpanned("  *", "#EF4738")));
            } else {
                txtFilenameHint.setText(ViewUtils.fromHtml(ViewUtils.getColoredSpanned(getString(R.string.file_name), "#9b9b9b") + ViewUtils.getColoredSpanned("  *", "#EF4738")));
            }
        });
        edtFilnamn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is re-evaluated on every keystroke, before the error text is
                // chosen. Empty text shows the mandatory-field error, text failing
                // validateSwedishText shows the validation error, and anything else clears the
                // error and collapses the error area.
                toggleSaveBtn();
                if (s.length() == 0) {
                    txtFilnamn.setErrorEnabled(true);
                    txtFilnamn.setError(getString(R.string.error_mandatory_field));
                } else if (!CheckUtils.validateSwedishText(s.toString())) {
                    txtFilnamn.setErrorEnabled(true);
                    txtFilnamn.setError(getString(R.string.error_validation_failed));
                } else {
                    txtFilnamn.setErrorEnabled(false);
                    txtFilnamn.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A click here starts the folder-id request, whose success in turn starts the upload.
        imgHeaderActionbtn.setOnClickListener(v -> apiGetFolderId());
        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // reset the error and focus on the file name field
        resetFileNameView();
    }

    /**
     * Resets the error on file name text view
     */
    private void resetFileNameView() {
        // Acts only when the file name is empty: it focuses the field and removes the error the
        // TextWatcher sets on empty text, so a freshly cleared form is not shown with a
        // mandatory-field error. A filled-in field keeps its current error state.
        if (ViewUtils.isEmpty(edtFilnamn)) {
            edtFilnamn.requestFocus();
            edtFilnamn.setError(null);
            txtFilnamn.setErrorEnabled(false);
        }
    }

    /**
     * This method is called to enable or disable the save button
     */
    private void toggleSaveBtn() {
        // Enabled only when all four hold: an image is present, the file name is non-empty,
        // CheckUtils.isNull does not reject it, and it passes validateSwedishText. For example, a
        // captured image with file name "" leaves the button disabled until a valid name is typed.
        ViewUtils.setViewEnabled(imgHeaderActionbtn, imageUri != null
                && !ViewUtils.isEmpty(edtFilnamn)
                && !CheckUtils.isNull(edtFilnamn.getText().toString())
                && CheckUtils.validateSwedishText(edtFilnamn.getText().toString()));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host is not a FunctionMenuActivity the cast fails, the exception is only logged,
        // and mLogoutListener keeps its previous value, which is null on a first attach.
        try {
            mLogoutListener = (FunctionMenuActivity) context;
        } catch (ClassCastException e) {
            Log.d(TAG, e.toString());
        }
    }

    @OnClick({R.id.captured_image, R.id.floating_action_button, R.id.goback_icon})
    public void onViewClicked(View view) {
        // Dispatches the three bound clicks. Tapping the image opens ZoomActivity with the URI
        // string under IMAGE_URI only if an image exists; with no image the tap just hides the
        // keyboard.
        switch (view.getId()) {
            case R.id.goback_icon:
                onBackPressed();
                break;
            case R.id.captured_image:
                Utils.hideVirtualKeyboard(getActivity());
                if (imageUri != null) {
                    Intent intent = new Intent(getActivity(), ZoomActivity.class);
                    intent.putExtra(IMAGE_URI, imageUri.toString());
                    zoomActivity.launch(intent);
                }
                break;
            case R.id.floating_action_button:
                fabImageClick();
                break;
            default:
                Log.i(TAG, "onViewClicked: without any action id");
                break;
        }

    }

    /**
     * This method is used to call get folder id API
     */
    private void apiGetFolderId() {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getActivity(), null, getString(R.string.message_uploading_document), false);
        progressDialog.show();
        // In demo mode the dialog is shown and dismissed at once and a failure message is
        // displayed, and no request is sent.
        if (TreservaApplication.isDemoMode()) {
            progressDialog.dismiss();
            ViewUtils.displayMessage(getContext(), "OBS. Demo: " + getString(R.string.message_scanning_failed));
            return;
        }
        // Objects.requireNonNull throws a NullPointerException if no "userdata" login is stored;
        // its aktorid selects the folder.
        LoginResponse loginResponse = AppPreferences.fetchData("userdata");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiConstants.Scanning.getFolderIdUrl(Objects.requireNonNull(loginResponse).getAktorid()), response -> {
            progressDialog.dismiss();
            // On success the JSON body is parsed into FolderIdResponseModel, and its id becomes
            // the parent folder of the upload, which shows its own progress dialog.
            apiUploadFileToServer((new Gson().fromJson(response, FolderIdResponseModel.class)).getId());
        }, error -> {
            progressDialog.dismiss();
            ViewUtils.displayMessage(getContext(), getString(R.string.message_scanning_failed));
        }) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("__RequestVerificationToken", TreservaApplication.getAntiForgeryToken());
                headers.put("X-AuthenticationMethod", "TRESERVA");
                return headers;
            }
        };
        VolleyRequestManager.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * This method is used to call upload file API
     */
    private void apiUploadFileToServer(String folderId) {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getActivity(), null, getString(R.string.message_uploading_document), false);
        LoginResponse loginResponse = AppPreferences.fetchData("userdata");
        String ownerId = Objects.requireNonNull(loginResponse).getAktorid();

        // The JSON part carries the four form fields, a fixed "mobile" source, the owner id and
        // the folder id.
        ScanDetailsModel scanDetailsModel = new ScanDetailsModel();
        scanDetailsModel.setFileName(Objects.requireNonNull(edtFilnamn.getText()).toString());
        scanDetailsModel.setNote(edtKommenta.getText().toString());
        scanDetailsModel.setRead(scanDetailsModel.isRead());
        scanDetailsModel.setCreatedAt(scanDetailsModel.getCreatedAt());
        scanDetailsModel.setUpdatedAt(scanDetailsModel.getUpdatedAt());
        scanDetailsModel.setSource("mobile");
        scanDetailsModel.setOwnerId(ownerId);
        scanDetailsModel.setParentId(folderId);
        scanDetailsModel.setPersonName(edtxtUsername.getText().toString());
        scanDetailsModel.setPersonNumber(edtPersonnummer.getText().toString());

        String scanDetails = new Gson().toJson(scanDetailsModel);
        SimpleMultiPartRequest multipartRequest = new SimpleMultiPartRequest(Request.Method.POST, ApiConstants.Scanning.getUploadDocumentUrl(ownerId), response -> {
            // Resets every field and the image directly rather than through clearForm. It then
            // re-runs toggleSaveBtn, which disables the button because imageUri is now null, and
            // resetFileNameView, which removes the mandatory error that clearing the file name
            // just raised.
            edtFilnamn.setText("");
            edtKommenta.setText("");
            edtxtUsername.setText("");
            edtPersonnummer.setText("");
            imageUri = null;
            capturedImage.setImageResource(R.drawable.ic_asset);
            capturedImage.setTag("empty");
            Log.d(TAG, response);
            progressDialog.dismiss();
            ViewUtils.displayMessage(getContext(), getString(R.string.message_document_saved));
            toggleSaveBtn();
            resetFileNameView();
        }, error -> {
            progressDialog.dismiss();
            ViewUtils.displayMessage(getContext(), getString(R.string.message_scanning_failed));
            toggleSaveBtn();
            Log.d(TAG, String.valueOf(error));
            // networkResponse is null when no HTTP response arrived, so reading its data can
            // throw; the catch keeps the error handler from crashing and logs that exception
            // instead.
            try {
                Log.d(TAG, new String(error.networkResponse.data, StandardCharsets.UTF_8));
            } catch (Exception exception) {
                Log.e(TAG, "apiUploadFileToServer: ", exception);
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
        // The image goes as a file path resolved from imageUri, so imageUri must be set at this
        // point; the form JSON travels as a plain-text "scan" part.
        multipartRequest.addFile("file", GetFilePathFromUriKt.getFilePathFromUri(requireContext(), imageUri, true));
        multipartRequest.addMultipartParam("scan", "text/plain", scanDetails);
        VolleyRequestManager.getInstance().addToRequestQueue(multipartRequest);
        // The dialog is shown after the request is queued and is dismissed by either callback.
        progressDialog.show();
    }

    /**
     * Handles the fab image click
     */
    private void fabImageClick() {
        Utils.hideVirtualKeyboard(getActivity());
        showBottomSheet();
    }

    /**
     * Shows the bottom sheet with menu
     */
    private void showBottomSheet() {
        // A new sheet is built on each call. With no image, only the camera entry stays visible,
        // since there is nothing to retake or delete.
        View view = getLayoutInflater().inflate(R.layout.scanning_bottom_sheet, null);
        bottomSheetDialog = new BottomSheetDialog(requireContext());
        bottomSheetDialog.setContentView(view);
        LinearLayout cameraLayout = view.findViewById(R.id.camera_layout);
        LinearLayout retakeLayout = view.findViewById(R.id.retake_layout);
        LinearLayout deleteLayout = view.findViewById(R.id.delete_layout);

        // when the image is empty the retake and delete layout is hidden
        if (imageUri == null) {
            ViewUtils.makeViewGone(retakeLayout);
            ViewUtils.makeViewGone(deleteLayout);
        }

        cameraLayout.setOnClickListener(v -> {
            // A new capture always goes through the permission request; onPermissionResult starts
            // the actual capture.
            requestPermission.launch(Manifest.permission.CAMERA);
            bottomSheetDialog.dismiss();
        });
        deleteLayout.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            // if the user hit the delete button a warning message is shown with options to yes or no
            ViewUtils.displayMessageWithOkCancel(requireContext(), getString(R.string.message_document_delete_confirmation),
                    getString(R.string.yes), getString(R.string.no), (dialog, which) -> {
                        // Confirming delete drops the image and clears the whole form, not just
                        // the picture.
                        imageUri = null;
                        clearForm();
                        toggleSaveBtn();
                    }, (dialog, which) -> dialog.dismiss());
        });
        retakeLayout.setOnClickListener(v -> {
            // Retake passes the current imageUri and the crop launcher to ScanUtils without asking
            // for permission again.
            ScanUtils.startCameraWithUri(imageUri, cropImage);
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * callback method registered to result launcher to handle result of taking a picture
     */
    public void onTakePictureResult(boolean success) {
        Log.i(TAG, "onTakePictureResult: success" + success);
        // A successful shot passes imageUri to ScanUtils with the crop launcher. A failed or
        // cancelled shot restores the previous image from the tag and clears the form if none
        // remains.
        if (success) {
            ScanUtils.startCameraWithUri(imageUri, cropImage);
        } else {
            Log.i(TAG, "onTakePictureResult: taking picture failed");
            updateExistingImageUri();
            clearFormIfEmptyUri();
        }
    }

    /**
     * callback method registered to result launcher to handle result of camera permissions
     */
    private void onPermissionResult(Boolean isGranted) {
        // When permission is granted, imageUri is replaced by the URI returned from
        // android11Capture, which receives the takePicture launcher. When it is refused, the
        // previous image is restored from the tag. clearFormIfEmptyUri runs in both cases.
        if (Boolean.TRUE.equals(isGranted)) {
            imageUri = ScanUtils.android11Capture(requireActivity(), takePicture);
        } else {
            updateExistingImageUri();
            ViewUtils.displayMessage(requireContext(), getString(R.string.err_camera_permission));
        }
        clearFormIfEmptyUri();
    }

    /**
     * Recovers imageUri from capturedImage's tag: "empty" gives null, and any other value is
     * parsed back into the URI last shown by updateImageFromUri.
     */
    private void updateExistingImageUri() {
        if (capturedImage.getTag().equals("empty")) {
            imageUri = null;
        } else {
            imageUri = Uri.parse(capturedImage.getTag().toString());
        }
    }

    /**
     * callback method registered to result launcher to handle result of crop
     */
    public void onCropImageResult(CropImageView.CropResult result) {
        // Only a successful crop changes the displayed image, and cancel and failure both fall
        // back to the last shown one. For example, cancelling the crop of a first capture leaves
        // the tag at "empty", so imageUri becomes null and clearFormIfEmptyUri wipes the form.
        if (result.isSuccessful()) {
            imageUri = result.getUriContent();
            updateImageFromUri();
        } else if (result.equals(CropImage.CancelledResult.INSTANCE)) {
            Log.i(TAG, "onCropImageResult: cropping image was cancelled by the user");
            updateExistingImageUri();
        } else {
            updateExistingImageUri();
            Log.i(TAG, "onCropImageResult: cropping image failed");
        }
        clearFormIfEmptyUri();
    }

    /**
     * updates the capture image view from Uri. Sets the new uri to capturedImage tag
     */
    private void updateImageFromUri() {
        if (imageUri != null) {
            // The image and its URI string in the tag are updated together, so the tag always
            // equals the last displayed URI for updateExistingImageUri.
            capturedImage.setImageURI(imageUri);
            capturedImage.setTag(imageUri.toString());
        } else {
            Log.i(TAG, "updateImage: imageUri is null");
        }
    }

    /**
     * clears the form only if the imageUri is null
     */
    private void clearFormIfEmptyUri() {
        // Ends the capture, crop and zoom paths: the form is wiped only when no image is left, and
        // the send button is refreshed either way.
        if (imageUri == null) {
            clearForm();
        }
        toggleSaveBtn();
    }

    /**
     * clears the form
     */
    private void clearForm() {
        imageUri = null;
        capturedImage.setImageResource(R.drawable.ic_asset);
        capturedImage.setTag("empty");
        // Emptying the file name fires the TextWatcher, which raises the mandatory-field error, so
        // resetFileNameView must run afterwards to clear it and focus the field.
        edtFilnamn.setText("");
        edtKommenta.setText("");
        edtxtUsername.setText("");
        edtPersonnummer.setText("");
        resetFileNameView();
    }

    @Override
    public void onBackPressed() {
        Utils.hideVirtualKeyboard(getActivity());
        // if the form is not empty the user intent is checked before logout
        if (!isFormEmpty()) {
            ViewUtils.displayMessageWithOkCancel(requireContext(),
                    getString(R.string.message_exit_without_saving),
                    getString(R.string.yes), getString(R.string.no), (dialog, which) -> {
                        // Confirming clears the form before logging out; declining only closes the
                        // dialog and stays on the form.
                        clearForm();
                        logout();
                    }, (dialog, which) -> dialog.dismiss());
        } else {
            logout();
        }
    }

    /**
     * checks whether the form is empty or not
     *
     * @return true if the form is empty false if not empty
     */
    private boolean isFormEmpty() {
        // The form counts as empty only when there is no image and all four text fields are empty,
        // so any single entry triggers the exit confirmation.
        return (imageUri == null
                && ViewUtils.isEmpty(edtFilnamn)
                && ViewUtils.isEmpty(edtxtUsername)
                && ViewUtils.isEmpty(edtPersonnummer)
                && ViewUtils.isEmpty(edtKommenta));
    }

    /**
     * logout from current activity
     */
    private void logout() {
        mLogoutListener.onLoggingOutActivity();
    }

    /**
     * Handle zoom activity callback here
     */
    private void onZoomActivityResult(ActivityResult result) {
        // Only RESULT_OK is handled. An "imgUri" extra that CheckUtils.isNull rejects clears the
        // image. With no result data, imageUri keeps its value and is redisplayed, and then
        // clearFormIfEmptyUri refreshes the form.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                String imgUri = result.getData().getStringExtra("imgUri");
                imageUri = CheckUtils.isNull(imgUri) ? null : Uri.parse(imgUri);
            }
            updateImageFromUri();
            clearFormIfEmptyUri();
        }
    }
}
