/*
 * ViewPager that ignores touch input while paging is disabled, passing the touches on instead of
 * swiping, while programmatic page changes still work.
 */
package es.sw.cartadigitalandroid.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still moves it.
 */
public class CustomEnabledViewPager extends ViewPager {

    /**
     * Starts enabled, so the pager swipes like a plain ViewPager until this is turned off.
     */
    private boolean pagingEnabled = true;

    public CustomEnabledViewPager(Context context) {
        super(context);
    }

    public CustomEnabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the superclass never sees the event and false is returned, so no drag
        // starts and the touch is left unhandled.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves touches with child views.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
