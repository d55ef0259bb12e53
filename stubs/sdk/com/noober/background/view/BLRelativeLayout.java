// Stand-in for BackgroundLibrary's BLRelativeLayout (com.noober.background, served by no registry): a plain RelativeLayout.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLRelativeLayout extends android.widget.RelativeLayout {
    /**
     * bl_ attributes are ignored; BackgroundLibrary builds backgrounds from them.
     */
    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
