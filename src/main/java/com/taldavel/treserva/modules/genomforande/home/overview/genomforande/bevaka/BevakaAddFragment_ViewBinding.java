/*
 * Connects the add screen's layout to a BevakaAddFragment by looking up each view by id, casting
 * it to the type of the matching fragment field and storing it there. It also routes the views'
 * click, touch, focus, selection and text events to the fragment's handler methods. Each view that
 * receives a listener is also kept in a field of this class, so that unbind can later detach its
 * listeners. unbind clears the fragment's fields and removes those listeners, and it may run only
 * once per binding.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.genomforande.bevaka;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BevakaAddFragment_ViewBinding
  implements Unbinder
{
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private BevakaAddFragment target;
  /**
   * Each view field holds a view that received listeners, so unbind can still reach it after the
   * fragment's own field has been cleared.
   */
  private View view7f090093;
  private View view7f0900b3;
  private View view7f090114;
  private View view7f09012c;
  /**
   * The watcher instance is kept because removeTextChangedListener must be given the same object
   * that was added; without it the watcher could not be detached.
   */
  private TextWatcher view7f09012cTextWatcher;
  private View view7f0900b1;
  
  public BevakaAddFragment_ViewBinding(final BevakaAddFragment target, View source)
  {
    this.target = target;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error, so a layout missing this view fails at bind time.
    View gobackView = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
    target.mGobackIcon = Utils.castView(gobackView, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
    view7f090093 = gobackView;
    // A debouncing listener is used, so a burst of rapid taps does not call navigateBack once per
    // tap.
    gobackView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.navigateBack(view);
      }
    });
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
    View actionView = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'onClickActionBtn'");
    target.mActionButton = Utils.castView(actionView, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
    view7f090114 = actionView;
    actionView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClickActionBtn(view);
      }
    });
    target.mSpinnerBevakaTypeHeader = Utils.findRequiredViewAsType(source, R.id.spinner_bevakatype_header, "field 'mSpinnerBevakaTypeHeader'", TextView.class);
    // The spinner gets three listeners: focus changes, item selection and touch, each forwarded to
    // its own fragment method.
    View spinnerView = Utils.findRequiredView(source, R.id.spinner_bevakatype, "field 'mSpinnerBevakaType', method 'inputFocusChanged', method 'typeChanged', and method 'onSpinnerTouch'");
    target.mSpinnerBevakaType = Utils.castView(spinnerView, R.id.spinner_bevakatype, "field 'mSpinnerBevakaType'", Spinner.class);
    view7f0900b3 = spinnerView;
    spinnerView.setOnFocusChangeListener(new View.OnFocusChangeListener()
    {
      public void onFocusChange(View view, boolean hasFocus)
      {
        target.inputFocusChanged(hasFocus);
      }
    });
    ((AdapterView)spinnerView).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
    {
      // Only the selection event is forwarded; typeChanged receives no position, so the fragment
      // must read the current selection from the spinner itself.
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
      {
        target.typeChanged();
      }
      
      // Losing the selection is not reported to the fragment.
      public void onNothingSelected(AdapterView<?> parent) {}
    });
    spinnerView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        // The fragment's result is returned unchanged, so when onSpinnerTouch returns true the
        // touch is consumed and the spinner's own touch handling does not run.
        return target.onSpinnerTouch(view);
      }
    });
    target.mEditDateHeader = Utils.findRequiredViewAsType(source, R.id.spinner_date_header, "field 'mEditDateHeader'", TextView.class);
    View dateView = Utils.findRequiredView(source, R.id.spinner_date, "field 'mEditDate', method 'onDateClick', and method 'onDateTouch'");
    target.mEditDate = Utils.castView(dateView, R.id.spinner_date, "field 'mEditDate'", EditText.class);
    view7f0900b1 = dateView;
    // The date field has both click and touch listeners; the touch listener runs first, and if
    // onDateTouch returns true the click never reaches onDateClick.
    dateView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onDateClick(view);
      }
    });
    dateView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        return target.onDateTouch(view);
      }
    });
    View noteView = Utils.findRequiredView(source, R.id.edit_note, "field 'mEditNote', method 'handleTextChange', and method 'onEditTouch'");
    target.mEditNote = Utils.castView(noteView, R.id.edit_note, "field 'mEditNote'", EditText.class);
    view7f09012c = noteView;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    view7f09012cTextWatcher = new TextWatcher()
    {
      public void afterTextChanged(Editable editable) {}
      
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
      
      public void onTextChanged(CharSequence text, int start, int before, int count)
      {
        // castParam checks that the changed text is an Editable before passing it on, because
        // handleTextChange takes an Editable rather than a CharSequence.
        target.handleTextChange(Utils.castParam(text, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
      }
    };
    ((TextView)noteView).addTextChangedListener(view7f09012cTextWatcher);
    noteView.setOnTouchListener(new View.OnTouchListener()
    {
      public boolean onTouch(View view, MotionEvent event)
      {
        return target.onEditTouch(view);
      }
    });
    // The remaining views get no listeners, so unbind only has to clear their fragment fields.
    target.mEditHiddenNote = Utils.findRequiredViewAsType(source, R.id.edit_hidden_note, "field 'mEditHiddenNote'", EditText.class);
    target.mWatchedByText = Utils.findRequiredViewAsType(source, R.id.txt_watchedby, "field 'mWatchedByText'", TextView.class);
    target.mCreatedByText = Utils.findRequiredViewAsType(source, R.id.txt_createdby, "field 'mCreatedByText'", TextView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoaderLayout'", LinearLayout.class);
  }
  
  public void unbind()
  {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is set
    // to null.
    BevakaAddFragment target = this.target;
    if (target != null)
    {
      this.target = null;
      target.mGobackIcon = null;
      target.mHeaderText = null;
      target.mActionButton = null;
      target.mSpinnerBevakaTypeHeader = null;
      target.mSpinnerBevakaType = null;
      target.mEditDateHeader = null;
      target.mEditDate = null;
      target.mEditNote = null;
      target.mEditHiddenNote = null;
      target.mWatchedByText = null;
      target.mCreatedByText = null;
      target.mLoaderLayout = null;
      // Detaching the listeners drops the anonymous classes, which hold references to the
      // fragment, from the views.
      view7f090093.setOnClickListener(null);
      view7f090093 = null;
      view7f090114.setOnClickListener(null);
      view7f090114 = null;
      view7f0900b3.setOnFocusChangeListener(null);
      ((AdapterView)view7f0900b3).setOnItemSelectedListener(null);
      view7f0900b3.setOnTouchListener(null);
      view7f0900b3 = null;
      view7f0900b1.setOnClickListener(null);
      view7f0900b1.setOnTouchListener(null);
      view7f0900b1 = null;
      ((TextView)view7f09012c).removeTextChangedListener(view7f09012cTextWatcher);
      // The watcher reference is cleared only after it has been removed from the note view.
      view7f09012cTextWatcher = null;
      view7f09012c.setOnTouchListener(null);
      view7f09012c = null;
      return;
    }
    // Reached only when target is already null, which means unbind was called a second time.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
