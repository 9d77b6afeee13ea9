package com.uzmap.pkg.openapi;

import android.content.Context;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): the engine's start-up.
 * The stand-in engine needs no set-up beyond keeping the application context.
 */
public class APICloud {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
