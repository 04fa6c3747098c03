package com.bj.winstar.forest.base.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.c;
import me.yokeyword.fragmentation.e;

/**
 * Forwards each fragment lifecycle callback to supportDelegate, one delegate per fragment
 * instance.
 */
public class SupportFragment extends RxFragment implements c {
    final e supportDelegate = new e(this);
    /**
     * Null until onAttach runs; taken from the delegate, not from the activity argument directly.
     */
    protected FragmentActivity mActivity;

    @Override
    public e i() {
        return supportDelegate;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        supportDelegate.a(activity);
        // Must stay after supportDelegate.a(activity), which hands the activity to the delegate
        // first.
        mActivity = supportDelegate.l();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.a(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return supportDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        supportDelegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        supportDelegate.b(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.b();
    }

    @Override
    public void onDestroyView() {
        // Here the delegate runs before super, unlike the other callbacks where super comes first;
        // the same holds in onDestroy.
        supportDelegate.c();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        supportDelegate.d();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        supportDelegate.b(isVisibleToUser);
    }

    @Override
    public void b(Bundle resultBundle) {
        supportDelegate.d(resultBundle);
    }


    @Override
    public void a(@Nullable Bundle args) {
        supportDelegate.e(args);
    }

    @Override
    public void c() {
        supportDelegate.e();
    }

    @Override
    public void j() {
        supportDelegate.f();
    }

    /**
     * Final, so subclasses cannot bypass the delegate for this result.
     */
    @Override
    public final boolean k() {
        return supportDelegate.g();
    }

    @Override
    public FragmentAnimator m() {
        return supportDelegate.h();
    }

    @Override
    public boolean p() {
        return supportDelegate.j();
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        supportDelegate.a(requestCode, resultCode, data);
    }
}
