/*
 * Gson fills the three strings from the Name, Time and Description keys, and a missing key leaves
 * its field null; Serializable lets rows be put in a Bundle.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of a transit-time answer: service name, delivery time and a description.
 */
public class TimingItem implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("Time")
    private String time;
    @SerializedName("Description")
    private String description;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getDescription() {
        return description;
    }
}
