// Stand-in for the Chartboost ad SDK, because no ad service runs here: no ad takes the back press.
package com.chartboost.sdk;

public class Chartboost {

    private Chartboost() {
    }

    /** Returns true when an ad consumed the back press; with no ad service, never. */
    public static boolean onBackPressed() {
        return false;
    }
}
