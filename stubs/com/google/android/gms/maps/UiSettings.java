// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps): the map's controls and
// gestures, kept as set.
package com.google.android.gms.maps;

public final class UiSettings {

    /**
     * These are stored only; Google Maps' getters such as isCompassEnabled are absent.
     */
    private boolean compassEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
