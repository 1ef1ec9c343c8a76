/*
 * Tilts each row in: it starts shrunk to 70% and turned 15 degrees against the scroll direction
 * about its centre, and the animator straightens it and restores full size.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Tilt: the row starts shrunk and tilted sideways, then straightens up. */
public class ListEffect6 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // With direction 1, the rotation is -15 degrees; with direction -1, it is +15.
        view.setRotation(-15f * scrollDirection);
        view.setScaleX(0.7f);
        view.setScaleY(0.7f);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotation(0f)
                .scaleX(1f)
                .scaleY(1f);
    }
}
