/*
 * Fills a list view from parallel key and value string lists, one row per index with the key
 * beside its value. Each row view keeps a holder in its tag, so its text views are looked up only
 * when the row is first inflated.
 */
package com.taldavel.treserva.modules.signeringslista.temporary_suspension;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;

import java.util.ArrayList;
import java.util.List;

public class TemporaryBreakAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    List<String> mKey;
    List<String> mValue;

    public TemporaryBreakAdapter(Context context, ArrayList<String> mKey, ArrayList<String> mValue) {
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mKey = mKey;
        this.mValue = mValue;
    }

    @Override
    public int getCount() {
        // The row count comes from the value list alone, so the key list must be at least as long
        // or the key lookup in getView fails.
        return mValue.size();
    }

    @Override
    public Object getItem(int i) {
        return mValue.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A recycled view already carries the holder set in its tag when it was first inflated
        // below.
        if (null != view) {
            viewHolder = (ViewHolder) view.getTag();
            viewHolder.txtKey.setText("");
            viewHolder.txtValue.setText("");
        } else {
            // The row is inflated with no parent, so the root layout parameters from its XML are
            // not applied.
            view = mInflater.inflate(R.layout.layout_temp_break_row_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        String key = mKey.get(pos);
        String value = mValue.get(pos);

        viewHolder.txtKey.setText(key);
        viewHolder.txtValue.setText(value);

        return view;
    }


    static class ViewHolder {
        @BindView(R.id.txt_key)
        TextView txtKey;
        @BindView(R.id.txt_value)
        TextView txtValue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
