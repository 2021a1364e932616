/*
 * Supplies the rows of the besokuppgifter list. The constructor builds the localized row labels
 * once. It skips the imp_to_know row when a feature flag and a user preference hide it, and it
 * adds a care_taker row only when the BrukareInfo data has a bistandshandlaggare value and one of
 * its format flags is on. getItem maps a row to a fixed string key. getView checks the current
 * BrukareInfo visit data to decide whether the row has content, and that choice picks the row's
 * arrow icon and font weight. getItem and getView shift the position by one in the same way when
 * the first row is hidden, so the remaining rows line up with case 1 onward.
 */
package com.taldavel.treserva.modules.genomforande.home.besokuppgifter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Besokuppgifter;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class BesoksuppgifterAdapter extends BaseAdapter {
	private static final String TAG = BesoksuppgifterAdapter.class.getCanonicalName();

	/**
	 * These are the keys returned by getItem, one for each possible row. Callers see these keys
	 * rather than the localized labels.
	 */
	private static final String IMPTOKNOW = "IMPTOKNOW";
	private static final String DIRECTION = "DIRECTION";
	private static final String PORTCODE = "PORTCODE";
	private static final String KEYNUMBER = "KEYNUMBER";
	private static final String REFERENSEPERSONER = "REFERENSEPERSONER";
	private static final String BISTÅNDSHANDLÄGGARE = "BISTÅNDSHANDLÄGGARE";

	private final LayoutInflater mInflater;
	private final Context mContext;
	/**
	 * Holds the localized row labels in display order. getCount and the row text come from this
	 * list.
	 */
	private final List<String> mData;

	public BesoksuppgifterAdapter(Activity activity) {
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = activity;
		mData = new ArrayList<>();

		// The first row is kept when the feature is off or the preference allows it. This is the
		// exact inverse of the shift condition in getItem and getView.
		if(!Features.isFeatureEnabled(Features.Names.SHOW_VIKTIGT_ATT_VETA)
		           || AppPreferences.fetchData("userdata").getCanShowViktigtAttVeta()) {
			mData.add(activity.getString(R.string.imp_to_know));
		}
		mData.add(activity.getString(R.string.direction));
		mData.add(activity.getString(R.string.portcode));
		mData.add(activity.getString(R.string.key_number));
		mData.add(activity.getString(R.string.reference_person));
		Object bistandshandlaggare = null;
		// A missing visit data object throws NullPointerException here. It is logged and treated
		// as an absent value, so no care_taker row is added.
		try {
			bistandshandlaggare = BrukareInfo.getInstance()
                    .getBesokUppgifter()
                    .getBistandshandlaggare();
		} catch (NullPointerException e) {
			Log.d(TAG, "BesoksuppgifterAdapter: ", e);
		}
		// When data is present but neither format flag is on, no row is added and
		// feature_not_available_message is passed to ViewUtils.displayMessage instead.
		if (!CheckUtils.isNull(bistandshandlaggare)) {
			if (Features.isFeatureEnabled(Features.Names.BISTANDSHANDLAGGARE_AS_LIST) ||
                Features.isFeatureEnabled(Features.Names.BISTANDSHANDLAGGARE_AS_STRING)) {
				mData.add(activity.getString(R.string.care_taker));
			} else {
				ViewUtils.displayMessage(mContext, mContext.getString(R.string.feature_not_available_message));
			}
		}

	}

	@Override
	public int getCount() {
		// The count is four to six rows, depending on the two optional rows decided in the
		// constructor.
		return mData.size();
	}

	@Override
	public String getItem(int position) {

		// When the first row is hidden, index 0 holds the direction label, so position is shifted
		// up by one. For example, position 0 becomes 1 and returns DIRECTION.
		if(Features.isFeatureEnabled(Features.Names.SHOW_VIKTIGT_ATT_VETA)
		           && (! AppPreferences.fetchData("userdata").getCanShowViktigtAttVeta()))
			position++;

		switch (position) {
			case 0:
				return IMPTOKNOW;
			case 1:
				return DIRECTION;
			case 2:
				return PORTCODE;
			case 3:
				return KEYNUMBER;
			case 4:
				return REFERENSEPERSONER;
			case 5:
				return BISTÅNDSHANDLÄGGARE;
			// Positions past the last key return an empty string.
			default:
				return "";
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView != null) {
			// A recycled row reuses the holder stored in its tag, and its text is cleared before
			// it is set again.
			viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.txtSubject.setText("");
		} else {
			// The row is inflated without a parent, so the parent's layout params are not applied
			// to its root view.
			convertView = mInflater.inflate(R.layout.list_row_fragment_information, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
        // The label uses the unshifted position because mData already leaves out the hidden row.
        viewHolder.txtSubject.setText(mData.get(position));

		// Whether the row has content to show
		boolean isContender = false;
		Besokuppgifter besokuppgifter = BrukareInfo.getInstance().getBesokUppgifter();
		if (besokuppgifter != null) {

			// This is the same shift as in getItem. It is applied after the label lookup, so
			// position now names the kind of row rather than its index in mData.
			if(Features.isFeatureEnabled(Features.Names.SHOW_VIKTIGT_ATT_VETA)
			           && (! AppPreferences.fetchData("userdata").getCanShowViktigtAttVeta()))
				position++;

			switch (position) {
				case 0:
					isContender = !CheckUtils.isNull(besokuppgifter.getViktigitattveta());
					break;
				case 1:
					// A detail object whose telId is null throws NullPointerException on isEmpty.
					// The exception is logged and the row stays without content.
					try {
						if (besokuppgifter.getVagbeskdetail() != null) {
							if (besokuppgifter.getVagbeskdetail().getTelId().isEmpty()) {
								isContender = false;
							} else {
								isContender = true;
							}
						}
					} catch (NullPointerException e) {
						Log.d(TAG, e.toString());
					}
					break;
				case 2:
					if (besokuppgifter.getPortcodedetail() != null) {
						// Here a null telId is checked directly instead of relying on a caught
						// exception.
						if (besokuppgifter.getPortcodedetail().getTelId() == null
								|| besokuppgifter.getPortcodedetail().getTelId().isEmpty()) {
							isContender = false;
						} else {
							isContender = true;
						}
					}
					break;
				case 3:
					try {
						// The key-number data can be checked as a list or as a detail object, and
						// the flags choose which getter is used. With neither flag on, the message
						// is shown each time this row is bound.
						if (Features.isFeatureEnabled(Features.Names.NYCKELNUMBER_AS_LIST)) {
							isContender = !CheckUtils.isNull(besokuppgifter.getNyckelnumbers());
						} else if (Features.isFeatureEnabled(Features.Names.NYCKELNUMBER_AS_STRING)) {
							isContender = !CheckUtils.isNull(besokuppgifter.getNyckelnumberdetail().getPresentationsfalt());
						} else {
							ViewUtils.displayMessage(mContext, mContext.getString(R.string.feature_not_available_message));
						}
					} catch (NullPointerException e) {
						Log.d(TAG, e.toString());
					}
					break;
				case 4:
					isContender = !CheckUtils.isNull(besokuppgifter.getContacter());
					break;
				case 5:
					try {
						Object bistandshandlaggare = BrukareInfo.getInstance().getBesokUppgifter().getBistandshandlaggare();
						if (Features.isFeatureEnabled(Features.Names.BISTANDSHANDLAGGARE_AS_STRING) ||
                                Features.isFeatureEnabled(Features.Names.BISTANDSHANDLAGGARE_AS_LIST)) {
							// bistandshandlaggare has no fixed type. An ArrayList counts as
							// content when the list and its first entry pass CheckUtils, and a
							// String counts when CheckUtils accepts it. Any other type leaves the
							// row without content.
							if (bistandshandlaggare instanceof ArrayList) {
								List<String> bistandsList = (List<String>) bistandshandlaggare;
								if (!CheckUtils.isNull(bistandsList) && !CheckUtils.isNull(bistandsList.get(0)))
									isContender = true;
							} else if(bistandshandlaggare instanceof String) {
								isContender = !CheckUtils.isNull((String) bistandshandlaggare);
							}
						}
					} catch (NullPointerException e) {
						// missing data leaves the row without content
					}
					break;
					default:
				break;

			}

		}

		// When data is present, a row with content gets the black arrow and a medium font, and a
		// row without content gets the plain right arrow.
		int resId = isContender ? R.drawable.black_arrow_right : R.drawable.right_arrow;
		if (besokuppgifter != null) {
			viewHolder.imgGoto.setImageResource(resId);
			ViewUtils.setCalligraphyFont(mContext, viewHolder.txtSubject,
					isContender ? ViewUtils.FontStyle.MEDIUM_FONT : ViewUtils.FontStyle.REGULAR_FONT);
		} else {
			// besokuppgifter is null here, so isContender stays false and every row gets
			// refresh_blue with the regular font.
			viewHolder.imgGoto.setImageResource(isContender ? R.drawable.black_arrow_right : R.drawable.refresh_blue);
			ViewUtils.setCalligraphyFont(mContext, viewHolder.txtSubject,
					isContender ? ViewUtils.FontStyle.MEDIUM_FONT : ViewUtils.FontStyle.REGULAR_FONT);
		}
        return convertView;
	}

    /**
     * Caches the two row views on the convertView tag, so recycled rows skip the id lookup.
     */
    static class ViewHolder {
        @BindView(R.id.txt_subject)
        TextView txtSubject;
        @BindView(R.id.img_goto)
        ImageView imgGoto;

        ViewHolder(View view) {
			// Fills both fields from the row view through the matching ViewHolder binding class.
			ButterKnife.bind(this, view);
        }
    }
}
