/*
 * Stand-in for com.google.android.gms.location.places.Places (the old Google Play services Places API, a
 * Google host this machine lacks; not served here): only its Api handles, which a GoogleApiClient is built
 * with; they connect in-process and serve nothing further.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.InProcessApiClient;

public class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = InProcessApiClient.newApi("Places.GEO_DATA_API");
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API = InProcessApiClient.newApi("Places.PLACE_DETECTION_API");

    private Places() {
    }
}
