/*
 * Binds MainActivity's content container and bottom navigation view after the base class has bound
 * its own views, and clears both in unbind. findRequiredViewAsType throws if either id is missing
 * or has a different type. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.bj.winstar.forest;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.bj.winstar.forest.base.BaseActivity_ViewBinding;

/**
 * 主界面
 */

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'mContentContainer'", FrameLayout.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomBar'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what makes a repeated call hit the exception above.
        this.target = null;

        target.mContentContainer = null;
        target.mBottomBar = null;

        super.unbind();
    }
}
