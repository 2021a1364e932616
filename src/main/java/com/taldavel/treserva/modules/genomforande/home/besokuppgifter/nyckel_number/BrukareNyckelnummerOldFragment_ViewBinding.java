/*
 * ButterKnife binding for BrukareNyckelnummerOldFragment. The constructor looks up each view by ID
 * in the inflated layout and assigns it to the fragment's field. It also attaches the click and
 * text listeners that call navigateBack, addData and handleTextChange. The views that carry
 * listeners are kept in fields so that unbind can detach exactly those listeners and clear every
 * reference; unbind works once and throws on a second call.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter.nyckel_number;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareNyckelnummerOldFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private BrukareNyckelnummerOldFragment target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View view7f0a016a;

    private View view7f0a019b;

    private View view7f0a0146;
    private TextWatcher view7f0a0146TextWatcher;

    private View view7f0a0145;
    private TextWatcher view7f0a0145TextWatcher;

    public BrukareNyckelnummerOldFragment_ViewBinding(final BrukareNyckelnummerOldFragment target,
                                                      View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the ID, naming the
        // field and the method that need it.
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
        target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
        view7f0a016a = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not open two dialogs or send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.navigateBack(p0);
            }
        });
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addData'");
        target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
        view7f0a019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addData(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.etNyckelnummer, "field 'etNyckelnummer' and method 'handleTextChange'");
        target.etNyckelnummer = Utils.castView(view, R.id.etNyckelnummer, "field 'etNyckelnummer'", EditText.class);
        view7f0a0146 = view;
        // Only onTextChanged forwards, and it fires on every change including programmatic
        // setText, which is why the fragment resets mIsEdited after loading its data.
        view7f0a0146TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The CharSequence is cast to Editable to match handleTextChange's parameter type.
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0146TextWatcher);
        // The note field gets its own watcher calling the same handler, so a change in either
        // field re-evaluates both.
        view = Utils.findRequiredView(source, R.id.etNoteringer, "field 'etNoteringer' and method 'handleTextChange'");
        target.etNoteringer = Utils.castView(view, R.id.etNoteringer, "field 'etNoteringer'", EditText.class);
        view7f0a0145 = view;
        view7f0a0145TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0145TextWatcher);
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BrukareNyckelnummerOldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGobackIcon = null;
        target.mHeaderText = null;
        target.mActionButton = null;
        target.etNyckelnummer = null;
        target.etNoteringer = null;
        target.mLoader = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // keep it reachable.
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
        ((TextView) view7f0a0146).removeTextChangedListener(view7f0a0146TextWatcher);
        view7f0a0146TextWatcher = null;
        view7f0a0146 = null;
        ((TextView) view7f0a0145).removeTextChangedListener(view7f0a0145TextWatcher);
        view7f0a0145TextWatcher = null;
        view7f0a0145 = null;
    }
}
