/*
 * Shows a list of units with checkboxes, loaded from the get-configurations API each time the view
 * is created, topped by a "select all" header row. The adapter reports each change through
 * onMethodCallback, which rebuilds a comma-separated id string, enables the header save button,
 * syncs the select-all box and marks the form as touched. Saving posts that string under
 * "enhetIds". A reply containing "true" notifies the registered SettingsSavedCallbackInterface and
 * then navigates back. updateCallback has to run before a successful save, because that path calls
 * the stored listener.
 */
package com.taldavel.treserva.modules.signeringslista.notification_settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.error.VolleyError;
import com.taldavel.treserva.R;
import com.taldavel.treserva.features.notifications.adapters.SettingsAdapter;
import com.taldavel.treserva.features.notifications.interfaces.ConfigurationAdapterCallback;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.signeringslista.api.ApiGetSigneringslistaConfigurations;
import com.taldavel.treserva.modules.signeringslista.api.ApiSaveSigneringslistaConfigurations;
import com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration.EnhetConfigurationResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.enhetconfiguration.EnhetList;
import com.taldavel.treserva.network.ApiListener;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.HashMap;
import java.util.List;

/*
 * This fragment is used for selecting which enhets are configured.
 */
public class SettingsFragment extends BaseFragment implements ConfigurationAdapterCallback {

    /**
     * ButterKnife fields, filled by ButterKnife.bind in onCreateView and released by unbinder in
     * onDestroyView.
     */
    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.badge_count)
    MaterialBadgeTextView badgeCount;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.enhet_list)
    ListView enhetList;

    private final static String HEADER = "Inställningar enheter";
    /**
     * Kept across view recreations so the same inflated layout, with its list header already
     * attached, is returned again.
     */
    private View mView;
    private SettingsAdapter mAdapter;
    /**
     * Comma-separated ids of the selected units, built by formRequestParam; it stays empty until
     * the first change, and the save button is disabled until then.
     */
    private String mRequestParam = "";
    /**
     * Checkbox inside the list header; assigned only on the call that actually adds the header.
     */
    private CheckBox mSelectAllCheckBox;
    private SettingsSavedCallbackInterface settingsSavedCallbackInterface;
    /**
     * Set once the adapter reports any change; onBackPressed then asks for confirmation before
     * leaving.
     */
    private boolean formTouched;

    private Unbinder unbinder;

    /*
    * Creates a new settings fragment; the parameter is not used.
    * */
    public static SettingsFragment newInstance(int page) {
        SettingsFragment fragmentFirst = new SettingsFragment();
        Bundle args = new Bundle();

        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once per fragment instance; later calls rebind ButterKnife to the kept
        // view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_settings, container, false);
        }
        unbinder = ButterKnife.bind(this, mView);
        addHeaderToEnhetList();
        initializeUIElements();
        // Runs on every onCreateView, so each recreation fetches again and replaces the adapter.
        getEnhetList();
        return mView;
    }

    /**
     * To add a search all header
     */
    private void addHeaderToEnhetList() {
        // If already added then do not add header
        if (enhetList.getHeaderViewsCount() > 0) {
            return;
        }

        // The header becomes the ListView's first row, ahead of the adapter's rows.
        ViewGroup header = (ViewGroup) getLayoutInflater().
                inflate(R.layout.layout_arbetsuppgifter_checkbox, enhetList, false);
        TextView textView = header.findViewById(R.id.text);
        mSelectAllCheckBox = header.findViewById(R.id.checkBox);

        textView.setText(getString(R.string.search_all_enheter));
        header.setId(0);
        enhetList.addHeaderView(header);

        // Pushes the box's new state to every row through the adapter; before the list loads,
        // mAdapter is null and the click changes only the box itself.
        mSelectAllCheckBox.setOnClickListener(view -> {
            if (mAdapter != null) {
                mAdapter.markAll(mSelectAllCheckBox.isChecked());
            }
        });
    }

    /*
     * Method used to initialize all UI widget present in view.
     * */
    private void initializeUIElements() {
        //header text
        txtHeader.setText(HEADER);
        //change header action button icon, set disable and make visible header action button
        ViewUtils.makeViewVisible(imgHeaderActionbtn);
        imgHeaderActionbtn.setImageResource(R.drawable.send_message);
        // Save stays disabled and half transparent until onMethodCallback reports the first
        // change.
        ViewUtils.setViewEnabled(imgHeaderActionbtn, false, 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.goback_icon, R.id.img_header_actionbtn, R.id.badge_count, R.id.txt_header})
    public void onViewClicked(View view) {
        // Only back and save act; badge and header-text clicks fall through to default.
        switch (view.getId()) {
            case R.id.goback_icon:
                onBackPressed();
                break;
            case R.id.img_header_actionbtn:
                saveConfigurations();
                break;
            default:
                break;
        }
    }

    /**
     * Method used for saving the configurations done for the enhets.
     * */
    private void saveConfigurations() {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(R.string.searching), false);
        // The success path dismisses this dialog only while the fragment is attached; otherwise it
        // returns first.
        progressDialog.show();

        ApiListener apiCallback = new ApiListener<String>(getActivity()) {
            @Override
            public void onApiSuccessResponse(String response) {
                super.onApiSuccessResponse(response);

                if (CheckUtils.isNull(getContext())) return;
                //If the fragment is not attached
                if (!isAdded()) return;

                // Success is judged by the raw reply containing "true" anywhere. The listener call
                // and goBack wait until the user acknowledges the message.
                if (response.contains("true")) {
                    ViewUtils.displayMessage(getContext(), "Enheter sparad.", (dialog, which) -> {
                        settingsSavedCallbackInterface.settingsUpdateCallback();
                        goBack();
                    });
                } else {
                    // Any other reply shows the connection message, and acknowledging it shows the
                    // same message again.
                    ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection), (dialog, which) -> ViewUtils.displayMessage(getContext(), getString(R.string.check_your_connection)));
                }
                progressDialog.dismiss();
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                if (!isAdded()) return;
                progressDialog.dismiss();
            }
        };

        HashMap<String, String> requestParams = new HashMap<>();
        // Sends whatever formRequestParam last built; an empty string means no unit selected.
        requestParams.put("enhetIds", mRequestParam);
        ApiSaveSigneringslistaConfigurations mRequestApi = new ApiSaveSigneringslistaConfigurations(requestParams, apiCallback);
        mRequestApi.execute();
    }

    /**
     * Method used for getting all the enhets for configuring the configuration setting via enhets.
     * */
    private void getEnhetList() {
        ProgressDialog progressDialog = ViewUtils.getProgressDialog(getContext(), null, getString(R.string.searching), false);
        progressDialog.show();

        ApiListener apiCallback = new ApiListener<EnhetConfigurationResponse>(getActivity()) {

            @Override
            public void onApiSuccessResponse(EnhetConfigurationResponse enhetConfigurationResponse) {
                super.onApiSuccessResponse(enhetConfigurationResponse);

                if (CheckUtils.isNull(getContext())) return;
                //If the fragment is not attached
                if (!isAdded()) return;
                // Dismissed before the null check, so the dialog also closes on an empty response.
                progressDialog.dismiss();

                if (CheckUtils.isNull(enhetConfigurationResponse)) {
                    ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));
                    return;
                }

                // Local name shadows the ListView field, hence the qualified
                // SettingsFragment.this.enhetList below.
                List<EnhetList> enhetList = enhetConfigurationResponse.getEnhetList();
                mAdapter = new SettingsAdapter(getContext(), enhetList);
                mAdapter.addListener(SettingsFragment.this);
                SettingsFragment.this.enhetList.setAdapter(mAdapter);

                // Initial select-all state mirrors the server's selection.
                mSelectAllCheckBox.setChecked(isAllEnhetsSelected(enhetList));
            }

            @Override
            public void onApiErrorResponse(VolleyError volleyError) {
                super.onApiErrorResponse(volleyError);
                if (!isAdded()) return;
                progressDialog.dismiss();
                ViewUtils.displayMessage(getActivity(), getString(R.string.check_your_connection));
            }
        };

        ApiGetSigneringslistaConfigurations apiEnhetList = new ApiGetSigneringslistaConfigurations(apiCallback);
        apiEnhetList.execute();
    }

    /**
     * Returns false at the first unselected unit and true otherwise. An empty list gives true.
     * Example: selections true, false, true stop at the second and return false.
     */
    private Boolean isAllEnhetsSelected(List<EnhetList> responseEnhetList) {
        Boolean isSelected = true;
        for (EnhetList enhet : responseEnhetList) {
            isSelected = enhet.getIsSelected();
            if (!isSelected) {
                return isSelected;
            }
        }
        return isSelected;

    }

    @Override
    public void onMethodCallback(List<EnhetList> data) {
        // Receives the adapter's list after a change; the whole list is rescanned rather than only
        // the changed row.
        formRequestParam(data);
        enableDisableActionButton();

        mSelectAllCheckBox.setChecked(isAllEnhetsSelected(data));
        formTouched = true;
    }

    /**
     * Method used to enable the configuration save button.
     */
    private void enableDisableActionButton() {
        // Only ever enables; nothing here disables save again, even when the selection returns to
        // its loaded state.
        ViewUtils.setViewEnabled(imgHeaderActionbtn, true);
    }

    /**
     * Method to create a request parameter for passing to the api.
     *
     * @param data consists of enhet list with their select or unselect value.
     */
    private void formRequestParam(List<EnhetList> data) {
        // Rebuilt from scratch on each call, skipping any unit whose id is "0". Example: selected
        // ids "3", "0", "7" give "3,7,", trimmed below to "3,7".
        mRequestParam = "";
        for (EnhetList enhet : data) {
            if (enhet.getIsSelected() && !enhet.getId().equals("0")) {
                mRequestParam += enhet.getId() + ",";
            }
        }

        // Strips the trailing comma; with no selection the value stays "".
        mRequestParam = mRequestParam.length() == 0 ? "" : mRequestParam.substring(0, mRequestParam.length() - 1);
    }

    /**
     * Goes back, asking for confirmation first if the selection has been changed.
     */
    @Override
    public void onBackPressed() {
        // Yes leaves without saving; No only closes the dialog.
        if (formTouched) {
            ViewUtils.displayMessageWithOkCancel(getContext(), getString(R.string.exit_message), getString(R.string.yes), getString(R.string.no),
                    (dialog, which) -> goBack(),
                    (dialog, which) -> dialog.dismiss()
            );
        } else {
            goBack();
        }
    }

    /**
     * Accepts only a NotificationsListFragment, which must implement
     * SettingsSavedCallbackInterface.
     */
    public void updateCallback(NotificationsListFragment notificationsListFragment) {
        settingsSavedCallbackInterface = notificationsListFragment;
    }
}
