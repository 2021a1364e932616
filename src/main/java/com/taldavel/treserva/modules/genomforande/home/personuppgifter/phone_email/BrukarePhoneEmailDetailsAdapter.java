/*
 * Shows one person's phone and email entries in a RecyclerView and opens
 * BrukarePhoneEmailAddFragment when a row is tapped. The constructor picks the source: the care
 * recipient's own PersonTelephone list from the BrukareInfo singleton, or a copy built from a
 * Contacter's or Narstande's TelephoneList. Two flags set in the constructor decide which owner a
 * tap passes on and where refreshList reloads from, and refreshList then calls
 * notifyDataSetChanged. Each row puts the entry type in the address value view and the number in
 * the postnr value view.
 */
package com.taldavel.treserva.modules.genomforande.home.personuppgifter.phone_email;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.modules.dashboard.FragmentNavigation;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Contacter;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.Narstande;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.PersonTelephone;
import com.taldavel.treserva.modules.genomforande.api.response.persondetails.TelephoneList;
import com.taldavel.treserva.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class BrukarePhoneEmailDetailsAdapter
    extends RecyclerView.Adapter<BrukarePhoneEmailDetailsAdapter.PhoneEmailViewHolder> {
  /**
   * Comes either straight from BrukareInfo or as a fresh list of copied PersonTelephone objects;
   * it stays null if the constructor's owner or its telephone list was null.
   */
  private List<PersonTelephone> mPersonTelephoneList;
  private final FragmentNavigation mFragmentNavigation;
  private Contacter mContacter = null;
  private boolean mIsCameFromRefPersoner = false;
  private boolean mIsCameFromNarstande = false;
  private Narstande mNarstande = null;

  public BrukarePhoneEmailDetailsAdapter(FragmentNavigation navigation) {
    mPersonTelephoneList = BrukareInfo.getInstance().getPersonUppgifter().getPersonTelephone();
    mFragmentNavigation = navigation;
    mIsCameFromNarstande = false;
    mIsCameFromRefPersoner = false;
    mContacter = null;
    mNarstande = null;
  }

  /**
   * Copies each TelephoneList entry field by field into a PersonTelephone so rows handle one type
   * in every mode; for example, a contact with two numbers yields a two-element list in the same
   * order.
   */
  public BrukarePhoneEmailDetailsAdapter(FragmentNavigation fragmentNavigation, Contacter contacter,
                                         boolean isCameFromRefPersoner, boolean isCameFromNarstande) {
    List<TelephoneList> list = null;
    if (!CheckUtils.isNull(contacter)) {
      mContacter = contacter;
      list = contacter.getTelephoneList();
    }

    // With a null list nothing is assigned, so mPersonTelephoneList stays null, and getItemCount
    // checks for that before calling size.
    if (list != null) {
      mPersonTelephoneList = new ArrayList<PersonTelephone>();
      for (int i = 0; i < list.size(); i++) {
        PersonTelephone ph = new PersonTelephone();
        ph.setTelId(list.get(i).getTelId());
        ph.setTelephoneNumber(list.get(i).getTelephoneNumber());
        ph.setPersonId(list.get(i).getPersonId());
        ph.setType(list.get(i).getType());
        ph.setIsNew(list.get(i).getIsNew());
        ph.setRefPersonId(list.get(i).getRefPersonId());
        mPersonTelephoneList.add(ph);
      }
    }
    mFragmentNavigation = fragmentNavigation;
    mIsCameFromNarstande = isCameFromNarstande;
    mIsCameFromRefPersoner = isCameFromRefPersoner;
    mNarstande = null;
  }

  /**
   * Same copy as the Contacter constructor, but mContacter is cleared, so in this mode only
   * mNarstande can be passed on when a row is tapped.
   */
  public BrukarePhoneEmailDetailsAdapter(FragmentNavigation fragmentNavigation, Narstande narstande,
                                         boolean isCameFromRefPersoner, boolean isCameFromNarstande) {
    List<TelephoneList> list = null;
    if (!CheckUtils.isNull(narstande)) {
      mNarstande = narstande;
      list = narstande.getTelephoneList();
    }

    if (list != null) {
      mPersonTelephoneList = new ArrayList<PersonTelephone>();
      for (int i = 0; i < list.size(); i++) {
        PersonTelephone ph = new PersonTelephone();
        ph.setTelId(list.get(i).getTelId());
        ph.setTelephoneNumber(list.get(i).getTelephoneNumber());
        ph.setPersonId(list.get(i).getPersonId());
        ph.setType(list.get(i).getType());
        ph.setIsNew(list.get(i).getIsNew());
        ph.setRefPersonId(list.get(i).getRefPersonId());
        mPersonTelephoneList.add(ph);
      }
    }
    mFragmentNavigation = fragmentNavigation;
    mIsCameFromNarstande = isCameFromNarstande;
    mIsCameFromRefPersoner = isCameFromRefPersoner;
    mContacter = null;
  }

  @Override
  public int getItemCount() {
    if (!CheckUtils.isNull(mPersonTelephoneList)) {
      return mPersonTelephoneList.size();
    } else {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(PhoneEmailViewHolder holder, final int position) {
    final PersonTelephone telePhone = mPersonTelephoneList.get(position);
    // Null type or number is shown as an empty string, so a recycled row never keeps text from the
    // entry it showed before.
    String mType = CheckUtils.isNull(telePhone.getType()) ? "" : telePhone.getType();
    holder.txtAddressValue.setText(mType);
    String mNumber = CheckUtils.isNull(telePhone.getTelephoneNumber()) ? "" : telePhone.getTelephoneNumber();
    holder.txtPostnrValue.setText(mNumber);
    // Taps do nothing unless the user has the "update" permission for the person log key. If both
    // flags are true, the ref-personer branch wins. Owner modes pass the owner and the row
    // position, while own-list mode passes the PersonTelephone itself.
    holder.cardView.setOnClickListener(v -> {
      if (BrukareInfo.getInstance().hasPermission("update",
          TreservaApplication.getContext().getString(R.string.person_log_key))) {
        if (mIsCameFromRefPersoner) {
          mFragmentNavigation.pushFragment(BrukarePhoneEmailAddFragment.newInstance(0, true, mContacter,
              position, mIsCameFromRefPersoner, mIsCameFromNarstande));
        } else if (mIsCameFromNarstande) {
          mFragmentNavigation.pushFragment(BrukarePhoneEmailAddFragment.newInstance(0, true, mNarstande,
              position, mIsCameFromRefPersoner, mIsCameFromNarstande));
        } else {
          mFragmentNavigation.pushFragment(BrukarePhoneEmailAddFragment.newInstance(0, telePhone));
        }
      }
    });
  }

  @Override
  public PhoneEmailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_fragment_brukare_phone_email,
        viewGroup, false);
    return new PhoneEmailViewHolder(view);
  }

  static class PhoneEmailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_address_label)
    TextView txtAddressLabel;
    @BindView(R.id.txt_address_value)
    TextView txtAddressValue;
    @BindView(R.id.txt_postnr_label)
    TextView txtPostnrLabel;
    @BindView(R.id.txt_postnr_value)
    TextView txtPostnrValue;
    @BindView(R.id.card_view)
    CardView cardView;

    PhoneEmailViewHolder(View itemView) {
      super(itemView);
      // Fills the five annotated fields through the matching _ViewBinding class, so those fields
      // must exist in the row layout.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Rebuilds the list from BrukareInfo after an edit. In owner modes it first finds the owner's
   * index: when the adapter holds no owner, it takes the first entry whose id contains "new", and
   * otherwise the first entry equal to the passed object. For example, ids ["12", "x_new"] give
   * index 1. The entries at that index are then copied the same way as in the constructors.
   */
  public void refreshList(Contacter contacter, Narstande narstande) {
    int addedLogIndex;
    if (mIsCameFromRefPersoner) {
      List<Contacter> contactList = BrukareInfo.getInstance().getBesokUppgifter().getContacter();
      if (CheckUtils.isNull(mContacter)) {
        addedLogIndex = itterateContacterWithNewKeyWord(contactList, "new");
      } else {
        addedLogIndex = itterateContacterObject(contactList, contacter);
      }
      // Reads the contact list again from BrukareInfo rather than reusing contactList, and uses
      // addedLogIndex from the search above.
      List<TelephoneList> list = BrukareInfo.getInstance().getBesokUppgifter().getContacter()
          .get(addedLogIndex).getTelephoneList();
      mPersonTelephoneList = new ArrayList<PersonTelephone>();
      for (int i = 0; i < list.size(); i++) {
        PersonTelephone ph = new PersonTelephone();
        ph.setPersonId(list.get(i).getPersonId());
        ph.setRefPersonId(list.get(i).getRefPersonId());
        ph.setTelId(list.get(i).getTelId());
        ph.setTelephoneNumber(list.get(i).getTelephoneNumber());
        ph.setType(list.get(i).getType());
        ph.setIsNew(list.get(i).getIsNew());
        mPersonTelephoneList.add(ph);
      }
    } else if (mIsCameFromNarstande) {
      List<Narstande> list = BrukareInfo.getInstance().getPersonUppgifter().getNarstande();
      if (CheckUtils.isNull(mNarstande)) {
        addedLogIndex = itterateNarstandeWithNewKeyWord(list, "new");
      } else {
        addedLogIndex = itterateNarstandeObject(list, narstande);
      }
      List<TelephoneList> obsTelePhonelist = BrukareInfo.getInstance().getPersonUppgifter().getNarstande()
          .get(addedLogIndex).getTelephoneList();
      mPersonTelephoneList = new ArrayList<PersonTelephone>();
      for (int i = 0; i < obsTelePhonelist.size(); i++) {
        PersonTelephone ph = new PersonTelephone();
        ph.setPersonId(obsTelePhonelist.get(i).getPersonId());
        ph.setRefPersonId(obsTelePhonelist.get(i).getRefPersonId());
        ph.setTelId(obsTelePhonelist.get(i).getTelId());
        ph.setTelephoneNumber(obsTelePhonelist.get(i).getTelephoneNumber());
        ph.setType(obsTelePhonelist.get(i).getType());
        ph.setIsNew(obsTelePhonelist.get(i).getIsNew());
        mPersonTelephoneList.add(ph);
      }
    } else {
      mPersonTelephoneList = BrukareInfo.getInstance().getPersonUppgifter().getPersonTelephone();
    }
    // The whole list was replaced rather than edited in place, so every row is rebound, and that
    // also refreshes the positions captured by the click lambdas.
    notifyDataSetChanged();
  }

  /**
   * Linear scan that returns the first index whose id contains mString, or -1 when none does; for
   * example, the id "ab_new" matches "new".
   */
  private int itterateContacterWithNewKeyWord(List<Contacter> list, String mString) {
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getId().contains(mString)) {
        index = i;
        break;
      }
    }
    return index;

  }

  private int itterateNarstandeWithNewKeyWord(List<Narstande> list, String mString) {
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getId().contains(mString)) {
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * Matches by equals against the given object and returns the first hit or -1, so the result
   * depends on how Narstande defines equals.
   */
  private int itterateNarstandeObject(List<Narstande> list, Narstande narstande) {
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).equals(narstande)) {
        index = i;
        break;
      }
    }
    return index;
  }

  private int itterateContacterObject(List<Contacter> list, Contacter contacter) {
    int index = -1;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).equals(contacter)) {
        list.indexOf(contacter.toString());
        index = i;
        break;
      }
    }
    return index;
  }

}
