/*
 * Two parameterless GET calls relative to the base URL, localities and points, each returning the
 * full list as a Retrofit Call.
 */
package app.tnt.ui;

import it.elipse.tnttrackingapp.network.models.DepotLocation;
import it.elipse.tnttrackingapp.network.models.Point;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface of the depot server (ApiEndpoints.DEPOT_BASE_URL).
 */
public interface DepotApi {

    @GET("localities")
    Call<List<DepotLocation>> getLocalities();

    @GET("points")
    Call<List<Point>> getPoints();
}
