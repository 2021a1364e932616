/*
 * Lets the user choose message recipients from two tabbed lists, individual contacts and send
 * lists, and returns their IDs to the calling activity. onCreate builds the two list views, makes
 * them the ViewPager's pages, then wires the tabs; the pages must exist before the pager, and the
 * pager before the tabs. The search field filters the tab flagged active, and switching tabs
 * clears it. The add button gathers marked contacts and checked groups into a string list sent
 * back under the "MESSAGE" extra with RESULT_OK, or returns RESULT_CANCELED when nothing was
 * chosen.
 */
package com.taldavel.treserva.modules.meddelande;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.MessageRecipient;
import com.taldavel.treserva.model.MessageRecipientList;
import com.taldavel.treserva.model.MessageSendList;
import com.taldavel.treserva.model.MessageSendListList;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.uiux.stickylistheaders.StickyListHeadersListView;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecipientSelectionActivity extends BaseActivity {
    @BindView(R.id.view_pager_recipients_selection)  ViewPager              mRecipientsViewPager;
    @BindView(R.id.img_header_search)                ImageView              mSearchIcon;
    @BindView(R.id.info_text)                        EditText               mSearchText;
    @BindView(R.id.tabs_user_group)                  TabLayout              mTabsUserGroup;
    @BindView(R.id.textView)                         TextView               mHeaderText;
    @BindView(R.id.goback_icon)                      ImageView              mGoBackIcon;
    @BindView(R.id.img_search_icon_meddelanden)      ImageView              mSearchAnimeIcon;
    @BindView(R.id.search_layout)                    CardView               mSearchViewLayout;
    @BindView(R.id.fab_add_recipients)               FloatingActionButton   mFabAddRecipients;

    /**
     * Created in code rather than bound, because they are the ViewPager's pages, not part of the
     * layout.
     */
    StickyListHeadersListView                        mContactsListView;
    StickyListHeadersListView                        mGroupsListView;
    /**
     * Stay null when their source list is null or empty; search and the add button check for that.
     */
    private RecipientsUserAdapter                    mRecipientsUserAdapter  = null;
    private RecipientsGroupAdapter                   mRecipientsGroupAdapter = null;
    private boolean                                  mIsContactsTabActive;
    /**
     * Filled only by addRecipients, just before the activity finishes.
     */
    private ArrayList<String>                        mSelectedRecipientsIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_selection);

        ButterKnife.bind(this);

        mGoBackIcon.setImageResource(R.drawable.back_arrow_white);
        mHeaderText.setText(R.string.receiver);
        mSearchText.setHint(R.string.search_recipient);

        initializeRecipientsListViews();                 // list views for contacts and groups
        initializeContactGroupViewPager();
        initializeTabs();
    }

    private void initializeRecipientsListViews() {
        mContactsListView = new StickyListHeadersListView(this);
        mGroupsListView = new StickyListHeadersListView(this);

        List<MessageRecipient> messageRecipients = MessageRecipientList.getRecipients();

        // With no recipients the list view keeps no adapter but is still used as the contacts
        // page.
        if (messageRecipients != null && messageRecipients.size() != 0) {
            mRecipientsUserAdapter = new RecipientsUserAdapter(removeGroupFromRecipientList(messageRecipients), this);
            mContactsListView.setDrawingListUnderStickyHeader(true);
            mContactsListView.setAreHeadersSticky(true);
            mContactsListView.setAdapter(mRecipientsUserAdapter);
            mContactsListView.setDivider(null);
            mContactsListView.setFastScrollEnabled(true);
        }

        List<MessageSendList> messageSendLists = MessageSendListList.getSendLists();

        if (messageSendLists != null && messageSendLists.size() != 0) {
            mRecipientsGroupAdapter = new RecipientsGroupAdapter(messageSendLists, this);
            mGroupsListView.setDrawingListUnderStickyHeader(true);
            mGroupsListView.setAreHeadersSticky(true);
            mGroupsListView.setAdapter(mRecipientsGroupAdapter);
            mGroupsListView.setDivider(null);
            mGroupsListView.setFastScrollEnabled(true);
        }
    }

    /**
     * Removes, in place, each entry whose long name starts with the group prefix string and
     * returns that same list; a null long name counts as empty, so those entries stay.
     */
    private List<MessageRecipient> removeGroupFromRecipientList(List<MessageRecipient> recipients) {
        if (recipients == null) {
            return recipients;
        }

        Iterator<MessageRecipient> recipientIterator = recipients.iterator();
        MessageRecipient currentRecipient;
        while (recipientIterator.hasNext()) {
            currentRecipient = recipientIterator.next();
            String recipient = currentRecipient.getLongName() == null ? "" : currentRecipient.getLongName();
            if (recipient.startsWith(getString(R.string.group_prefix))) {
                recipientIterator.remove();
            }
        }

        return recipients;
    }

    private void initializeContactGroupViewPager() {
        ArrayList<View> tabContent = new ArrayList<>();
        tabContent.add(mContactsListView);
        tabContent.add(mGroupsListView);
        RecipientsViewPagerAdapter pagerAdapter = new RecipientsViewPagerAdapter(this, tabContent);
        mRecipientsViewPager.setAdapter(pagerAdapter);
    }

    private void initializeTabs() {
        mTabsUserGroup.setupWithViewPager(mRecipientsViewPager);
        // Tab indexes 0 and 1 exist because the pager was given exactly two pages.
        mTabsUserGroup.getTabAt(0).setText(R.string.contacts);
        mTabsUserGroup.getTabAt(1).setText(R.string.group);

        mTabsUserGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs clears the search text and hides the search field. The clearing
                // restores the tab that was searched, so the flag changes only after it.
                hideSearchLayout();
                mIsContactsTabActive = tab.getPosition() == 0;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //do nothing
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //do nothing
            }
        });

        // The flag is set directly because tab 0 is normally already selected after
        // setupWithViewPager, and selecting it again goes to onTabReselected, which does nothing.
        mTabsUserGroup.getTabAt(0).select();
        mIsContactsTabActive = true;
    }

    private void hideSearchLayout() {
        mSearchText.setText("");
        Utils.hideVirtualKeyboard(this);
        ViewUtils.hideSearchLayout(mSearchIcon, mSearchViewLayout);
    }

    void searchFromMessages(Editable charSequence) {
        String searchString = "" + charSequence.toString();
        // Trimming makes a query of only spaces restore the full list instead of filtering on
        // whitespace.
        searchString = searchString.trim();

        if (mIsContactsTabActive) {
            if (mRecipientsUserAdapter != null) {
                if (Utils.isNullOrEmptyString(searchString)) {
                    mRecipientsUserAdapter.restore();

                } else {
                    mRecipientsUserAdapter.getFilter().filter(searchString);
                }
            }
        } else {
            if (mRecipientsGroupAdapter != null) {
                if (Utils.isNullOrEmptyString(searchString)) {
                    mRecipientsGroupAdapter.restore();

                } else {
                    mRecipientsGroupAdapter.getFilter().filter(searchString);
                }
            }
        }
    }

    @OnClick(R.id.img_header_search)
    public void searchItem(View view) {
        // The reveal runs only when the field is hidden; the keyboard is shown either way.
        if (mSearchViewLayout.getVisibility() != View.VISIBLE) {
            ViewUtils.revealLayout(mSearchAnimeIcon, mSearchIcon, mSearchViewLayout);
        }

        showSoftKeyboard(mSearchText);
    }

    @OnClick(R.id.img_close_search_icon)
    public void closeSearchFeild(View view) {
        // A first tap clears the text and a second tap, on empty text, hides the search field.
        if (Utils.isNotAnEmptyString(mSearchText.getText().toString())) {
            mSearchText.setText("");

        } else {
            hideSearchLayout();
        }
    }

    @OnClick(R.id.goback_icon)
    public void goBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.fab_add_recipients)
    public void addRecipients(View view) {
        if (mRecipientsUserAdapter != null) {
            // Walks every item the adapter reports and keeps the IDs of those marked.
            for (int counter = 0; counter < mRecipientsUserAdapter.getCount(); ++counter) {
                MessageRecipient recipient = (MessageRecipient) mRecipientsUserAdapter.getItem(counter);
                if (recipient.getMarked()) {
                    mSelectedRecipientsIds.add(recipient.getId());
                }
            }
        }

        if (mRecipientsGroupAdapter != null) {
            for (int counter = 0; counter < mRecipientsGroupAdapter.getCount(); ++counter) {
                MessageSendList recipient = (MessageSendList) mRecipientsGroupAdapter.getItem(counter);
                if (recipient.getChecked()) {
                    // A checked group adds all of its member IDs, and duplicates are kept in the
                    // order they were added.
                    mSelectedRecipientsIds.addAll(recipient.getRecipientIds());
                }
            }
        }

        Intent returnIntent = new Intent();

        // An empty selection still closes the screen but reports RESULT_CANCELED without the
        // extra.
        if (mSelectedRecipientsIds.size() != 0) {
            returnIntent.putExtra("MESSAGE", mSelectedRecipientsIds);
            setResult(RESULT_OK, returnIntent);

        } else {
            setResult(RESULT_CANCELED, returnIntent);
        }

        finish();
    }
}
