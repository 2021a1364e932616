/*
 * Shows one list row per entry of a TreeMap of overview categories. Each row holds the entry's tag
 * plus a count, a progress bar or a refresh icon, chosen by the entry's API loading status. Row
 * order comes from a key array built once in the constructor: the sorted map keys, with "IBICHSL"
 * moved one place later. updateUI replaces the map and redraws, but the key array stays as built,
 * so rows look up the new map by the original keys.
 */
package com.taldavel.treserva.modules.genomforande.home.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.OverviewAdapterInfo;
import com.taldavel.treserva.uiux.ViewUtils;

import java.util.TreeMap;

public class OverviewAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private TreeMap<String, OverviewAdapterInfo> mData;
    private final String[] mKeys;

    public OverviewAdapter(Context activity, TreeMap<String, OverviewAdapterInfo> data) {
        this.mContext = activity;
        this.mData = data;
        // The keys come in the TreeMap's ascending sorted order.
        this.mKeys = data.keySet().toArray(new String[mData.size()]);
        // Move "IBICHSL" one position down in the list
        for (int i = 0; i < mKeys.length; i++) {
            // Example: keys [A, IBICHSL, Z] become [A, Z, IBICHSL]. If the key is already last,
            // nothing moves. The match ignores case, but the moved key is written back as
            // upper-case "IBICHSL".
            if (mKeys[i].equalsIgnoreCase("IBICHSL") && (i + 1) < mKeys.length) {
                mKeys[i] = mKeys[i + 1];
                mKeys[i + 1] = "IBICHSL";
                break;
            }
        }
        this.mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mKeys[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewholder = null;
        if (view != null) {
            viewholder = (ViewHolder) view.getTag();

            // Reset the subject text of the recycled row
            viewholder.txt_subject.setText("");
        } else {
            view = mInflater.inflate(R.layout.list_row_fragment_brukare_overview, null);
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        }
        final String key = mKeys[i];
        final OverviewAdapterInfo overviewAdapterInfo = mData.get(key);
        int loadingStatus = overviewAdapterInfo.getApiLoadingStatus();

        viewholder.txt_subject.setText(overviewAdapterInfo.getTag());
        // The regular font is set first so that a recycled row starts from it. The success branch
        // may then switch it to medium.
        ViewUtils.setCalligraphyFont(mContext, viewholder.txt_subject, ViewUtils.FontStyle.REGULAR_FONT);


        // api loading
        if (loadingStatus == OverviewAdapterInfo.sAPI_REQUESTING) {
            // While the request runs, only the progress bar is visible and the count and refresh
            // icon are hidden.
            ViewUtils.makeViewInvisible(viewholder.txt_count);
            ViewUtils.makeViewVisible(viewholder.loader_row);
            ViewUtils.makeViewInvisible(viewholder.refresh_icon);

        } else if (loadingStatus == OverviewAdapterInfo.sAPI_SUCCESS) {

            ViewUtils.makeViewInvisible(viewholder.loader_row);
            ViewUtils.makeViewVisible(viewholder.txt_count);
            ViewUtils.makeViewInvisible(viewholder.refresh_icon);
            viewholder.txt_count.setText(overviewAdapterInfo.getCount());

            // A count of exactly "0" keeps the regular font and the right_arrow drawable. Any
            // other count text, such as "3", gets the medium font and black_arrow_right.
            boolean isCountZero = overviewAdapterInfo.getCount().equals("0");

            ViewUtils.setCalligraphyFont(mContext, viewholder.txt_subject, isCountZero ? ViewUtils.FontStyle.REGULAR_FONT : ViewUtils.FontStyle.MEDIUM_FONT);

            viewholder.img_goto.setImageResource(isCountZero ? R.drawable.right_arrow : R.drawable.black_arrow_right);

        } else if (loadingStatus == OverviewAdapterInfo.sAPI_FAILED) {

            // On failure only the refresh icon shows. The count text is still set, even though it
            // stays hidden.
            ViewUtils.makeViewInvisible(viewholder.loader_row);
            ViewUtils.makeViewInvisible(viewholder.txt_count);
            ViewUtils.makeViewVisible(viewholder.refresh_icon);
            viewholder.txt_count.setText(overviewAdapterInfo.getCount());
        }
        // A status matching none of the three constants leaves the count, loader and icon
        // visibility as the recycled row had them.
        return view;
    }

    /**
     * Positions index mKeys from the constructor, so the new map is expected to hold the same
     * keys. The row count comes from this map's size.
     */
    public void updateUI(TreeMap<String, OverviewAdapterInfo> mOverviewAdapterData) {
        this.mData = mOverviewAdapterData;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's views, so the id lookups by ButterKnife.bind run only when a row is
     * inflated.
     */
    static class ViewHolder {

        @BindView(R.id.txt_subject)
        TextView txt_subject;

        @BindView(R.id.txt_count)
        TextView txt_count;

        @BindView(R.id.img_goto)
        ImageView img_goto;

        @BindView(R.id.loader_row)
        ProgressBar loader_row;

        @BindView(R.id.refresh_icon)
        ImageView refresh_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
