/*
 * Supplies the ForestApplication held by an AppModule through the Factory interface. It asks the
 * module again on every get() call and caches nothing.
 */
package com.bj.winstar.forest.di;

import com.bj.winstar.forest.app.ForestApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<ForestApplication> {

    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ForestApplication get() {
        return provideApplication();
    }

    public ForestApplication provideApplication() {
        // If the module returns null, this throws a NullPointerException with this message instead
        // of returning null.
        return Preconditions.checkNotNull(
                module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForestApplication> create(AppModule module) {
        return new ApplicationFactory(module);
    }
}
