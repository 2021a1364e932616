/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and attaches text
 * watchers to the document and unit fields whose onTextChanged forwards the text to
 * handleTextChange. The watcher and view references are kept so that unbind can detach them.
 * unbind clears every bound field on the fragment, and a second call throws because the target is
 * already gone.
 */
package com.taldavel.treserva.modules.genomforande.search.document.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.textfield.TextInputEditText;

public class DocSearchFragment_ViewBinding implements Unbinder {
  private DocSearchFragment target;

  private View selectedDocumentsView;

  private TextWatcher selectedDocumentsTextWatcher;

  private View selectedEnhetsView;

  private TextWatcher selectedEnhetsTextWatcher;

  /**
   * findRequiredView throws if an id is missing from the layout; the string arguments only name
   * the field or method in that error.
   */
  public DocSearchFragment_ViewBinding(final DocSearchFragment target, View source) {
    this.target = target;

    target.mFrmDateView = Utils.findRequiredViewAsType(source, R.id.from_date_picker, "field 'mFrmDateView'", TextInputEditText.class);
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.frame_loader, "field 'mLoaderView'", LinearLayout.class);
    target.mTomDateView = Utils.findRequiredViewAsType(source, R.id.tom_date_picker, "field 'mTomDateView'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.selected_documents, "field 'mDocView' and method 'handleTextChange'");
    target.mDocView = Utils.castView(view, R.id.selected_documents, "field 'mDocView'", TextInputEditText.class);
    selectedDocumentsView = view;
    // Only onTextChanged does any work; the text arrives as a CharSequence, and castParam converts
    // it to the Editable that handleTextChange takes.
    selectedDocumentsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(selectedDocumentsTextWatcher);
    view = Utils.findRequiredView(source, R.id.selected_enhets, "field 'mEnhetView' and method 'handleTextChange'");
    target.mEnhetView = Utils.castView(view, R.id.selected_enhets, "field 'mEnhetView'", TextInputEditText.class);
    selectedEnhetsView = view;
    selectedEnhetsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(selectedEnhetsTextWatcher);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_doc_click, "field 'mSearchView'", Button.class);
  }

  @Override
  public void unbind() {
    DocSearchFragment target = this.target;
    // The target is nulled before anything is cleared, so a repeated unbind fails at once instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrmDateView = null;
    target.mLoaderView = null;
    target.mTomDateView = null;
    target.mDocView = null;
    target.mEnhetView = null;
    target.mSearchView = null;

    ((TextView) selectedDocumentsView).removeTextChangedListener(selectedDocumentsTextWatcher);
    selectedDocumentsTextWatcher = null;
    selectedDocumentsView = null;
    ((TextView) selectedEnhetsView).removeTextChangedListener(selectedEnhetsTextWatcher);
    selectedEnhetsTextWatcher = null;
    selectedEnhetsView = null;
  }
}
