// Stand-in for BackgroundLibrary's BLLinearLayout (com.noober.background, served by no registry): a plain LinearLayout.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLLinearLayout extends android.widget.LinearLayout {
    /**
     * bl_ attributes are ignored; BackgroundLibrary builds backgrounds from them.
     */
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
