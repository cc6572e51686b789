// Stand-in for the ad SDK, because no ad service runs here: the status map is always empty.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
