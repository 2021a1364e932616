/*
 * Renders the earlier care-plan notes as a list of inflated rows inside the activity's llListView
 * container. loadUI clears that container and builds one row per TidigareResult, with a title
 * chosen by its kod, an HTML body and a signed-by line. It collects the rows in a new vertical
 * LinearLayout and inserts that at the top of the container. Measurement rows and details appear
 * only when the MATVARDE_APP feature is enabled, and addBackSlashIntoString supplies the " / "
 * separators for the signed-by line.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.genomforande.api.request.vardplan.TidigareResult;
import com.taldavel.treserva.modules.genomforande.api.response.vardplan.TidigareVardplan;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;

public class NotesTabUI {

    private static final String TAG = "NotesTabUI";
    private static final String BLACK_COLOR = "#212121";
    private static final String GREY_COLOR = "#5B6166";
    /**
     * Kod values compared case-insensitively against each result's getKod to pick the row title
     * and content.
     */
    private static final String HSL_MATVARDE = "HSL_MATVARDBEGARAN";
    private static final String HSL_TO_GENOMFORANDE = "HSL_TO_GENOMFORANDE";
    private static final String HSL_UTFORDATGARD = "HSL_UTFORDATGARD";

    public static void loadUI(FragmentActivity context,
                              TidigareVardplan mTidigareVardplan,
                              LinearLayout llAtgardHolder) {

        if (CheckUtils.isNull(mTidigareVardplan))
            return;

        if (CheckUtils.isNull(mTidigareVardplan.getResult().size()))
            return;

        // Existing children are removed first, so calling loadUI again replaces the list instead
        // of adding a second copy.
        ViewGroup parentLayOut = (ViewGroup) context.findViewById(R.id.llListView);
        if (parentLayOut.getChildCount() > 0)
            parentLayOut.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);


        for (int i = 0; i < mTidigareVardplan.getResult().size(); i++) {

            // llAtgardHolder only supplies layout parameters for inflation; the row is attached to
            // mainLayout, not to it.
            View mChild = inflater.inflate(R.layout.list_row_child_vardplan_atgard_tidigare,
                    llAtgardHolder, false);

            CarePlanDetailsFrag.ViewHolder holder = new CarePlanDetailsFrag.ViewHolder(mChild);

            //get the object
            TidigareResult mTidigerResult = mTidigareVardplan.getResult().get(i);

            String anteckText = mTidigerResult.getText();

            //setup ui which will be based on mTidigarerResult.getKod
            if (HSL_TO_GENOMFORANDE.equalsIgnoreCase(mTidigerResult.getKod())) {
                holder.textTitleAnteckning.setText(context.getString(R.string.atgardbeskrvining));


                //that means we have matvarden app enabled
                if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP))
                    //get matvarde text and set it inside matvarde.
                    try {

                        String mMatvarden = mTidigareVardplan.getResult().get(i).getConnectedMatvarden();

                        // A missing connected value jumps to the catch block, which hides both
                        // measurement views and logs; the same path handles any other failure
                        // while filling them.
                        if (CheckUtils.isNull(mMatvarden))
                            throw new Exception();

                        ViewUtils.makeViewVisible(holder.textMatvardeDetails);
                        ViewUtils.makeViewVisible(holder.textTitleMatvarde);

                        holder.textMatvardeDetails.setText(ViewUtils.fromHtml(mMatvarden));

                    } catch (Exception ex) {
                        ViewUtils.makeViewGone(holder.textMatvardeDetails);
                        ViewUtils.makeViewGone(holder.textTitleMatvarde);
                        Log.d(TAG, "updateTidigareView: ", ex);
                    }
            } else if (HSL_UTFORDATGARD.equalsIgnoreCase(mTidigerResult.getKod())) {
                holder.textTitleAnteckning.setText(context.getString(R.string.action_taken).toUpperCase());
            } else {
                if (Features.isFeatureEnabled(Features.Names.MATVARDE_APP)) {
                    if (HSL_MATVARDE.equalsIgnoreCase(mTidigerResult.getKod())) {
                        holder.textTitleAnteckning.setText(context.getString(R.string.app_matvarde));
                        String matvardenString = mTidigerResult.getTerm();

                        //add connnected matvarde
                        if (!CheckUtils.isNull(mTidigerResult.getConnectedMatvarden()))
                            matvardenString = mTidigerResult.getConnectedMatvarden() + ", v\u00e4rde: " + matvardenString;
                        // The value line goes before the note text: with connected value "A", term
                        // "70" and text "ok", the body becomes "A, värde: 70", a newline, then
                        // "ok". Without a connected value only the term is prepended.
                        anteckText = matvardenString + "\n" + anteckText;

                    } else {
                        holder.textTitleAnteckning.setText(context.getString(R.string.anteckning));
                    }
                } else {
                    holder.textTitleAnteckning.setText(context.getString(R.string.anteckning));
                }
            }


            //set the description
            if (!CheckUtils.isNull(anteckText))
                anteckText = anteckText.replace("\n", "<br/>");
            else
                anteckText = "";

            // Newlines were turned into <br/> just above because the text is rendered as HTML; a
            // null text shows as empty.
            holder.textAnteckningDetails.setText(ViewUtils.fromHtml(anteckText));

            String roll, userName, dateTime, enhet, improvMedSum = "";
            String displayName = "";

            // Only the first hyphen is removed, so "a-b-c" becomes "ab-c"; a null display name
            // stays null so the date part is skipped below.
            if (CheckUtils.isNull(mTidigerResult.getDisplayName()))
                displayName = null;
            else
                displayName = mTidigerResult.getDisplayName().replaceFirst("-", "");

            //build data object
            roll = CheckUtils.isNull(mTidigerResult.getSignedRoll()) ? "" : mTidigerResult.getSignedRoll();
            // Each optional part gets a " / " prefix or becomes empty; with roll "R", signer "U",
            // display name "D" and no unit or caregiver, the grey text reads "R / U / <br/>D".
            userName = addBackSlashIntoString(mTidigerResult.getSignedAv());
            // skip the date part when there is no display name
            dateTime = displayName == null ? "" : addBackSlashIntoString("<br/>" + displayName);
            enhet = addBackSlashIntoString(mTidigerResult.getEnhetName());
            improvMedSum = addBackSlashIntoString(mTidigerResult.getCaregiverName());


            //concatenate name and text
            String format = ViewUtils.getColoredSpanned(context.getString(R.string.signedav),
                    NotesTabUI.BLACK_COLOR);
            holder.textSignedByDetails.setText(ViewUtils
                    .fromHtml
                            (format
                                    + " " + ViewUtils.getColoredSpanned(roll + userName
                                            + dateTime + enhet
                                            + improvMedSum,
                                    NotesTabUI.GREY_COLOR
                            )
                            )
            );

            mainLayout.addView(mChild);
        }

        //at position 0
        parentLayOut.addView(mainLayout, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }


    // check if there is a value, if exists then add backslash
    private static String addBackSlashIntoString(String dataToConcatinate) {

        // Returns an empty string for a null value, so an absent part adds neither text nor
        // separator; otherwise the value gets a " / " prefix.
        if (CheckUtils.isNull(dataToConcatinate))
            return "";

        return " / " + dataToConcatinate;
    }
}
