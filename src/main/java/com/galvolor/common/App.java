/*
 * Keeps the running Application in two static fields once onCreate runs, so code without its own
 * Context can reach it through getContext or instance.
 */
package com.galvolor.common;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        try
        {
            super.onCreate();
            context = this;
            App.instance = this;
        }
        catch( Exception e)
        {
            e.printStackTrace();
        }
    }

    private static Context context;

    public static Context getContext() {
        return context;
    }

}
