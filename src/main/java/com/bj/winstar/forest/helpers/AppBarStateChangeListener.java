/*
 * Maps each AppBarLayout offset to EXPANDED, COLLAPSED or IDLE, and keeps the last state so
 * onStateChanged fires only on a transition.
 */
package com.bj.winstar.forest.helpers;

import android.support.design.widget.AppBarLayout;

/**
 * Reports the app bar as expanded, collapsed or in between, only when that state changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because the starting state is IDLE, a first partial-scroll offset reports nothing, while a
     * first offset of 0 reports EXPANDED.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
