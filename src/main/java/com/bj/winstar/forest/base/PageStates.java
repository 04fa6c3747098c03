/*
 * Lays two overlay views over a parent: show creates a spinner and a no-data text on first use,
 * centred, then sets each one's visibility from its flag. Nothing is added until a call asks for
 * loading or empty, so pages that never load are left untouched.
 */
package com.bj.winstar.forest.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bj.winstar.forest.R;

/**
 * The list states laid over a page (a FrameLayout): a spinner while loading and the no-data text
 * on an empty result, created on first use.
 */
class PageStates {

    private final ViewGroup parent;
    private ProgressBar progressView;
    private TextView emptyView;

    PageStates(ViewGroup parent) {
        this.parent = parent;
    }

    void show(boolean loading, boolean empty) {
        if (progressView == null) {
            // Hiding both before anything exists needs no views, so none are created.
            if (!loading && !empty) {
                return;
            }
            progressView = new ProgressBar(parent.getContext());
            emptyView = new TextView(parent.getContext());
            emptyView.setText(R.string.no_data);
            // Both views are added after the page content, so they draw above it; the centring
            // params work only in a FrameLayout parent.
            parent.addView(progressView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            parent.addView(emptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // show(true, true) makes both visible at the centre, on top of each other.
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
