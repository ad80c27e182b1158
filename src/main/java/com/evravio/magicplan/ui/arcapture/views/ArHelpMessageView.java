/*
 * Shows one styled help message that fades in, stays for SHOW_DURATION milliseconds, then slides
 * up, fades and shrinks before removing itself from its parent. show swaps in a new label built
 * from the requested style and schedules hide. hide sets isHiding, which the delayed callback
 * checks, and detaches the view when its animation ends. The view starts GONE until the first
 * show.
 */
package com.evravio.magicplan.ui.arcapture.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.evravio.magicplan.R;
import com.evravio.magicplan.util.DisplayInfoUtil;

public class ArHelpMessageView extends FrameLayout {

    /**
     * Delay in milliseconds before the hide scheduled by show runs.
     */
    public static final int SHOW_DURATION = 3000;
    /**
     * Upward slide distance for hide, in dp; it is converted to pixels on each call.
     */
    private static final float TRANSLATION_Y_DP = 70f;

    TextView messageLabel;
    private boolean isHiding = false;

    public ArHelpMessageView(@NonNull Context context) {
        super(context);
        init();
    }

    public ArHelpMessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArHelpMessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_ar_help_message, this);
        setVisibility(GONE);
    }

    public void show(String message) {
        show(message, R.style.ArHelpMessageGeneral);
    }

    public void show(String message, @StyleRes int style) {
        // Wrapping the context with the style makes the style's attributes apply to the new label.
        // Each call replaces the previous label.
        if (messageLabel != null) {
            removeView(messageLabel);
        }
        messageLabel = new TextView(new ContextThemeWrapper(getContext(), style), null, 0);
        LayoutParams layoutParams = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

        addView(messageLabel, layoutParams);

        messageLabel.setText(message);
        // The top margin comes from a dimension resource in pixels and becomes the starting Y
        // translation below.
        int messageMarginTop = getContext().getResources().getDimensionPixelSize(R.dimen.ar_messages_margin_top);
        setVisibility(VISIBLE);
        // Resets the offset left by a previous hide's upward slide; together with the scale and
        // alpha resets below, each show starts from the same state.
        setTranslationY(messageMarginTop);
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(0);
        // Clearing the listener drops the one hide attached, so the end of the fade-in does not
        // remove the view from its parent.
        animate().alpha(1f).setInterpolator(new DecelerateInterpolator()).setListener(null);

        // Each show posts its own delayed hide, and earlier posts are not removed, so a first
        // call's timer can hide a message shown soon after it. The Handler binds to the calling
        // thread's looper, and getContext must be an Activity for the cast.
        new Handler().postDelayed(() -> {
            if (getContext() != null && !isHiding) {
                ((Activity) getContext()).runOnUiThread(this::hide);
            }
        }, SHOW_DURATION);
    }

    /**
     * isHiding is set here and not cleared in this class, so after hide has run, later delayed
     * callbacks skip hiding.
     */
    public void hide() {
        this.isHiding = true;
        // The value is negative so translationYBy moves the view up by the converted pixel
        // distance.
        float yTranslation = -DisplayInfoUtil.convertDpToPixel(TRANSLATION_Y_DP, getContext());
        animate()
            .translationYBy(yTranslation)
            .alpha(0f)
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setInterpolator(new AccelerateInterpolator())
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Once detached, a later show on this instance is not visible until the view
                    // is added to a parent again.
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(ArHelpMessageView.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
    }
}
