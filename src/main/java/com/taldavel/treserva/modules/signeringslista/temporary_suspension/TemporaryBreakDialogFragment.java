/*
 * Shows a dialog that lists one person's temporary suspension as label and value rows. Callers
 * must pass the person to setInfo before the view is created, because onCreateView reads the first
 * suspension entry from it. The inflated view is cached in a field and returned unchanged on later
 * calls. The header action icon dismisses the dialog, and onDestroyView releases the view
 * bindings.
 */
package com.taldavel.treserva.modules.signeringslista.temporary_suspension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.signeringslista.api.response.searcharbetsuppgifter.LstPerson;
import com.taldavel.treserva.modules.signeringslista.api.response.searchperson.TemporarySuspension;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;

public class TemporaryBreakDialogFragment extends DialogFragment {
    private final String LOG_TAG = TemporaryBreakDialogFragment.class.getSimpleName();

    @BindView(R.id.goback_icon)
    ImageView gobackIcon;
    @BindView(R.id.img_header_actionbtn)
    ImageView imgHeaderActionbtn;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.listview_temp_break)
    ListView mTempBreakListView;

    View mFragView;
    Unbinder unbinder;
    private LstPerson info;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Returns the view built on an earlier call instead of inflating and binding it again.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = layoutInflater.inflate(R.layout.dialog_fragment_temporary_break, viewGroup);

        // Removes the dialog's own title bar, because the layout supplies a header of its own.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        FlagSecureHelper.markDialogAsSecure(getDialog());

        ButterKnife.bind(this, mFragView);
        ViewUtils.makeViewGone(gobackIcon);
        imgHeaderActionbtn.setImageResource(R.drawable.close_icon);
        txtHeader.setText("Tillfälligt uppehåll");

        ArrayList<String> mKey = new ArrayList<>();
        ArrayList<String> mValue = new ArrayList<>();

        // The suspension list must not be empty, or this lookup throws. A null first entry is
        // replaced by an empty object, so every value below falls back to an empty string.
        TemporarySuspension ts = info.getTemporarySuspension().get(0);
        if (CheckUtils.isNull(ts)) ts = new TemporarySuspension();
        // Five rows are built in a fixed order: start date, start time, end date, end time and
        // reason. The two time rows share a label, which works because the adapter pairs the lists
        // by index.
        mKey.add("Fr.o.m");
        mValue.add(CheckUtils.isNull(ts.getFromDate()) ? "" : ts.getFromDate());
        mKey.add("Tid");
        mValue.add(CheckUtils.isNull(ts.getFromTime()) ? "" : ts.getFromTime());
        mKey.add("T.o.m");
        mValue.add(CheckUtils.isNull(ts.getToDate()) ? "" : ts.getToDate());
        mKey.add("Tid");
        mValue.add(CheckUtils.isNull(ts.getToTime()) ? "" : ts.getToTime());
        mKey.add("Orsak");
        mValue.add(CheckUtils.isNull(ts.getReason()) ? "" : ts.getReason());

        mTempBreakListView.setAdapter(new TemporaryBreakAdapter(getContext(),mKey,mValue));

        // The unbinder from this bind is kept so that onDestroyView can clear the bound view
        // fields.
        unbinder=ButterKnife.bind(this, mFragView);

        return mFragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.img_header_actionbtn)
    public void onViewClicked() {
        dismiss();
    }

    public void setInfo(LstPerson info) {
        this.info = info;
    }

    public LstPerson getInfo() {
        return info;
    }
}
