// Stand-in for the Places SDK compatibility library's com.google.android.libraries.places.compat.Place: a place
// picked by the user.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    /**
     * Only getLatLng exists here.
     */
    LatLng getLatLng();
}
