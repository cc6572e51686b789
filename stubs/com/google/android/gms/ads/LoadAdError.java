// Stand-in for the ad SDK, because no ad service runs here: every load ends in this error.
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError: " + message;
    }
}
