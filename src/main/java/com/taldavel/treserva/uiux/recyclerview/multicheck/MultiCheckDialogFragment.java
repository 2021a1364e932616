/*
 * Shows a dialog with a title, a checkable list and an optional extra checkbox, built from
 * fragment arguments. The list arrives as a parcelable array under MC_DATA. It is turned into JSON
 * so the adapter can build an editable copy plus an untouched original. On OK or Cancel the dialog
 * closes and passes the title, the adapter's list for that button, the button tag and the extra
 * checkbox state to the callback. Callers must supply the arguments and call setCallBackListener
 * before a button is pressed.
 */
package com.taldavel.treserva.uiux.recyclerview.multicheck;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utility.CrashlyticsUtils;
import com.taldavel.treserva.utils.RecyclerViewUtils;
import com.taldavel.treserva.utils.Utils;
import com.taldavel.treserva.utils.logger.LogInApp;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MultiCheckDialogFragment extends DialogFragment {
    private static final String TAG = "MultiCheckDialogFragment";
    @BindView(R.id.recycler_view_check_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.ok_click)
    MaterialButton mOkClick;
    @BindView(R.id.cancel_click)
    MaterialButton mCancelClick;
    @BindView(R.id.advanced_search_check)
    MaterialCheckBox mAdvancedSearchCheckView;

    /**
     * Receives the result. It is set only through setCallBackListener and used without a null
     * check when a button is pressed.
     */
    private MultiCheckCallBack mListener;
    private MultiCheckRecyclerViewAdapter mAdapter;
    private List<MultiCheckModel> mCheckModelList;
    private boolean mAdvancedSearchActivated = false;
    private boolean mAdvancedSearchChecked = false;

    private String mTitleText;
    View mFragView;
    Unbinder unbinder;

    @Override
    public void onResume() {
        super.onResume();
        Utils.hideVirtualKeyboard(getActivity());
        LogInApp.info("screenName", TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view already created for this fragment is returned as is, which skips inflation,
        // binding and argument reading on later calls.
        if (mFragView != null) return mFragView;
        mFragView = inflater.inflate(R.layout.dialog_fragment_multicheck, container);
        Objects.requireNonNull(getDialog()).getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        FlagSecureHelper.markDialogAsSecure(getDialog());
        ButterKnife.bind(this, mFragView);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, mFragView);
        // All four values come from the fragment arguments, so the arguments must be set before
        // the dialog view is created. The two checkbox flags default to false when absent.
        mCheckModelList = getArguments().getParcelableArrayList(MultiCheckConstant.MC_DATA);
        mAdvancedSearchActivated = getArguments().getBoolean(MultiCheckConstant.MC_DISPLAY_CHECK_BOX, false);
        mAdvancedSearchChecked = getArguments().getBoolean(MultiCheckConstant.MC_IS_CHECK_BOX_CHECKED, false);
        mTitleText = getArguments().getString(MultiCheckConstant.MC_TITLE);
        // loadUI builds mAdapter, which the button listeners below rely on through fetchData.
        loadUI();
        mCancelClick.setOnClickListener(view -> fetchData(MultiCheckConstant.CANCEL));
        mOkClick.setOnClickListener(view -> fetchData(MultiCheckConstant.OK));

        if (mAdvancedSearchActivated) {
            ViewUtils.makeViewVisible(mAdvancedSearchCheckView);
            mAdvancedSearchCheckView.setChecked(mAdvancedSearchChecked);
        } else {
            ViewUtils.makeViewGone(mAdvancedSearchCheckView);
        }

        return mFragView;
    }

    /**
     * Closes the dialog, then asks the adapter for the edited list on OK or the original copy on
     * any other tag. The title text goes to the callback as the first argument.
     */
    private void fetchData(String btnTitle) {
        dismiss();
        ArrayList<MultiCheckModel> list = mAdapter.getData(btnTitle);
        if (btnTitle.equals(MultiCheckConstant.OK)) {
            mListener.getData(mTitleText, list, btnTitle, mAdvancedSearchCheckView.isChecked());
        } else mListener.getData(mTitleText, list, btnTitle, mAdvancedSearchCheckView.isChecked());
    }

    private void loadUI() {
        try {
            mTitleView.setText(mTitleText);
            ViewUtils.setCalligraphyFont(getContext(), mTitleView, ViewUtils.FontStyle.BOLD_FONT);
            LinearLayoutManager planeringLayout = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(planeringLayout);
            // The list is handed over as JSON because the adapter parses it twice, giving two
            // separate object sets. Checking items then changes only the OK list, never the Cancel
            // list.
            String listData = new Gson().toJson(mCheckModelList);
            mAdapter = new MultiCheckRecyclerViewAdapter(getContext(), listData);
            RecyclerViewUtils.smoothScroll(mRecyclerView, planeringLayout);
            RecyclerViewUtils.addDefaultDivider(mRecyclerView, getContext());
            mRecyclerView.setAdapter(mAdapter);
            // With seven or more items the list gets a fixed height of 450 dp, so a long list
            // scrolls inside the dialog instead of growing it.
            if (mCheckModelList.size() >= 7) {
                ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
                params.height = (int) Utils.convertDpToPixel(450, requireContext());
                mRecyclerView.setLayoutParams(params);
            }
        } catch (Exception e) {
            Log.d(TAG, "loadUI: ", e);
            CrashlyticsUtils.reportError(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields set in onCreateView.
        unbinder.unbind();
    }

    public void setCallBackListener(MultiCheckCallBack listener) {
        this.mListener = listener;
    }
}
