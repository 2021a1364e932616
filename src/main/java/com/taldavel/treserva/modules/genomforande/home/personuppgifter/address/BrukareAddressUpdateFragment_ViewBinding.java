/*
 * The constructor looks up each view by id in the given source, casts it into the fragment's
 * fields and attaches listeners. unbind later detaches those listeners and nulls every field. All
 * four text fields share one callback, handleTextChange, so the call alone does not tell the
 * fragment which field changed. Each listener instance is kept in a field because
 * removeTextChangedListener needs the same object that was added. The constructor must run before
 * unbind, since unbind dereferences every stored view without checking it.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.address;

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

/**
 * Binds the four address fields, header, loader and scroll space. Back and send clicks go to
 * navigateBack and addNewLog, and a text change in any address field goes to handleTextChange.
 */
public class BrukareAddressUpdateFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being filled. The constructor sets it and unbind clears it, and unbind uses
     * null here to detect a second call.
     */
    private BrukareAddressUpdateFragment target;

    /**
     * Each view field keeps the bound view so unbind can reach it again. Each watcher field keeps
     * the exact TextWatcher instance that was added to that view.
     */
    private View view7f0a0117;
    private TextWatcher view7f0a0117TextWatcher;
    private View view7f0a0114;
    private TextWatcher view7f0a0114TextWatcher;
    private View view7f0a0122;
    private TextWatcher view7f0a0122TextWatcher;
    private View view7f0a0116;
    private TextWatcher view7f0a0116TextWatcher;
    /**
     * The two click-bound views only need the view kept, because unbind clears their listener by
     * setting null.
     */
    private View view7f0a019b;
    private View view7f0a016a;

    /**
     * Each findRequiredView throws if its id is missing from source, so the layout must contain
     * every id bound here. The description string only labels that error.
     */
    public BrukareAddressUpdateFragment_ViewBinding(final BrukareAddressUpdateFragment target, View source)
    {
        this.target = target;

        View view;
        // The found view is used twice: cast into the fragment's field, and kept as a plain View
        // for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.edit_co_address, "field 'mEditCoAddress' and method 'handleTextChange'");
        // castView throws if the view is not a TextInputEditText, so changing the widget type in
        // the layout breaks binding at this line.
        target.mEditCoAddress = Utils.castView(view, R.id.edit_co_address, "field 'mEditCoAddress'", TextInputEditText.class);
        view7f0a0117 = view;
        // Only onTextChanged is forwarded. It also fires for setText from code, which the end of
        // onCreateView undoes by resetting the edited flag.
        view7f0a0117TextWatcher = new TextWatcher()
        {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                // castParam checks that p0 is an Editable before the fragment sees it. An
                // EditText's text is an Editable, so the check passes for these fields.
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            // Left empty because only onTextChanged is mapped to a fragment method.
            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
            }

            @Override public void afterTextChanged(Editable p0)
            {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0117TextWatcher);
        // Same pattern for the street address field: it is bound, kept, and given its own watcher
        // that calls handleTextChange.
        view = Utils.findRequiredView(source, R.id.edit_address, "field 'mEditAddress' and method 'handleTextChange'");
        target.mEditAddress = Utils.castView(view, R.id.edit_address, "field 'mEditAddress'", TextInputEditText.class);
        view7f0a0114 = view;
        // A separate watcher instance per field is needed, because unbind removes each one from
        // its own view.
        view7f0a0114TextWatcher = new TextWatcher()
        {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
            }

            @Override public void afterTextChanged(Editable p0)
            {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0114TextWatcher);
        // Postal number field, wired the same way as the other address fields.
        view = Utils.findRequiredView(source, R.id.edit_postnumber, "field 'mEditPostnumber' and method 'handleTextChange'");
        target.mEditPostnumber = Utils.castView(view, R.id.edit_postnumber, "field 'mEditPostnumber'", TextInputEditText.class);
        view7f0a0122 = view;
        view7f0a0122TextWatcher = new TextWatcher()
        {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
            }

            @Override public void afterTextChanged(Editable p0)
            {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0122TextWatcher);
        // City field, the last of the four fields that report to handleTextChange.
        view = Utils.findRequiredView(source, R.id.edit_city, "field 'mEditCity' and method 'handleTextChange'");
        target.mEditCity = Utils.castView(view, R.id.edit_city, "field 'mEditCity'", TextInputEditText.class);
        view7f0a0116 = view;
        view7f0a0116TextWatcher = new TextWatcher()
        {
            @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
                target.handleTextChange(Utils.castParam(p0, "onTextChanged", 0, "handleTextChange", 0, Editable.class));
            }

            @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3)
            {
            }

            @Override public void afterTextChanged(Editable p0)
            {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a0116TextWatcher);
        // The header action button gets the send handler. Its view is kept so unbind can clear the
        // click listener.
        view = Utils.findRequiredView(source, R.id.img_header_actionbtn, "field 'mActionButton' and method 'addNewLog'");
        target.mActionButton = Utils.castView(view, R.id.img_header_actionbtn, "field 'mActionButton'", ImageView.class);
        view7f0a019b = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap does not run addNewLog twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.addNewLog(p0);
            }
        });
        // mScrollSpace is bound as a plain View, so its type is not checked.
        target.mScrollSpace = Utils.findRequiredView(source, R.id.view_scroll_space, "field 'mScrollSpace'");
        // findRequiredViewAsType finds the view and checks its type in one step. The loader and
        // header text get no listener, so they need no kept reference.
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mLoader'", LinearLayout.class);
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderText'", TextView.class);
        // The back icon is found, cast and kept in the same order as the action button, and its
        // click calls navigateBack with the clicked view.
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'mGobackIcon' and method 'navigateBack'");
        target.mGobackIcon = Utils.castView(view, R.id.goback_icon, "field 'mGobackIcon'", ImageView.class);
        view7f0a016a = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.navigateBack(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copies target to a local so its fields can still be cleared after this.target is nulled.
        BrukareAddressUpdateFragment target = this.target;
        // unbind may run only once. A second call throws, because target is already null.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target before any clearing makes every later unbind call fail the check
        // above.
        this.target = null;

        // Clearing these fields means the fragment no longer holds the old view tree after
        // unbinding.
        target.mEditCoAddress = null;
        target.mEditAddress = null;
        target.mEditPostnumber = null;
        target.mEditCity = null;
        target.mActionButton = null;
        target.mScrollSpace = null;
        target.mLoader = null;
        target.mHeaderText = null;
        target.mGobackIcon = null;

        ((TextView) view7f0a0117).removeTextChangedListener(view7f0a0117TextWatcher);
        // Each watcher was removed using the same instance that was added, and only then is the
        // reference dropped. Removing with a new watcher would remove nothing.
        view7f0a0117TextWatcher = null;
        view7f0a0117 = null;
        ((TextView) view7f0a0114).removeTextChangedListener(view7f0a0114TextWatcher);
        view7f0a0114TextWatcher = null;
        view7f0a0114 = null;
        ((TextView) view7f0a0122).removeTextChangedListener(view7f0a0122TextWatcher);
        view7f0a0122TextWatcher = null;
        view7f0a0122 = null;
        ((TextView) view7f0a0116).removeTextChangedListener(view7f0a0116TextWatcher);
        view7f0a0116TextWatcher = null;
        view7f0a0116 = null;
        // Setting the click listener to null drops the anonymous listener, which holds the
        // fragment through the captured target.
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
    }
}
