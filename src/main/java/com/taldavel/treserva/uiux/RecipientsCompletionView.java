package com.taldavel.treserva.uiux;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.model.MessageRecipient;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * The recipients field of a message: each chosen recipient shows as a token with its long name.
 */
public class RecipientsCompletionView extends TokenCompleteTextView<MessageRecipient> {

    public RecipientsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(MessageRecipient recipient) {
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setColor(ViewUtils.getColor(context, R.color.colorPrimary));
        background.setCornerRadius(padding * 3);

        TextView token = new TextView(context);
        token.setText(recipient.getLongName());
        token.setTextColor(ViewUtils.getColor(context, R.color.white));
        token.setBackground(background);
        token.setPadding(padding * 2, padding, padding * 2, padding);
        return token;
    }

    /**
     * Typed text that matches no suggestion makes no token: a message can only go to a known
     * recipient, and null tells the view to drop the text.
     */
    @Override
    protected MessageRecipient defaultObject(String completionText) {
        return null;
    }
}
