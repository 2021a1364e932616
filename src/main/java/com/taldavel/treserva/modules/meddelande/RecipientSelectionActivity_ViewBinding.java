/*
 * Connects RecipientSelectionActivity to the views of its layout. The constructor looks up each
 * required view by id, stores typed references in the activity's fields, and attaches listeners
 * that pass clicks and search-text changes on to activity methods. This class also keeps its own
 * references to every view that carries a listener, so unbind can detach those listeners after the
 * activity fields are nulled. An instance can be unbound once; a second unbind throws.
 */
package com.taldavel.treserva.modules.meddelande;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class RecipientSelectionActivity_ViewBinding implements Unbinder {
  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs, or the required lookups below fail.
   */
  public RecipientSelectionActivity_ViewBinding(RecipientSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecipientSelectionActivity_ViewBinding(final RecipientSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not found under source, so
    // binding stops at the first absent view and leaves the rest unset.
    view = Utils.findRequiredView(source, R.id.fab_add_recipients, "field 'mFabAddRecipients' and method 'addRecipients'");
    target.mFabAddRecipients = Utils.castView(view, R.id.fab_add_recipients, "field 'mFabAddRecipients'", FloatingActionButton.class);
    // This reference is kept apart from the activity field because unbind nulls that field first
    // and still needs this view to remove its click listener.
    fabAddRecipientsView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap results in
    // one addRecipients call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRecipients(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_text, "field 'mSearchText' and method 'searchFromMessages'");
    target.mSearchText = Utils.castView(view, R.id.info_text, "field 'mSearchText'", EditText.class);
    searchTextView = view;
    // Only onTextChanged does anything; the before and after callbacks are empty. The watcher is
    // held in a field because removeTextChangedListener needs the same instance that was added.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into an Editable, which holds because an EditText's
        // text is an Editable. Each change to the search text calls searchFromMessages once.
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
    view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGoBackIcon' and method 'goBack'");
    target.mGoBackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGoBackIcon'", ImageView.class);
    goBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_header_search, "field 'mSearchIcon' and method 'searchItem'");
    target.mSearchIcon = Utils.castView(view, R.id.img_header_search, "field 'mSearchIcon'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchItem(p0);
      }
    });
    // These views get no listener, so only the activity field is set and this class keeps nothing
    // of its own for them.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mHeaderText'", TextView.class);
    target.mRecipientsViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_recipients_selection, "field 'mRecipientsViewPager'", ViewPager.class);
    target.mTabsUserGroup = Utils.findRequiredViewAsType(source, R.id.tabs_user_group, "field 'mTabsUserGroup'", TabLayout.class);
    target.mSearchAnimeIcon = Utils.findRequiredViewAsType(source, R.id.img_search_icon_meddelanden, "field 'mSearchAnimeIcon'", ImageView.class);
    target.mSearchViewLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchViewLayout'", CardView.class);
    // This view is bound for its click only. The activity has no field for it, so this stored
    // reference is the only handle unbind has to detach the listener.
    view = Utils.findRequiredView(source, R.id.img_close_search_icon, "method 'closeSearchFeild'");
    closeSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearchFeild(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecipientSelectionActivity target = this.target;
    // The target field also marks whether the instance is bound. It is null here only after an
    // earlier unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFabAddRecipients = null;
    target.mSearchText = null;
    target.mGoBackIcon = null;
    target.mSearchIcon = null;
    target.mHeaderText = null;
    target.mRecipientsViewPager = null;
    target.mTabsUserGroup = null;
    target.mSearchAnimeIcon = null;
    target.mSearchViewLayout = null;

    // Detaching the listeners drops the anonymous listeners, which capture the activity, from
    // views that may outlive this binding.
    fabAddRecipientsView.setOnClickListener(null);
    fabAddRecipientsView = null;
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;
    goBackIconView.setOnClickListener(null);
    goBackIconView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    closeSearchIconView.setOnClickListener(null);
    closeSearchIconView = null;
  }

  private RecipientSelectionActivity target;

  private View fabAddRecipientsView;

  private View searchTextView;

  private TextWatcher searchTextWatcher;

  private View goBackIconView;

  private View searchIconView;

  private View closeSearchIconView;
}
