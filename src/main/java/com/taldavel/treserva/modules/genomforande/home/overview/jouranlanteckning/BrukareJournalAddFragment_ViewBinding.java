/*
 * Binds the add-journal fragment's layout views into the fragment's fields and sends their click,
 * touch and text-change events to the fragment's onClick, onViewTouch and handleTextChange
 * methods. The constructor looks up each view by resource id under the source view and casts it to
 * the field's type. It stores the view on the target and, for each view that gets a listener, also
 * keeps the view in a private field. unbind() then nulls every target field and uses the kept
 * views and watchers to detach those same listeners. unbind may run only once per instance.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.jouranlanteckning;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

/**
 * Holds the target and every view that received a listener, from construction until unbind; views
 * bound only as fields are not kept here because they have nothing to detach.
 */
public class BrukareJournalAddFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the bindings as
     * already cleared.
     */
    private BrukareJournalAddFragment target;

    /**
     * Each view field below keeps a view that received a listener, so unbind can remove that
     * listener without looking the view up again.
     */
    private View view7f0a016a;

    private View view7f0a019b;

    private View view7f0a03e6;

    private View view7f0a0331;

    private View view7f0a0126;

    /**
     * Kept as the exact instance added to the view, because removeTextChangedListener removes only
     * the watcher object it is given.
     */
    private TextWatcher view7f0a0126TextWatcher;

    private View view7f0a03fc;

    private View view7f0a03fa;

    private View view7f0a011f;

    private TextWatcher view7f0a011fTextWatcher;

    private View view7f0a03e3;

    private View view7f0a0328;

    private View view7f0a0430;

    private View view7f0a0215;

    private View view7f0a0192;

    private View view7f0a0191;

    private View view7f0a02e1;

    /**
     * source is the root searched for every id. Each lookup throws if the id is missing or the
     * view has the wrong type, and the quoted field and method names go into the message, so a
     * layout change that drops or retypes one of these views fails here rather than later as a
     * null field.
     */
    public BrukareJournalAddFragment_ViewBinding(final BrukareJournalAddFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'onClick'");
        target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
        view7f0a016a = view;
        // Clicks go through a debouncing listener that drops rapid repeats before calling onClick;
        // the fragment tells the views apart by the View argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn' and method 'onClick'");
        target.mImgHeaderActionbtn = Utils.castView(view, R.id.img_header_actionbtn, "field 'mImgHeaderActionbtn'", ImageView.class);
        view7f0a019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_bevakatype_header, "field 'mTxtBevakatypeHeader' and method 'onViewTouch'");
        target.mTxtBevakatypeHeader = Utils.castView(view, R.id.txt_bevakatype_header, "field 'mTxtBevakatypeHeader'", TextView.class);
        view7f0a03e6 = view;
        // onViewTouch receives only the view, not the MotionEvent, and its return value decides
        // whether the touch is consumed; returning true stops the view's own touch handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spinner_header, "field 'mSpinnerJournalEnhetName' and method 'onViewTouch'");
        target.mSpinnerJournalEnhetName = Utils.castView(view, R.id.spinner_header, "field 'mSpinnerJournalEnhetName'", Spinner.class);
        view7f0a0331 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        // This field gets both a text watcher and a touch listener on the same view, and unbind
        // removes both.
        view = Utils.findRequiredView(source, R.id.edit_rubrik, "field 'mEditRubrik', method 'handleTextChange', and method 'onViewTouch'");
        target.mEditRubrik = Utils.castView(view, R.id.edit_rubrik, "field 'mEditRubrik'", AppCompatEditText.class);
        view7f0a0126 = view;
        view7f0a0126TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards, so handleTextChange runs once per edit. castParam
                // casts the CharSequence to Editable and throws, naming handleTextChange, if it is
                // not one; the other two callbacks are left empty.
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0126TextWatcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_date_header, "field 'mTxtDateHeader' and method 'onViewTouch'");
        target.mTxtDateHeader = Utils.castView(view, R.id.txt_date_header, "field 'mTxtDateHeader'", AppCompatTextView.class);
        view7f0a03fc = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        // This view has both a click and a touch listener. A touch listener that returns true
        // keeps the view from processing the touch, so onClick here fires only when onViewTouch
        // returns false for it.
        view = Utils.findRequiredView(source, R.id.txt_date_body, "field 'mTxtDateBody', method 'onClick', and method 'onViewTouch'");
        target.mTxtDateBody = Utils.castView(view, R.id.txt_date_body, "field 'mTxtDateBody'", EditText.class);
        view7f0a03fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        // Wired like the edit_rubrik field, with its own watcher instance so each can be removed
        // on its own; both forward to the same handleTextChange.
        view = Utils.findRequiredView(source, R.id.edit_notes, "field 'mEditNotes', method 'handleTextChange', and method 'onViewTouch'");
        target.mEditNotes = Utils.castView(view, R.id.edit_notes, "field 'mEditNotes'", AppCompatEditText.class);
        view7f0a011f = view;
        view7f0a011fTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view7f0a011fTextWatcher);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_befattning, "field 'mTxtBefattning' and method 'onViewTouch'");
        target.mTxtBefattning = Utils.castView(view, R.id.txt_befattning, "field 'mTxtBefattning'", AppCompatTextView.class);
        view7f0a03e3 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.spinner_befattning, "field 'mSpinnerBefattning' and method 'onViewTouch'");
        target.mSpinnerBefattning = Utils.castView(view, R.id.spinner_befattning, "field 'mSpinnerBefattning'", Spinner.class);
        view7f0a0328 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_nyckelord, "field 'mTxtNyckelord' and method 'onViewTouch'");
        target.mTxtNyckelord = Utils.castView(view, R.id.txt_nyckelord, "field 'mTxtNyckelord'", AppCompatTextView.class);
        view7f0a0430 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        // Touches on the list_nyckelord RecyclerView also go to onViewTouch; a true return there
        // would keep the list from handling that touch itself.
        view = Utils.findRequiredView(source, R.id.list_nyckelord, "field 'mDynamicCheckboxLayout' and method 'onViewTouch'");
        target.mDynamicCheckboxLayout = Utils.castView(view, R.id.list_nyckelord, "field 'mDynamicCheckboxLayout'", RecyclerView.class);
        view7f0a0215 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        // These four views are bound as fields only and get no listeners, so unbind just nulls
        // them.
        target.mParentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentContainer'", LinearLayout.class);
        target.mScrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mScrollContainer'", ScrollView.class);
        target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", LinearLayout.class);
        target.mtxtLockedMessage = Utils.findRequiredViewAsType(source, R.id.txt_locked_message, "field 'mtxtLockedMessage'", TextView.class);
        // Both add-text icons get a click and a touch listener, under the same click-versus-touch
        // rule as txt_date_body.
        view = Utils.findRequiredView(source, R.id.img_add_text_action_rubrik, "field 'imgAddTextActionRubrik', method 'onClick', and method 'onViewTouch'");
        target.imgAddTextActionRubrik = Utils.castView(view, R.id.img_add_text_action_rubrik, "field 'imgAddTextActionRubrik'", ImageView.class);
        view7f0a0192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_text_action_notes, "field 'imgAddTextActionNotes', method 'onClick', and method 'onViewTouch'");
        target.imgAddTextActionNotes = Utils.castView(view, R.id.img_add_text_action_notes, "field 'imgAddTextActionNotes'", ImageView.class);
        view7f0a0191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onViewTouch(p0);
            }
        });
        target.mEditHiddenNote = Utils.findRequiredViewAsType(source, R.id.edit_hidden_note, "field 'mEditHiddenNote'", EditText.class);
        // Bound as a plain View with no cast, so any view type under view_scroll_space is
        // accepted.
        target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
        // The root layout also reports clicks to onClick, so onClick receives rootView as well as
        // the header and action views.
        view = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView' and method 'onClick'");
        target.mRootView = Utils.castView(view, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        view7f0a02e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are fields only, with no listeners.
        target.mFocus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'mFocus'", EditText.class);
        target.mTxtasterick = Utils.findRequiredViewAsType(source, R.id.txt_asterick, "field 'mTxtasterick'", TextView.class);
        target.mTxtVerksamhet = Utils.findRequiredViewAsType(source, R.id.txt_verksamhet, "field 'mTxtVerksamhet'", TextView.class);
        target.mTxtOrganization = Utils.findRequiredViewAsType(source, R.id.txt_organization, "field 'mTxtOrganization'", TextView.class);
        target.mSpinnerVerksamhets = Utils.findRequiredViewAsType(source, R.id.spinner_verksamhets, "field 'mSpinnerVerksamhets'", Spinner.class);
        target.mSpinnerOrganizations = Utils.findRequiredViewAsType(source, R.id.spinner_organizations, "field 'mSpinnerOrganizations'", Spinner.class);
        target.mLayoutVerksamhetEnhet = Utils.findRequiredViewAsType(source, R.id.layout_verksamhet_enhet, "field 'mLayoutVerksamhetEnhet'", LinearLayout.class);
    }

    /**
     * Undoes the constructor. It clears the target's fields so the fragment stops holding the
     * views, then detaches each listener that was set, which drops the listeners' references to
     * the fragment.
     */
    @Override
    public void unbind() {
        BrukareJournalAddFragment target = this.target;
        // A second call throws here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so any later call fails at the check above even if the
        // rest of this method throws.
        this.target = null;

        target.mGobackIcon = null;
        target.mImgHeaderActionbtn = null;
        target.mTxtHeader = null;
        target.mTxtBevakatypeHeader = null;
        target.mSpinnerJournalEnhetName = null;
        target.mEditRubrik = null;
        target.mTxtDateHeader = null;
        target.mTxtDateBody = null;
        target.mEditNotes = null;
        target.mTxtBefattning = null;
        target.mSpinnerBefattning = null;
        target.mTxtNyckelord = null;
        target.mDynamicCheckboxLayout = null;
        target.mParentContainer = null;
        target.mScrollContainer = null;
        target.mLoaderLayout = null;
        target.mtxtLockedMessage = null;
        target.imgAddTextActionRubrik = null;
        target.imgAddTextActionNotes = null;
        target.mEditHiddenNote = null;
        target.mScrollSpace = null;
        target.mRootView = null;
        target.mFocus = null;
        target.mTxtasterick = null;
        target.mTxtVerksamhet = null;
        target.mTxtOrganization = null;
        target.mSpinnerVerksamhets = null;
        target.mSpinnerOrganizations = null;
        target.mLayoutVerksamhetEnhet = null;

        // Each kept view loses exactly the listener types the constructor set on it; a view that
        // had both click and touch listeners has both removed.
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
        view7f0a03e6.setOnTouchListener(null);
        view7f0a03e6 = null;
        view7f0a0331.setOnTouchListener(null);
        view7f0a0331 = null;
        ((TextView)view7f0a0126).removeTextChangedListener(view7f0a0126TextWatcher);
        // The watcher is nulled only after the removal just above, which needs this same instance.
        view7f0a0126TextWatcher = null;
        view7f0a0126.setOnTouchListener(null);
        view7f0a0126 = null;
        view7f0a03fc.setOnTouchListener(null);
        view7f0a03fc = null;
        view7f0a03fa.setOnClickListener(null);
        view7f0a03fa.setOnTouchListener(null);
        view7f0a03fa = null;
        ((TextView)view7f0a011f).removeTextChangedListener(view7f0a011fTextWatcher);
        view7f0a011fTextWatcher = null;
        view7f0a011f.setOnTouchListener(null);
        view7f0a011f = null;
        view7f0a03e3.setOnTouchListener(null);
        view7f0a03e3 = null;
        view7f0a0328.setOnTouchListener(null);
        view7f0a0328 = null;
        view7f0a0430.setOnTouchListener(null);
        view7f0a0430 = null;
        view7f0a0215.setOnTouchListener(null);
        view7f0a0215 = null;
        view7f0a0192.setOnClickListener(null);
        view7f0a0192.setOnTouchListener(null);
        view7f0a0192 = null;
        view7f0a0191.setOnClickListener(null);
        view7f0a0191.setOnTouchListener(null);
        view7f0a0191 = null;
        view7f0a02e1.setOnClickListener(null);
        view7f0a02e1 = null;
    }
}
