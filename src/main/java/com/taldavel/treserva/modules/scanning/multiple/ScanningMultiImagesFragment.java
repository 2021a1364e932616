/*
 * Collects scanned document pages in a four-column grid and turns them into one PDF. Adapter
 * position 0 is a form header, position 1 is a camera tile, and the images follow. Tapping the
 * camera asks for camera permission, takes a picture into a Uri kept in uriMap, and then sends
 * that Uri through the cropper. Tapping an image offers zoom, retake or delete. The field
 * mActivePosition records which image a pending result belongs to, with NEW_ITEM_POSITION_CODE
 * meaning append; the result handlers reset it and re-check the send button, which builds a PDF
 * and passes it with the header fields to the PDF viewer.
 */
package com.taldavel.treserva.modules.scanning.multiple;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.utils.GetFilePathFromUriKt;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.dashboard.FunctionMenuActivity;
import com.taldavel.treserva.modules.login.LogoutListener;
import com.taldavel.treserva.modules.scanning.multiple.pdf.PdfUtils;
import com.taldavel.treserva.modules.scanning.multiple.pdf.ScanningMultiViewPdfActivity;
import com.taldavel.treserva.modules.scanning.multiple.zoom.ScanningMultiZoomActivity;
import com.taldavel.treserva.modules.scanning.utils.ScanUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ScanningMultiImagesFragment extends BaseFragment implements OnClickImageItem, OnFormTextChange {

    /**
     * Opacity set back on an item in clearView once a drag or selection on it ends.
     */
    public final static float ALPHA_FULL = 1.00f;


    @BindView(R.id.recycler_images)
    RecyclerView recyclerView;

    @BindView(R.id.goback_icon)
    ImageView gobackIcon;

    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;

    @BindView(R.id.txt_header)
    TextView txtHeader;

    private ScanningMultiImagesAdapter mImageAdapter;
    private View mFragView;


    /**
     * Sentinel for mActivePosition meaning the next cropped image is appended rather than
     * replacing an existing one; it cannot clash with a real position while the grid holds fewer
     * than 999 items.
     */
    private final static int NEW_ITEM_POSITION_CODE = 999;
    private int mActivePosition = NEW_ITEM_POSITION_CODE;
    private LogoutListener mLogoutListener;
    private final static String TAG = ScanningMultiImagesFragment.class.getSimpleName() + "scan";

    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the fragment is created; this crop launcher serves both new pictures and retakes.
     */
    private final ActivityResultLauncher<CropImageContractOptions> cropImage =
            registerForActivityResult(new CropImageContract(), this::onCropImageResult);

    /**
     * Runs after the CAMERA permission request; on grant it starts the camera through ScanUtils
     * and stores the output Uri under the current mActivePosition, so onTakePictureResult can find
     * it.
     */
    private void onPermissionResult(Boolean isPermitted) {
        if (Boolean.TRUE.equals(isPermitted)) {
            Uri image = ScanUtils.android11Capture(requireActivity(), takePicture);
            uriMap.put(mActivePosition, image);
        } else {
            ViewUtils.displayMessage(requireContext(), getString(R.string.err_camera_permission));
        }
    }


    /**
     * Result of the PDF viewer: RESULT_OK clears all images and header fields through clearForm,
     * while any other result keeps them; either way the pending position is reset.
     */
    private void onViewPdfActivityResult(ActivityResult result) {
        if (result == null) return;

        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            clearForm();
        }

        mActivePosition = NEW_ITEM_POSITION_CODE;
        toggleSaveBtn();
    }

    /**
     * Result of the zoom screen for the image at mActivePosition: the returned imgUri either marks
     * a deletion or is a new image that replaces the old one. A cancelled result leaves the list
     * unchanged but still resets the pending position.
     */
    private void onZoomActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();

        if (resultCode == Activity.RESULT_OK) {
            Intent data = result.getData();
            assert data != null;
            String tempUri = data.getStringExtra("imgUri");
            Uri url = CheckUtils.isNull(tempUri) ? null : Uri.parse(tempUri);

            assert url != null;
            // The zoom screen returns this marker URI when the image was deleted
            if (url.toString().contains("http://delete.com/")) {
                mImageAdapter.removeElement(mActivePosition);
            } else {
                mImageAdapter.replaceElement(mActivePosition, url);
            }
        }
        mActivePosition = NEW_ITEM_POSITION_CODE;
        toggleSaveBtn();
    }


    final ActivityResultLauncher<Intent> viewPdfActivity =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onViewPdfActivityResult);

    private final ActivityResultLauncher<Intent> zoomActivity =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onZoomActivityResult);

    /**
     * Camera output Uris keyed by mActivePosition, written in onPermissionResult and read in
     * onTakePictureResult; captureNewImage sets the sentinel before every capture, so each new
     * picture overwrites the entry under key 999.
     */
    HashMap<Integer, Uri> uriMap = new HashMap<>();

    private final ActivityResultLauncher<Uri> takePicture =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onTakePictureResult);

    private final ActivityResultLauncher<String> requestPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);


    public ScanningMultiImagesFragment() {
        super();
    }


    /**
     * Stores helpId in the arguments bundle under a fixed key.
     */
    public static ScanningMultiImagesFragment newInstance(int helpId) {

        Bundle args = new Bundle();
        String tag = "com.taldavel.treserva.meddelande.help";
        args.putInt(tag, helpId);

        ScanningMultiImagesFragment fragment = new ScanningMultiImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // The hosting activity handles logging out
            mLogoutListener = (FunctionMenuActivity) context;

        } catch (ClassCastException e) {
            // The hosting activity is not a FunctionMenuActivity
            Log.d("ScanningFragment", e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the view inflated earlier when the view is recreated, so the grid, adapter and
        // view bindings are kept instead of being built again.
        if (mFragView != null) {
            return mFragView;
        }
        this.mFragView = inflater.inflate(R.layout.fragment_scanning_multiple, container, false);
        ButterKnife.bind(this, mFragView);

        initHeaderUI();
        initDocumentScanningForm();
        toggleSaveBtn();

        return mFragView;
    }

    private void initHeaderUI() {
        gobackIcon.setImageResource(R.drawable.logout_white);
        gobackIcon.setOnClickListener(v -> onBackPressed());

        imgHeaderActionbtn.setImageResource(R.drawable.send_message);
        // Send action: takes the adapter's images in grid order, hands them to PdfUtils and shows
        // a progress dialog until a success or failure callback dismisses it.
        imgHeaderActionbtn.setOnClickListener(view -> {
            ((BaseActivity) requireActivity()).hideSoftKeyboard();
            ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), getString(R.string.treserva), getString(R.string.converting_to_pdf), false);
            progressDialog.show();

            List<Uri> imageArrayList =
                    mImageAdapter.getData();
            List<Uri> uris = new ArrayList<>();

            // Above API 28 each image Uri is first copied to a local file through
            // getFilePathFromUri and passed on as a path Uri; at API 28 and below the adapter's
            // Uris go to PdfUtils unchanged.
            if (Build.VERSION.SDK_INT > 28) {
                for (int i = 0; i < imageArrayList.size(); i++) {
                    Uri imageUri = imageArrayList.get(i);
                    // The copy is named by the second, so the next page's copy would overwrite it:
                    // each page's copy gets a name of its own.
                    File copy = new File(GetFilePathFromUriKt.getFilePathFromUri(requireContext(), imageUri, true));
                    // For example, with i = 2 and a copy named x.jpg, the page file becomes
                    // page_2_x.jpg in the same folder.
                    File page = new File(copy.getParentFile(), "page_" + i + "_" + copy.getName());
                    copy.renameTo(page);
                    // Adding at index i keeps the PDF pages in the same order as the grid.
                    uris.add(i, Uri.parse(page.getPath()));
                }
            } else {
                uris = imageArrayList;
            }
            PdfUtils.getInstance()
                    .generatePDF(uris, "ImgToPDF", new PdfUtils.PDFUtilListener() {
                        @Override
                        public void pdfGenerationSuccess(File savedPDFFile) {
                            progressDialog.dismiss();


                            // The header holder sits at adapter position 0; its four text fields
                            // become extras for the viewer, together with both paths of the saved
                            // PDF.
                            ScanningMultiImagesAdapter.HeaderViewHolder headerViewHolder = (ScanningMultiImagesAdapter.HeaderViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                            if (headerViewHolder == null) {
                                // Scrolled out of view: the recycled header holder keeps the fields.
                                headerViewHolder = mImageAdapter.mHeaderViewHolder;
                            }

                            String edtxtUsernameText = headerViewHolder.edtxtUsername.getText().toString();
                            String edtPersonnummerText = headerViewHolder.edtPersonnummer.getText().toString();
                            String edtKommentaText = headerViewHolder.edtKommenta.getText().toString();
                            String edtFilnamnText = headerViewHolder.edtFilnamn.getText().toString();

                            Intent intent = new Intent(getActivity(), ScanningMultiViewPdfActivity.class);
                            intent.putExtra("fileName", edtFilnamnText);
                            intent.putExtra("file_getAbsolutePath", savedPDFFile.getAbsolutePath());
                            intent.putExtra("file_getPath", savedPDFFile.getPath());
                            intent.putExtra("person_name", edtxtUsernameText);
                            intent.putExtra("person_number", edtPersonnummerText);
                            intent.putExtra("person_notes", edtKommentaText);
                            viewPdfActivity.launch(intent);
                        }

                        @Override
                        public void pdfGenerationFailure(Exception exception) {
                            progressDialog.dismiss();
                            ViewUtils.displayMessage(getContext(), "Ett fel uppstod, kunde inte skapa .pdf.");

                        }
                    });


            Log.d(TAG, "onClick: " + Arrays.toString(imageArrayList.toArray()));
        });

        txtHeader.setText(getString(R.string.scanning));
    }

    private void initDocumentScanningForm() {

        recyclerView.setHasFixedSize(true);
        // Four columns; the span lookup below gives the header every column so it stretches across
        // the grid, and gives each other item one cell.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);

        mImageAdapter = new ScanningMultiImagesAdapter(this, this, getContext());

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mImageAdapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mImageAdapter);
        // Turns off the change animation so a replaced image is redrawn at once; requireNonNull
        // throws if the RecyclerView has no item animator.
        Objects.requireNonNull(recyclerView.getItemAnimator()).setChangeDuration(0);
        // Allows drags in all four directions; the second argument, 0, sets no default swipe
        // directions.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT, 0) {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A non-idle state means a drag or swipe has started on this item; only captured
                // images get the selected look.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (viewHolder instanceof ScanningMultiImagesAdapter.CapturedViewHolder) {
                        ((ScanningMultiImagesAdapter.CapturedViewHolder) viewHolder).onItemSelected();
                    }
                }

                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);

                viewHolder.itemView.setAlpha(ALPHA_FULL);

                if (viewHolder instanceof ScanningMultiImagesAdapter.CapturedViewHolder) {
                    ((ScanningMultiImagesAdapter.CapturedViewHolder) viewHolder).onItemClear();
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

                // Binding positions include the header and the camera tile, so images start at 2.
                // Refusing moves from or onto 0 and 1 keeps those two items first: dragging the
                // image at 3 over the one at 2 swaps them, while dragging it over the camera tile
                // at 1 is ignored.
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();

                // Positions 0 and 1 hold the header and the camera item
                if (to == 1 || to == 0 || from == 1 || from == 0) {
                    Log.d(TAG, "onMove: No need to swap");
                    return false;
                }
                mImageAdapter.moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                Log.i(TAG, "onSwiped: ignore");
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The header and the camera tile never swipe; captured images fall back to the
                // callback's default swipe directions, which the constructor set to none.
                if (viewHolder instanceof ScanningMultiImagesAdapter.HeaderViewHolder || viewHolder instanceof ScanningMultiImagesAdapter.CameraClickHolder) {
                    Log.d(TAG, "getSwipeDirs: 1 or 0");
                    return 0;
                } else if (viewHolder instanceof ScanningMultiImagesAdapter.CapturedViewHolder) {
                    Log.d(TAG, "getSwipeDirs: Others");
                    return super.getSwipeDirs(recyclerView, viewHolder);
                }
                Log.d(TAG, "getSwipeDirs: None of above");
                return 0;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }

    @Override
    public void viewTypeClicked(RecyclerView.ViewHolder viewHolder, int position) {
        Log.d(TAG, "viewTypeClicked: " + position);
        // The camera tile adds a picture only while getData, the same image list used for the PDF,
        // is shorter than MAX_LIMIT_IMAGE_CAPTURE.
        if (viewHolder instanceof ScanningMultiImagesAdapter.CameraClickHolder) {
            //new Image add request
            if (mImageAdapter.getData().size() < ScanningMultiConstants.MAX_LIMIT_IMAGE_CAPTURE) {
                captureNewImage();
            } else {
                ViewUtils.displayMessage(getContext(), getString(R.string.err_msg_max_limit_scan));
            }
        } else if (viewHolder instanceof ScanningMultiImagesAdapter.CapturedViewHolder) {
            // edit image request -- zoom, retake or delete

            showBottomSheet(position);
        }
    }

    /**
     * Offers three actions for the image at position; each action stores position in
     * mActivePosition so the matching result handler knows which image to change.
     */
    private void showBottomSheet(int position) {
        Log.d(TAG, "showBottomSheet: " + position);
        View view = getLayoutInflater().inflate(R.layout.scanning_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(view);

        LinearLayout camera = view.findViewById(R.id.camera_layout);
        // The first row of the sheet's layout is relabelled Zoom and given a zoom icon.
        TextView zoom = camera.findViewById(R.id.text1);
        ImageView imageView = camera.findViewById(R.id.icon1);
        zoom.setText("Zoom");
        imageView.setImageResource(R.drawable.ic_baseline_zoom);

        LinearLayout retake = view.findViewById(R.id.retake_layout);
        LinearLayout remove = view.findViewById(R.id.delete_layout);

        camera.setOnClickListener(v -> {
            dialog.dismiss();
            String uri = mImageAdapter.getElement(position).toString();
            Intent intent = new Intent(getActivity(), ScanningMultiZoomActivity.class);
            intent.putExtra("imageUri", uri);
            zoomActivity.launch(intent);
            // Setting this after the launch still works because the zoom result is delivered
            // later, through onZoomActivityResult.
            mActivePosition = position;
            Log.d(TAG, "showBottomSheet: " + position + " : " + uri);
        });

        retake.setOnClickListener(v -> {
            dialog.dismiss();
            mActivePosition = position;
            // Retake hands the current image's Uri to ScanUtils with the crop launcher, so the
            // result returns through onCropImageResult and replaces the image at mActivePosition.
            ScanUtils.startCameraWithUri(mImageAdapter.getElement(position), cropImage);
        });

        remove.setOnClickListener(v -> {
            mActivePosition = position;
            dialog.dismiss();
            // The image is removed only on Yes; No dismisses just the confirmation and leaves
            // mActivePosition pointing at this image until another action resets it.
            ViewUtils.displayMessageWithOkCancel(requireContext(), getString(R.string.message_document_delete_confirmation), getString(R.string.yes), getString(R.string.no), (dialog1, which) -> {
                dialog.dismiss();
                mImageAdapter.removeElement(position);
                mActivePosition = NEW_ITEM_POSITION_CODE;
                toggleSaveBtn();
            }, (dialogInterface, which) -> dialogInterface.dismiss());
        });

        dialog.show();
    }


    /**
     * Resetting to the sentinel first makes the cropped result append; the permission callback
     * continues the flow.
     */
    private void captureNewImage() {
        mActivePosition = NEW_ITEM_POSITION_CODE;
        requestPermission.launch(Manifest.permission.CAMERA);
    }

    /**
     * The boolean reports whether the camera saved the picture; on success, the Uri stored under
     * the same mActivePosition goes to the cropper.
     */
    public void onTakePictureResult(boolean result) {
        if (result) {
            Uri nonCroppedImage = uriMap.get(mActivePosition);
            ScanUtils.startCameraWithUri(nonCroppedImage, cropImage);
        } else {
            Log.i(TAG, "onTakePictureResult: taking picture failed");
        }
    }

    /**
     * A cancellation is told apart from a failure by comparing with the cropper's CancelledResult
     * singleton; neither case changes the list or mActivePosition.
     */
    public void onCropImageResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            handleCropImageResult(result.getUriContent());
        } else if (result.equals(CropImage.CancelledResult.INSTANCE)) {
            Log.i(TAG, "onCropImageResult: cropping image was cancelled by the user");
        } else {
            Log.i(TAG, "onCropImageResult: cropping image failed");
        }
    }

    /**
     * The sentinel appends a new image, and any other value replaces the image at that position;
     * either way the sentinel is restored, so the next result defaults to appending.
     */
    private void handleCropImageResult(Uri uriContent) {
        if (mActivePosition == NEW_ITEM_POSITION_CODE) {
            mImageAdapter.addElement(uriContent);
        } else {
            mImageAdapter.replaceElement(mActivePosition, uriContent);
        }

        mActivePosition = NEW_ITEM_POSITION_CODE;
        toggleSaveBtn();
    }


    @Override
    public void onBackPressed() {
        logout();
    }

    /**
     * Delegates to the logout listener that onAttach took from the host activity.
     */
    private void logout() {
        mLogoutListener.onLoggingOutActivity();
    }


    /**
     * Enables the send button only when there is at least one image and the file name passes
     * validateSwedishText and is not flagged by CheckUtils.isNull.
     */
    private void toggleSaveBtn() {
        Log.d(TAG, "toggleSaveBtn: ");
        mImageAdapter.getItemViewType(0);
        try {
            // The 100 ms delay gives the header holder time to be bound after an adapter change;
            // if position 0 is still not bound, the button keeps its current state.
            new Handler().postDelayed(() -> {
                ScanningMultiImagesAdapter.HeaderViewHolder holder = (ScanningMultiImagesAdapter.HeaderViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                if (holder == null || holder.edtFilnamn.getText() == null) {
                    Log.d(TAG, "toggleSaveBtn: header not available");
                    return;
                }

                String strFilnamn = holder.edtFilnamn.getText().toString();
                boolean isValidFilnamn = CheckUtils.validateSwedishText(strFilnamn);
                // The header and the camera tile are two items, so a count above two means at
                // least one image: with three images the count is 5 and the button can be enabled.
                boolean isEnabled = mImageAdapter.getItemCount() > 2;
                ViewUtils.setViewEnabled(imgHeaderActionbtn, isEnabled && isValidFilnamn && !CheckUtils.isNull(strFilnamn));
            }, 100);
        } catch (NullPointerException e) {
            Log.d(TAG, "toggleSaveBtn: ", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toggleSaveBtn();
    }

    /**
     * OnFormTextChange callback; re-checks the send button whenever the form reports an edit, so
     * the button follows the file name.
     */
    @Override
    public void formUpdated() {
        toggleSaveBtn();
    }

    /**
     * A new adapter drops every image and header entry at once; the layout manager and the touch
     * helper stay attached to the same RecyclerView.
     */
    public void clearForm() {
        mImageAdapter = new ScanningMultiImagesAdapter(this, this, getContext());
        recyclerView.setAdapter(mImageAdapter);
    }

}
