/*
 * Slides each row in from the left by its own width, and the animator brings it back to zero
 * offset.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Wave: the row sweeps in horizontally from the left edge. */
public class ListEffect9 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        // Ignores direction; a 480 px row starts 480 px to the left.
        view.setTranslationX(-view.getWidth());
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.translationX(0f);
    }
}
