/*
 * Shows person search results in a list and opens a quick-info dialog when a row's info icon is
 * tapped. getView fills each row through its holder, masking the name and person number of
 * protected persons. The icon's click goes through displayPersonInfoDialog, which either shows the
 * info dialog directly or, for a protected person, first asks for confirmation through
 * methodCallback. The tapped person is kept in mSelectedPerson so the confirmation's positive
 * button can still reach it. The Context must be a FragmentActivity, because its fragment manager
 * shows the dialogs.
 */
package com.taldavel.treserva.modules.genomforande.search.utfor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.genomforande.person_quick_info.PersonInfoDialogFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadInterface;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class UtforSearchResultsAdapter extends BaseAdapter implements SkyddadInterface {

    private final LayoutInflater mInflater;
    private final List<PersonList> mPersonList;
    private final Context mContext;
    private PersonInfoDialogFragment mpersonInfoDialogFragment;
    private SkyddadPersonAuthenticationDialogFragment mSkyddadPersonAuthDialogFragment;
    private PersonList mSelectedPerson;
    private static final String INFO_DISPLAY_CLICKED = "InfoDisplayClicked";

    private boolean mQuickInfoNav;

    public UtforSearchResultsAdapter(Context ctx, List<PersonList> personList, boolean quickInfoNav) {
        // Copies the caller's list, so later changes to that list do not alter the rows. A null
        // list fails here on size().
        mPersonList = new ArrayList<PersonList>(personList.size());
        mPersonList.addAll(personList);
        mContext = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mQuickInfoNav = quickInfoNav;
    }

    @Override
    public int getCount() {
        return mPersonList.size();
    }

    @Override
    public PersonList getItem(int position) {
        return mPersonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        } else {
            view = mInflater.inflate(R.layout.list_row_fragment_utfor_searchresult, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        PersonList item = getItem(position);
        // Rows are recycled for other positions, so the current position is written to the icon on
        // every call and read back when it is clicked.
        holder.img_info.setTag(position);

        holder.txt_line1.setText(SkyddadUtils.maskName(
                item.isSkyddadPerson(),
                item.getPersonName())
                + " " + SkyddadUtils.maskIfSkyddadPersonID(item.isSkyddadPerson(), item.getPersonNumber()));
        // Protected persons are shown in the primary colour and all others in black.
        holder.txt_line1.setTextColor((item.isSkyddadPerson()) ? ViewUtils.getColor(mContext, R.color.colorPrimary) : ViewUtils.getColor(mContext, R.color.black));
        holder.txt_line2.setText(item.getVerksamhetName() + " " + item.getEnhetName());

        holder.img_info.setOnClickListener(v -> {
            int mposition = (int) v.getTag();
            // showing info dialog
            displayPersonInfoDialog(mPersonList.get(mposition));
        });
        return view;
    }

    private void displayPersonInfoDialog(PersonList item) {
        if (mContext == null) {
            return;
        }
        // Stored before branching, because the confirmation callback runs later and needs to know
        // which person to open.
        mSelectedPerson = item;
        FragmentManager fm1 = ((FragmentActivity) mContext).getSupportFragmentManager();
        if (item.isSkyddadPerson()) {
            methodCallback(INFO_DISPLAY_CLICKED);
        } else {
            navigatePersonInfoScreen(fm1, item);
        }
    }

    @Override
    public void methodCallback(String action) {
        if (mContext == null) {
            return;
        }
        ViewUtils.displaySecretPersonAuthenticationDialouge(mContext,
                (dialog, which) -> {
                    // Only the info-display action leads on to the info screen; for any other
                    // action the positive button does nothing here.
                    if (action.equals(INFO_DISPLAY_CLICKED)) {
                        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                        navigatePersonInfoScreen(fm, mSelectedPerson);
                    }
                },
                (dialog, which) -> dialog.dismiss());
    }

    private void navigatePersonInfoScreen(FragmentManager fm2, PersonList person) {
        mpersonInfoDialogFragment = new PersonInfoDialogFragment();
        mpersonInfoDialogFragment.setInfo(person,mQuickInfoNav);
        mpersonInfoDialogFragment.show(fm2, "");
        // Back presses and touches outside the dialog do not close the info dialog.
        mpersonInfoDialogFragment.setCancelable(false);
    }

    /**
     * Holds a row's views so getView can reuse them from the row's tag without looking them up
     * again.
     */
    static class ViewHolder {
        @BindView(R.id.img_goto)
        ImageView img_goto;
        @BindView(R.id.img_info)
        ImageView img_info;
        @BindView(R.id.txt_line1)
        TextView txt_line1;
        @BindView(R.id.txt_line2)
        TextView txt_line2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
