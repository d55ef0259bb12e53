/*
 * Turns off user paging so that only code changes the page, and makes page changes instant.
 */
package com.wp.host.module.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The main screen's pager: pages change through the tabs only, without swiping or sliding. */
public class NoSlideViewPager extends ViewPager {
    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never taking the gesture leaves every touch to the page's own views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unhandled touches are not consumed, so a drag never moves the pager.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every setCurrentItem(int) becomes a jump with no scroll animation.
        super.setCurrentItem(item, false);
    }
}
