/*
 * Wires MeddelandeFragment's views from its layout: each view is found by id and stored on the
 * fragment, covering the tab layout, two swipe-menu lists, loader, compose button, search controls
 * and refresh layout. Item-click, click and text-change listeners forward user actions to fragment
 * methods such as onItemClick, composeMail, searchFromMessages and logout. Every lookup uses
 * ButterKnife's required variants, so a layout missing any id fails during construction. unbind
 * reverses this by nulling the fragment's fields and detaching every listener, and may be called
 * only once per binding.
 */
package com.taldavel.treserva.modules.meddelande;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.taldavel.treserva.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class MeddelandeFragment_ViewBinding implements Unbinder {
  private MeddelandeFragment target;

  /**
   * Views that received listeners are kept here so unbind can still detach them after the
   * fragment's own fields are nulled; views without listeners need no copy.
   */
  private View inboxListView;

  private View outboxListView;

  private View fabComposeView;

  private View searchIconView;

  private View closeSearchView;

  private View searchTextView;

  /**
   * The watcher instance is retained because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher searchTextWatcher;

  private View gobackView;

  public MeddelandeFragment_ViewBinding(final MeddelandeFragment target, View source) {
    this.target = target;

    target.mInboxOutboxTabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_inbox_outbox, "field 'mInboxOutboxTabsLayout'", TabLayout.class);
    // The lookup message names both the field and the handler, so a missing id reports everything
    // that depended on it.
    View view = Utils.findRequiredView(source, R.id.inbox_list, "field 'mInboxList' and method 'onItemClick'");
    target.mInboxList = Utils.castView(view, R.id.inbox_list, "field 'mInboxList'", SwipeMenuListView.class);
    inboxListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view, cast to ListView, and the clicked position reach the fragment;
        // the row view and row id are dropped. A tap on the third row passes p2 = 2.
        target.onItemClick(Utils.castParam(p0, "onItemClick", 0, "onItemClick", 0, ListView.class), p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.outbox_list, "field 'mOutboxList' and method 'onOutboxItemClick'");
    target.mOutboxList = Utils.castView(view, R.id.outbox_list, "field 'mOutboxList'", SwipeMenuListView.class);
    outboxListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onOutboxItemClick(Utils.castParam(p0, "onItemClick", 0, "onOutboxItemClick", 0, ListView.class), p2);
      }
    });
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFabComposeMail' and method 'composeMail'");
    target.mFabComposeMail = Utils.castView(view, R.id.fab, "field 'mFabComposeMail'", FloatingActionButton.class);
    fabComposeView = view;
    // The debouncing listener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a quick double tap calls composeMail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.composeMail(p0);
      }
    });
    target.mSearchViewLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchViewLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_header_search, "field 'mSearchIcon' and method 'searchItem'");
    target.mSearchIcon = Utils.castView(view, R.id.img_header_search, "field 'mSearchIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchItem(p0);
      }
    });
    target.mSearchAnimeIcon = Utils.findRequiredViewAsType(source, R.id.img_search_icon_meddelanden, "field 'mSearchAnimeIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_close_search_icon, "field 'mSearchCloseIcon' and method 'closeSearchFeild'");
    target.mSearchCloseIcon = Utils.castView(view, R.id.img_close_search_icon, "field 'mSearchCloseIcon'", ImageView.class);
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearchFeild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_text, "field 'mSearchText' and method 'searchFromMessages'");
    target.mSearchText = Utils.castView(view, R.id.info_text, "field 'mSearchText'", EditText.class);
    searchTextView = view;
    // Only onTextChanged forwards, once per edit; castParam turns the CharSequence into an
    // Editable, which the EditText's text satisfies. The before and after callbacks stay empty.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.searchFromMessages(Utils.castParam(p0, "onTextChanged", 0, "searchFromMessages", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back icon has no field on the fragment; it is found only to attach the logout click
    // handler.
    view = Utils.findRequiredView(source, R.id.goback_icon, "method 'logout'");
    gobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeddelandeFragment target = this.target;
    // A second unbind finds target already null and throws, which exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInboxOutboxTabsLayout = null;
    target.mInboxList = null;
    target.mOutboxList = null;
    target.mLoader = null;
    target.mFabComposeMail = null;
    target.mSearchViewLayout = null;
    target.mSearchIcon = null;
    target.mSearchAnimeIcon = null;
    target.mSearchCloseIcon = null;
    target.mSearchText = null;
    target.mSwipeRefreshLayout = null;

    ((AdapterView<?>) inboxListView).setOnItemClickListener(null);
    inboxListView = null;
    ((AdapterView<?>) outboxListView).setOnItemClickListener(null);
    outboxListView = null;
    fabComposeView.setOnClickListener(null);
    fabComposeView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;
    gobackView.setOnClickListener(null);
    gobackView = null;
  }
}
