/*
 * Screen that lists the person search results passed in its arguments. onCreateView reads the
 * result list and the quick-info flag, hands both to UtforSearchResultsAdapter and shows the count
 * in the header. Tapping a row stores the person and the optional text in BrukareInfo and pushes
 * BrukareFragment. A protected person first goes through a confirmation dialog in methodCallback.
 * The back icon hands over to the activity's back handling.
 */
package com.taldavel.treserva.modules.genomforande.search.utfor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.home.BrukareFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadInterface;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.logger.LogInApp;

import java.util.ArrayList;

public class UtforSearchResultsFragment extends BaseFragment implements SkyddadInterface {
    public static final String TAG = "UtforSearchResultsFragment";
    public static final String SEARCH_RESULTS_EXTRA = "searchresults";
    public static final String OPTIONAL_INFO_TEXT = "OptionalInformation";
    public static final String QUICK_INFO_DISPLAY_FLAG = "quickInfoDisplayFlag";
    private static final String SEARCH_RESULT_CLICKED = "SearchResultClicked";
    private View mFragView;
    @BindView(R.id.txt_header)
    TextView mHeaderText;

    @BindView(R.id.person_list)
    ListView mPersonList;

    @BindView(R.id.goback_icon)
    ImageView mGoBackIcon;

    boolean mQuickInfoNav;


    UtforSearchResultsAdapter mAdapter;
    private SkyddadPersonAuthenticationDialogFragment mSkyddadPersonAuthDialogFragment;

    public static UtforSearchResultsFragment newInstance(int stackPosition) {
        Bundle args = new Bundle();
        // Only the stack position is stored here. onCreateView also needs the result list under
        // SEARCH_RESULTS_EXTRA in the same arguments; without it personLists is null and building
        // the adapter fails.
        args.putInt("com.ncapdevi.sample.argsInstance", stackPosition);
        UtforSearchResultsFragment fragment = new UtforSearchResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept after it is first inflated, so returning to this fragment reuses the
        // same list, adapter and bindings instead of rebuilding them.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.activity_utfor_searchresults, container, false);
        ButterKnife.bind(this, mFragView);
        ArrayList<PersonList> personLists = getArguments().getParcelableArrayList(SEARCH_RESULTS_EXTRA);
        mQuickInfoNav = getArguments().getBoolean(QUICK_INFO_DISPLAY_FLAG);
        mAdapter = new UtforSearchResultsAdapter(getContext(), personLists,mQuickInfoNav);
        mPersonList.setAdapter(mAdapter);
        // The number of results fills the header's format string; for example, three persons put 3
        // into it.
        mHeaderText.setText(String.format(getString(R.string.search_results_people), personLists.size()));
        return mFragView;
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View c) {
        getActivity().onBackPressed();
    }

    @OnItemClick(R.id.person_list)
    public void onItemClick(ListView parent, int position) {
        PersonList person = mAdapter.getItem(position);
        // BrukareInfo is updated before either branch runs. A protected person is therefore
        // already stored when the confirmation dialog opens, even if the dialog is then cancelled.
        BrukareInfo.getInstance().setBrukare(person);
        BrukareInfo.getInstance().setOptionalInformationText(getArguments().getString(OPTIONAL_INFO_TEXT));
        ((FragmentActivity) getContext()).getSupportFragmentManager();
        if (person.isSkyddadPerson()) {
            methodCallback(SEARCH_RESULT_CLICKED);
        } else {
            // Persons who are not protected go straight to BrukareFragment, with no confirmation.
            mFragmentNavigation.pushFragment(BrukareFragment.newInstance(0));
        }
    }

    @Override
    public void methodCallback(String action) {
        ViewUtils.displaySecretPersonAuthenticationDialouge(getContext(),
                (dialog, which) -> {
                    // The positive button continues to BrukareFragment only for the search-result
                    // action; the negative button just closes the dialog.
                    if (action.equals(SEARCH_RESULT_CLICKED)) {
                        mFragmentNavigation.pushFragment(BrukareFragment.newInstance(0));
                    }
                },
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name each time the fragment resumes.
        LogInApp.info("screenName", TAG);
    }

}
