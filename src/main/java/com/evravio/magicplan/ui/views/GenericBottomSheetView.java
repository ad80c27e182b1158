/*
 * Base FrameLayout for panels that slide up from the bottom and slide back down. An optional scrim
 * dims the rest of the screen and cancels the sheet when tapped. show() and hide() animate the
 * vertical translation and keep isShown in step; onBackPressed uses that flag to decide whether to
 * consume the back press. Subclasses hook in through initView(), run from every constructor, and
 * onHidden(), run once the hide animation ends.
 */
package com.evravio.magicplan.ui.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evravio.magicplan.util.DisplayInfoUtil;
import com.evravio.magicplan.util.UiUtil;

public class GenericBottomSheetView extends FrameLayout {

    public interface ISheetVisibilityListener {
        void onHiding();
        void onCancel();
    }

    /**
     * Minimum slide distance in dp, so the sheet starts and ends off screen even before it has
     * been measured or when it is short.
     */
    private static final float MIN_TRANSLATION_Y = 400;

    protected View scrim;

    protected ISheetVisibilityListener visibilityListener = null;

    /**
     * Updated at the start of show() and hide(), not when their animations finish.
     */
    private boolean isShown = false;


    public GenericBottomSheetView(@NonNull Context context) {
        super(context);
        init();
        initView();
    }


    public GenericBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initView();
    }

    public GenericBottomSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initView();
    }

    /**
     * Called from the base constructors, so a subclass override runs before that subclass's own
     * field initializers and constructor body.
     */
    protected void initView(){

    }
    
    public void hide(){
        isShown = false;
        //hide and reset
        float translateY = Math.max(DisplayInfoUtil.convertDpToPixel(MIN_TRANSLATION_Y, getContext()), getMeasuredHeight());
        // Example: if 400dp converts to 1,200 pixels and the sheet measures 900, it slides down
        // 1,200; a sheet measuring 1,500 slides down 1,500.
        animate()
                .translationY(translateY)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Visibility becomes GONE, and onHidden runs, only from this end callback.
                        setVisibility(GONE);
                        onHidden();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        if (scrim != null) {
            scrim.setVisibility(GONE);
            // Clearing the click listener keeps a hidden scrim from triggering another cancel.
            scrim.setOnClickListener(null);
        }

        // onHiding fires immediately, before the slide-out animation has finished.
        if(visibilityListener != null){
            visibilityListener.onHiding();
        }

        UiUtil.hideKeyboard(getContext(), this);
    }

    protected void onHidden(){

    }

    public void show(){
        setVisibility(VISIBLE);
        isShown = true;
        float translateY = Math.max(DisplayInfoUtil.convertDpToPixel(MIN_TRANSLATION_Y, getContext()), getMeasuredHeight());
        // Jumps off screen first so the sheet always slides in from below.
        setTranslationY(translateY);
        // Replaces the listener that hide() left on the view's shared animator, so its end
        // callback, which sets GONE, is not run for this slide-in.
        animate()
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .translationY(0);

        if (scrim != null) {
            scrim.setVisibility(VISIBLE);
            // A scrim tap reports onCancel, and the hide() that follows also reports onHiding. The
            // scrim must be set before show() for this to be wired up.
            scrim.setOnClickListener(v -> {
                if(visibilityListener != null){
                    visibilityListener.onCancel();
                }
                hide();
            });
        }
    }

    /**
     * Returns true when the press closed the sheet; onCancel is not sent in that case.
     */
    public boolean onBackPressed() {
        if (isShown) {
            hide();

            return true;
        }

        return false;
    }

    public void setScrim(@NonNull View scrim) {
        this.scrim = scrim;
    }

    public void setVisibilityListener(ISheetVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    private void init() {

    }
}
