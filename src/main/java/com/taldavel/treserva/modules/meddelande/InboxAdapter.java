package com.taldavel.treserva.modules.meddelande;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Inbox;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InboxAdapter extends BaseAdapter implements Filterable {

    private List<Inbox> mOriginalMessageList;
    private List<Inbox> mFilteredMessageList;
    private LayoutInflater mInflater;
    private Filter mInboxFilter;

    public InboxAdapter(List<Inbox> messages) {
        mFilteredMessageList = new ArrayList<>(messages);
        mOriginalMessageList = new ArrayList<>(mFilteredMessageList);
        mInflater = (LayoutInflater) TreservaApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int unreadCount = getUnreadCount();
        if (unreadCount > 0) {
            Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.unreadmessages", String.valueOf(unreadCount));
        }

    }

    public void resetData() {
        mFilteredMessageList = new ArrayList<>((mOriginalMessageList));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFilteredMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilteredMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.txt_sender.setText("");
            viewHolder.txt_date_time.setText("");
            viewHolder.txt_subject.setText("");
            viewHolder.txt_message.setText("");
            viewHolder.img_indicator.setImageResource(0);
        } else {
            convertView = mInflater.inflate(R.layout.list_row_fragment_notifications, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Inbox message = (Inbox) getItem(position);
        viewHolder.txt_sender.setText(message.getFrom());
        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), viewHolder.txt_sender, ViewUtils.FontStyle.BOLD_FONT);

        viewHolder.txt_date_time.setText(Utils.getMessageDateString(message.getDate()));
        viewHolder.txt_subject.setText(message.getSubject());
        viewHolder.txt_message.setText(message.getText());
        if (!message.getIsRead()) {
            viewHolder.img_indicator.setImageResource(0);
        } else {
            viewHolder.img_indicator.setImageResource(R.drawable.new_message_alert);
        }
        return convertView;
    }

    public void addItems(List<Inbox> messages, boolean isSearchActivated) {
        mFilteredMessageList.addAll(messages);
        synchronized (this) {
            mOriginalMessageList.addAll(messages);
        }
        if (!isSearchActivated) {
            notifyDataSetChanged();
        }

        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.unreadmessages", String.valueOf(getUnreadCount()));
    }

    public void deleteMessage(int deleteItemId) {
        removeMessageFromList(mFilteredMessageList, deleteItemId);
        synchronized (this) {
            removeMessageFromList(mOriginalMessageList, deleteItemId);
        }
        notifyDataSetChanged();
        Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.unreadmessages", String.valueOf(getUnreadCount()));
    }

    private void removeMessageFromList(List<Inbox> messageList, int deleteItemId) {
        for (Inbox message : messageList) {
            if (message.getID().equals(deleteItemId)) {
                messageList.remove(message);
                break;
            }
        }
    }

    public void markAsRead(int msgReadId) {
        for (Inbox message : mFilteredMessageList) {
            if (message.getID().equals(msgReadId)) {
                message.setIsRead(false);
                mOriginalMessageList = new ArrayList<>((mFilteredMessageList));
                notifyDataSetChanged();
                Utils.sendLocalBroadcastMessage("com.taldavel.treserva.broadcast.unreadmessages", String.valueOf(getUnreadCount()));
                break;
            }
        }
    }

    public int getUnreadCount() {
        int unreadCount = 0;
        // getIsRead() is true for messages that are still unread
        for (Inbox message : mOriginalMessageList) {
            if (message.getIsRead()) {
                unreadCount++;
            }
        }
        return unreadCount;
    }

    static class ViewHolder {

        @BindView(R.id.img_indicator)
        ImageView img_indicator;
        @BindView(R.id.img_goto)
        ImageView img_goto;
        @BindView(R.id.txt_sender_name)
        TextView txt_sender;
        @BindView(R.id.txt_date_time)
        TextView txt_date_time;
        @BindView(R.id.txt_message)
        TextView txt_message;
        @BindView(R.id.txt_subject)
        TextView txt_subject;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Filter getFilter() {
        if (mInboxFilter == null) {
            mInboxFilter = new InboxFilter();
        }
        return mInboxFilter;
    }

    private class InboxFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            List<Inbox> listToSearchIn;
            synchronized (InboxAdapter.this) {
                listToSearchIn = new ArrayList<>(mOriginalMessageList);
            }
            if (constraint == null || constraint.length() == 0) {
                results.values = listToSearchIn;
                results.count = listToSearchIn.size();
            } else {
                List<Inbox> filterList = new ArrayList<>();
                for (Inbox message : listToSearchIn) {
                    if (Utils.searchCheck(message.getFrom(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getTo(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getText(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getSubject(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getDateWithSec(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getDate(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getMsgDetails().getDate(), constraint)) {
                        filterList.add(message);
                    } else if (Utils.searchCheck(message.getMsgDetails().getDateWithSec(), constraint)) {
                        filterList.add(message);
                    }
                }
                results.values = filterList;
                results.count = filterList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mFilteredMessageList = new ArrayList<>((List<Inbox>) results.values);
            notifyDataSetChanged();
        }
    }
}
