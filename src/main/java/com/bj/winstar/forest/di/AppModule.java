/*
 * Keeps the Context passed in and gives it, or its application context cast to ForestApplication,
 * to this package's provider factories.
 */
package com.bj.winstar.forest.di;

import android.content.Context;

import com.bj.winstar.forest.app.ForestApplication;

public class AppModule {

    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    ForestApplication getApplication() {
        return (ForestApplication) context.getApplicationContext();
    }

    Context getContext() {
        return context;
    }
}
