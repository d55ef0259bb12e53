// Stand-in for the XY SDK's RoundImageView (proprietary SDK, served by no registry): a plain ImageView.
package com.xiang.yun.component.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
