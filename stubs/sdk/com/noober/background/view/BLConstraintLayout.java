// Stand-in for BackgroundLibrary's BLConstraintLayout (com.noober.background, served by no registry): a plain ConstraintLayout.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * bl_ attributes are ignored; BackgroundLibrary builds backgrounds from them.
     */
    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
