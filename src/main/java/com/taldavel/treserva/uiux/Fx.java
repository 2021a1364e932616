/*
 * Static view animation helpers: a circular reveal, height-based expand and collapse,
 * resource-loaded rotate and slide animations, a fade-in, delayed layout transitions and
 * RecyclerView layout animations. Most helpers start their animation on the view at once. The
 * transition and layout-animation helpers act instead on the next layout change or child layout.
 * Expand and collapse rewrite the view's layout height on every frame, so the parent relayouts
 * around it. The reveal and the transitions run only on API 21 and above.
 */
package com.taldavel.treserva.uiux;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.transition.Explode;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;

public class Fx {

    public static void revalView(View myView) {
        // Below API 21 nothing happens and the view's visibility is left unchanged. The view must
        // already be laid out, since a width and height of 0 give an end radius of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A 300 by 400 px view gets an end radius of 500 px, so the circle from the top-left
            // corner covers the whole view.
            Animator anim =                                                             //setup the animation
                    ViewAnimationUtils.createCircularReveal(                        //native circular reveal
                            myView, //view to be revealed
                            0, //centerX - top left corner
                            0, //centerY - top left corner
                            0f, //startRadius  - single point
                            (float) Math.hypot(myView.getWidth(), myView.getHeight()) //endRadius - square diagonal
                    );
            myView.setVisibility(View.VISIBLE);                                         //show the view to be revealed
            anim.start();                                                               //start the animation
        }

    }

    public static void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to learn the natural height
        // of the content; the parent must already have a width.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Shrunk to 1px before it becomes visible, so the view first appears at 1px height rather
        // than at full size.
        v.getLayoutParams().height = 1;

        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT so later content changes can resize the
                // view instead of fixing it at the measured pixel height.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // At 1dp per ms, a 300px target at density 2 takes 150ms; the accelerate interpolator
        // starts slow and speeds up.
        a.setInterpolator(new AccelerateInterpolator());
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Uses the last measured height, so the view must have been laid out; an unmeasured view
        // has 0 and simply disappears on the last frame.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    // The last frame hides the view with GONE, and its layout height stays at the
                    // last computed value until expand overwrites it.
                    v.setVisibility(View.GONE);
                }else{
                    // Shrinks linearly in time: at 0.5, a 200px view is 100px tall.
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(200);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        v.startAnimation(a);
    }

    public static void rotateView(Context ctx, View myView) {
        Animation rotate = AnimationUtils.loadAnimation(ctx, R.anim.anime_rotate);
        // Overrides the duration from the resource with 360ms.
        rotate.setDuration(360);
        myView.startAnimation(rotate);
    }

    public static void explodeView(LinearLayout myLinearLayout) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(1000);
            // Only the next layout change inside the layout is animated, using a 1s explode.
            TransitionManager.beginDelayedTransition(myLinearLayout, explode);
        }
    }

    public static void slideInFromLeft(Context context, View view) {
        runSimpleAnimation(context, view, R.anim.anime_slide_from_left);
    }

    public static void slideOutToLeft(Context context, View view) {
        runSimpleAnimation(context, view, R.anim.anime_slide_to_left);
    }

    public static void slideInFromRight(Context context, View view) {
        runSimpleAnimation(context, view, R.anim.anime_slide_from_right);
    }

    public static void slideOutToRight(Context context, View view) {
        runSimpleAnimation(context, view, R.anim.anime_slide_to_right);
    }

    private static void runSimpleAnimation(Context context, View view, int animeID) {
        Animation slideOut = AnimationUtils.loadAnimation(context, animeID);
        view.startAnimation(slideOut);
    }

    public static void fadeInView(final View viewToAnimate) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(600);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatMode(AlphaAnimation.REVERSE);
        viewToAnimate.startAnimation(anim);
    }

    public static void addMaterialDesignAnime(ViewGroup v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(1000);
            // Animates the next layout change inside v with the platform's default transition.
            TransitionManager.beginDelayedTransition(v);
        }
    }

    public static void recylcerViewAnimeTopDown(RecyclerView v) {
        LayoutAnimationController layoutAnimation = null;
        layoutAnimation = AnimationUtils.loadLayoutAnimation(TreservaApplication.getContext(), R.anim.layout_animation_fall_down);
        // The animation plays when the RecyclerView next lays out its children, not at this call.
        v.setLayoutAnimation(layoutAnimation);
    }

    public static void recylcerViewAnimeSlideRight(RecyclerView v) {
        LayoutAnimationController layoutAnimation = null;
        layoutAnimation = AnimationUtils.loadLayoutAnimation(TreservaApplication.getContext(), R.anim.layout_animation_slide_right);
        v.setLayoutAnimation(layoutAnimation);
    }

}
