/*
 * Slows or speeds up the pager's animated page changes while keeping CustomEnabledViewPager's
 * swipe switch. Each constructor finishes by putting its own Scroller into the ViewPager's private
 * scroller field by reflection; that scroller eases out sharply and multiplies every requested
 * duration by scrollFactor. setScrollDurationFactor changes only this scroller, so it has no
 * effect if the swap failed.
 */
package es.sw.cartadigitalandroid.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose smooth scrolls last setScrollDurationFactor times longer, with paging on/off.
 */
public class ViewPagerCustomDuration extends CustomEnabledViewPager {

    /**
     * Null when the reflective swap failed; setScrollDurationFactor checks for that.
     */
    private ScrollerCustomDuration scroller;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        // Runs after super so the ViewPager has already built its own scroller, which this one
        // then replaces.
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    /**
     * Replaces the ViewPager's private scroller with one whose duration can be scaled.
     */
    private void postInitViewPager() {
        try {
            // Depends on the support ViewPager keeping a private field named mScroller; without it
            // the exception is caught and the default scroller stays.
            Field scrollerField = android.support.v4.view.ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new ScrollerCustomDuration(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Quintic ease-out (t-1)^5+1: 0 at the start, 0.96875 at t=0.5 and 1 at the
                    // end, so most of the motion happens early.
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    /**
     * Applies to scrolls started after the call; 2.0 turns a 200 ms scroll into 400 ms.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.scrollFactor = scrollFactor;
        }
    }

    private static class ScrollerCustomDuration extends Scroller {

        private double scrollFactor = 1;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The product is truncated to an int: 333 ms at factor 0.5 gives 166 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}
