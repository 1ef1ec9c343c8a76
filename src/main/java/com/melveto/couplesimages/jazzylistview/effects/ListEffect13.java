/*
 * Makes each row spin in. applyEffect turns it 180 degrees around its vertical centre line and
 * shifts it half its height in the scroll direction; the animator returns both to zero.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Helix: the row spins half a turn around its vertical axis while rising into place. */
public class ListEffect13 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationY(180f * scrollDirection);
        // For a 100 px row with direction 1, the row starts 50 px lower and is turned 180 degrees.
        view.setTranslationY(view.getHeight() / 2f * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationY(0f)
                .translationY(0f);
    }
}
