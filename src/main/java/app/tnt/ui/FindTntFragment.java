package app.tnt.ui;

import android.os.Bundle;

import it.elipse.tnttrackingapp.network.models.Point;

import java.util.List;
import java.util.Map;

/**
 * Find screen: the point map in browse mode. The service points are fetched into the store when
 * the screen opens; the markers of the visible region follow once they are stored.
 */
public class FindTntFragment extends PointMapFragment {

    public static FindTntFragment newInstance(Bundle params) {
        FindTntFragment fragment = new FindTntFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TntNetworkManager.getInstance().fetchPoints(new ApiCallback<List<Point>>() {
            @Override
            public void onFinished(int requestId) {
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                AnalyticsTracker.getInstance().showError(getActivity(), msg, true);
            }

            @Override
            public void onSuccess(List<Point> points, Map headers) {
                loadMarkers();
            }
        });
    }
}
