/*
 * Shows one person's hypersensitivity records in an expandable list. onCreateView inflates and
 * binds the layout, shows the loader and, when arguments are present, requests the records for the
 * personId argument. The success callback fills the list through intUI and hides the loader. A
 * failure, or a list that CheckUtils.isNull rejects, shows a dialog that leaves the screen when it
 * is dismissed. The inflated view is cached in viewFrag, so binding and the request happen only on
 * the first onCreateView of an instance.
 */
package com.taldavel.treserva.modules.blodsmitta_overkanslighet.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.adapter.BlodSmittaOverkanslighetAdapter;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.request.ApiGetOverkanslighetRecords;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.GetOverkanslighetModel;
import com.taldavel.treserva.modules.blodsmitta_overkanslighet.apis.response.OverkanslighetDatum;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BlodSmittaOverkanslighetFragment extends BaseFragment {

    @BindView(R.id.txt_header)
    TextView txt_header;

    @BindView(R.id.goback_icon)
    ImageView img_goBack;

    @BindView(R.id.img_header_actionbtn)
    ImageView img_header_actionbtn;

    @BindView(R.id.secondary_actionbtn)
    ImageView img_secondary_actionbtn;

    @BindView(R.id.upma_listview)
    ExpandableListView expandableListView;

    @BindView(R.id.loader_layout)
    LinearLayout loaderLayout;

    private View viewFrag;

    public BlodSmittaOverkanslighetFragment() {
        //empty constructor required for fragment subclasses
    }

    /**
     * The int is stored under its own key, but any later setArguments call replaces this whole
     * bundle. BlodsmittaUtil does that with a bundle holding only personId.
     */
    public static BlodSmittaOverkanslighetFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        BlodSmittaOverkanslighetFragment fragment = new BlodSmittaOverkanslighetFragment();
        fragment.setArguments(args);

        return fragment;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When onCreateView runs again for the same instance, the cached view is returned without
        // rebinding or refetching, so the list keeps the data it already showed.
        if (viewFrag != null) return viewFrag;
        viewFrag = inflater.inflate(R.layout.fragment_blodsmittaoverkanslighet, container, false);
        ButterKnife.bind(this, viewFrag);
        txt_header.setText(getString(R.string.hyper_sensitivity));
        ViewUtils.makeViewGone(img_header_actionbtn);
        ViewUtils.makeViewGone(img_secondary_actionbtn);
        ViewUtils.makeViewVisible(loaderLayout);
        // Without arguments no request is made and the loader stays visible. With arguments but no
        // personId entry, null is sent as the parameter value.
        if (getArguments() != null) {
            getApiUppmarksamhetsInformation(getArguments().getString("personId"));
        }
        return viewFrag;
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    //api call
    private void getApiUppmarksamhetsInformation(String personID) {

        ApiListener apiListener = new ApiListener<GetOverkanslighetModel>(getActivity()) {

            @Override
            public void onApiSuccessResponse(GetOverkanslighetModel apiResponse) {
                super.onApiSuccessResponse(apiResponse);
                // The response can arrive after the fragment is detached, and getString and the
                // view updates need an attached fragment, so the callback returns early.
                if (!isAdded()) {
                    return;
                }
                List<OverkanslighetDatum> response = apiResponse.getOverkanslighetData();
                intUI(response);
                // The loader is hidden even when intUI only showed the no-data dialog.
                ViewUtils.makeViewGone(loaderLayout);
            }

            @Override
            public void onApiErrorResponse(VolleyError apiResponse) {
                super.onApiErrorResponse(apiResponse);
                if (!isAdded()) {
                    return;
                }
                // Every request error is shown as a connection message. Dismissing it hides the
                // keyboard first and then leaves this screen through onBackPressed.
                ViewUtils.displayMessage(Objects.requireNonNull(getContext()), getString(R.string.check_your_connection), (dialog, which) -> {
                    if (getContext() != null) {
                        Utils.hideVirtualKeyboard((Activity) getContext());
                    }
                    onBackPressed();
                });
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("personId", personID);
        new ApiGetOverkanslighetRecords(apiListener, params).execute();
    }

    //to intiate the UI
    private void intUI(List<OverkanslighetDatum> dataList) {

        // A list that CheckUtils.isNull lets through is shown and counted in the header. For
        // example, three records give the hyper_sensitivity text followed by " (3)".
        if (!CheckUtils.isNull(dataList)) {
            BlodSmittaOverkanslighetAdapter adapter = new BlodSmittaOverkanslighetAdapter(getContext(), dataList);
            expandableListView.setAdapter(adapter);
            txt_header.setText(getString(R.string.hyper_sensitivity) + " (" + dataList.size() + ")");
        } else {
            // Otherwise the no-data dialog appears, and dismissing it leaves the screen the same
            // way the error path does.
            ViewUtils.displayMessage(Objects.requireNonNull(getContext()), getString(R.string.no_blodsmitta_data_available), (dialog, which) -> {
                if (getContext() != null) {
                    Utils.hideVirtualKeyboard((Activity) getContext());
                }
                onBackPressed();
            });
        }
    }
}
