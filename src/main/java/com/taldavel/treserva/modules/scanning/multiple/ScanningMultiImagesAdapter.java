/*
 * Drives a RecyclerView with a form header at row 0, a camera or picker button at row 1, and one
 * image thumbnail per Uri from row 2 on. Row kind is decided by position alone, and mDataSet holds
 * two null placeholders so list indices match rows. Taps on the button or a thumbnail go to
 * OnClickImageItem with the holder and position. Edits in the header go to
 * OnFormTextChange.formUpdated, and the file name field is validated as it changes. Callers change
 * the list through the add, remove, replace and move methods, and getData returns only the image
 * part.
 */
package com.taldavel.treserva.modules.scanning.multiple;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScanningMultiImagesAdapter extends RecyclerView.Adapter {

    private static final String TAG = ScanningMultiImagesAdapter.class.getSimpleName() + "scan";
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_CAPTURE_IMAGE = 1;
    public static final int VIEW_TYPE_DISPLAY_IMAGE = 2;

    private Context mContext;

    /**
     * Indices 0 and 1 are null placeholders and image Uris start at index 2, so the list size
     * always equals the item count.
     */
    List<Uri> mDataSet;
    OnClickImageItem mClickListener;

    private OnFormTextChange mOnFormTextChange;

    /**
     * The header holder last bound. Its fields keep the typed form text while the row is scrolled
     * out of view.
     */
    HeaderViewHolder mHeaderViewHolder;

    /**
     * A new adapter has item count 2: header and camera, with no images. Removing a placeholder
     * would shift the images into the header and camera slots.
     */
    ScanningMultiImagesAdapter(OnFormTextChange onFormTextChange, OnClickImageItem listener, Context context) {
        // Header needs uri as null during displaying header filed and camera icon. Don't remove it
        mDataSet = new ArrayList<>();
        mDataSet.add(0, null);
        mDataSet.add(1, null);

        mClickListener = listener;
        mOnFormTextChange = onFormTextChange;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_CAPTURE_IMAGE) {
            view = mInflater.inflate(R.layout.list_row_scanning_capture_image, parent, false);
            return new CameraClickHolder(view);
        } else if (viewType == VIEW_TYPE_DISPLAY_IMAGE) {
            // Scanned/ picked from picker job
            view = mInflater.inflate(R.layout.list_row_scanning_display_image, parent, false);
            return new CapturedViewHolder(view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            // UserName & fileName header view
            view = mInflater.inflate(R.layout.list_row_scanning_header_view, parent, false);
            return new HeaderViewHolder(view);
        }
        // getItemViewType yields only the three constants above, so this is not reached for them.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        /*
         * Position 0 is header which contains scan fileName and user edtName edit text
         * Position 1 is camera icon to click image or to pick from storage
         * Position 2 onwards are images
         */
        if (position == 0) {
            // Header view holder - the TextWatcher reports form changes and validates the file name field
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            mHeaderViewHolder = viewHolder;

            // One watcher serves all three watched fields. A fresh one is made on each bind, and
            // the previous one is detached below.
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    Log.d(TAG, "beforeTextChanged: " + s);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i(TAG, "onTextChanged: no need to handle this");
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d(TAG, "onTextChanged: : " + s);
                    // Runs for every change to any of the three fields, before the file name
                    // check.
                    mOnFormTextChange.formUpdated();
                    if (s != null) {
                        // The shared watcher cannot tell which field changed. It compares hash
                        // codes of the file name field's current text and the changed text, and
                        // updates the file name error only when they match.
                        if (Objects.requireNonNull(viewHolder.edtFilnamn.getText()).hashCode() == s.hashCode()) {
                            textwatcher(s, viewHolder.txtFilnamn);
                        }
                    } else {
                        Log.d(TAG, "afterTextChanged: empty value for edit text");
                    }
                    Log.d(TAG, "afterTextChanged: " + s);
                }
            };
            // Without detaching, each rebind would stack another watcher, and formUpdated would
            // fire once per copy for a single keystroke.
            if (viewHolder.formWatcher != null) {
                viewHolder.edtFilnamn.removeTextChangedListener(viewHolder.formWatcher);
                viewHolder.edtPersonnummer.removeTextChangedListener(viewHolder.formWatcher);
                viewHolder.edtxtUsername.removeTextChangedListener(viewHolder.formWatcher);
            }
            viewHolder.formWatcher = textWatcher;
            viewHolder.edtFilnamn.addTextChangedListener(textWatcher);
            viewHolder.edtPersonnummer.addTextChangedListener(textWatcher);
            // edtKommenta gets no watcher, so edits there do not call formUpdated.
            viewHolder.edtxtUsername.addTextChangedListener(textWatcher);

            ViewUtils.scrollIntercept(viewHolder.edtFilnamn, viewHolder.edtPersonnummer, viewHolder.edtxtUsername, viewHolder.edtKommenta);
        } else if (position == 1) {
            CameraClickHolder viewHolder = (CameraClickHolder) holder;
            // Reports the position captured at this bind; it is renewed only when the row is
            // rebound.
            viewHolder.cameraIcon.setOnClickListener(view -> mClickListener.viewTypeClicked(viewHolder, position));

        } else {
            CapturedViewHolder viewHolder = (CapturedViewHolder) holder;
            viewHolder.capturedImage.setImageURI(mDataSet.get(position));
            viewHolder.capturedImage.setOnClickListener(view -> mClickListener.viewTypeClicked(viewHolder, position));
        }
    }

    /**
     * Empty text shows the mandatory-field error, and text rejected by
     * CheckUtils.validateSwedishText shows the validation error. Any other text clears the error,
     * and a null s or layout does nothing.
     */
    private void textwatcher(CharSequence s, TextInputLayout inputLayout) {
        if (s != null && inputLayout != null) {
            if (s.length() == 0) {
                // Show error when text field is empty
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(mContext.getString(R.string.error_mandatory_field));
            } else if (!CheckUtils.validateSwedishText(s.toString())) {
                // Show error when invalid text is entered
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(mContext.getString(R.string.error_validation_failed));
            } else {
                //Hide error once valid text is entered
                inputLayout.setErrorEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * position should be 2 or more so the placeholders stay. For example, with 3 images (size 5),
     * removeElement(3) drops the second image and leaves size 4. The full refresh then rebinds
     * every row, renewing click positions.
     */
    public void removeElement(int position) {
        mDataSet.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDataSet.size());
        notifyDataSetChanged();
    }

    /**
     * Appends after the last image. indexOf returns the first equal Uri, so a duplicate reports
     * the earlier index, though the full refresh that follows rebinds everything.
     */
    public void addElement(Uri uri) {
        mDataSet.add(uri);
        notifyItemInserted(mDataSet.indexOf(uri));
        notifyDataSetChanged();
    }

    public void replaceElement(int position, Uri uri) {
        mDataSet.set(position, uri);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Removes and then reinserts, so toPosition counts against the shortened list. For example,
     * [null, null, A, B, C] moved from 2 to 4 gives [null, null, B, C, A]. Only a move is
     * signalled, so click positions are renewed when onItemClear refreshes.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final Uri uri = mDataSet.get(fromPosition);
        mDataSet.remove(fromPosition);
        mDataSet.add(toPosition, uri);
        notifyItemMoved(fromPosition, toPosition);
    }

    public Uri getElement(int position) {
        return mDataSet.get(position);
    }

    /**
     * Returns a view of the image entries backed by mDataSet, not a copy. A later add, remove or
     * move on mDataSet invalidates it, so read or copy it first.
     */
    public List<Uri> getData() {
        return mDataSet.subList(2, mDataSet.size());
    }

    /*
     * Different view types to handle description header,
     * camera icon to capture/pick image job and
     * display images for scanned/picked image job
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == 1) {
            return VIEW_TYPE_CAPTURE_IMAGE;
        } else {
            return VIEW_TYPE_DISPLAY_IMAGE;
        }
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextInputLayout txtFilnamn;
        TextInputEditText edtFilnamn;
        TextInputEditText edtPersonnummer;
        TextInputEditText edtxtUsername;
        TextInputEditText edtKommenta;
        /**
         * The watcher now attached to the three fields, kept so the next bind can remove it.
         */
        TextWatcher formWatcher;

        public HeaderViewHolder(View view) {
            super(view);
            txtFilnamn = view.findViewById(R.id.txt_filnamn);
            edtFilnamn = view.findViewById(R.id.edt_filnamn);
            edtPersonnummer = view.findViewById(R.id.edt_personnummer);
            edtxtUsername = view.findViewById(R.id.edtxt_username);
            edtKommenta = view.findViewById(R.id.edt_kommenta);
        }
    }

    public static class CameraClickHolder extends RecyclerView.ViewHolder {
        ImageView cameraIcon;

        public CameraClickHolder(View view) {
            super(view);
            cameraIcon = view.findViewById(R.id.imageView);
        }
    }

    /**
     * Non-static so that onItemClear can call the adapter's notifyDataSetChanged.
     */
    public class CapturedViewHolder extends RecyclerView.ViewHolder {
        ImageView capturedImage;

        public CapturedViewHolder(View view) {
            super(view);
            capturedImage = view.findViewById(R.id.imageView);
        }

        public void onItemSelected() {
            capturedImage.setAlpha(0.5f);
            Log.d(TAG, "onItemSelected: ");
        }

        public void onItemClear() {
            capturedImage.setAlpha(1f);
            Log.d(TAG, "onItemClear: ");
            // Rebinds all rows after a drag, which also renews the positions captured by click
            // listeners.
            notifyDataSetChanged();
        }

    }
}
