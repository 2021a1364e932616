package com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Contacter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Narstande;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.List;

/**
 * Lists phone numbers and e-mail addresses: the person's own, a reference person's (Contacter) or
 * a relative's (Narstande). The add button and a tap on a row open BrukarePhoneEmailAddFragment
 * for the same owner; the list is reloaded when the screen comes back.
 */
public class BrukarePhoneEmailDetailsFragment extends BaseFragment {

    private View mFragView;
    private BrukarePhoneEmailDetailsAdapter mAdapter;
    private boolean mIsCameFromRefPersoner = false;
    private boolean mIsCameFromNarstande = false;
    private Contacter mContacter = null;
    private Narstande mNarstande = null;

    /**
     * The person's own numbers.
     */
    public static BrukarePhoneEmailDetailsFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt("com.ncapdevi.sample.argsInstance", instance);
        BrukarePhoneEmailDetailsFragment fragment = new BrukarePhoneEmailDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A reference person's numbers. The contact may be null while it is being added.
     */
    public static BrukarePhoneEmailDetailsFragment newInstance(int instance, boolean isCameFromRefPersoner,
                                                               boolean isCameFromNarstande, Contacter contacter) {
        BrukarePhoneEmailDetailsFragment fragment = newInstance(instance);
        fragment.mIsCameFromRefPersoner = isCameFromRefPersoner;
        fragment.mIsCameFromNarstande = isCameFromNarstande;
        fragment.mContacter = contacter;
        return fragment;
    }

    /**
     * A relative's numbers. A relative being added has no id yet.
     */
    public static BrukarePhoneEmailDetailsFragment newInstance(int instance, boolean isCameFromRefPersoner,
                                                               boolean isCameFromNarstande, Narstande narstande) {
        BrukarePhoneEmailDetailsFragment fragment = newInstance(instance);
        fragment.mIsCameFromRefPersoner = isCameFromRefPersoner;
        fragment.mIsCameFromNarstande = isCameFromNarstande;
        fragment.mNarstande = narstande;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_brukare_important, container, false);

        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        TextView headerText = mFragView.findViewById(R.id.txt_header);
        SkyddadUtils.maskIfSkyddadPersonName(brukareInfo.getBrukare().isSkyddadPerson(), brukareInfo.getBrukare().getPersonName(), headerText);

        mFragView.findViewById(R.id.goback_icon).setOnClickListener(v -> goBack());
        ImageView actionButton = mFragView.findViewById(R.id.img_header_actionbtn);
        actionButton.setImageResource(R.drawable.plus_icon_large);
        actionButton.setVisibility(brukareInfo.hasPermission("update", getString(R.string.person_log_key)) ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(v -> addNew());
        // Pull-to-refresh is off; the list reloads in onResume.
        mFragView.findViewById(R.id.swipe_refresh_layout).setEnabled(false);

        if (mIsCameFromRefPersoner) {
            mAdapter = new BrukarePhoneEmailDetailsAdapter(mFragmentNavigation, mContacter, mIsCameFromRefPersoner, mIsCameFromNarstande);
        } else if (mIsCameFromNarstande) {
            mAdapter = new BrukarePhoneEmailDetailsAdapter(mFragmentNavigation, mNarstande, mIsCameFromRefPersoner, mIsCameFromNarstande);
        } else {
            mAdapter = new BrukarePhoneEmailDetailsAdapter(mFragmentNavigation);
        }
        RecyclerView cardList = mFragView.findViewById(R.id.cardList);
        cardList.setLayoutManager(new LinearLayoutManager(getContext()));
        cardList.setAdapter(mAdapter);
        return mFragView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows what the add screen saved meanwhile.
        if (isInPersonLists()) {
            mAdapter.refreshList(mContacter, mNarstande);
        }
    }

    /**
     * A new number: position -1 makes the add screen append it to the owner's list.
     */
    private void addNew() {
        if (mIsCameFromRefPersoner) {
            mFragmentNavigation.pushFragment(BrukarePhoneEmailAddFragment.newInstance(0, false, mContacter, -1, true, false));
        } else if (mIsCameFromNarstande) {
            mFragmentNavigation.pushFragment(BrukarePhoneEmailAddFragment.newInstance(0, false, mNarstande, -1, false, true));
        } else {
            mFragmentNavigation.pushFragment(BrukarePhoneEmailAddFragment.newInstance(0, null));
        }
    }

    /**
     * Whether the owner is in the person's lists, where refreshList looks it up: by its id, or,
     * when none was given, as the entry with "new" in its id that the add screen makes for the
     * first number. A contact or relative still being added is not there before that.
     */
    private boolean isInPersonLists() {
        if (!mIsCameFromRefPersoner && !mIsCameFromNarstande) {
            return true;
        }
        BrukareInfo brukareInfo = BrukareInfo.getInstance();
        List<?> entries = mIsCameFromRefPersoner ? brukareInfo.getBesokUppgifter().getContacter()
                : brukareInfo.getPersonUppgifter().getNarstande();
        Object owner = mIsCameFromRefPersoner ? mContacter : mNarstande;
        if (CheckUtils.isNull(entries)) {
            return false;
        }
        for (Object entry : entries) {
            String id = entry instanceof Contacter ? ((Contacter) entry).getId() : ((Narstande) entry).getId();
            if (owner == null ? id != null && id.contains("new") : entry.equals(owner)) {
                return true;
            }
        }
        return false;
    }
}
