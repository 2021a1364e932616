/*
 * Shows the attention information for one enhet and one person as an expandable list. newInstance
 * creates the fragment. The caller that opens it in this module then replaces its arguments with a
 * bundle holding "enhetid" and "personid". onCreateView inflates and binds the layout only once,
 * hides the toolbar actions, shows the loader and starts the request. A successful response builds
 * the adapter and hides the loader. An error, or a response that CheckUtils.isNull rejects, shows
 * a message whose button calls onBackPressed.
 */
package com.taldavel.treserva.modules.uppmarksamhetsinformation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.adapter.UppmarksamhetsInformationAdapter;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.request.ApiUppmarksamhetInformation;
import com.taldavel.treserva.modules.uppmarksamhetsinformation.response.UpparksamhetInformationResponse;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/*
 * <h1>UppmarksamhetsInformationFragment</h1>
 * This class is used to show detailed of Uppmarksamhets information
 *
 */
public class UppmarksamhetsInformationFragment extends BaseFragment{

    /**
     * Kept between view creations so the layout is inflated, bound and fetched only the first
     * time.
     */
    private View viewFrag;

    @BindView(R.id.goback_icon)
    ImageView img_goBack;

    @BindView(R.id.txt_header)
    TextView txt_header;

    @BindView(R.id.img_header_actionbtn)
    ImageView img_header_actionbtn;

    @BindView(R.id.secondary_actionbtn)
    ImageView img_secondary_actionbtn;

    @BindView(R.id.upma_listview)
    ExpandableListView expandableListView;

    @BindView(R.id.loader_layout)
    LinearLayout loaderLayout;

    public static UppmarksamhetsInformationFragment newInstance(int instance) {

        Bundle args = new Bundle();
        // The caller in UppmarksamhetUtils replaces this whole bundle through setArguments, so the
        // instance value is not kept on that path.
        args.putInt("com.ncapdevi.sample.argsInstance", instance);

        UppmarksamhetsInformationFragment fragment = new UppmarksamhetsInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // Returning the cached root skips binding and the network call again, so the list already
        // shown stays as it was.
        if (viewFrag != null) {
            return viewFrag;
        }

       viewFrag = inflater.inflate(R.layout.fragment_uppmarksamhetsinformation, container, false);
        // Binding must come before any use of the annotated fields below, because they stay null
        // until then.
        ButterKnife.bind(this,viewFrag);

        // show header text:
        txt_header.setText(getString(R.string.uppmarksamhetsinformation));

        // hide all the icons from toolbar
        ViewUtils.makeViewGone(img_header_actionbtn);
        ViewUtils.makeViewGone(img_secondary_actionbtn);

        // Show loader
        ViewUtils.makeViewVisible(loaderLayout);

        // With no arguments no request is sent, and the loader stays visible.
        if(this.getArguments() != null){
            getApiUppmarksamhetsInformation(this.getArguments().getString("enhetid"), this.getArguments().getString("personid"));
        }

        return viewFrag;
    }

    /*
     * This method is used to go back on previous screen
     */
    @OnClick(R.id.goback_icon)
    public void goBack(View v) {
        /* onBackPressed will handles the back press of mobile */
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * This method is used to call API for uppmarksamhets information
     * @param enhetID   id of enhet
     * @param selectedStudentPersonID  personid
     */
    private void getApiUppmarksamhetsInformation(String enhetID, String selectedStudentPersonID) {

        // The listener is created with the current activity, which may be null if the fragment is
        // detached.
        ApiListener<UpparksamhetInformationResponse [] > apiListener = new ApiListener<UpparksamhetInformationResponse[] >(getActivity()) {
            @Override
            public void onApiSuccessResponse(UpparksamhetInformationResponse[] mResponse) {

                // The base handling runs before the isAdded check, so it still happens for a
                // detached fragment.
                super.onApiSuccessResponse(mResponse);

                // Activity fragment is detached and getActivity will return null hence result will be ignored.
                if(!isAdded()) return;

                // The list is filled before the loader is hidden, so the screen is never blank in
                // between.
                intUI(mResponse);
                ViewUtils.makeViewGone(loaderLayout);
            }

            @Override
            public void onApiErrorResponse(VolleyError error) {

                super.onApiErrorResponse(error);

                // Activity fragment is detached and getActivity will return null hence result will be ignored.
                if(!isAdded()) return;

                // The button on the connection message hides the keyboard and then calls
                // onBackPressed.
                ViewUtils.displayMessage(Objects.requireNonNull(getContext()),
                        getString(R.string.check_your_connection), (dialog, which) -> {
                            if (getContext() != null) {
                                Utils.hideVirtualKeyboard((Activity) getContext());
                            }
                            onBackPressed();
                        });
            }
        };

        // request params
        final HashMap<String, String> mParams = new HashMap<>();
        // The parameter keys match the argument keys read in onCreateView.
        mParams.put("enhetid",enhetID);
        mParams.put("personid",selectedStudentPersonID);

        ApiUppmarksamhetInformation getUppmarksamhetInformation = new ApiUppmarksamhetInformation(apiListener, mParams);
        // execute sends the request, and its result returns through the listener above.
        getUppmarksamhetInformation.execute();
    }

    private void intUI(UpparksamhetInformationResponse[] response) {

        if(!CheckUtils.isNull(response)){
            // Arrays.asList wraps the array as a fixed-size list without copying it, and the
            // adapter reads it by position.
            List<UpparksamhetInformationResponse> asList = Arrays.asList(response);
            UppmarksamhetsInformationAdapter uppmarksamhetsInformationAdapter = new UppmarksamhetsInformationAdapter(getContext(), asList);
            expandableListView.setAdapter(uppmarksamhetsInformationAdapter);
        }else{
            // A missing result is treated like an error: the message's button hides the keyboard
            // and then calls onBackPressed.
            ViewUtils.displayMessage(Objects.requireNonNull(getContext()),
                    getString(R.string.no_attention_required), (dialog, which) -> {
                        if (getContext() != null) {
                            Utils.hideVirtualKeyboard((Activity) getContext());
                        }
                        onBackPressed();
                    });
        }
    }
}
