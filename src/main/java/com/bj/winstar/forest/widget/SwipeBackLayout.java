/*
 * ViewDragHelper does the dragging, and the layout passes touch events to it. DragCallback decides
 * which child may be captured, clamps its position and reports progress to the listener. On
 * release it either finishes the Activity or settles the child back, and computeScroll keeps the
 * settle animation running. EDGE mode starts a drag only from the left edge, HORIZONTAL drags
 * rightward from anywhere, and VERTICAL drags up or down.
 */
package com.bj.winstar.forest.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets its first child be dragged off the screen: past a quarter of the way, or on a fast fling,
 * the hosting activity finishes; otherwise the child settles back.
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragDirectMode {
        EDGE,
        VERTICAL,
        HORIZONTAL
    }

    public interface OnSwipeBackListener {
        /**
         * fractionScreen: dragged distance over the layout size; fraction: over the finish
         * distance, at most 1.
         */
        void onSwipeChanged(float fractionScreen, float fraction);
    }

    private static final float FINISH_FRACTION = 0.25f;
    private static final float FLING_VELOCITY = 2000;

    private final ViewDragHelper dragHelper;
    private DragDirectMode dragDirectMode = DragDirectMode.EDGE;
    private OnSwipeBackListener listener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        // Only left-edge drags are tracked, so EDGE mode works from that edge only.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setDragDirectMode(DragDirectMode mode) {
        this.dragDirectMode = mode;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    private boolean vertical() {
        return dragDirectMode == DragDirectMode.VERTICAL;
    }

    private int range() {
        return vertical() ? getHeight() : getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go through to children until the helper detects a drag and starts intercepting.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances the settle animation one step; reposting keeps it going
        // until the child is at rest.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // EDGE mode refuses direct capture; its drags start through onEdgeDragStarted instead.
            return child == getChildAt(0) && dragDirectMode != DragDirectMode.EDGE;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (dragDirectMode == DragDirectMode.EDGE && getChildCount() > 0) {
                dragHelper.captureChildView(getChildAt(0), pointerId);
            }
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return vertical() ? getHeight() : 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return vertical() ? 0 : getWidth();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return vertical() ? Math.max(-getHeight(), Math.min(top, getHeight())) : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Limits left to 0..width, so horizontal drags only move right.
            return vertical() ? 0 : Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // range() is 0 before layout; returning here avoids dividing by it.
            if (listener == null || range() == 0) return;
            float fractionScreen = Math.abs(vertical() ? top : left) / (float) range();
            // E.g. width 1080 and left 135 give fractionScreen 0.125 and fraction 0.5; from left
            // 270 on, the fraction stays 1.
            listener.onSwipeChanged(fractionScreen, Math.min(1f, fractionScreen / FINISH_FRACTION));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int offset = vertical() ? releasedChild.getTop() : releasedChild.getLeft();
            float velocity = vertical() ? yvel : xvel;
            // A fling counts only when its speed exceeds 2000 px/s and it moves away from the
            // start; a fast throw back toward 0 has the opposite sign and does not count.
            boolean fling = Math.abs(velocity) > FLING_VELOCITY && Math.signum(velocity) == Math.signum(offset);
            // E.g. at width 1080 the threshold is 270. Released at 300, it finishes; at 100 with
            // xvel 2500, it finishes by fling; at 100 with xvel -2500, it settles back. An
            // undragged child (offset 0) never finishes.
            if (offset != 0 && (Math.abs(offset) > range() * FINISH_FRACTION || fling)) {
                // If the context is not an Activity, nothing happens and the child stays where it
                // was released.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            } else if (dragHelper.settleCapturedViewAt(0, 0)) {
                ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
            }
        }
    }
}
