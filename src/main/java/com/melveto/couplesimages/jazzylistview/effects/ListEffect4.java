/*
 * Flips each row into place around its horizontal centre line, from 90 degrees against the scroll
 * direction back to flat.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Flip X: the row flips into place around its horizontal axis. */
public class ListEffect4 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // With direction 1 the row starts at -90 degrees, edge-on to the viewer.
        view.setRotationX(-90f * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationX(0f);
    }
}
