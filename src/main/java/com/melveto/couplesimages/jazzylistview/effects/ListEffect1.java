package com.melveto.couplesimages.jazzylistview.effects;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.melveto.couplesimages.jazzylistview.TransitionEffect;

/** Slide: the row slides in vertically from the side it scrolls in from. */
public class ListEffect1 implements TransitionEffect {

    @Override
    public void applyEffect(View view, int position, int scrollDirection) {
        // One row height away in the scroll direction. For example, a 200 px row with direction 1
        // starts 200 px below its place.
        view.setTranslationY(view.getHeight() * scrollDirection);
    }

    @Override
    public void applyEffectWithAnimator(View view, int position, int scrollDirection,
            ViewPropertyAnimator animator) {
        animator.translationY(0f);
    }
}
