/*
 * Shows one scanned image in a zoomable view and offers retake and delete from a bottom sheet,
 * then returns the final image URI to the caller. The shared imageUri field starts from the
 * launching intent, is replaced by each camera capture and each successful crop, and is sent back
 * when the screen closes. Control passes from the sheet's actions through the permission, picture
 * and crop launchers, each handing its result to the next.
 */
package com.taldavel.treserva.modules.scanning.multiple.zoom;

import android.Manifest;
import android.app.Activity;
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

/**
 * allows a user to zoom in or out on the image
 * also allows the user to delete the image or retake it
 */
public class ScanningMultiZoomActivity extends FragmentActivity {

    // log tag
    public final static String TAG = "ScanningMultiZoomActivity";
    // uri associated with the image
    Uri imageUri;
    // edit button
    @BindView(R.id.edit_floating_action_button)
    FloatingActionButton edit_button;
    // image zoom view
    @BindView(R.id.zoomView)
    ZoomageView zoomView;

    /**
     * These launchers are registered as field initializers, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage =
            registerForActivityResult(new CropImageContract(), this::onCropImageResult);

    private final ActivityResultLauncher<Uri> takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onTakePictureResult);

    private final ActivityResultLauncher requestPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> onPermissionResult(isGranted));

    private void onPermissionResult(Boolean isGranted) {
        // Handle Permission granted/rejected
        if(isGranted){
            // The URI returned here is kept so that onTakePictureResult can later pass that same
            // URI on to cropping; a denial only shows a message.
            imageUri = ScanUtils.android11Capture(this, takePicture);
            return;
        }

        ViewUtils.displayMessage(this, getString(R.string.err_camera_permission));
    }


    public void onTakePictureResult(boolean success) {
        // the returned Uri above will be passed back here if the picture is taken successfully
        if (success) {
            // On success, the URI stored by onPermissionResult goes with the crop launcher to
            // ScanUtils.startCameraWithUri.
            ScanUtils.startCameraWithUri(imageUri, cropImage);
        } else {
            // the photo failed
            Log.i(TAG, "onTakePictureResult: taking picture failed");
        }

    }

    public void onCropImageResult(CropImageView.CropResult result) {
        if(result == null)
            return;

        // A result without a content URI leaves the method here. The success, cancel and failure
        // branches below therefore only see results that carry a URI, and the shown image is
        // otherwise left unchanged.
        if(result.getUriContent() == null)
            return;

        Log.i(TAG, "onCropImageResult:result.getUriContent() " + result.getUriContent().toString());

        if (result.isSuccessful()) {
            // The cropped URI becomes both the displayed image and the value that onBackPressed
            // returns.
            imageUri = result.getUriContent();
            zoomView.setImageURI(imageUri);
        } else if (result.equals(CropImage.CancelledResult.INSTANCE)) {
            Log.i(TAG, "onCropImageResult: cropping image was cancelled by the user");
        } else {
            Log.i(TAG, "onCropImageResult: cropping image failed");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        ButterKnife.bind(this);

        // The launching intent must carry the starting image as a string extra under "imageUri";
        // the result goes back under "imgUri".
        imageUri = Uri.parse(getIntent().getExtras().getString("imageUri"));
        zoomView.setImageURI(imageUri);

        edit_button.setOnClickListener(v -> showBottomSheet());

        zoomView.setZoomable(true);
        zoomView.setTranslatable(false);
        zoomView.setAnimateOnReset(true);
        zoomView.setDoubleTapToZoom(true);
        zoomView.setAnimateOnReset(true);
        zoomView.setAutoCenter(true);
    }

    private void showBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.scanning_bottom_sheet, null);
        BottomSheetDialog d = new BottomSheetDialog(ScanningMultiZoomActivity.this);
        d.setContentView(view);

        LinearLayout cameraLayout = view.findViewById(R.id.camera_layout);
        LinearLayout retakeLayout = view.findViewById(R.id.retake_layout);
        LinearLayout deleteLayout = view.findViewById(R.id.delete_layout);
        // Without an image there is nothing to retake or delete, so those rows are hidden; the
        // camera row is hidden in every case.
        if (imageUri == null) {
            ViewUtils.makeViewGone(retakeLayout);
            ViewUtils.makeViewGone(deleteLayout);
        }
        ViewUtils.makeViewGone(cameraLayout);
        cameraLayout.setOnClickListener(view1 -> {
            requestPermission.launch(Manifest.permission.CAMERA);
            d.dismiss();
        });

        deleteLayout.setOnClickListener(view1 -> {
            d.dismiss();

            // Delete asks for confirmation first. On yes, imageUri is replaced by a fixed URI and
            // the screen closes through onBackPressed, so the caller gets that fixed string as
            // "imgUri"; on no, the dialog just closes.
            ViewUtils.displayMessageWithOkCancel(this, getString(R.string.message_document_delete_confirmation), getString(R.string.yes),
                    getString(R.string.no),
                    (dialog, which) -> {
                        imageUri = Uri.parse("http://delete.com/");
                        onBackPressed();
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
        });
        retakeLayout.setOnClickListener(view1 -> {
            // Retake reuses the current imageUri with the crop launcher, so a successful crop
            // replaces the shown image through onCropImageResult.
            ScanUtils.startCameraWithUri(imageUri, cropImage);
            d.dismiss();
        });

        d.show();
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK. Its extra holds the current URI string, or null when
        // CheckUtils.isNull reports none, so a cancelled crop still returns the starting URI.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("imgUri", CheckUtils.isNull(imageUri) ? null : imageUri.toString());
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

}
