/*
 * Shows notification rows in a list view, one row per Response, and keeps each row's views in a
 * holder that ButterKnife binds. getView reuses row views, clears their old content and then fills
 * in the name and ID (masked for secret persons), the unit, a line with task, time and allowed
 * variation, and an unread icon. The adapter keeps the caller's list itself, so deleteRow removes
 * the item from that same list and then asks the list view to redraw.
 */
package com.taldavel.treserva.features.notifications.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.notifications.models.Response;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

    // meant for the SkyddadPerson Authentication to be passed to the adapter.
    private SkyddadPersonAuthenticationDialogFragment mSkyddadPersonAuthDialogFragment;
    private final LayoutInflater mInflater;
    // keep the notifications list.
    private final ArrayList<Response> data;
    private final Context mContext;


    /**
     * Constructor receives the list of notification objects and keeps it
     * as an ArrayList<Response>.
     *
     * @param list
     */
    public NotificationListAdapter(Context context, List<Response> list) {
        // The list is cast, not copied, so it must really be an ArrayList or a ClassCastException
        // is thrown, and the caller's later changes to it show up here.
        data = (ArrayList<Response>) list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Response getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after deleteRow every later row's id moves down by one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means no recycled row exists, so a new row is inflated and its holder
        // is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_row_fragment_notifications, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

            // A recycled row still shows another notification's text and icon, so they are cleared
            // before the new values are set.
            holder.textPersonNameNumber.setText("");
            holder.textPersonEnhetName.setText("");
            holder.textPersonArbetsVariation.setText("");
            holder.textDateTime.setText("");
            holder.imgReadStatus.setImageResource(0);
        }


        Response itemList = getItem(position);

        String personName = itemList.getPersonname();
        String sId = itemList.getPersonnumber();
        String enhetName = itemList.getUtforareEnhetName();
        String arbetsuppgifter = itemList.getArbetsuppgifter();
        String variationAllowed = "" + itemList.getVariationAllowed();
        String registeredTime = itemList.getRegisteredTime();

        boolean isRead = itemList.isRead();

        // When getIsSecret is true, both name and ID go through the Skyddad masking, and the
        // colour below marks such rows with the primary colour instead of black.
        holder.textPersonNameNumber.setText(SkyddadUtils.maskName(itemList.getIsSecret(), personName) + " " + SkyddadUtils.maskIfSkyddadPersonID(itemList.getIsSecret(), sId));
        holder.textPersonNameNumber.setTextColor(ViewUtils.getColor(mContext, itemList.getIsSecret() ? R.color.colorPrimary : R.color.black));
        holder.textPersonEnhetName.setText(enhetName);
        // For example, task "Städning", time "08:00" and variation 15 give "Städning, 08:00, +/-
        // 15 mins".
        holder.textPersonArbetsVariation.setText(arbetsuppgifter + ", " + registeredTime + ", +/- " + variationAllowed + " mins");
        holder.imgGoto.setVisibility(View.INVISIBLE);
        holder.textDateTime.setVisibility(View.INVISIBLE);

        // Resource 0 clears the image, so read rows show no icon and unread rows show the
        // new-message alert.
        if (isRead) {

            holder.imgReadStatus.setImageResource(0);
        } else {
            holder.imgReadStatus.setImageResource(R.drawable.new_message_alert);
        }
        return convertView;
    }

    /**
     * To remove single list item from the parents arraylist.
     * and notify the base adapter,
     *
     * @param nPosition
     */
    public void deleteRow(int nPosition) {
        // Removes the item from the shared list, so an out-of-range position throws
        // IndexOutOfBoundsException before any redraw.
        data.remove(nPosition);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.img_indicator)
        ImageView imgReadStatus;
        @BindView(R.id.img_goto)
        ImageView imgGoto;
        @BindView(R.id.txt_sender_name)
        TextView textPersonNameNumber;
        @BindView(R.id.txt_date_time)
        TextView textDateTime;
        @BindView(R.id.txt_message)
        TextView textPersonArbetsVariation;
        @BindView(R.id.txt_subject)
        TextView textPersonEnhetName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
