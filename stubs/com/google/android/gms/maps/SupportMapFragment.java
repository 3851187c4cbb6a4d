// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (play-services-maps): a fragment whose view
// is the map; getMapAsync hands its GoogleMap to the callback once the view exists, then the first frame reports
// camera idle.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        map = new GoogleMap(mapView);
        deliverMap();
        return mapView;
    }

    /**
     * There is no main-thread check here, unlike Google Maps, which throws IllegalStateException
     * for getMapAsync off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        if (map != null) deliverMap();
    }

    private void deliverMap() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbacks.isEmpty()) return;
                List<OnMapReadyCallback> ready = new ArrayList<>(callbacks);
                callbacks.clear();
                for (OnMapReadyCallback callback : ready) callback.onMapReady(map);
                map.reportCameraIdle();
            }
        });
    }
}
