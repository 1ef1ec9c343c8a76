/*
 * Deals each row in like a card. The row starts tipped 90 degrees around its horizontal centre
 * line, shrunk to 80% and shifted one full height in the scroll direction, and the animator
 * restores all four values together.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Cards: the row rises like a card being dealt, tipped back and slightly shrunk. */
public class ListEffect14 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationX(90f * scrollDirection);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        // A 120 px row with direction 1 starts 120 px lower, at 96 by 80% of its width.
        view.setTranslationY(view.getHeight() * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationX(0f)
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f);
    }
}
