/*
 * Gathers static helpers used across the app: string and regex checks, labels for message dates,
 * handling of HTML tokens and entities, density conversions, tab styling, keyboard hiding, Gson
 * map conversion and local broadcasts. Several helpers reach the app-wide context through
 * TreservaApplication, so they need it to be available when called. The broadcast overloads all
 * send through the LocalBroadcastManager obtained from that context, and put any payload under the
 * "extradata" extra.
 */
package com.taldavel.treserva.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;
import com.taldavel.treserva.features.notifications.models.Response;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;

public class Utils {

    /**
     * True for null, or for any object whose toString() is empty; whitespace such as " " counts as
     * non-empty.
     */
    public static boolean isNullOrEmptyString(final Object input) {
        return (input == null || TextUtils.isEmpty(input.toString()));
    }

    public static boolean isNotAnEmptyString(String input) {return !TextUtils.isEmpty(input);}

    /**
     * In demo mode no HTML is parsed and an empty token is returned; otherwise the result is the
     * value attribute of the first input named __RequestVerificationToken in the fragment.
     */
    public static String extractAuthToken(final String antiforgeryHtmlTag) {
        if (TreservaApplication.isDemoMode()) {
            return "";
        } else {
            return Jsoup.parse(antiforgeryHtmlTag).select("input[name=__RequestVerificationToken]").first().attr("value");
        }
    }

    /**
     * Falls back to "Unknown" when the package manager cannot find the app's own package.
     */
    public static String getAppVersionName() {

        String appName = "Unknown";

        try {
            Context context = TreservaApplication.getContext();
            appName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return appName;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm" string in the device time zone and picks a label: only the time
     * for the current day, a weekday name for up to seven days back, or only the date for older
     * entries; unparseable input yields "".
     */
    public static String getMessageDateString(final String dateStr) {

        String resultDateStr = "";
        long difference;
        long now;
        SimpleDateFormat formatter;
        SimpleDateFormat dateStrFormat;
        Date mDate;

        now = System.currentTimeMillis();
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        formatter.setTimeZone(TimeZone.getDefault());
        mDate = new Date();

        try {
            mDate = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // Whole days elapsed since the given date
        difference = (now - mDate.getTime()) / 86400000L;

        // The difference counts elapsed 24-hour periods, not calendar days, so a message from
        // 23:00 read at 08:00 the next day gives 0 and shows "23:00", while one from 3 days and 2
        // hours ago gives 3 and shows its weekday; negative values from future dates fall to the
        // weekday branch.
        if (difference == 0L) {
            dateStrFormat = new SimpleDateFormat("HH:mm");
            resultDateStr = dateStrFormat.format(mDate.getTime());
        } else if (difference > 7) {
            dateStrFormat = new SimpleDateFormat("yyyy-MM-dd");
            resultDateStr = dateStrFormat.format(mDate.getTime());
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the cases
            // below.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String day = "";

            switch (dayOfWeek) {
                case 1:
                    day =  TreservaApplication.getContext().getString(R.string.dayname_sunday);
                    break;
                case 2:
                    day = TreservaApplication.getContext().getString(R.string.dayname_monday);
                    break;
                case 3:
                    day =  TreservaApplication.getContext().getString(R.string.dayname_tuesday);
                    break;
                case 4:
                    day = TreservaApplication.getContext().getString(R.string.dayname_wednesday);
                    break;
                case 5:
                    day = TreservaApplication.getContext().getString(R.string.dayname_thursday);
                    break;
                case 6:
                    day = TreservaApplication.getContext().getString(R.string.dayname_friday);
                    break;
                case 7:
                    day = TreservaApplication.getContext().getString(R.string.dayname_saturday);
                    break;
            }

            resultDateStr = day;
        }

        return resultDateStr;
    }

    /**
     * Hides the soft keyboard from the focused view's window; a null activity or no focused view
     * leaves it unchanged.
     */
    public static void hideVirtualKeyboard(Activity activity) {

        if (CheckUtils.isNull(activity)) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocusView = activity.getCurrentFocus();

        if (currentFocusView != null) {
            inputManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    /**
     * Case-insensitive substring test: true when the first value's text contains the second's,
     * e.g. "Stockholm" with "HOLM"; if either value is null the result is false.
     */
    public static boolean searchCheck(Object stringOne, Object stringTwo) {

        boolean contains = false;
        boolean matches = false;

        if (stringOne != null && stringTwo != null) {
            contains = stringOne.toString().toLowerCase().contains(stringTwo.toString().toLowerCase());
            matches = stringOne.toString().toLowerCase().startsWith(stringTwo.toString().toLowerCase());
        }

        return contains || matches;
    }


    /**
     * Receivers registered for msg as an action get an intent with no extras.
     */
    public static void sendLocalBroadcastMessage(final String msg) {
        // The intent that will go out to any registered broadcast receivers
        getLocalBroadcastMananger().sendBroadcast(new Intent(msg));
    }

    public static void sendLocalBroadcastMessage(final String msg, final String data) {
        // The intent that will go out to any registered broadcast receivers
        Intent intent = new Intent(msg);
        // Receivers read the payload back under the "extradata" key, the same key the Response
        // overload uses.
        intent.putExtra("extradata", data);
        getLocalBroadcastMananger().sendBroadcast(intent);
    }

    public static void sendLocalBroadcastMessage(final String msg, final Response data) {
        // The intent that will go out to any registered broadcast receivers
        Intent intent = new Intent(msg);
        intent.putExtra("extradata", data);
        getLocalBroadcastMananger().sendBroadcast(intent);
    }

    /**
     * Each call looks up the manager for the application context, so all the overloads send
     * through the same instance.
     */
    public static LocalBroadcastManager getLocalBroadcastMananger() {
        return LocalBroadcastManager.getInstance(TreservaApplication.getContext());
    }

    /**
     * The result is truncated toward zero, so 3 dp at density 1.5 gives 4 px rather than 4.5.
     */
    public static int dp2px(Activity activity, final int dp) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * Scales by densityDpi against the 160 dpi baseline, so 10 dp at 320 dpi gives 20 px;
     * convertPixelsToDp divides by the same factor.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160.0F);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160.0F);
        return dp;
    }


    /**
     * Replaces each tab's view with an inflated single-line TextView that is ellipsized at the end
     * and titled from the pager adapter, and marks the pager's current page as selected; the tab
     * layout must already hold at least as many tabs as the adapter has pages.
     */
    public static void applyFontedTab(FragmentActivity activity, ViewPager viewPager, TabLayout tabLayout) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.custom_tab_brukare_fragment, null);

            if (i == viewPager.getCurrentItem())
                tv.setSelected(true);

            tv.setText(viewPager.getAdapter().getPageTitle(i));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }

    /**
     * Applies the same styling, but takes the titles and the selection from the tabs themselves,
     * so no pager is needed.
     */
    public static void applyFontedTab(FragmentActivity activity, TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.custom_tab_brukare_fragment, null);

            if (i == tabLayout.getSelectedTabPosition())
                tv.setSelected(true);

            tv.setText(tabLayout.getTabAt(i).getText());
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }


    /**
     * Turns "&nbsp", with or without a trailing semicolon, into a space and then trims, so
     * "&nbsp;a&nbspb" becomes "a b"; null gives "".
     */
    public static String fixEncoding(String html) {

        if (CheckUtils.isNull(html))
            return "";

        return html.replaceAll("&nbsp;?", " ").trim();
    }

    public static boolean validateEmailAddress(String emailAddress) {

        // Must match the whole string: a local part, a domain with any subdomains, and a suffix of
        // at least 2 letters.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_+.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}$");
        Matcher matcher = pattern.matcher(emailAddress);

        return matcher.matches();
    }

    /**
     * Accepts only one or more ASCII digits, so a leading plus sign, spaces or an empty string all
     * fail.
     */
    public static boolean validateMobileNumber(String mobileNumber) {

        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(mobileNumber);

        return matcher.matches();
    }

    /**
     * Joins every digit in the string into one number, so "ab12-34" gives 1234; null or digit-free
     * input gives 0. A value above Long.MAX_VALUE makes Long.parseLong throw
     * NumberFormatException.
     */
    public static Long fetchTimeStamp(String documentUpdatedDate) {

        if (CheckUtils.isNull(documentUpdatedDate))
            return 0L;

        // Keep only the digits of the date string
        String digits = documentUpdatedDate.replaceAll("[^0-9]", "");
        if (digits.isEmpty())
            return 0L;

        return Long.parseLong(digits);
    }

    /**
     * Round-trips the map through a Gson JSON tree to build an instance of classType; any failure,
     * including a map that does not serialize to a JSON object, is logged and returns null.
     */
    public static <T> T getObjectFromLinkedTreeMap(LinkedTreeMap linkedTreeMaps, Class<T> classType) {

        T onjT = null;

        try {
            JsonObject jsonObject = new Gson().toJsonTree(linkedTreeMaps).getAsJsonObject();
            onjT = new Gson().fromJson(jsonObject, classType);
        } catch (Exception exception) {
            Log.d("Error in LinkedTreeMap", exception.getMessage());
        }

        return onjT;
    }

    /**
     * Null gives ""; a string whose trimmed length is at most 1 returns only its first character
     * in upper case, so "a" gives "A"; otherwise the rest is kept, so "ab cd" gives "Ab cd".
     */
    public static String makeFirstCharUpperCase(String string) {

        if (CheckUtils.isNull(string))
            return "";

        if (string.trim().length() <= 1) {
            return string.substring(0, 1).toUpperCase();
        }

        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    /**
     * Returns the first key, in the map's iteration order, whose value equals the given value, or
     * null if none does; with duplicate values the result depends on that order.
     */
    public static Object getKeyFromValue(Map hm, Object value){
        for(Object o:hm.keySet()){
            if(hm.get(o).equals(value)){
                return o;
            }
        }
        return null;
    }

    /**
     * A null format means there is no constraint, so the check passes; otherwise vardeFormat must
     * match the whole regex, not just contain a match.
     */
    public static boolean validateVarde(String formatRegex, String vardeFormat) {

        if (CheckUtils.isNull(formatRegex)) {
            return true;
        }

        Pattern pattern = Pattern.compile(formatRegex);
        Matcher matcher = pattern.matcher(vardeFormat);

        return matcher.matches();
    }
}
