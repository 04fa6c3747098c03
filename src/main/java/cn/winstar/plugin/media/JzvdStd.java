/*
 * Adds nothing to Jzvd; the two-argument constructor lets layout XML inflate it with its
 * attributes.
 */
package cn.winstar.plugin.media;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view used in layouts.
 */
public class JzvdStd extends Jzvd {

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
