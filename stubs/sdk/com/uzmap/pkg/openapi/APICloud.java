package com.uzmap.pkg.openapi;

import android.content.Context;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): the engine's start-up.
 * The stand-in engine needs no set-up.
 */
public class APICloud {

    public static void initialize(Context context) {
    }
}
