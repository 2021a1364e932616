/*
 * Static helpers that fill the care-plan detail screen: they build the request for earlier notes,
 * pick the current LivInsatsMap and KvoGenomforande out of the BrukareInfo singleton by indices
 * passed in a Bundle, and write those objects' text into the given views. The two lookups chain:
 * the result of getInstaPosition is the input of getGenomforandePosition, and both need the
 * singleton's care-plan response to be loaded first. The view helpers keep no state of their own;
 * expand/collapse, tab visibility and the shown person come from the arguments and the singleton
 * at each call.
 */
package com.taldavel.treserva.modules.genomforande.home.overview.vardplan.new_vardplan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.vardplan.KvoGenomforande;
import com.taldavel.treserva.model.vardplan.LivInsatsMap;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.genomforande.api.request.vardplan.VardplanTidigareRequest;
import com.taldavel.treserva.modules.genomforande.api.response.searchpersonresult.PersonList;
import com.taldavel.treserva.modules.signeringslista.utils.SigneringslistaUtils;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.CheckUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CarePlanUtils {

    /**
     * Line limits for the action description: up to 100 lines when expanded, and 3 lines ending in
     * an ellipsis when collapsed.
     */
    private static final int MAX_LINES = 100;
    private static final int MIN_LINES = 3;

    /**
     * The private constructor keeps instances from being created outside the class, so callers use
     * only the static methods.
     */
    private CarePlanUtils() {
    }

    public static void displayApiErrorMessage(FragmentActivity context) {
        // Builds a fixed Swedish sentence followed by the localized connection-check string and
        // shows it through ViewUtils.
        String messageFromServer = "Det är inte möjligt att visa tidigare anteckningar. " + context.getString(R.string.check_your_connection);
        ViewUtils.displayMessage(context, messageFromServer);
    }

    /**
     * Copies each argument into a new request; the nine non-date fields are set as given, even
     * when they are null.
     */
    public static VardplanTidigareRequest getApiObject(String personName, String personId,
                                                String atgardId, String enhetId, String processHuvId, String verksamhetId,
                                                String fromdate, String tomDate, String handelseDate, String handelseTime, String anteckText) {
        VardplanTidigareRequest request = new VardplanTidigareRequest();
        request.setPersonName(personName);
        request.setPersonId(personId);
        request.setAtgardID(atgardId);
        request.setEnhetID(enhetId);
        request.setProcessHuvudID(processHuvId);
        request.setVerksamhetID(verksamhetId);
        request.setHandelseDate(handelseDate);
        request.setHandelseTime(handelseTime);
        request.setAnteckText(anteckText);
        // The from and tom dates are set only when CheckUtils reports them as not null, so a
        // missing date leaves the request's own default in place.
        if (!CheckUtils.isNull(fromdate))
            request.setFromDate(fromdate);
        if (!CheckUtils.isNull(tomDate))
            request.setTomDate(tomDate);
        return request;
    }

    /**
     * Looks up the entry at the "icf_position" index in the singleton's care-plan result; a
     * missing key reads as 0, so the first entry is returned.
     */
    public static LivInsatsMap getInstaPosition(Bundle mBundle) {

        return BrukareInfo.getInstance().getmIbicHslVardPlanResponse().getResult().
                getLivInsatsMap().get(mBundle.getInt("icf_position"));
    }

    /**
     * A missing "kvo_position" key reads as 0. The description is trimmed in place on the shared
     * object, so every later reader sees the trimmed text. A missing description is left as it
     * is.
     */
    public static KvoGenomforande getGenomforandePosition(LivInsatsMap instaPosition, Bundle mBundle) {

        KvoGenomforande mkvoGenomforande = instaPosition.
                getKvoGenomforandes().get(mBundle.getInt("kvo_position"));

        //to remove the blank lines in inserat.
        if (!CheckUtils.isNull(mkvoGenomforande.getAtgardBeskrivning()))
            mkvoGenomforande.setAtgardBeskrivning(mkvoGenomforande.getAtgardBeskrivning().trim());

        return mkvoGenomforande;

    }

    public static void updateTextHeaders(TextView tvLivsArea, TextView tvInsatse,
                                  KvoGenomforande mkvoGenomforande) {
        // Both the term and the action description are rendered as HTML.
        tvLivsArea.setText(ViewUtils.fromHtml(mkvoGenomforande.getTerm()));
        tvInsatse.setText(ViewUtils.fromHtml(mkvoGenomforande.getAtgardBeskrivning()));
    }

    public static String getPlanEndDate(KvoGenomforande mkvoGenomforande) {
        return mkvoGenomforande.getGFTomDatum();
    }

    public static void updateSubHeaders(LivInsatsMap instaPosition, TextView tvVardProcess) {

        String vlpanAnteckningsProcess = instaPosition.getVardplanAnteckningProcess();
        String vpBenamning = instaPosition.getVardplanBenamning();

        // Null texts become empty strings before HTML conversion, so the process name is always
        // built from two values.
        if (CheckUtils.isNull(vlpanAnteckningsProcess)) {
            vlpanAnteckningsProcess = "";
        }

        if (CheckUtils.isNull(vpBenamning)) {
            vpBenamning = "";
        }

        tvVardProcess.setText(SigneringslistaUtils.getVardProcessName(ViewUtils.fromHtml(vlpanAnteckningsProcess),
                ViewUtils.fromHtml(vpBenamning)));

    }


    /**
     * Sets the header to the care-plan title, swaps the action button icon and colours the refresh
     * spinner with the primary colour.
     */
    public static void update(FragmentActivity context, TextView mTxtHeader,
                       ImageView mActionButton, SwipeRefreshLayout mSwipeRefreshLayout) {
        mTxtHeader.setText(ViewUtils.fromHtml(context.getString(R.string.vardplan)));
        mActionButton.setImageResource(R.drawable.send_message);//change the image resource
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * Shows the description of the action either expanded or collapsed
     * and sets the matching expand/collapse icon.
     */
    public static void updateExpandCollapseUI(KvoGenomforande mkvoGenomforande, ImageView imageViewExpand,
                                              TextView textAttgardDetails, boolean mIsExpandaded) {

        // A null description falls back to an empty string before HTML conversion.
        String descriptionAction = "";
        if (!CheckUtils.isNull(mkvoGenomforande.getAtgardBeskrivning()))
            descriptionAction = mkvoGenomforande.getAtgardBeskrivning();

        // Expanded removes the ellipsis and allows MAX_LINES; collapsed cuts after MIN_LINES, so a
        // ten-line description shows three lines ending in an ellipsis.
        textAttgardDetails.setEllipsize(mIsExpandaded ? null : TextUtils.TruncateAt.END);
        textAttgardDetails.setMaxLines(mIsExpandaded ? MAX_LINES : MIN_LINES);
        textAttgardDetails.setText(ViewUtils.fromHtml(descriptionAction));
        imageViewExpand.setImageResource(mIsExpandaded ? R.drawable.collapse_icon : R.drawable.expand_icon);
    }


    /**
     * Creates a tab with the given title resource and stores the tag as a string, so tag 2 becomes
     * "2"; the tab is returned without being added to the layout.
     */
    public static TabLayout.Tab getTab(TabLayout tabLayout, int title, int tag) {
        TabLayout.Tab tabs = tabLayout.newTab().setText(title);
        tabs.setTag("" + tag);
        return tabs;
    }

    public static void displayTab(ArrayList<View> alTabLayout, int tabPosition) {

        // Shows only the view at tabPosition and hides the rest; with three views and position 1,
        // views 0 and 2 are gone. A position outside the list hides every view.
        for (int i = 0; i < alTabLayout.size(); i++) {
            if (tabPosition == i) {
                ViewUtils.makeViewVisible(alTabLayout.get(i));
            } else {
                ViewUtils.makeViewGone(alTabLayout.get(i));
            }
        }
    }

    public static void configurePersonNameNumber(TextView txtMessage,
                                          TextView txtPersonNummer) {

        // Reads the current person from the BrukareInfo singleton; the name passes through
        // SkyddadUtils together with the isSkyddadPerson flag, while the person number is written
        // straight to its view.
        PersonList mPersonList = BrukareInfo.getInstance().getBrukare();
        String user = mPersonList.getPersonName();
        String number = mPersonList.getPersonNumber();
        boolean isSkydad = mPersonList.isSkyddadPerson();
        //sets the person name
        SkyddadUtils.maskIfSkyddadPersonName(isSkydad,user, txtMessage);

        txtPersonNummer.setText(number);

    }
}
