/*
 * Builds two Retrofit service proxies once, in the constructor, and stores them in public fields
 * that the getters also return. Tracking calls go through an OkHttp client with a 180-second read
 * timeout and a customised Gson. Depot calls use a plain Gson and the client Retrofit creates by
 * default, so the long timeout applies only to tracking calls. The custom Gson drops fields
 * declared by RealmObject itself, turns a wrapped epoch-millis string into a Date, and reads JSON
 * arrays of numbers or strings into RealmLists of wrapper objects.
 */
package app.tnt.ui;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;
import io.realm.RealmObject;

import it.elipse.tnttrackingapp.network.models.primitives.RealmInt;
import it.elipse.tnttrackingapp.network.models.primitives.RealmString;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {

    public TrackingApi trackingApi;
    public DepotApi depotApi;

    public ApiClientFactory() {

        /*
        Generic types of the Realm primitive wrapper lists, needed to
        register their type adapters.
         */
        final Type realmIntType = new TypeToken<RealmList<RealmInt>>() {
        }.getType();

        final Type realmStringType = new TypeToken<RealmList<RealmString>>() {
        }.getType();

        /*
        Gson for the tracking API converter: skips the fields declared by RealmObject
        and adds adapters for dates and Realm primitive lists.
         */
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // The declaring class is compared exactly, so only fields declared on
                        // RealmObject are skipped; fields declared in model subclasses are still
                        // mapped.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole type is excluded; filtering is done by field alone.
                        return false;
                    }
                })
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // Epoch millis sit between a 6-character prefix and a 2-character suffix
                        String timestamp = json.getAsJsonPrimitive().getAsString();
                        // Example: a 20-character value keeps characters 6 through 17, twelve
                        // characters, which parseLong reads as milliseconds. A value shorter than
                        // 8 characters makes substring throw, and anything left inside other than
                        // digits and a leading sign throws NumberFormatException; neither is
                        // wrapped in JsonParseException.
                        long numericTimestamp = Long.parseLong(timestamp.substring(6, timestamp.length() - 2));
                        return new Date(numericTimestamp);
                    }
                })
                .registerTypeAdapter(realmIntType, new TypeAdapter<RealmList<RealmInt>>() {

                    @Override
                    public void write(JsonWriter out, RealmList<RealmInt> value) throws IOException {
                    }

                    @Override
                    public RealmList<RealmInt> read(JsonReader in) throws IOException {
                        RealmList<RealmInt> realmList = new RealmList<RealmInt>();
                        try {
                            // A JSON null is consumed and yields an empty list instead of null.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                return realmList;
                            }
                            // An IOException mid-array is logged and passed on, so the response
                            // fails rather than giving a partial list.
                            in.beginArray();
                            while (in.hasNext()) {
                                // nextInt also accepts a numeric string such as "42"; a
                                // non-numeric element throws NumberFormatException or
                                // IllegalStateException, which the IOException handler below
                                // neither catches nor logs.
                                realmList.add(new RealmInt(in.nextInt()));
                            }
                            in.endArray();

                        } catch (IOException e) {
                            CrashlyticsLogger.logException("Error", "error", e);
                            throw e;
                        }
                        // The list holds one RealmInt per array element, in array order; an empty
                        // array gives an empty list.
                        return realmList;
                    }
                })
                .registerTypeAdapter(realmStringType, new TypeAdapter<RealmList<RealmString>>() {

                    @Override
                    public void write(JsonWriter out, RealmList<RealmString> value) throws IOException {
                    }

                    @Override
                    public RealmList<RealmString> read(JsonReader in) throws IOException {
                        RealmList<RealmString> realmList = new RealmList<RealmString>();
                        try {
                            // As with the int list, a JSON null gives an empty list.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                return realmList;
                            }
                            // An IOException mid-array is logged and passed on, so the response
                            // fails rather than giving a partial list.
                            in.beginArray();
                            while (in.hasNext()) {
                                // A numeric element is read as its text, so 7 becomes "7"; a
                                // boolean, object or nested array throws IllegalStateException,
                                // which is not logged here.
                                realmList.add(new RealmString(in.nextString()));
                            }
                            in.endArray();

                        } catch (IOException e) {
                            CrashlyticsLogger.logException("Error", "error", e);
                            throw e;
                        }
                        return realmList;
                    }
                })
                .create();

        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Limits the wait between reads of a response, not the whole call; connect and write
        // timeouts keep OkHttp's defaults.
        okHttpBuilder.readTimeout(180L, TimeUnit.SECONDS);
        final OkHttpClient okHttpClient = okHttpBuilder.build();

        final Retrofit.Builder trackingRetrofitBuild = new Retrofit.Builder();
        trackingRetrofitBuild.baseUrl(ApiEndpoints.TRACKING_BASE_URL);
        trackingRetrofitBuild.client(okHttpClient);
        // Only this client uses the customised Gson, so the Date parsing, RealmObject exclusion
        // and RealmList adapters apply to tracking responses alone.
        trackingRetrofitBuild.addConverterFactory(GsonConverterFactory.create(gson));
        final Retrofit trackingApiClient = trackingRetrofitBuild.build();
        this.trackingApi = trackingApiClient.create(TrackingApi.class);

        final Retrofit.Builder depotRetrofitBuild = new Retrofit.Builder();
        depotRetrofitBuild.baseUrl(ApiEndpoints.DEPOT_BASE_URL);
        // No client is set here, so Retrofit builds its own OkHttpClient with default timeouts,
        // and responses are parsed by a Gson with no custom adapters.
        depotRetrofitBuild.addConverterFactory(GsonConverterFactory.create(new Gson()));
        final Retrofit depotApiClient = depotRetrofitBuild.build();
        this.depotApi = depotApiClient.create(DepotApi.class);

    }

    /**
     * Returns the same proxy instance the constructor stored in the public field.
     */
    public TrackingApi getTrackingApi() {
        return trackingApi;
    }

    public DepotApi getDepotApi() {
        return depotApi;
    }
}
