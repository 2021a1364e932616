/*
 * Connects the views of the address screen layout to the matching fields of a
 * BrukareAddressFragment and routes taps on the card and on the back icon to updateAddress and
 * goBack. The constructor looks up each view by id from the given source view, and every lookup is
 * a required one. unbind reverses this: it clears the fields and click listeners and can run only
 * once per binding.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.address;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldavel.treserva.R;

public class BrukareAddressFragment_ViewBinding implements Unbinder
{
    private BrukareAddressFragment target;

    /**
     * Hold the two clickable views so unbind can remove their listeners after the fragment's
     * fields have been cleared.
     */
    private View view7f0a00a4;
    private View view7f0a016a;

    public BrukareAddressFragment_ViewBinding(final BrukareAddressFragment target, View source)
    {
        this.target = target;

        View view;
        target.mHeaderActionbtn = Utils.findRequiredViewAsType(source, R.id.img_header_actionbtn, "field 'mHeaderActionbtn'", ImageView.class);
        target.mHeaderName = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mHeaderName'", TextView.class);
        target.mTxtCoAddressValue = Utils.findRequiredViewAsType(source, R.id.txt_coaddress_value, "field 'mTxtCoAddressValue'", TextView.class);
        target.mTxtAddressLabel = Utils.findRequiredViewAsType(source, R.id.txt_address_label, "field 'mTxtAddressLabel'", TextView.class);
        target.mTxtAddressValue = Utils.findRequiredViewAsType(source, R.id.txt_address_value, "field 'mTxtAddressValue'", TextView.class);
        target.mTxtPostnrLabel = Utils.findRequiredViewAsType(source, R.id.txt_postnr_label, "field 'mTxtPostnrLabel'", TextView.class);
        target.mTxtPostnrValue = Utils.findRequiredViewAsType(source, R.id.txt_postnr_value, "field 'mTxtPostnrValue'", TextView.class);
        target.mTxtCityLabel = Utils.findRequiredViewAsType(source, R.id.txt_city_label, "field 'mTxtCityLabel'", TextView.class);
        target.mTxtCityValue = Utils.findRequiredViewAsType(source, R.id.txt_city_value, "field 'mTxtCityValue'", TextView.class);
        // The card view is looked up once and used both for the mCardView field and for the click
        // listener, so the field and the tap handler refer to the same view.
        view = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView' and method 'updateAddress'");
        target.mCardView = Utils.castView(view, R.id.card_view, "field 'mCardView'", CardView.class);
        view7f0a00a4 = view;
        // DebouncingOnClickListener ignores repeated taps that come in quick succession, so a
        // double tap does not push the update screen twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.updateAddress(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goback_icon, "field 'gobackIcon' and method 'goBack'");
        target.gobackIcon = Utils.castView(view, R.id.goback_icon, "field 'gobackIcon'", ImageView.class);
        view7f0a016a = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.goBack(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        BrukareAddressFragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing fields
        // that are already cleared.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderActionbtn = null;
        target.mHeaderName = null;
        target.mTxtCoAddressValue = null;
        target.mTxtAddressLabel = null;
        target.mTxtAddressValue = null;
        target.mTxtPostnrLabel = null;
        target.mTxtPostnrValue = null;
        target.mTxtCityLabel = null;
        target.mTxtCityValue = null;
        target.mCardView = null;
        target.gobackIcon = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // call into it.
        view7f0a00a4.setOnClickListener(null);
        view7f0a00a4 = null;
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
    }
}
