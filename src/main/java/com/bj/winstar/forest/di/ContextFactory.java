/*
 * Exposes the Context stored in an AppModule as a Factory. The module's field is only set in its
 * constructor, so every get() returns the same instance.
 */
package com.bj.winstar.forest.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return this.provideContext();
    }

    public Context provideContext() {
        // If the module was built with a null Context, the call fails here with a
        // NullPointerException.
        return Preconditions.checkNotNull(this.module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }
}
