package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Grow: the row grows out of its corner on the side it scrolls in from. */
public class ListEffect3 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        // The pivot is always on the left edge, whatever the scroll direction.
        view.setPivotX(0f);
        // A positive direction grows from the bottom-left corner; zero or negative grows from the
        // top-left.
        view.setPivotY(scrollDirection > 0 ? view.getHeight() : 0f);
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
