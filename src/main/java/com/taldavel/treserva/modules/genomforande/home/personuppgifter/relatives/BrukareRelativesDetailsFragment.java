/*
 * Lists the relatives of the person held in the BrukareInfo singleton. The header shows that
 * person's name through a masking helper for protected persons, and a plus button opens
 * BrukareRelativesAddFragment. The button is shown and acts only when the user has "update"
 * permission on the person log key. The inflated view is cached and returned on later onCreateView
 * calls. The adapter is refreshed on every resume, so changes made in the add screen appear on
 * return.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.relatives;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;

public class BrukareRelativesDetailsFragment extends BaseFragment {

    private final String LOG_TAG = BrukareRelativesDetailsFragment.class.getName();
    private View mFragView;

    @BindView(R.id.txt_header)
    TextView txtHeader;

    @BindView(R.id.goback_icon)
    ImageView gobackIcon;

    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;

    @BindView(R.id.relatives_list)
    ListView relativesList;

    BrukareRelativeDetailsAdapter mBrukareRelativeDetailsAdapter;

    /**
     * Builds the fragment with the given instance number stored in its arguments bundle.
     */
    public static BrukareRelativesDetailsFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukareRelativesDetailsFragment fragment = new BrukareRelativesDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view means binding, header setup and adapter creation run only on
        // the first call.
        if(mFragView != null){
            return mFragView;
        }

        mFragView = inflater.inflate(R.layout.fragment_brukare_relative_details,container,false);
        ButterKnife.bind(this,mFragView);

        BrukareInfo brukareInfo=BrukareInfo.getInstance();
        // The helper gets the protected flag and the name and sets the header text from them.
        SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(),brukareInfo.getBrukare().getPersonName(),txtHeader);
        imgHeaderActionbtn.setImageResource(R.drawable.plus_icon_large);

        int imgHeaderActionBtnVisibility = View.VISIBLE;
        // Without update permission on the person log key the plus button is removed from layout
        // rather than just hidden.
        if(!BrukareInfo.getInstance().hasPermission("update",getString(R.string.person_log_key))){
            imgHeaderActionBtnVisibility = View.GONE;
        }
        imgHeaderActionbtn.setVisibility(imgHeaderActionBtnVisibility);

        mBrukareRelativeDetailsAdapter = new BrukareRelativeDetailsAdapter(getActivity(),mFragmentNavigation);
        relativesList.setAdapter(mBrukareRelativeDetailsAdapter);

        return mFragView;
    }

    private void configureUI() {

    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view){
        goBack();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having created the adapter, which the fragment lifecycle
        // guarantees before onResume.
        mBrukareRelativeDetailsAdapter.notifyDataSetChanged();
    }
    @OnClick(R.id.img_header_actionbtn)
    public void addNew(View view){
        // Permission is checked again on click, so the add screen is never pushed without update
        // rights even if the button is visible.
        if(BrukareInfo.getInstance().hasPermission("update",getString(R.string.person_log_key))){
            mFragmentNavigation.pushFragment(BrukareRelativesAddFragment.newInstance(0));
        }
    }
}
