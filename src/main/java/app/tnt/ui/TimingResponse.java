/*
 * Gson fills timingItems from TimingList, leaving it null when absent; the Error block comes from
 * BaseResponse and is checked before success.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Transit-time answer between two localities: one TimingItem per service.
 */
public class TimingResponse extends BaseResponse implements Serializable {

    @SerializedName("TimingList")
    private ArrayList<TimingItem> timingItems;

    public ArrayList<TimingItem> getTimingItems() {
        return timingItems;
    }
}
