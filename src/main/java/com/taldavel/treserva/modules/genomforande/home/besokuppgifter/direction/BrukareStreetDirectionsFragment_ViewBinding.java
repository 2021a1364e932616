/*
 * Connects BrukareStreetDirectionsFragment's annotated fields, two click handlers and two text
 * watchers to views inside the given root view, and removes them again in unbind. Every lookup is
 * required: a missing view, or one of the wrong type, fails with the quoted field description.
 * Both edit fields forward onTextChanged to the same handleTextChange, so any change to either
 * field marks the screen as edited. This includes the fragment's own setText calls, because the
 * watchers are attached here, before the fragment fills the fields. unbind clears every field,
 * detaches each listener and watcher, and may run only once.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.direction;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;
import com.google.android.material.textfield.TextInputEditText;

public class BrukareStreetDirectionsFragment_ViewBinding implements Unbinder {

    private BrukareStreetDirectionsFragment target;

    /**
     * This field and the view and watcher fields below keep the exact objects that unbind must
     * detach listeners from.
     */
    private View view2131362154;
    private View view2131362203;
    private View view2131362083;
    /**
     * The watcher instance is kept because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher view2131362083TextWatcher;
    private View view2131362077;
    private TextWatcher view2131362077TextWatcher;

    public BrukareStreetDirectionsFragment_ViewBinding(final BrukareStreetDirectionsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
        target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
        view2131362154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A tap on the back icon goes to navigateBack, which asks for confirmation only if
                // the fields were edited.
                target.navigateBack(p0);
            }
        });
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNewLog'");
        target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
        view2131362203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A tap on the header action button goes to addNewLog, which saves the directions.
                target.addNewLog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_presentation, "field 'mEditPresentation' and method 'handleTextChange'");
        target.mEditPresentation = Utils.castView(view, R.id.edit_presentation, "field 'mEditPresentation'", TextInputEditText.class);
        view2131362083 = view;
        view2131362083TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // castParam turns the CharSequence into the Editable that handleTextChange
                // declares, and it throws an IllegalStateException if the text is not an Editable.
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            // Only onTextChanged forwards anything, so this callback and afterTextChanged do
            // nothing.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131362083TextWatcher);
        view = Utils.findRequiredView(source, R.id.edit_notering, "field 'mEditNotering' and method 'handleTextChange'");
        target.mEditNotering = Utils.castView(view, R.id.edit_notering, "field 'mEditNotering'", TextInputEditText.class);
        view2131362077 = view;
        view2131362077TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The notering field also marks the screen as edited. The fragment's save-button
                // check still needs non-blank presentation text, so edits to this field alone
                // cannot enable saving.
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131362077TextWatcher);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
        // mScrollSpace is typed as a plain View, so no cast is needed.
        target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
    }

    @Override
    public void unbind() {
        BrukareStreetDirectionsFragment target = this.target;
        // this.target is nulled next, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGobackIcon = null;
        target.mHeaderText = null;
        target.mActionButton = null;
        target.mEditPresentation = null;
        target.mEditNotering = null;
        target.mLoader = null;
        target.mScrollSpace = null;

        view2131362154.setOnClickListener(null);
        view2131362154 = null;
        view2131362203.setOnClickListener(null);
        view2131362203 = null;
        ((TextView) view2131362083).removeTextChangedListener(view2131362083TextWatcher);
        view2131362083TextWatcher = null;
        view2131362083 = null;
        ((TextView) view2131362077).removeTextChangedListener(view2131362077TextWatcher);
        view2131362077TextWatcher = null;
        view2131362077 = null;
    }
}
