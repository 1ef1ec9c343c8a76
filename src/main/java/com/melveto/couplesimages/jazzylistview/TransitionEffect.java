/*
 * Contract for a list-item scroll animation: JazzyScrollListener calls applyEffect and then
 * applyEffectWithAnimator with the same view, position and direction (1 or -1), then starts the
 * animator.
 */
package com.melveto.couplesimages.jazzylistview;

import android.view.View;
import android.view.ViewPropertyAnimator;

public interface TransitionEffect {
    void applyEffect(final View view, int position, int scrollDirection);

    void applyEffectWithAnimator(final View view, int position, int scrollDirection,
            ViewPropertyAnimator animator);
}
