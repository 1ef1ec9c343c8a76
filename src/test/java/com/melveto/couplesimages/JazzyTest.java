package com.melveto.couplesimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.melveto.couplesimages.jazzylistview.JazzyGridView;
import com.melveto.couplesimages.jazzylistview.JazzyScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class JazzyTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Alpha, translation, scale, rotations and pivot: what the effects set as start state. */
    private static List<Float> state(View v) {
        return Arrays.asList(v.getAlpha(), v.getTranslationX(), v.getTranslationY(), v.getScaleX(),
                v.getScaleY(), v.getRotation(), v.getRotationX(), v.getRotationY(), v.getPivotX(),
                v.getPivotY());
    }

    private View cell() {
        View v = new View(app);
        // 120x80 gives width-based values room to differ, such as wave's -120 shift or a centre
        // pivot of (60, 40).
        v.layout(0, 0, 120, 80);
        return v;
    }

    /** A listener built from the given app attributes (name id, value), touch-scrolling. */
    private JazzyScrollListener listener(Object... attrValues) {
        // Arguments come in attribute-id and value pairs, so an odd count runs past the end of the
        // array.
        AttributeSetBuilder b = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrValues.length; i += 2) {
            b.addAttribute((Integer) attrValues[i], (String) attrValues[i + 1]);
        }
        JazzyScrollListener l = new JazzyScrollListener(app, b.build());
        // Touch-scrolling is needed for passes to animate; in the idle state nothing is animated.
        l.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        return l;
    }

    /** One onScroll pass showing positions first..first+count-1 on fresh cells; returns those that got a start state. */
    private Set<Integer> pass(JazzyScrollListener l, int first, int count) {
        FrameLayout shown = new FrameLayout(app);
        for (int i = 0; i < count; i++) {
            shown.addView(cell());
        }
        // The last argument, 100, is the total item count.
        l.animateVisibleItems(shown, first, count, 100);
        Set<Integer> animated = new TreeSet<>();
        for (int i = 0; i < count; i++) {
            // A cell counts as animated only if its state differs from an untouched cell; an
            // effect whose start equals the normal view would go unseen.
            if (!state(shown.getChildAt(i)).equals(state(cell()))) {
                animated.add(first + i);
            }
        }
        return animated;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The effect comes from inflating the real layout (app:effect="wave"), so this also shows the
    // layout's attributes reaching the grid's listener.
    @Test
    public void touchScrollingTheGridAnimatesIncomingCellsWithTheLayoutsEffect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.gactgridlayoutoff, null);
        JazzyGridView grid = root.findViewById(R.id.grid_view);
        grid.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return 60; }
            @Override public Object getItem(int p) { return null; }
            @Override public long getItemId(int p) { return p; }
            @Override public View getView(int p, View convert, ViewGroup parent) {
                View v = new View(activity);
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return v;
            }
        });
        activity.setContentView(root);
        // Idling lets the grid lay out its first rows before scrolling.
        idleFor(100);

        // a scroll that is not a touch (state IDLE) brings in rows without animating them
        grid.scrollListBy(250);
        // None of the rows brought in by the idle scroll may be shifted.
        assertEquals(List.of(), waved(grid));

        // drag a finger up by 250 px: the grid reports TOUCH_SCROLL and scrolls its rows
        int lastBefore = grid.getLastVisiblePosition();
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        float y = grid.getHeight() - 10;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five 50 px moves drag 250 px in all.
        for (int step = 1; step <= 5; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - 50 * step, 0));
        }

        List<Integer> entered = new ArrayList<>();
        for (int p = lastBefore + 1; p <= grid.getLastVisiblePosition(); p++) {
            entered.add(p);
        }
        // At least three rows must enter, so that equal lists prove something.
        assertTrue(entered.size() >= 3);
        assertEquals(entered, waved(grid));
    }

    /** Positions of the grid's cells in the start state of "wave" (9): shifted left by their width. */
    private static List<Integer> waved(JazzyGridView grid) {
        List<Integer> waved = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.getTranslationX() != 0) {
                // The shift must equal the cell width, within half a pixel.
                assertEquals(-cell.getWidth(), cell.getTranslationX(), 0.5f);
                waved.add(grid.getFirstVisiblePosition() + i);
            }
        }
        return waved;
    }

    @Test
    public void eachOfTheFifteenEffectsStartsDifferentlyAndEndsAsTheNormalView() {
        // Only the first 8 values are compared at the end, because pivots set by an effect stay
        // after the animation.
        List<Float> normal = state(cell()).subList(0, 8);
        List<List<Float>> starts = new ArrayList<>();
        // Effects 0 to 14 are the fifteen effects.
        for (int effect = 0; effect <= 14; effect++) {
            JazzyScrollListener l = listener();
            l.setTransitionEffect(effect);
            FrameLayout shown = new FrameLayout(app);
            shown.addView(cell());
            shown.addView(cell());
            // The first pass only records position 0; the second brings position 1 in, and that
            // cell gets the start state.
            l.animateVisibleItems(shown, 0, 1, 10);
            l.animateVisibleItems(shown, 0, 2, 10);
            View incoming = shown.getChildAt(1);
            starts.add(state(incoming));
            // 1000 ms is enough for every effect to reach its end state.
            idleFor(1000);
            assertEquals("effect " + effect, normal, state(incoming).subList(0, 8));
        }
        // Pivots count here too, so effects differing only in pivot still count as distinct.
        assertEquals(starts.toString(), 15, new HashSet<>(starts).size());
    }

    @Test
    public void onlyNewItemsSkipsPositionsShownOnTheFirstPassOrAlreadyAnimated() {
        // positions 5-7 on the first pass, then 8 enters, 5 comes back, 8 comes back
        JazzyScrollListener plain = listener();
        // The first pass never animates; without the attribute, positions that come back animate
        // again.
        assertEquals(Set.of(), pass(plain, 5, 3));
        assertEquals(Set.of(8), pass(plain, 6, 3));
        assertEquals(Set.of(5), pass(plain, 5, 3));
        assertEquals(Set.of(8), pass(plain, 6, 3));

        // With only_animate_new_items, a position animates only once, so 5 and 8 stay still on
        // their return.
        JazzyScrollListener onlyNew = listener(R.attr.only_animate_new_items, "true");
        assertEquals(Set.of(), pass(onlyNew, 5, 3));
        assertEquals(Set.of(8), pass(onlyNew, 6, 3));
        assertEquals(Set.of(), pass(onlyNew, 5, 3));
        assertEquals(Set.of(), pass(onlyNew, 6, 3));
    }

    @Test
    public void scrollingFasterThanMaxVelocityStopsAnimating() throws InterruptedException {
        // The first measured step is slow (measured from time 0); the next, 5 ms later, is 200
        // positions/s, over a limit of 2/s for any step under 500 ms.
        JazzyScrollListener limited = listener(R.attr.max_velocity, "2");
        pass(limited, 0, 3);
        assertEquals(Set.of(3), pass(limited, 1, 3));
        // Five ms between passes turns a one-position step into 200 positions per second.
        Thread.sleep(5);
        assertEquals(Set.of(), pass(limited, 2, 3));

        JazzyScrollListener unlimited = listener();
        pass(unlimited, 0, 3);
        assertEquals(Set.of(3), pass(unlimited, 1, 3));
        Thread.sleep(5);
        // Without max_velocity, the same fast step still animates the new position.
        assertEquals(Set.of(4), pass(unlimited, 2, 3));
    }

    // only_animate_fling is index 2 of the styleable; reading it from index 1 (max_velocity) fails here.
    @Test
    public void onlyAnimateFlingFromTheLayoutWaitsForAFling() {
        JazzyScrollListener l = listener(R.attr.only_animate_fling, "true");
        pass(l, 0, 3);
        // A touch scroll is not a fling, so nothing animates until the state becomes FLING.
        assertEquals(Set.of(), pass(l, 1, 3));
        l.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertEquals(Set.of(4), pass(l, 2, 3));
    }
}
