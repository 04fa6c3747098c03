package com.bj.winstar.forest.base.support;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.b;
import me.yokeyword.fragmentation.c;
import me.yokeyword.fragmentation.d;
import me.yokeyword.fragmentation.f;

/**
 * Routes the activity callbacks through supportDelegate, one delegate per activity instance.
 */
public class SupportActivity extends RxAppCompatActivity implements b {
    final d supportDelegate = new d(this);

    @Override
    public d p() {
        return supportDelegate;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportDelegate.a(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        supportDelegate.b(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is called before super.onDestroy, while the activity has not yet run its
        // own teardown.
        supportDelegate.g();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate returns true the event counts as consumed and super.dispatchTouchEvent
        // is never called.
        return supportDelegate.a(ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Final, so every back press goes through the delegate and subclasses cannot replace this.
     */
    @Override
    public final void onBackPressed() {
        supportDelegate.e();
    }

    @Override
    public void c() {
        supportDelegate.f();
    }

    @Override
    public FragmentAnimator q() {
        return supportDelegate.b();
    }

    @Override
    public FragmentAnimator r() {
        return supportDelegate.c();
    }

    public <T extends c> T findFragment(Class<T> fragmentClass) {
        return f.a(getSupportFragmentManager(), fragmentClass);
    }
}
