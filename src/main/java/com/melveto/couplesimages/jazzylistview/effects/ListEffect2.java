/*
 * Grows each row out of its centre. applyEffect sets both scales to 1%, and the animator returns
 * them to full size.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Zoom: the row grows from a point at its centre. */
public class ListEffect2 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // At 1%, a 200 px wide row starts 2 px wide; the pivot set above keeps that point at the
        // row's centre.
        view.setScaleX(0.01f);
        view.setScaleY(0.01f);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.scaleX(1f)
                .scaleY(1f);
    }
}
