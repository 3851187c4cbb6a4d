/*
 * Stores one depot location as a Realm row with cap, province and town text and a long idx,
 * through plain accessors only; Serializable allows Java serialization of it.
 */
package it.elipse.tnttrackingapp.network.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class DepotLocation extends RealmObject implements Serializable {
    private String cap;
    /**
     * Primary key: Realm keeps at most one location per idx value.
     */
    @PrimaryKey
    private long idx;
    private String province;
    private String town;

    public String getCap() {
        return cap;
    }

    public long getIdx() {
        return idx;
    }

    public String getProvince() {
        return province;
    }

    public String getTown() {
        return town;
    }

    public void setCap(String cap) {
        this.cap = cap;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
