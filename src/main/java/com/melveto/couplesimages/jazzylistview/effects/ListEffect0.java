/*
 * Fades each row in: applyEffect makes it fully transparent, and the animator brings alpha back to
 * 1. Position and scroll direction are both ignored.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Fade: the row fades in from fully transparent. */
public class ListEffect0 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setAlpha(0f);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.alpha(1f);
    }
}
