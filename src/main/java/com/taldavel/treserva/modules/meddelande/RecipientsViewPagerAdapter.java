/*
 * Pages views that the caller has already built. instantiateItem attaches a page to the container
 * and hands back the view itself as its key. destroyItem detaches it again.
 */
package com.taldavel.treserva.modules.meddelande;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the recipient selection: one ready-made view per tab (contacts, groups), in the
 * order given.
 */
public class RecipientsViewPagerAdapter extends PagerAdapter {

    /**
     * Used as given; the order of the list is the order of the tabs.
     */
    private final List<View> mPages;

    public RecipientsViewPagerAdapter(Context context, List<View> pages) {
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages.get(position);
        // A view can have only one parent, so destroyItem must remove it before this page is added
        // again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
