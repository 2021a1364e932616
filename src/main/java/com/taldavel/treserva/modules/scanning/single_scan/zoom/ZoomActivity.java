/*
 * Shows one scanned image full-screen with zoom, and lets the user retake or delete it from a
 * bottom sheet, then returns the resulting image URI to the caller. The starting URI arrives as
 * the "imageUri" extra. It is kept both in imageUri and as the zoom view's tag, and the tag holds
 * the last image that was actually displayed. A failed or cancelled capture or crop restores from
 * that tag. Pressing back sends whatever imageUri holds under the "imgUri" extra, or null after a
 * delete.
 */
package com.taldavel.treserva.modules.scanning.single_scan.zoom;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageView;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.scanning.utils.ScanUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.zoom.ZoomageView;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ZoomActivity extends FragmentActivity {
    public static final String TAG = "ZoomActivity";
    @BindView(R.id.edit_floating_action_button)
    FloatingActionButton fabEditButton;
    @BindView(R.id.zoomView)
    ZoomageView zoomView;
    /**
     * Current image URI. It is replaced by the URI from ScanUtils.android11Capture before any
     * picture exists, and it is null once the user confirms deletion.
     */
    Uri imageUri;
    /**
     * The launchers are field initializers because registerForActivityResult must run before the
     * activity reaches STARTED. Crop results land in onCropImageResult.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage = registerForActivityResult(new CropImageContract(), this::onCropImageResult);
    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onTakePictureResult);
    /**
     * If granted, imageUri is swapped for the URI returned by ScanUtils.android11Capture, which
     * receives the takePicture launcher. If denied, the shown image is restored and an error
     * message appears.
     */
    private final ActivityResultLauncher<String> requestPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (Boolean.TRUE.equals(isGranted)) {
            imageUri = ScanUtils.android11Capture(this, takePicture);
        } else {
            updateExistingImageUri();
            ViewUtils.displayMessage(this, getString(R.string.err_camera_permission));
        }
    });

    public void onTakePictureResult(boolean success) {
        Log.i(TAG, "onTakePictureResult: success" + success);

        // On success, the current imageUri and the crop launcher go to
        // ScanUtils.startCameraWithUri, so any crop outcome comes back through onCropImageResult.
        if (success) {
            ScanUtils.startCameraWithUri(this.imageUri, this.cropImage);
        } else {
            updateExistingImageUri();
            Log.i(TAG, "onTakePictureResult: taking picture failed");
        }
    }

    public void onCropImageResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            // The cropped content URI replaces imageUri and is also written to the tag, so later
            // restores return to this cropped image rather than the original.
            imageUri = result.getUriContent();
            zoomView.setImageURI(imageUri);
            zoomView.setTag(imageUri.toString());
        } else if (result.equals(CropImage.CancelledResult.INSTANCE)) {
            // Cancel and failure differ only in the log line; both put back the last displayed
            // image.
            updateExistingImageUri();
            Log.i(TAG, "onCropImageResult: cropping image was cancelled by the user");
        } else {
            updateExistingImageUri();
            Log.i(TAG, "onCropImageResult: cropping image failed");
        }
    }

    /**
     * Rolls imageUri back to the tag's URI string and redisplays it, undoing a URI that was set
     * for a capture that never completed.
     */
    private void updateExistingImageUri() {
        // set imageUri to zoomview image
        imageUri = Uri.parse(zoomView.getTag().toString());
        zoomView.setImageURI(imageUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        // Must come after setContentView, because the binder looks the views up in the window's
        // decor view.
        ButterKnife.bind(this);
        imageUri = Uri.parse(getIntent().getExtras().getString("imageUri"));
        Log.i(TAG + "xps", "onCreate: " + imageUri.toString());
        zoomView.setImageURI(imageUri);
        // Seeds the tag that updateExistingImageUri falls back to.
        zoomView.setTag(imageUri.toString());
        fabEditButton.setOnClickListener(view -> showBottomSheet());
        zoomView.setZoomable(true);
        zoomView.setTranslatable(false);
        zoomView.setAnimateOnReset(true);
        zoomView.setDoubleTapToZoom(true);
        zoomView.setAnimateOnReset(true);
        zoomView.setAutoCenter(true);
    }

    private void showBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.scanning_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        LinearLayout lnCamaraContainer = view.findViewById(R.id.camera_layout);
        LinearLayout lnRetakeContainer = view.findViewById(R.id.retake_layout);
        LinearLayout lnDeleteContainer = view.findViewById(R.id.delete_layout);

        // hide retake and delete if no image is taken
        if (imageUri == null) {
            ViewUtils.makeViewGone(lnRetakeContainer);
            ViewUtils.makeViewGone(lnDeleteContainer);
        }
        ViewUtils.makeViewGone(lnCamaraContainer);
        lnCamaraContainer.setOnClickListener(v -> {
            requestPermission.launch(Manifest.permission.CAMERA);
            dialog.dismiss();
        });

        // The sheet closes first, then a confirmation is shown. Yes clears imageUri and leaves
        // through onBackPressed, so the caller gets a null URI. No only closes the prompt.
        lnDeleteContainer.setOnClickListener(v -> {
            dialog.dismiss();
            ViewUtils.displayMessageWithOkCancel(this, getString(R.string.message_document_delete_confirmation),
                    getString(R.string.yes),
                    getString(R.string.no),
                    (dialog1, which) -> {
                        imageUri = null;
                        onBackPressed();
                    },
                    (dialog12, which) -> dialog12.dismiss());
        });

        lnRetakeContainer.setOnClickListener(v -> {
            ScanUtils.startCameraWithUri(imageUri, cropImage);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Always RESULT_OK. The caller detects a delete by the null extra, whose key "imgUri"
        // differs from the incoming "imageUri".
        intent.putExtra("imgUri", CheckUtils.isNull(imageUri) ? null : imageUri.toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
