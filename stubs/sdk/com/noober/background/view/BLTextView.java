// Stand-in for BackgroundLibrary's BLTextView (com.noober.background, served by no registry): a plain TextView.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

public class BLTextView extends android.widget.TextView {
    /**
     * bl_ attributes are ignored; BackgroundLibrary builds backgrounds from them.
     */
    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
