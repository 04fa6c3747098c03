/*
 * Base fragment that adds Fragmentation support on top of RxLifecycle's RxFragment by forwarding
 * each lifecycle, visibility, animation, back-press and result callback to one
 * SupportFragmentDelegate built with the instance. Setup callbacks call the superclass before the
 * delegate, while onDestroyView and onDestroy call the delegate first, so the delegate lives
 * inside the fragment's lifecycle. The hooks the delegate drives itself (enter-animation end, lazy
 * init, visible/invisible, fragment result) only forward to the delegate. Subclasses can use
 * mActivity once onAttach has run.
 */
package com.bj.winstar.forest.base.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class SupportFragment extends RxFragment implements ISupportFragment {
    final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);
    /**
     * Null until onAttach runs; filled from the delegate rather than the raw argument.
     */
    protected FragmentActivity mActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.onAttach(activity);
        // Must stay after supportDelegate.onAttach(activity), which hands the activity to the delegate
        // first.
        mActivity = supportDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // The delegate is cleaned up before the superclass tears down the view, the reverse of the
        // setup order.
        supportDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        supportDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onEnterAnimationEnd(Bundle resultBundle) {
        // Called by the delegate's transaction machinery rather than by the framework, so there is
        // no superclass call.
        supportDelegate.onEnterAnimationEnd(resultBundle);
    }


    @Override
    public void onLazyInitView(@Nullable Bundle args) {
        supportDelegate.onLazyInitView(args);
    }

    @Override
    public void onSupportVisible() {
        supportDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        supportDelegate.onSupportInvisible();
    }

    /**
     * Final so the visibility state always comes from the delegate and cannot be overridden.
     */
    @Override
    public final boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return supportDelegate.onCreateFragmentAnimator();
    }

    @Override
    public boolean onBackPressedSupport() {
        // The boolean tells the caller whether this fragment consumed the back press.
        return supportDelegate.onBackPressedSupport();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Receives a result delivered through Fragmentation, keyed by the request code the caller
        // passed.
        supportDelegate.onFragmentResult(requestCode, resultCode, data);
    }
}
