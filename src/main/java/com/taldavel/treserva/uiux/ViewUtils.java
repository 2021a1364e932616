package com.taldavel.treserva.uiux;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.taldavel.treserva.R;
import com.taldavel.treserva.constants.Constants;
import com.taldavel.treserva.features.flagsecure.FlagSecureHelper;
import com.taldavel.treserva.features.offline.view.UnsyncedDataActivity;
import com.taldavel.treserva.modules.genomforande.api.brukare.BrukareInfo;
import com.taldavel.treserva.modules.skyddad.SkyddadPersonAuthenticationDialogFragment;
import com.taldavel.treserva.modules.skyddad.SkyddadUtils;
import com.taldavel.treserva.utils.Utils;

import java.util.Arrays;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

/**
 * Dialogs and view helpers shared by all screens. Every dialog made here, or from a builder got
 * here, is marked FLAG_SECURE before it appears.
 */
public class ViewUtils {

    /**
     * Alpha of a view disabled with setViewEnabled(view, false).
     */
    private static final float DISABLED_ALPHA = 0.5f;

    /**
     * Index of the hyphen in a personnummer "YYMMDD-NNNN".
     */
    private static final int PERSON_NUMBER_HYPHEN_INDEX = 6;

    /**
     * The fonts of assets/fonts that setCalligraphyFont applies.
     */
    public enum FontStyle {
        REGULAR_FONT(Constants.FontNames.REGULAR_FONT),
        MEDIUM_FONT(Constants.FontNames.MEDIUM_FONT),
        BOLD_FONT(Constants.FontNames.BOLD_FONT),
        LIGHT_FONT(Constants.FontNames.LIGHT_FONT);

        private final String mFontPath;

        FontStyle(String fontPath) {
            mFontPath = fontPath;
        }
    }

    /**
     * Lets only digits into a personnummer field, and a hyphen only where it belongs, after the
     * six date digits. Example: typing "8, a, -" into "12345" keeps "8" and drops the rest.
     */
    public static class PersonNumberFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder accepted = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= '0' && c <= '9')
                        || (c == '-' && dstart + accepted.length() == PERSON_NUMBER_HYPHEN_INDEX)) {
                    accepted.append(c);
                }
            }
            // null keeps the source as it is.
            return accepted.length() == end - start ? null : accepted;
        }
    }

    /**
     * Puts the hyphen of a personnummer in while the user types: "1212121" becomes "121212-1",
     * and a pasted "1212121212" becomes "121212-1212". Deleting never adds it back, so the
     * user can erase the hyphen.
     */
    public static class PersonNumberTextWatcher implements TextWatcher {

        private boolean mIsDeleting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mIsDeleting = after < count;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!mIsDeleting && s.length() > PERSON_NUMBER_HYPHEN_INDEX && s.toString().indexOf('-') < 0) {
                s.insert(PERSON_NUMBER_HYPHEN_INDEX, "-");
            }
        }
    }

    /**
     * Drops emoji and other pictographs from typed or pasted text.
     */
    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder accepted = new StringBuilder();
        boolean isDropped = false;
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            int type = Character.getType(codePoint);
            // 0x200D joins and 0xFE0F styles emoji; alone they are invisible.
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL
                    || codePoint == 0x200D || codePoint == 0xFE0F) {
                isDropped = true;
            } else {
                accepted.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return isDropped ? accepted : null;
    };

    public static void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setViewEnabled(view, enabled, DISABLED_ALPHA);
    }

    /**
     * Enables or disables the view and, for a layout, every view inside it. An enabled view is
     * opaque; a disabled one is drawn at disabledAlpha.
     */
    public static void setViewEnabled(View view, boolean enabled, float disabledAlpha) {
        setEnabledWithChildren(view, enabled);
        view.setAlpha(enabled ? 1f : disabledAlpha);
    }

    private static void setEnabledWithChildren(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledWithChildren(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * A disabled button shows its icon greyed out.
     */
    public static void setImageButtonEnabled(Context context, boolean enabled, ImageView button, int iconResId) {
        button.setEnabled(enabled);
        Drawable icon = ContextCompat.getDrawable(context, iconResId).mutate();
        if (!enabled) {
            icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        }
        button.setImageDrawable(icon);
    }

    public static void underLineTextView(TextView textView, String text) {
        SpannableString content = new SpannableString(fromHtml(text));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);
    }

    public static View getView(Context context, int layoutResId) {
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    /**
     * Moves the focus to the view, e.g. a section that was just expanded.
     */
    public static void gainFocus(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Lets a multi-line field scroll its own text while it is inside a scrolling screen: while
     * the focused field is touched, the parents do not take the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void scrollIntercept(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setOnTouchListener((view, event) -> {
                if (view.hasFocus()) {
                    boolean isReleased = (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP;
                    view.getParent().requestDisallowInterceptTouchEvent(!isReleased);
                }
                return false;
            });
        }
    }

    /**
     * True when the field holds nothing but whitespace.
     */
    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Adds the emoji filter to each field, after the filters it already has (e.g. maxLength).
     */
    public static void emojiFilter(EditText... editTexts) {
        for (EditText editText : editTexts) {
            InputFilter[] filters = editText.getFilters();
            InputFilter[] withEmojiFilter = Arrays.copyOf(filters, filters.length + 1);
            withEmojiFilter[filters.length] = EMOJI_FILTER;
            editText.setFilters(withEmojiFilter);
        }
    }

    /**
     * null gives empty text, e.g. for a value that a lookup did not find.
     */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * HTML for fromHtml that shows text in a color such as "#EF4738".
     */
    public static String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public static void setCalligraphyFont(Context context, TextView textView, FontStyle fontStyle) {
        CalligraphyUtils.applyFontToTextView(context, textView, fontStyle.mFontPath);
    }

    /**
     * Draws the SVG document given as text in the image view.
     */
    public static void svgImage(ImageView imageView, String svgText) throws SVGParseException {
        SVG svg = SVG.getFromString(svgText);
        // A Picture is drawn in software only.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
    }

    /**
     * The swipe menu of a list row: one red button with the given title, e.g. "Radera".
     */
    public static SwipeMenuCreator getSwipeFeature(Context context, String title) {
        return menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackground(R.color.swipe_delete);
            deleteItem.setWidth((int) Utils.convertDpToPixel(90, context));
            deleteItem.setTitle(title);
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        };
    }

    /**
     * Opens the search bar: the header's search icon gives way to it.
     */
    public static void revealLayout(ImageView searchAnimeIcon, ImageView searchIcon, View searchLayout) {
        makeViewInvisible(searchIcon);
        makeViewVisible(searchLayout);
        Fx.fadeInView(searchLayout);
        Fx.rotateView(searchAnimeIcon.getContext(), searchAnimeIcon);
    }

    public static void hideSearchLayout(ImageView searchIcon, View searchLayout) {
        makeViewGone(searchLayout);
        makeViewVisible(searchIcon);
    }

    /**
     * Makes a list inside a scrolling screen as tall as all its rows, so it does not scroll by
     * itself. Call again after the rows change.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Shows the selected date and the person's personnummer on a signing screen, the number
     * masked for a protected person.
     */
    public static void displayPersonNumberName(Context context, TextView dateText, TextView personText,
                                               String personNumber, String registeredDate) {
        dateText.setText(registeredDate);
        setCalligraphyFont(context, dateText, FontStyle.MEDIUM_FONT);
        personText.setText(SkyddadUtils.maskIfSkyddadPersonID(
                BrukareInfo.getInstance().ismIsSigneringslistaSkyddadPerson(), personNumber));
        setCalligraphyFont(context, personText, FontStyle.MEDIUM_FONT);
    }

    /**
     * Shows the person of a signing list: the name, marked with the lock for a protected person,
     * then the personnummer (masked for a protected person) and the unit.
     */
    public static void displayPersonInfoDialoge(Context context, boolean isSkyddadPerson, String personName,
                                                String personNumber, String enhetName) {
        String title = isSkyddadPerson ? SkyddadUtils.SKYDDAD + personName.replace("(skyddad)", "") : personName;
        AlertDialog.Builder builder = getAlertDialog(context);
        builder.setTitle(fromHtml(title));
        builder.setMessage(SkyddadUtils.maskIfSkyddadPersonID(isSkyddadPerson, personNumber) + "\n" + enhetName);
        builder.setPositiveButton(context.getString(R.string.OK), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * A builder whose dialogs are marked FLAG_SECURE when created, so also by show().
     */
    public static AlertDialog.Builder getAlertDialog(Context context) {
        return new AlertDialog.Builder(context) {
            @Override
            public AlertDialog create() {
                AlertDialog dialog = super.create();
                FlagSecureHelper.markDialogAsSecure(dialog);
                return dialog;
            }
        };
    }

    /**
     * A message with one button that closes it. The message may hold HTML, and its line breaks
     * are kept.
     */
    public static AlertDialog.Builder getAlertDialog(Context context, String title, String message,
                                                     boolean cancelable, String positiveText) {
        AlertDialog.Builder builder = getAlertDialog(context);
        builder.setTitle(title);
        builder.setMessage(fromHtml(message.replace("\n", "<br>")));
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveText, (dialog, which) -> dialog.dismiss());
        return builder;
    }

    /**
     * Not shown yet; the caller shows and dismisses it.
     */
    public static ProgressDialog getProgressDialog(Context context, String title, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        FlagSecureHelper.markDialogAsSecure(progressDialog);
        return progressDialog;
    }

    /**
     * Asks the user to check the network connection. Not shown yet.
     */
    public static AlertDialog.Builder getNoNetConnectionAlert(Context context) {
        AlertDialog.Builder builder = getAlertDialog(context);
        builder.setMessage(context.getString(R.string.check_your_connection));
        builder.setPositiveButton(context.getString(R.string.OK), (dialog, which) -> dialog.dismiss());
        return builder;
    }

    /**
     * Shows the message with an OK button that closes it.
     */
    public static AlertDialog displayMessage(Context context, String message) {
        return displayMessage(context, message, null);
    }

    /**
     * Shows the message with an OK button that closes it and then runs okListener, if given.
     * Only the button closes it, so okListener always runs.
     */
    public static AlertDialog displayMessage(Context context, String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = getAlertDialog(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.OK), okListener);
        return builder.show();
    }

    public static AlertDialog displayMessageWithYesNo(Context context, String message,
                                                      DialogInterface.OnClickListener yesListener,
                                                      DialogInterface.OnClickListener noListener) {
        return displayMessageWithOkCancel(context, message, context.getString(R.string.yes),
                context.getString(R.string.no), yesListener, noListener);
    }

    /**
     * Shows the message with two buttons of the given texts; each closes the dialog and runs its
     * listener. Only the buttons close it.
     */
    public static AlertDialog displayMessageWithOkCancel(Context context, String message, String positiveText,
                                                         String negativeText,
                                                         DialogInterface.OnClickListener positiveListener,
                                                         DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = getAlertDialog(context);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.show();
    }

    /**
     * Tells that data was kept on the device to be sent later. OK runs okListener;
     * the unsynced-data button opens the list of unsynced data and runs unsyncListener.
     */
    public static void displayMessageWithUnsyncButton(Context context, String header, String message,
                                                      View.OnClickListener okListener,
                                                      View.OnClickListener unsyncListener) {
        displayMessageWithUnsyncButton(context, header, message, context.getString(R.string.OK), okListener,
                false, null, null, unsyncListener);
    }

    /**
     * Every button closes the dialog before its listener runs; a null listener only closes it.
     * With showCancel the dialog gets a cancel button (negativeText, or "Avbryt" when null) and
     * may be closed with back; without, one of the other buttons must be chosen. The
     * unsynced-data button opens UnsyncedDataActivity before unsyncListener runs.
     */
    public static void displayMessageWithUnsyncButton(Context context, String header, String message,
                                                      String positiveText, View.OnClickListener positiveListener,
                                                      boolean showCancel, String negativeText,
                                                      View.OnClickListener negativeListener,
                                                      View.OnClickListener unsyncListener) {
        AlertDialog.Builder builder = getAlertDialog(context);
        // A title is one line, so a header without a message is shown as the message.
        if (Utils.isNullOrEmptyString(message)) {
            builder.setMessage(header);
        } else {
            builder.setTitle(header);
            builder.setMessage(message);
        }
        builder.setCancelable(showCancel);
        builder.setPositiveButton(positiveText, (dialog, which) -> runViewListener(positiveListener, dialog, which));
        if (showCancel) {
            builder.setNegativeButton(negativeText != null ? negativeText : context.getString(R.string.cancel),
                    (dialog, which) -> runViewListener(negativeListener, dialog, which));
        }
        builder.setNeutralButton(context.getString(R.string.unsync_data_title), (dialog, which) -> {
            context.startActivity(new Intent(context, UnsyncedDataActivity.class));
            runViewListener(unsyncListener, dialog, which);
        });
        builder.show();
    }

    /**
     * Asked before a protected person's data is opened: the logged-in user types the password,
     * which the server checks, and positiveListener runs once it is accepted. The dialog's own
     * close icon dismisses it, so negativeListener is not needed.
     */
    public static void displaySecretPersonAuthenticationDialouge(Context context,
                                                                 DialogInterface.OnClickListener positiveListener,
                                                                 DialogInterface.OnClickListener negativeListener) {
        SkyddadPersonAuthenticationDialogFragment dialogFragment = new SkyddadPersonAuthenticationDialogFragment();
        dialogFragment.setInfo("", clickedItem -> positiveListener.onClick(dialogFragment.getDialog(),
                DialogInterface.BUTTON_POSITIVE), "");
        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "skyddad");
    }

    /**
     * A list of phrases to pick from. Not shown yet: the caller fills R.id.phrase_listview, may
     * set R.id.header_text (default "Välj fras"), wires R.id.btn_cancel and shows it.
     */
    public static Dialog getPhrasePickerDialog(Context context) {
        return createPhrasePickerDialog(context, false);
    }

    /**
     * The phrase picker with a clear button as well, R.id.btn_rensa, for the caller to wire.
     */
    public static Dialog getRensePhrasePickerDialog(Context context) {
        return createPhrasePickerDialog(context, true);
    }

    private static Dialog createPhrasePickerDialog(Context context, boolean withClearButton) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) Utils.convertDpToPixel(16, context);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);

        TextView headerText = new TextView(context);
        headerText.setId(R.id.header_text);
        headerText.setText(R.string.valj_fras);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headerText.setPadding(0, 0, 0, padding / 2);
        setCalligraphyFont(context, headerText, FontStyle.MEDIUM_FONT);
        layout.addView(headerText);

        ListView listView = new ListView(context);
        listView.setId(R.id.phrase_listview);
        // The weight lets a long list shrink so the buttons stay on screen.
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        if (withClearButton) {
            buttonRow.addView(createDialogButton(context, R.id.btn_rensa, R.string.clear));
        }
        buttonRow.addView(createDialogButton(context, R.id.btn_cancel, R.string.cancel));
        layout.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(layout);
        return dialog;
    }

    private static Button createDialogButton(Context context, int id, int textResId) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setId(id);
        button.setText(textResId);
        return button;
    }

    /**
     * Runs a View listener from an AlertDialog button, passing it the button.
     */
    private static void runViewListener(View.OnClickListener listener, DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
