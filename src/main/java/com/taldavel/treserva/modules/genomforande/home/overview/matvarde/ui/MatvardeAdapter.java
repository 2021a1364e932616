/*
 * Binds each RegisteredMatVarden entry to a collapsible card where the user enters a measured
 * value, a comment, and a date and time, and collects the input as Measure objects. Each bind
 * creates a Measure, wires text watchers and picker dialogs that write into it, and adds it to
 * mMeasureList, from which getData returns the filled-in ones. Each value edit is checked against
 * the entry's format regex and recorded per position in mVardeValues. performValidation then scans
 * that array and reports the result to the FormEditCallback. One Calendar, mCalendar, is shared by
 * every row's pickers, so a choice made in one row becomes the starting point in the others.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.matvarde.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.modules.base.BaseActivity;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.RegisteredMatVarden;
import com.taldavel.treserva.modules.genomforande.home.overview.matvarde.models.save_matvarde.Measure;
import com.taldavel.treserva.uiux.Fx;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.taldavel.treserva.utils.DateTimeUtils;
import com.taldavel.treserva.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class MatvardeAdapter extends RecyclerView.Adapter<MatvardeAdapter.PersonViewHolder> {
    private static final String TAG = "MatvardeAdapter";
    private final BaseActivity mContext;
    private final List<RegisteredMatVarden> mPersonList;
    /**
     * Every Measure created by onBindViewHolder is added here; being a HashSet, it gives getData
     * no particular order.
     */
    private final HashSet<Measure> mMeasureList;
    /**
     * Per-position state of the value field: an empty string when cleared, the typed text when it
     * matched the format, or ERROR_FORMAT when it did not; positions never edited stay null.
     */
    private final String[] mVardeValues;
    private final FormEditCallback mFormEditCallback;
    /**
     * Shared by all rows: the pickers open on its current date and time and write accepted choices
     * back into it.
     */
    Calendar mCalendar;
    /**
     * Parsed in the date picker to set its earliest selectable date.
     */
    private final String mFromDate;
    private final String mTomDate;
    /**
     * Sentinel stored in mVardeValues for a value that failed its format check; performValidation
     * looks for it to mark the form invalid.
     */
    private final String ERROR_FORMAT = "INVALID_VARDE_FORMAT_9";

    /**
     * The context is cast to BaseActivity, so it must be one. The value array is sized once from
     * dataList, so a position beyond that original size would fall outside mVardeValues.
     */
    public MatvardeAdapter(List<RegisteredMatVarden> dataList,
                           Context context,
                           FormEditCallback formEditCallback, String fromDate, String tomDate) {
        this.mPersonList = dataList;
        this.mContext = (BaseActivity) context;
        this.mVardeValues = new String[dataList.size()];
        this.mMeasureList = new HashSet<Measure>(dataList.size());
        this.mFormEditCallback = formEditCallback;
        this.mFromDate = fromDate;
        this.mTomDate = tomDate;
        mCalendar = Calendar.getInstance();
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_layout_matvarde, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder holder, final int position) {
        // A fresh Measure on each bind, preset to the current date and time with an empty value
        // and comment, so an untouched row still has defaults; the listeners below write into this
        // instance.
        final Measure measure = new Measure();
        final RegisteredMatVarden person = mPersonList.get(position);
        measure.setId((mPersonList.get(position).getId()));
        measure.setMeasureDate(DateTimeUtils.getCurrentDateString());
        measure.setMeasureTime(DateTimeUtils.getCurrentTimeString());
        measure.setVard("");
        measure.setKommentar("");

        //init UI elements
        holder.txtMinMaxRange.setText(
                "[" + person.getMinRange() + "] - ["
                        + person.getMaxRange() + "]");
        holder.txtUnit.setText(person.getUnit());
        String format = person.getFormat().getFormatText();
        holder.txtFormat.setText(format);
        holder.txtHeader.setText(person.getText());
        holder.edtDate.setText(DateTimeUtils.getCurrentDateString());
        holder.edtTime.setText(DateTimeUtils.getCurrentTimeString());
        // Appends a red asterisk to the value label.
        holder.txtVardeTitle.setText
                (ViewUtils.fromHtml("Värde" + ViewUtils.getColoredSpanned
                        ("*", "#EF4738")));
        // The detail section starts collapsed on each bind; tapping txtHeader toggles it.
        holder.linearLayout.setVisibility(View.GONE);
        ViewUtils.scrollIntercept(holder.edtKommenta,holder.edtVarde);

        /*EDITOR ACTION LISTENERS*/

        holder.edtVarde.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Three outcomes: empty text clears the error and disables the comment field; text
                // matching the format regex is stored and enables the comment; anything else shows
                // the error, stores ERROR_FORMAT and disables the comment.
                String varde = "";
                try {
                    varde = s.toString();
                } catch(NullPointerException e) {
                }
                if(CheckUtils.isNull(varde)){
                    holder.layoutEdtVarde.setErrorEnabled(false);
                    mVardeValues[position]="";
                    ViewUtils.setViewEnabled(holder.edtKommenta,false);
                }
                else if(Utils.validateVarde(person.getFormat().getFormatRegex(), varde)) {

                    holder.layoutEdtVarde.setErrorEnabled(false);
                    mVardeValues[position] = varde;
                    ViewUtils.setViewEnabled(holder.edtKommenta, true);
                }
                else {
                    holder.layoutEdtVarde.setErrorEnabled(true);
                    holder.layoutEdtVarde.setError("Mätvärdet har inte korrekt format!");
                    mVardeValues[position] = ERROR_FORMAT;
                    ViewUtils.setViewEnabled(holder.edtKommenta,false);
                }
                // The Measure gets the raw text in every case, including text that failed the
                // format check, so getData returns such a measure as well.
                measure.setVard(varde);
                // Re-evaluates the whole form after every text change.
                performValidation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        holder.edtDate.setOnClickListener(v -> {
            mContext.hideSoftKeyboard();

            int currentYear = mCalendar.get(Calendar.YEAR);
            int currentMonth = mCalendar.get(Calendar.MONTH);
            int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    mContext, R.style.DialogTheme,
                    ((datePicker, selectedYear, selectedMonth, selectedDay) -> {
                        // c1 starts as a copy of mCalendar so the previously chosen time of day is
                        // kept, with only the date replaced, before it is compared with the
                        // current moment held in c2.
                        Calendar c1 = Calendar.getInstance();
                        Calendar c2 = Calendar.getInstance();

                        c1.setTimeInMillis(mCalendar.getTimeInMillis());

                        int timeResult;

                        c1.set(selectedYear,selectedMonth,selectedDay);
                        timeResult = DateTimeUtils.compareCalendarWithTime(c1,c2);

                        // The date is accepted only when compareCalendarWithTime returns zero or
                        // more; otherwise mCalendar and the Measure stay unchanged and an error
                        // message is shown.
                        if (timeResult >= 0) {
                            mCalendar.set(selectedYear, selectedMonth, selectedDay);

                            String date = DateTimeUtils.getDate(mCalendar);
                            holder.edtDate.setText(date);
                            measure.setMeasureDate(date);
                        }
                        else {
                            ViewUtils.displayMessage(mContext, mContext.getString(R.string.error_date));
                        }

                    }), currentYear, currentMonth, currentDay);

            // Both buttons use the dialog itself as their listener, so the standard picker
            // handling applies while the labels are replaced.
            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE,
                    mContext.getString(R.string.cancel), datePickerDialog);

            datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE
                    , mContext.getString(R.string.select), datePickerDialog);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.add(Calendar.DAY_OF_MONTH,0);
            // Dates after the current moment cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(currentCalendar.getTimeInMillis());//current date

            // Dates before mFromDate cannot be picked; getTime is called on the result directly,
            // so extractDateFromString must return a Date here.
            Date minimumFromDate = DateTimeUtils.extractDateFromString(mFromDate);

            datePickerDialog.getDatePicker().setMinDate(minimumFromDate.getTime());//from Date

            // The dialog can only be closed through its buttons.
            datePickerDialog.setCancelable(false);
            FlagSecureHelper.markDialogAsSecure(datePickerDialog);
            datePickerDialog.show();
        });

        holder.edtTime.setOnClickListener((View view) -> {
            mContext.hideSoftKeyboard();

            /*SET TIME*/

            int currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = mCalendar.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog =
                    new TimePickerDialog(mContext, R.style.DialogTheme, (timePicker, hour, minute) -> {
                        Calendar selectedCal = Calendar.getInstance();
                        Calendar currentCalendar = Calendar.getInstance();
                        int timeResult;

                        // Copies mCalendar and changes only the hour and minute, so the check uses
                        // the date last chosen in any row's date picker.
                        selectedCal.setTimeInMillis(mCalendar.getTimeInMillis());
                        selectedCal.set(Calendar.HOUR_OF_DAY, hour);
                        selectedCal.set(Calendar.MINUTE, minute);

                        timeResult = DateTimeUtils.compareCalendarWithTime(selectedCal, currentCalendar);

                        if (timeResult >= 0) {
                            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
                            mCalendar.set(Calendar.MINUTE, minute);

                            // Zero-pads to HH:mm; for example, hour 7 and minute 5 give 07:05.
                            String group = (Integer.toString(hour).length() == 1 ? "0" + hour : Integer.toString(hour));
                            group += ":" + (Integer.toString(minute).length() == 1 ? "0" + minute : Integer.toString(minute));
                            holder.edtTime.setText(group);
                            measure.setMeasureTime(group);
                        }
                        else
                            ViewUtils.displayMessage(mContext, mContext.getString(R.string.error_time));

                    }, currentHour, currentMinute, true);
            timePickerDialog.setTitle("");
            timePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, mContext.getString(R.string.cancel), timePickerDialog);
            timePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE,
                    mContext.getString(R.string.select), timePickerDialog);

            FlagSecureHelper.markDialogAsSecure(timePickerDialog);
            timePickerDialog.show();
        });
        holder.txtHeader.setOnClickListener((view)->{
            // isShown is true only when the section and all its ancestors are visible; collapsing
            // switches the chevron to point down, and expanding switches it to point up.
            if(holder.linearLayout.isShown()) {
                holder.txtHeader.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ViewUtils.getDrawable(mContext, R.drawable.ic_chevron_down), null);
                Fx.collapse(holder.linearLayout);
            }
            else {
                Fx.expand(holder.linearLayout);
                holder.txtHeader.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ViewUtils.getDrawable(mContext, R.drawable.ic_chevron_up), null);
            }
        });
        holder.edtKommenta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String kommenta = "";
                try {
                    kommenta = s.toString();
                } catch(NullPointerException e){}

                // Comment text goes straight into the Measure without any check.
                measure.setKommentar(kommenta);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The Measure is registered at bind time, so getData only sees rows that have been bound.
        mMeasureList.add(measure);

    }

    /**
     * isEmpty stays true only while every entry so far passes CheckUtils.isNull, and isDirty
     * becomes true and stays true once any entry equals ERROR_FORMAT. The form is reported invalid
     * when it is dirty or when all entries are empty, and valid otherwise. Example: {null, "12",
     * ""} gives isEmpty false and isDirty false, so true is reported; {"12", ERROR_FORMAT} gives
     * isDirty true, so false is reported.
     */
    private void performValidation() {
        boolean isEmpty = true, isDirty = false;
        try {
            for(int idx = 0; idx < mVardeValues.length; idx++) {
                if (isEmpty && CheckUtils.isNull(mVardeValues[idx])) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                if (isDirty || ERROR_FORMAT.equals(mVardeValues[idx])) {
                    isDirty = true;
                } else {
                    isDirty = false;
                }
            }
        }catch (NullPointerException e) {
            Log.d(TAG, "performValidation: ", e);
        }


        Log.d(TAG, "isDirty: " + isDirty + "\tisEmpty: " + isEmpty);
        if (isDirty) {
            mFormEditCallback.isFormValid(false);
        } else if(isEmpty){
            mFormEditCallback.isFormValid(false);
        } else {
            mFormEditCallback.isFormValid(true);
        }
    }

    @Override
    public int getItemCount() {
        return mPersonList.size();
    }

    /**
     * Keeps only measures that have a value, as judged by CheckUtils.isNull; the order follows
     * HashSet iteration.
     */
    public ArrayList<Measure> getData(){
        ArrayList<Measure> measures = new ArrayList<>();
        for (Measure measure:mMeasureList){
            if(!CheckUtils.isNull(measure.getVard()))
                measures.add(measure);
        }
        return measures;
    }
    /**
     * Looks up the row's views once so that onBindViewHolder can reuse them.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView txtHeader, txtMinMaxRange, txtUnit, txtFormat, txtVardeTitle;
        TextInputEditText edtDate, edtTime, edtVarde, edtKommenta;
        LinearLayout linearLayout;//collapsable section
        TextInputLayout layoutEdtVarde;

        PersonViewHolder(View itemView) {
            super(itemView);
            txtVardeTitle = (TextView) itemView.findViewById(R.id.txt_varde_title);
            txtHeader = (TextView) itemView.findViewById(R.id.headerName);
            txtMinMaxRange = (TextView) itemView.findViewById(R.id.min_max_range);
            txtUnit = (TextView) itemView.findViewById(R.id.unit);
            txtFormat = (TextView) itemView.findViewById(R.id.format);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.matvarde_collapsable_linearLayout);

            edtDate = (TextInputEditText) itemView.findViewById(R.id.edt_date);
            edtTime = (TextInputEditText) itemView.findViewById(R.id.edt_time);

            edtKommenta = (TextInputEditText) itemView.findViewById(R.id.edt_kommenta);
            edtVarde = (TextInputEditText) itemView.findViewById(R.id.edt_varde);
            layoutEdtVarde = (TextInputLayout) itemView.findViewById(R.id.layout_edt_varde);

        }
    }
}
