/*
 * Scroll listener that finds list positions entering the screen during a touch scroll, runs a
 * TransitionEffect on their views, and forwards every event to an optional wrapped listener.
 * Settings come from the JazzyListView styled attributes, or from defaults when there are none.
 * onScrollStateChanged tracks the touch and fling state, while onScroll compares the visible range
 * with the previous one to find entering items. animateItemIfNeeded filters by fling state, speed
 * and already-animated positions, and records each position it animates.
 */
package com.melveto.couplesimages.jazzylistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;

import com.melveto.couplesimages.StyleableIds;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect0;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect1;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect2;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect3;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect4;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect5;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect6;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect7;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect8;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect9;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect10;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect11;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect12;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect13;
import com.melveto.couplesimages.jazzylistview.effects.ListEffect14;

import java.util.HashSet;


public class JazzyScrollListener implements AbsListView.OnScrollListener {

    /**
     * The int overload of setTransitionEffect ignores indices outside 0 to 14 and leaves this
     * value unchanged.
     */
    private TransitionEffect transitionEffect = null;
    
    private AbsListView.OnScrollListener wrappedListener;

    // track when we start/stop
    private boolean isTouchScrolling = false;
    /**
     * Set on FLING and cleared on TOUCH_SCROLL and IDLE.
     */
    private boolean isFlinging;
    
    // track new item positions
    private int lastFirstVisible = -1;
    /**
     * Both are -1 until the first onScroll, which is how animateVisibleItems tells the first pass
     * apart.
     */
    private int lastLastVisible = -1;
    
    // track scroll speed
    private int lastScrollPosition = 0;
    private long lastScrollTime = 0;
    /**
     * Changes of the first visible position per second, as measured in updateScrollSpeed.
     */
    private double scrollSpeed = 0;

    // preferences

    private int maxScrollSpeed = 0;

    // track which items were already animated
    /** list of positions that have already been animated, used when onlyAnimateNew is true */
    private final HashSet<Integer> animatedPositions = new HashSet<Integer>();

    /** should items be animated only when a fling is detected? */
    private boolean animateOnlyOnFling;
    
    /** should new items only be animated, ie. no items will be re-animated */
    private boolean onlyAnimateNewItems;

    /** should children of the view be animated each as separate views, as opposed to animating the whole view */
    private boolean animateChildren;    
    
    /**
     * Attribute indices: 0 is the effect, 1 the maximum speed, 2 fling-only, 3 only-new, 4
     * animate-children. Without a Context and attrs, the defaults are effect 8, no speed limit and
     * all three flags false.
     */
    public JazzyScrollListener(Context context, AttributeSet attrs) {
        int te = 0;
        int ms = 0;

        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.JazzyListView);

            te = ta.getInteger(0, 0);
            ms = ta.getInteger(1, 0);

            onlyAnimateNewItems = ta.getBoolean(3, false);
            animateOnlyOnFling = ta.getBoolean(2, false);
            animateChildren = ta.getBoolean(4, false);

            // Returns the TypedArray to its pool; it must not be read after this.
            ta.recycle();
        } else {
            te = 8;
            ms = 0;
        }
        
        setTransitionEffect(te);
        setMaxScrollSpeed(ms);
    }

    private void animateView(View view, int position, int scrollDirection) {

        // Each item animates for 300 ms with acceleration at the start and deceleration at the
        // end.
        ViewPropertyAnimator animator = view.animate()
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator());

        // Any positive value becomes 1, while zero and negative values become -1.
        int direction;
        if (scrollDirection > 0) {
            direction = 1;
        } else {
            direction = -1;
        }
        // The effect is called twice with the same arguments, first without and then with the
        // animator, and the animator starts only after both calls.
        transitionEffect.applyEffect(view, position, direction);
        transitionEffect.applyEffectWithAnimator(view, position, direction, animator);
        animator.start();
    }
    
    /**
     * Used internally to keep the wrapping class's functionality
     * @param wrappedListener custom OnScrollListener
     */
    public void setWrappedListener(AbsListView.OnScrollListener wrappedListener) {
        this.wrappedListener = wrappedListener;
    }

    /*
     * Implementation of OnScrollListener
     */
    
    @Override
    public final void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               
        // Animation runs before the wrapped listener sees the event.
        animateVisibleItems((ViewGroup) view, firstVisibleItem, visibleItemCount, totalItemCount);
                
        dispatchOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Other states change nothing here but are still forwarded.
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            isFlinging = true;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            isTouchScrolling = true;
            isFlinging = false;
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            isTouchScrolling = false;
            isFlinging = false;
            break;
        }
        
        dispatchOnScrollStateChanged(view, scrollState);
    }

    /*
     * Supporting functions
     */
    
    public final void animateVisibleItems(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // False only on the first call, before any range has been recorded.
        boolean filledScreen = lastFirstVisible != -1 && lastLastVisible != -1;
        
        // Example: first 10 and count 6 give a last visible item of 15.
        int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        
        // Example: if the previous range was 10..15 and the current one is 12..17, the first loop
        // does nothing (12 < 10 fails). The second loop animates position 17 at child 5 and
        // position 16 at child 4 with direction 1, then stops at 15 > 15.
        if (isTouchScrolling && filledScreen) {
            updateScrollSpeed(firstVisibleItem, totalItemCount);

            // animate all views scrolling towards the screen
            for (int itemIndex = 0;
                    itemIndex + firstVisibleItem < lastFirstVisible;
                    ++itemIndex) {
                animateItemIfNeeded(view.getChildAt(itemIndex), 
                        itemIndex + firstVisibleItem, -1);
            }

            // animate all views scrolling in towards the screen
            for (int itemIndex = 0;                    
                    lastVisibleItem - itemIndex > lastLastVisible;
                    ++itemIndex) {
                animateItemIfNeeded(view.getChildAt(lastVisibleItem - firstVisibleItem - itemIndex),
                        lastVisibleItem - itemIndex, 1);
            }
        } else if (!filledScreen) { // first pass: record the initially shown positions as animated
            // Marks the positions shown first as animated, so with only-new set they are not
            // animated when they scroll back in.
            for(int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                animatedPositions.add(i);
            }
        }
        
        // Updated on every call, even without touch scrolling, so items that arrive during a fling
        // are not treated as new on the next touch scroll.
        lastFirstVisible = firstVisibleItem;
        lastLastVisible = lastVisibleItem;
    }
    
    public void setTransitionEffect(int index) {
        // There is no default case, so any other index leaves the effect unchanged.
        switch(index) {
            case 0: setTransitionEffect(new ListEffect0()); break;
            case 1: setTransitionEffect(new ListEffect1()); break;
            case 2: setTransitionEffect(new ListEffect2()); break;
            case 3: setTransitionEffect(new ListEffect3()); break;
            case 4: setTransitionEffect(new ListEffect4()); break;
            case 5: setTransitionEffect(new ListEffect5()); break;
            case 6: setTransitionEffect(new ListEffect6()); break;
            case 7: setTransitionEffect(new ListEffect7()); break;
            case 8: setTransitionEffect(new ListEffect8()); break;
            case 9: setTransitionEffect(new ListEffect9()); break;
            case 10: setTransitionEffect(new ListEffect10()); break;
            case 11: setTransitionEffect(new ListEffect11()); break;
            case 12: setTransitionEffect(new ListEffect12()); break;
            case 13: setTransitionEffect(new ListEffect13()); break;
            case 14: setTransitionEffect(new ListEffect14()); break;
        }
    }
    
    private void updateScrollSpeed(int firstVisibleItem, int totalItemCount) {
        // Speed is measured only when a limit is set and the first visible position has changed.
        if (maxScrollSpeed > 0 && lastScrollPosition != firstVisibleItem) {
            long currentTime = System.currentTimeMillis();
            long timeDifference = currentTime - lastScrollTime;
            // The 10% damping applies only when the change comes less than 1 ms after the previous
            // one; otherwise the new rate replaces the old one outright.
            if (timeDifference < 1) {
                double scrollSpeed = (1.0/timeDifference)*1000;

                // dampen abrupt changes of the measured speed
                if (scrollSpeed < this.scrollSpeed*0.9f) {
                    this.scrollSpeed = this.scrollSpeed*0.9f;
                } else if (scrollSpeed > this.scrollSpeed*1.1f) {
                    this.scrollSpeed = this.scrollSpeed * 1.1f;
                } else {
                    this.scrollSpeed = scrollSpeed;
                }
            } else {
                // Example: 50 ms between changes gives 1000 / 50 = 20 per second.
                this.scrollSpeed = (1.0/timeDifference)*1000;
            }
            
            lastScrollPosition = firstVisibleItem;
            lastScrollTime = currentTime;
        }
    }

    private void animateItemIfNeeded(View view, int position, int scrollDirection) {
        // return if we don't want to animate
        if (!isTouchScrolling) return;
        // Nothing in this class removes entries, so with only-new set a position animates at most
        // once for this listener's lifetime.
        if (onlyAnimateNewItems && animatedPositions.contains(position)) return;
        if (animateOnlyOnFling && !isFlinging) return;
        // Above the limit, items enter without animation.
        if (maxScrollSpeed > 0 && maxScrollSpeed < scrollSpeed) return;
        if(animateChildren) {
           // With animateChildren set, the item view must be a ViewGroup; each direct child
           // animates separately with the same position and direction.
           ViewGroup container = (ViewGroup)view;
           for(int i=0;i<container.getChildCount();i++){
               View child = container.getChildAt(i);
               animateView(child,position,scrollDirection);
           }
        } else {
            animateView(view, position, scrollDirection);
        }
        // Recorded even when only-new is off, so turning it on later skips positions that have
        // already animated.
        animatedPositions.add(position);
    }
    
    /*
     * Getters/Setters
     */
    
    public void setTransitionEffect(TransitionEffect transitionEffect) {
        this.transitionEffect = transitionEffect;
    }

    public void setOnlyAnimateNewItems(boolean onlyAnimateNewItems) {
        this.onlyAnimateNewItems = onlyAnimateNewItems;
    } 
 
    /**
     * Zero or a negative value turns off both the speed check and speed measuring.
     */
    public void setMaxScrollSpeed(int pixelsPerSecond) {
        this.maxScrollSpeed = pixelsPerSecond;
    }
    
    /*
     * Forwarding to the wrapped listener
     */
    
    private void dispatchOnScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Without a wrapped listener, events end here.
        if (wrappedListener != null) {
            wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
    
    private void dispatchOnScrollStateChanged(AbsListView view, int scrollState) {
        if (wrappedListener != null) {
            wrappedListener.onScrollStateChanged(view, scrollState);
        }
    }

}
