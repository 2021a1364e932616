/*
 * Supplies a ListView with one row per group of signing items, grouping the items by key through
 * VbItemCountFilter into an insertion-ordered map. Callers fill it either with setDataSource,
 * which also stores the person, time range and search flag, or with refresh, which replaces the
 * lists and the response and redraws. Each row shows the group's getArbetsuppgifter and
 * getBenamning text and a badge holding the group's size. Tapping a row builds a VbSigningFrag
 * from the adapter's current state and that row's key, then pushes it through FragmentNavigation.
 */
package com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.list_count;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.viewpdf.ViewPdfListener;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.signeringslista.api.response.getavvikelsecoll.AvvikelseList;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.GetDataSigneringListaResponse;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.signing.vid_behov.new_vidbehov.view.signing.VbSigningFrag;
import com.taldavel.treserva.uiux.MaterialBadgeTextView;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VbItemListCountAdapter extends BaseAdapter {

    private static final String TAG = VbItemListCountAdapter.class.getSimpleName();
    private final Context mContext;
    private final FragmentNavigation mFragmentNavigation;
    private final LayoutInflater mInflater;

    // Adapters data
    private List<SigneringsListItem> mVidBehovList = null;
    /**
     * Keys keep insertion order, so row position i always means the i-th key produced by the
     * filter.
     */
    private LinkedHashMap<String, List<SigneringsListItem>> mMapRowIdAndTaskList = null;

    private List<AvvikelseList> mAvvikelseList = null;
    /**
     * Only initialize assigns this, so it stays null until the first refresh.
     */
    private GetDataSigneringListaResponse mDataSigneringListaResponse;

    private String mRegisteredDate = null;
    private LstPerson mLstPerson;
    /**
     * Boxed values that may be null; they are handed to the signing fragment unchanged.
     */
    private Long mFromTimeInMilliSeconds;
    private Long mTomTimeInMilliSeconds;
    private boolean mIsCameForPersonSearch;
    private ViewPdfListener mViewPdfListener = null;


    public VbItemListCountAdapter(Context context, FragmentNavigation fragmentNavigation) {

        this.mContext = context;
        this.mFragmentNavigation = fragmentNavigation;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Null lists become empty so grouping and lookups always get a list; this neither redraws the
     * list nor touches the stored response.
     */
    public void setDataSource(List<SigneringsListItem> vidBehovList, String registeredDate, List<AvvikelseList> avvikelseList,
                              LstPerson lstPerson, Long fromTimeInMilliSeconds, Long tomTimeInMilliSeconds, boolean isCameForPersonSearch) {

        this.mLstPerson = lstPerson;
        this.mFromTimeInMilliSeconds = fromTimeInMilliSeconds;
        this.mTomTimeInMilliSeconds = tomTimeInMilliSeconds;
        this.mIsCameForPersonSearch = isCameForPersonSearch;

        if (CheckUtils.isNull(vidBehovList)) {

            vidBehovList = new ArrayList<>();
        }

        this.mVidBehovList = vidBehovList;
        // The grouping is rebuilt on each call, so the row count follows the new list.
        this.mMapRowIdAndTaskList = VbItemCountFilter.vidBehovListfilter(vidBehovList);

        this.mRegisteredDate = registeredDate;

        if (CheckUtils.isNull(avvikelseList)) {

            avvikelseList = new ArrayList<>();
        }

        this.mAvvikelseList = avvikelseList;
    }


    /**
     * Replaces the data and then asks the list to redraw, which in turn calls getCount and getView
     * again.
     */
    public void refresh(List<SigneringsListItem> vidBehovList, String registeredDate, List<AvvikelseList> avvikelseList,
                        GetDataSigneringListaResponse dataSigneringListaResponseTemp) {

        this.initialize(vidBehovList, registeredDate, avvikelseList, dataSigneringListaResponseTemp);
        this.notifyDataSetChanged();
    }


    /**
     * Same list handling as setDataSource, but it also replaces the response and keeps the person,
     * time range and search flag.
     */
    private void initialize(List<SigneringsListItem> vidBehovList, String registeredDate, List<AvvikelseList> avvikelseList,
                            GetDataSigneringListaResponse dataSigneringListaResponseTemp) {

        if (CheckUtils.isNull(vidBehovList)) {

            vidBehovList = new ArrayList<>();
        }

        this.mVidBehovList = vidBehovList;
        this.mMapRowIdAndTaskList = VbItemCountFilter.vidBehovListfilter(vidBehovList);

        this.mRegisteredDate = registeredDate;

        if (CheckUtils.isNull(avvikelseList)) {

            avvikelseList = new ArrayList<>();
        }

        this.mAvvikelseList = avvikelseList;

        this.mDataSigneringListaResponse = dataSigneringListaResponseTemp;
    }


    @Override
    public int getCount() {

        // Before any data is set the map is null, so the list shows no rows.
        if (CheckUtils.isNull(this.mMapRowIdAndTaskList)) return 0;

        return this.mMapRowIdAndTaskList.size();
    }


    @Override
    public List<SigneringsListItem> getItem(int position) {

        // keySet().toArray() copies every key on each call, so the cost grows with the number of
        // groups; position must be below getCount.
        final String key = this.mMapRowIdAndTaskList.keySet().toArray()[position].toString();
        return this.mMapRowIdAndTaskList.get(key);
    }


    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids are not stable across a refresh that reorders
        // groups.
        return position;
    }


    /***
     * Creating or reusing the row view (fragment_sign_unsign_vidbehov_list_item_new.xml)
     *
     * @param position - position
     * @param convertView - convertView
     * @param parent - parent
     * @return - the row view with its ViewHolder as tag
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VbItemListCountAdapter.ViewHolder holder;

        // A recycled row carries its ViewHolder in its tag, so views are looked up only when a row
        // is first inflated.
        if (null == convertView) {

            convertView = this.mInflater.inflate(R.layout.fragment_sign_unsign_vidbehov_list_item_new, null);

            holder = new VbItemListCountAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        } else {

            holder = (VbItemListCountAdapter.ViewHolder) convertView.getTag();
        }

        bindingViewData(holder, position);

        return convertView;
    }

    /***
     * Fills the row with the task group at the given position and opens the signing view on click.
     *
     * @param holder - row views
     * @param position - row position
     */
    private void bindingViewData(final VbItemListCountAdapter.ViewHolder holder, final int position) {

        if (CheckUtils.isNull(mMapRowIdAndTaskList)) return;

        // The key is resolved the same way as in getItem, so a row and getItem at the same
        // position refer to the same group.
        final String key = mMapRowIdAndTaskList.keySet().toArray()[position].toString();
        final List<SigneringsListItem> list = mMapRowIdAndTaskList.get(key);

        // Example: a key grouping 3 items gives a badge of 3, and a null group gives 0.
        int count = !CheckUtils.isNull(list) ? list.size() : 0;

        holder.ref = position;

        // Details come from the full list by key, not from the group; getDetails must return an
        // item for each key in the map, because the result is used directly.
        final SigneringsListItem data = VbItemCountFilter.getDetails(this.mVidBehovList, key);

        holder.txtTypeOfMedicine.setText(data.getArbetsuppgifter());
        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), holder.txtTypeOfMedicine, ViewUtils.FontStyle.BOLD_FONT);

        holder.txtBenamning.setText(CheckUtils.isNull(data.getBenamning()) ? "" : data.getBenamning());

        // Setting up badge count
        holder.badgeCount.setBadgeCount(count, false);

        // Make view gone for PDF...
        ViewUtils.makeViewGone(holder.img_view_pdf);

        // Onclick event on row
        holder.vbItemLayoutParent.setOnClickListener(view -> {

            // The click listener is replaced on every bind, so a recycled row opens its current
            // key and not the one it showed before. The lambda reads the adapter fields when
            // tapped, not when bound, so a refresh in between changes what the fragment receives.
            final VbSigningFrag frag = VbSigningFrag.newInstance();
            frag.setData(this.mRegisteredDate, this.mAvvikelseList, this.mLstPerson,
                    this.mFromTimeInMilliSeconds, this.mTomTimeInMilliSeconds, this.mIsCameForPersonSearch, this.mViewPdfListener, key, this.mDataSigneringListaResponse );
            // Navigation is left to the host; the adapter only builds the fragment.
            mFragmentNavigation.pushFragment(frag);
        });
    }


    /***
     * ViewHolder class to hold the views
     */
    static class ViewHolder {

        @BindView(R.id.badge_count)
        MaterialBadgeTextView badgeCount;
        @BindView(R.id.txtTypeOfMedicine)
        TextView txtTypeOfMedicine;
        @BindView(R.id.txtBenamning)
        TextView txtBenamning;
        @BindView(R.id.txtBeskrivning)
        TextView txtBeskrivning;
        @BindView(R.id.vb_item_layout_parent)
        LinearLayout vbItemLayoutParent;
        @BindView(R.id.img_view_pdf)
        ImageView img_view_pdf;

        /**
         * Position of the most recent bind, overwritten each time the row is recycled.
         */
        int ref; //position

        ViewHolder(View view) {
            // Fills the annotated fields from the row's child views; a missing id throws here.
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Sets the listener passed on to the signing view.
     */
    public void addPdfListener(ViewPdfListener callBack) {

        // The listener is read when a row is tapped, so rows that are already bound also use the
        // new one.
        this.mViewPdfListener = callBack;
    }
}
