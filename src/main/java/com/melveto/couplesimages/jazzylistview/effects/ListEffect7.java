/*
 * Twirls each row in around all three axes about its centre: 80 degrees about the horizontal line,
 * 70 about the vertical line and 10 in the plane, each times the scroll direction. The animator
 * returns all three to zero.
 */
package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Twirl: the row twists in around all three axes at once. */
public class ListEffect7 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setRotationX(80f * scrollDirection);
        view.setRotationY(70f * scrollDirection);
        view.setRotation(10f * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationX(0f)
                .rotationY(0f)
                .rotation(0f);
    }
}
