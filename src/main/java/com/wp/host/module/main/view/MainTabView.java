/*
 * Builds a horizontal row of equal-width text tabs from a list of titles. A click, or a call to
 * select, recolours the tabs and reports the position to the listener.
 */
package com.wp.host.module.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The main screen's tab bar: one text tab per page; the selected one is highlighted. */
public class MainTabView extends LinearLayout {
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private OnTabSelectedListener listener;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces any tabs already present and swaps the listener, so a second call rebuilds the bar
     * from scratch.
     */
    public void setTabs(List<String> titles, OnTabSelectedListener listener) {
        this.listener = listener;
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> select(position));
            // A width of 0 with weight 1 splits the bar evenly; for example, 4 titles get a
            // quarter of the width each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The listener hears position 0 straight away. With an empty list no tab is coloured, but
        // the listener is still told 0.
        select(0);
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setTabs adds nothing but TextViews.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.parseColor("#DA50F2") : Color.parseColor("#666666"));
        }
        // The listener is called on every select, including a repeat click on the tab already
        // chosen.
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }
}
