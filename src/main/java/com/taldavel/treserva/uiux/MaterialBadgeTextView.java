package com.taldavel.treserva.uiux;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count badge: a text view whose background colour is drawn as a rounded pill.
 */
public class MaterialBadgeTextView extends AppCompatTextView {

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            GradientDrawable pill = new GradientDrawable();
            pill.setColor(((ColorDrawable) background).getColor());
            // Larger than any badge's height, so the ends are half circles.
            pill.setCornerRadius(1000f);
            setBackground(pill);
        }
    }

    /**
     * Shows the count. With goneWhenZero a count of 0 hides the badge, otherwise 0 is shown.
     */
    public void setBadgeCount(int count, boolean goneWhenZero) {
        setText(String.valueOf(count));
        setVisibility(count == 0 && goneWhenZero ? View.GONE : View.VISIBLE);
    }
}
