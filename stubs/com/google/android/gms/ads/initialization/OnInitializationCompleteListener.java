// Stand-in for the ad SDK, because no ad service runs here: initialization completes with no adapters.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus status);
}
