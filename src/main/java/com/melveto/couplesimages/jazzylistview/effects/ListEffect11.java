package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Fan: the row swings into place around its top-left corner like a fan blade. */
public class ListEffect11 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        // With the pivot at the top-left corner, direction 1 starts 70 degrees clockwise and -1
        // starts 70 degrees counterclockwise.
        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setRotation(70f * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotation(0f);
    }
}
