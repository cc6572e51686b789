// Stand-in for the ad SDK, because no ad service runs here: no adapter ever reports a status.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    String getDescription();

    int getLatency();
}
