/*
 * Supplies a view pager with three fixed pages, built by OverviewUtforarFragment,
 * PersonuppgifterFragment and BesoksuppgifterFragment, plus their tab titles. The pager calls
 * getItem for a page's fragment and getPageTitle for its label. Both switch on positions 0 to 2,
 * so getCount must stay in step with those cases.
 */
package com.taldavel.treserva.modules.genomforande.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.genomforande.home.besokuppgifter.BesoksuppgifterFragment;
import com.taldavel.treserva.modules.genomforande.home.overview.OverviewUtforarFragment;
import com.taldavel.treserva.modules.genomforande.home.personuppgifter.PersonuppgifterFragment;

public class BrukareAdapter extends FragmentPagerAdapter {

	Context mContext;

	public BrukareAdapter(FragmentActivity context, FragmentManager fm) {
		super(fm);
		mContext = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Each fragment receives its own position as the newInstance argument, and any position
		// outside 0 to 2 falls through to null.
		switch (position) {
			case 0:
				return OverviewUtforarFragment.newInstance(position);
			case 1:
				return PersonuppgifterFragment.newInstance(position);
			case 2:
				return BesoksuppgifterFragment.newInstance(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		return 3;
	}

	/**
	 * Titles are read from string resources through the context saved in the constructor.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0:
				return mContext.getString(R.string.overview);
			case 1:
				return mContext.getString(R.string.personal_data);
			case 2:
				return mContext.getString(R.string.visit_management);
		}
		return null;
	}


}
