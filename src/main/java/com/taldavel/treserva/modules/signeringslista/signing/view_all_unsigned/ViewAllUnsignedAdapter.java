/*
 * Builds list rows of past-due unsigned items for the all-unsigned screen. setListData filters the
 * given items into a private list, and the BaseAdapter methods serve that list to a ListView. The
 * ListView calls getView for each visible row and reuses row views through a ViewHolder held in
 * the row's tag. setListData must run before the list asks for getCount, because mData starts as
 * null.
 */
package com.taldavel.treserva.modules.signeringslista.signing.view_all_unsigned;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.modules.signeringslista.api.response.getdatasigneringslista.SigneringsListItem;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewAllUnsignedAdapter for view all unsigned list.
 */
public class ViewAllUnsignedAdapter extends BaseAdapter {

  /**
   * ViewHolder for image, title text , subtitle text.
   */
  static class ViewHolder {
    @BindView(R.id.img_icon)
    ImageView img_info;

    @BindView(R.id.txt_line1)
    TextView txt_line1;

    @BindView(R.id.txt_line2)
    TextView txt_line2;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  private final LayoutInflater mInflater;

  /**
   * Holds only the filtered items and is replaced as a whole by each setListData call.
   */
  private List<SigneringsListItem> mData;

  /**
   * Constructor for ViewAllUnsignedAdapter.
   * @param activity : Activity
   */
  public ViewAllUnsignedAdapter(Activity activity) {
    mInflater = (LayoutInflater) activity
        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
  }

  public void setListData(List<SigneringsListItem> list) {
    // A new list is made on each call, so earlier contents are dropped rather than appended to.
    mData = new ArrayList<>(list.size());
    for (SigneringsListItem signeringsListItem : list) {
      // The comparison ignores case, so "VID BEHOV" as well as "Vid behov" marks an as-needed
      // item, and such items are never shown.
      boolean bVidBehov = !CheckUtils.isNull(signeringsListItem.getFrequencyTyp())
          && signeringsListItem.getFrequencyTyp().equalsIgnoreCase("Vid behov");
      // An item counts as unsigned when no performer is recorded.
      boolean bUnsigned = CheckUtils.isNull(signeringsListItem.getPerformedby());
      String signeringsitemDate = signeringsListItem.getRegisteredDate();
      String signeringsitemTime = signeringsListItem.getRegisteredTime();
      // A missing allowed variation is treated as 0, which gives the due check no extra margin.
      int nVariationAllowed = CheckUtils.isNull(signeringsListItem.getVariationAllowed()) ? 0
          : signeringsListItem.getVariationAllowed();
      boolean isPastOver = SigneringslistaUtils.isPastDue(signeringsitemDate, signeringsitemTime, nVariationAllowed);
      // For example, an unsigned daily item whose date and time isPastDue reports as passed is
      // kept. The same item is skipped once it is signed or when its frequency is Vid behov.
      if ((!bVidBehov && bUnsigned) && isPastOver) {
        mData.add(signeringsListItem);
      }
    }
  }

  public int getCount() {
    return mData.size();
  }

  public Object getItem(int position) {
    return mData.get(position);
  }

  public long getItemId(int position) {
    // The row position serves as the id, so ids follow the filtered order.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A recycled row already carries its holder in its tag, so its child views are not looked up
    // again.
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = mInflater.inflate(R.layout.list_row_fragment_unsigned_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }
    SigneringsListItem item = (SigneringsListItem) getItem(position);
    // Tags the icon with the row position so that code reading the tag can tell which row it
    // belongs to.
    holder.img_info.setTag(position);
    // The first line shows the date and time separated by a space, and the second shows the name
    // and tasks joined with a comma.
    holder.txt_line1.setText(item.getRegisteredDate() + " " + item.getRegisteredTime());
    holder.txt_line2.setText(item.getBenamning() + ", " + item.getArbetsuppgifter());

    return convertView;
  }
}
