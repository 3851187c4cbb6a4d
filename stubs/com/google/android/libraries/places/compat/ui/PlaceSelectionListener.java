// Stand-in for the Places SDK compatibility library's com.google.android.libraries.places.compat.ui
// .PlaceSelectionListener: told which place the user picked, or why picking failed.
package com.google.android.libraries.places.compat.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.compat.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
