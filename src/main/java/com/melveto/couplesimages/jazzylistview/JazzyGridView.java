/*
 * GridView that animates items scrolling into view through a JazzyScrollListener, installed as its
 * real scroll listener during construction. A listener passed to setOnScrollListener is handed to
 * the helper, which forwards each event after doing its own work. The other public setters pass
 * their settings straight to the helper.
 */
package com.melveto.couplesimages.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class JazzyGridView extends GridView {



    /**
     * Final and assigned in every constructor, so it is set before any setter runs.
     */
    private final JazzyScrollListener jazzyHelper;
    
    public JazzyGridView(Context context) {
        super(context);
        jazzyHelper = initHelper(context, null);
    }
    
    public JazzyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        jazzyHelper = initHelper(context, attrs);

    }
    
    public JazzyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        jazzyHelper = initHelper(context, attrs);

    }
    
    private JazzyScrollListener initHelper(Context context, AttributeSet attrs) {

        JazzyScrollListener jh = new JazzyScrollListener(context, attrs);
        // Calls super directly because this class's own override would store the helper as the
        // wrapped listener instead of installing it on the grid.
        super.setOnScrollListener(jh);
        return jh;
    }
    
    // following are functions *required* by wrapping classes

    /**
     * The normal setOnScrollListener function will not work with a jazzy list view,
     * use this function instead
     * @param l custom OnScrollListener
     */
    @Override
    public final void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Final so subclasses cannot replace the helper and turn off the animations.
        jazzyHelper.setWrappedListener(l);
    }
    
    public void setShouldOnlyAnimateNewItems(boolean onlyNew) {
        jazzyHelper.setOnlyAnimateNewItems(onlyNew);
    }
    
    public void setTransitionEffect(int effect) {
        jazzyHelper.setTransitionEffect(effect);
    }
    
    public void setTransitionEffect(TransitionEffect effect) {
        jazzyHelper.setTransitionEffect(effect);
    }
}
