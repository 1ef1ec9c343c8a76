/*
 * Unfolds each row like a page hinged at its left edge, from 90 degrees about the vertical axis
 * back to flat.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Curl: the row unfolds like a page hinged at its left edge. */
public class ListEffect8 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(0f);
        view.setPivotY(view.getHeight() / 2f);
        // Uses no scroll direction, so rows unfold the same way whether the list scrolls up or
        // down.
        view.setRotationY(90f);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationY(0f);
    }
}
