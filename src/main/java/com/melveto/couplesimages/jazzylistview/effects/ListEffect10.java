package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Fly: the row flies in from two rows away on the scroll side while rotating upright. */
public class ListEffect10 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        // The pivot is the centre, so rotationX turns the row around its middle line.
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        // For example, with direction 1 a 100 px row starts 200 px lower, rotated -135 degrees.
        view.setRotationX(-135f * scrollDirection);
        view.setTranslationY(view.getHeight() * 2f * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.rotationX(0f)
                .translationY(0f);
    }
}
