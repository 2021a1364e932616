/*
 * Feeds a searchable list of sent messages to an Android list view, combining messages queued
 * offline with messages from the server. Unsynced and server messages sit in two source lists. The
 * shown list is a third one, which resetData rebuilds as unsynced-first, then server, and which
 * the filter replaces with search results. Android runs performFiltering on a worker thread, so
 * the filter copies the source lists under the adapter's own lock, and the add and delete methods
 * take that lock when changing them. Each row shows recipient, date, subject and text, plus an
 * alert icon when the message has no ID.
 */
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
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.offline.model.TreservaObject;
import com.taldavel.treserva.features.offline.model.TreservaUnsyncedObject;
import com.taldavel.treserva.modules.meddelande.api.request.SendMessage;
import com.taldavel.treserva.modules.meddelande.api.response.messagelist.Sent;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OutboxAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater          mInflater;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter                  mOutboxFilter;

    /**
     * The list getCount, getItem and getView read; publishResults swaps in a new list object
     * rather than changing this one.
     */
    private List<Sent> mFilteredMessageList   = new ArrayList<>();
    private List<Sent> mOriginalMessageList   = new ArrayList<>();
    /**
     * Rebuilt as a whole by addUnsyncedItems and always placed ahead of the server messages.
     */
    private List<Sent> mUnsyncedMessageList   = new ArrayList<>();

    public OutboxAdapter(List<Sent> messageList) {
        mInflater = (LayoutInflater) TreservaApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Example: unsynced [u1] and server [s1, s2] give the shown order u1, s1, s2, which also
     * discards any current search result.
     */
    public void resetData() {
        mFilteredMessageList.clear();
        mFilteredMessageList.addAll(mUnsyncedMessageList);
        mFilteredMessageList.addAll(mOriginalMessageList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFilteredMessageList == null ? 0 : mFilteredMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFilteredMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the ID, so IDs shift after a delete or a new filter result.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so the view lookups happen only
        // when a row is first inflated.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.list_row_fragment_notifications, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        Sent messageItem = (Sent) getItem(position);
        viewHolder.txt_sender.setText(messageItem.getTo());
        ViewUtils.setCalligraphyFont(TreservaApplication.getContext(), viewHolder.txt_sender, ViewUtils.FontStyle.BOLD_FONT);
        viewHolder.txt_date_time.setText(Utils.getMessageDateString(messageItem.getDate()));
        viewHolder.txt_subject.setText(messageItem.getSubject());
        viewHolder.txt_message.setText(messageItem.getText());

        // Queued offline messages have no server ID yet, so a null ID marks the row as unsynced.
        if (null == messageItem.getID()) {
            viewHolder.img_indicator.setImageResource(R.drawable.unsynced_message_alert);
            viewHolder.img_indicator.setVisibility(View.VISIBLE);

        } else {
            // Resource 0 clears the image, and INVISIBLE, unlike GONE, keeps the icon's space in
            // the row layout.
            viewHolder.img_indicator.setImageResource(0);
            viewHolder.img_indicator.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Appends to the shown list and to the server list; while a search is active the refresh is
     * left out here.
     */
    public void addItems(List<Sent> list, boolean isSearchActivated) {
        mFilteredMessageList.addAll(list);
        synchronized (this) {
            mOriginalMessageList.addAll(list);
        }

        if (!isSearchActivated) {
            notifyDataSetChanged();
        }
    }

    public void addUnsyncedItems(List<TreservaUnsyncedObject> dataList, boolean isSearchActivated) {
        // Turns each queued send request into a Sent row, so unsynced and server messages can
        // share one list.
        List<Sent> internalList = new ArrayList<>(dataList.size());
        Sent sent;
        for (TreservaUnsyncedObject wrapper : dataList) {
            TreservaObject object = wrapper.getObjectToSync(SendMessage.class);
            // Wrappers without a SendMessage, or of another sync type, are skipped.
            if (object == null || object.getSyncType() != Constants.Offline.SyncType.Meddelande) {
                continue;
            }

            SendMessage sendMessage = (SendMessage) object;
            sent = new Sent();
            sent.setTo(sendMessage.getRecipientsText());
            sent.setRecipientsText(sendMessage.getRecipientsText());
            // The date shown is the queue entry's creation time, in its toString form.
            sent.setDate(wrapper.getDatetimeCreated().toString());
            sent.setSubject(sendMessage.getSubject());
            sent.setText(sendMessage.getText());
            sent.setFrom(TreservaApplication.getCurrentUser().getUserName());
            sent.setReplyRequired(sendMessage.getReplyRequired());

            // Joins the recipients with ", ": ["a", "b", "c"] becomes "a, b, c", and an empty list
            // gives an empty string.
            StringBuilder sb = new StringBuilder();
            boolean firstRun = true;

            for (String recipient : sendMessage.getRecipients()) {
                sb.append(firstRun ? "" : ", ");
                sb.append(recipient);

                firstRun = false;
            }

            sent.setRecipients(sb.toString());

            internalList.add(sent);
        }

        // The unsynced list is replaced, not appended to, so passing the same queue twice leaves
        // no duplicates.
        synchronized (this) {
            mUnsyncedMessageList.clear();
            mUnsyncedMessageList.addAll(internalList);
        }
        resetData();

        if (!isSearchActivated) {
            notifyDataSetChanged();
        }
    }

    /**
     * Unsynced rows cannot match, because their ID is null.
     */
    public void deleteMessage(Integer deleteItemId) {
        removeMessageFromList(mFilteredMessageList,deleteItemId);
        synchronized (this) {
            removeMessageFromList(mOriginalMessageList, deleteItemId);
        }
        notifyDataSetChanged();
    }

    private void removeMessageFromList(List<Sent> messagesList, Integer deleteItemId) {
        // Stopping right after the remove keeps the loop from advancing its iterator over a
        // changed list, and it removes only the first match.
        for (Sent sent : messagesList) {
            // unsynced messages have no ID yet
            if (sent.getID() != null && sent.getID().equals(deleteItemId)) {
                messagesList.remove(sent);
                break;
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (mOutboxFilter == null) {
            mOutboxFilter = new OutboxFilter();
        }

        return mOutboxFilter;
    }

    private class OutboxFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence searchCharSequence) {
            FilterResults filterResults = new FilterResults();
            List<Sent> listToSearchIn = new ArrayList<>();
            // Copying under the lock gives the search a snapshot, so the source lists can change
            // while it runs.
            synchronized (OutboxAdapter.this) {
                listToSearchIn.addAll(mUnsyncedMessageList);
                listToSearchIn.addAll(mOriginalMessageList);
            }

            // An empty query returns every message, unsynced ones first.
            if (searchCharSequence == null || searchCharSequence.length() == 0) {
                filterResults.values = listToSearchIn;
                filterResults.count = listToSearchIn.size();

                return filterResults;
            }

            List<Sent> searchedTextlist = new ArrayList<>();
            // A message is kept once, on the first field that matches: own sender, recipient,
            // text, subject and both dates, then the same fields of its details.
            for (Sent message : listToSearchIn) {
                if (message == null) {
                    continue;
                }

                if (Utils.searchCheck(message.getFrom(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getTo(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getText(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getSubject(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getDateWithSec(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getDate(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                // Without details, a message that reaches this point has no more fields to check.
                if (message.getMsgDetails() == null) {
                    continue;
                }

                if (Utils.searchCheck(message.getMsgDetails().getFrom(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getMsgDetails().getTo(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getMsgDetails().getText(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getMsgDetails().getSubject(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getMsgDetails().getDateWithSec(), searchCharSequence)) {
                    searchedTextlist.add(message);
                    continue;
                }

                if (Utils.searchCheck(message.getMsgDetails().getDate(), searchCharSequence)) {
                    searchedTextlist.add(message);
                }
            }

            filterResults.values = searchedTextlist;
            filterResults.count = searchedTextlist.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // When nothing matches, a fresh empty list is shown.
            mFilteredMessageList = filterResults.count > 0 ? (List<Sent>) filterResults.values : new ArrayList<Sent>(0);
            notifyDataSetChanged();
        }
    }

    /**
     * Stored as the row's tag by getView, so each row does its view lookups only once.
     */
    static class ViewHolder {
        @BindView(R.id.img_indicator) ImageView     img_indicator;
        @BindView(R.id.img_goto)      ImageView     img_goto;
        @BindView(R.id.txt_sender_name)  TextView   txt_sender;
        @BindView(R.id.txt_date_time) TextView      txt_date_time;
        @BindView(R.id.txt_message)   TextView      txt_message;
        @BindView(R.id.txt_subject)   TextView      txt_subject;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
