/*
 * Flips each row into place around its vertical centre line, from 90 degrees times the scroll
 * direction back to flat.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Flip Y: the row flips into place around its vertical axis. */
public class ListEffect5 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // With direction -1 the row starts at -90 degrees, turned the other way.
        view.setRotationY(90f * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationY(0f);
    }
}
