/*
 * Feeds a ListView with the care plan entries stored in the shared BrukareInfo singleton. The
 * constructor reads the IbicHslVardPlanResponse stored there once. Each row shows an entry's ICF
 * code, a process name built from the entry's note process and benamning, and one tappable sub-row
 * per KvoGenomforande with its date range. Tapping a sub-row passes the row position, the sub-row
 * index and that KvoGenomforande to the OnClickNavigation listener, which chooses the next screen.
 * Because the list is captured at construction, a response stored later appears only after a new
 * adapter is built.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.vardplan.IbicHslVardPlanResponse;
import com.taldavel.treserva.model.vardplan.KvoGenomforande;
import com.taldavel.treserva.model.vardplan.LivInsatsMap;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.home.overview.vardplan.interfaces.OnClickNavigation;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;

import java.util.List;

public class CarePlanOverviewAdapter extends BaseAdapter {
	private final FragmentActivity context;
	private final List<LivInsatsMap> names;
	private final LayoutInflater mInflater;
	private OnClickNavigation mApiListener;
	
	private final IbicHslVardPlanResponse mResponse;
	
	public CarePlanOverviewAdapter(FragmentActivity context, OnClickNavigation apiListener) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.mResponse = BrukareInfo.getInstance().getmIbicHslVardPlanResponse();
		// A null stored response, or a null result inside it, throws here. The fragment checks
		// only the response itself before it builds this adapter.
		names = mResponse.getResult().getLivInsatsMap();
		mApiListener = apiListener;
	}
	
	@Override
	public int getCount() {
		return names.size();
	}
	
	@Override
	public Object getItem(int position) {
		return names.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// If the view doesn't exist, inflate it otherwise view that already
		// exist is used
		if (convertView != null) {
			// view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		} else {
			// inflate view
			convertView = mInflater.inflate(
					R.layout.fragment_vardplan_icf_list_row, null);
			// The holder is stored as the row's tag so that a recycled row can be reused without
			// looking up its child views again.
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// update data in view holder
		holder.txt_icf_id.setText(names.get(position).getICF());
		// Null texts become empty strings, so getVardProcessName always receives two non-null
		// arguments.
		String vardProcess = CheckUtils.isNull(names.get(position).getVardplanAnteckningProcess()) ? "" : names.get(position).getVardplanAnteckningProcess();
		String vardBenamning = CheckUtils.isNull(names.get(position).getVardplanBenamning()) ? "" : names.get(position).getVardplanBenamning();
		holder.tvVardProcess.setText(SigneringslistaUtils.getVardProcessName(vardProcess, vardBenamning));
		
		// A recycled row still holds the sub-rows of the entry it showed before. Clearing them
		// first stops a reused row from showing both entries' sub-rows.
		holder.layout_dynamic.removeAllViews();
		for (int j = 0; j < names.get(position).getKvoGenomforandes().size(); j++) {
			final KvoGenomforande kvoGenomforande = names.get(position).getKvoGenomforandes().get(j);
			View vi = ViewUtils.getView(context, R.layout.fragment_vardplan_icf_list_dynamic_row);
			TextView txtHeader = vi.findViewById(R.id.id_txt_atgard);
			TextView tv = vi.findViewById(R.id.txt_icf_id);
			txtHeader.setText(kvoGenomforande.getTerm());
			
			String kvoFromDateString = kvoGenomforande.getGFFromDatum();
			String kvoToDateString = kvoGenomforande.getGFTomDatum();
			
			String fromDateString = "";
			// Any failure while parsing or formatting leaves the start blank. For example, an
			// unparseable start with a valid end gives " - " followed by the formatted end, and
			// two unparseable dates give " - tv".
			try {
				fromDateString = DateTimeUtils.getStringFromDate(DateTimeUtils.extractDateFromString(kvoFromDateString));
			}catch (Exception e){}
			// An open-ended plan shows "tv" as its end date
			String toDateString = "tv";
			try {
				toDateString = DateTimeUtils.getStringFromDate(DateTimeUtils.extractDateFromString(kvoToDateString));
			}catch (Exception e){}
			tv.setText(fromDateString + " - " + toDateString);
			kvoGenomforande.getKvoID();
			// The click lambda needs an effectively final copy of the loop index. position is
			// already final, so both indexes are captured as they were when this row was built.
			final int finalJ = j;
			vi.setOnClickListener(v -> mApiListener.navigatePage(position,finalJ, kvoGenomforande));
			
			holder.layout_dynamic.addView(vi);
		}
		return convertView;
	}
	static class ViewHolder {
		@BindView(R.id.txt_icf_id)
		TextView txt_icf_id;
		@BindView(R.id.tv_vard_process)
		TextView tvVardProcess;
		@BindView(R.id.layout_dynamic) LinearLayout layout_dynamic;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
