/*
 * Connects SearchArbetsFragment to its layout. It finds each required view, casts it into the
 * fragment's field, and routes clicks on the four date and time fields and the search button to
 * the fragment's onClick. Each clickable view is also kept in a field of this object, so unbind
 * can detach its listener after clearing the fragment's fields.
 */
package com.taldavel.treserva.modules.signeringslista.search.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class SearchArbetsFragment_ViewBinding implements Unbinder {
   private SearchArbetsFragment target;

   /**
    * The five view fields hold the clickable views whose click listeners unbind has to remove.
    */
   private View view2131362811;

   private View view2131362814;

   private View view2131362905;

   private View view2131362906;

   private View view2131361939;

   public SearchArbetsFragment_ViewBinding(final SearchArbetsFragment target, View source) {
      this.target = target;

      View view;
      // findRequiredView fails if the layout lacks this id, and the quoted text names the field
      // and method in the error. castView then checks the view's type.
      view = Utils.findRequiredView(source, R.id.txt_date_from_body, "field 'mTxtDateFromBody' and method 'onClick'");
      target.mTxtDateFromBody = Utils.castView(view, R.id.txt_date_from_body, "field 'mTxtDateFromBody'", EditText.class);
      view2131362811 = view;
      // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
      // tap does not open two pickers or push two result screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_date_to_body, "field 'mTxtDateToBody' and method 'onClick'");
      target.mTxtDateToBody = Utils.castView(view, R.id.txt_date_to_body, "field 'mTxtDateToBody'", EditText.class);
      view2131362814 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_time_from_body, "field 'mTxtTimeFromBody' and method 'onClick'");
      target.mTxtTimeFromBody = Utils.castView(view, R.id.txt_time_from_body, "field 'mTxtTimeFromBody'", EditText.class);
      view2131362905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.txt_time_to_body, "field 'mTxtTimeToBody' and method 'onClick'");
      target.mTxtTimeToBody = Utils.castView(view, R.id.txt_time_to_body, "field 'mTxtTimeToBody'", EditText.class);
      view2131362906 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      // The list view gets no click listener, because the adapter handles its row checkboxes.
      target.lvEnhater = Utils.findRequiredViewAsType(source, R.id.lvEnhater, "field 'lvEnhater'", ListView.class);
      view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
      target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
      view2131361939 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      SearchArbetsFragment target = this.target;
      // Calling unbind twice throws, because target is cleared on the first call.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         // Clears the fragment's view fields so they no longer point into the old layout.
         target.mTxtDateFromBody = null;
         target.mTxtDateToBody = null;
         target.mTxtTimeFromBody = null;
         target.mTxtTimeToBody = null;
         target.lvEnhater = null;
         target.mBtnSearch = null;
         // Each listener is detached before its view reference is dropped, so the views no longer
         // call back into the fragment.
         view2131362811.setOnClickListener(null);
         view2131362811 = null;
         view2131362814.setOnClickListener(null);
         view2131362814 = null;
         view2131362905.setOnClickListener(null);
         view2131362905 = null;
         view2131362906.setOnClickListener(null);
         view2131362906 = null;
         view2131361939.setOnClickListener(null);
         view2131361939 = null;
      }
   }
}
