/*
 * Supplies the two pages of the search pager: position 0 is the arbetsuppgifter search and
 * position 1 the person search. Each page has a title taken from string resources. getCount
 * returns 2, so it must stay in step with the cases handled in getItem and getPageTitle.
 */
package com.taldavel.treserva.modules.signeringslista.search.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchArbetsFragment;
import com.taldavel.treserva.modules.signeringslista.search.fragments.SearchPersonFragment;

public class SigneringslistAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public SigneringslistAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }


    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The page position is passed on as the fragment's instance argument.
                return SearchArbetsFragment.newInstance(position);

            case 1:
                return SearchPersonFragment.newInstance(position);

            default:
                return null;

        }

    }


    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.arbetsuppgifter);
            case 1:
                return mContext.getString(R.string.person);

            default:
                return null;

        }

    }

    @Override
    public int getCount() {
        return 2;
    }
}
