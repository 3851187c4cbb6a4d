/*
 * A Gson-mapped check-in result that the HID steps also use to carry the user's input, passed
 * between them as a Serializable. The four annotated fields come from the server's keys. note,
 * ragioneSociale, address and locality have no annotation, so Gson maps them by their field names,
 * and they stay null unless the JSON has those names or a step sets them.
 */
package app.tnt.ui;

import com.google.gson.annotations.SerializedName;

import it.elipse.tnttrackingapp.network.models.Shipment;

import java.io.Serializable;

/**
 * Check-in of a held shipment (HID), found by its key: the LDV, whether the choice was already
 * made, and the shipment itself as payload. The HID steps set the note and, for a third person,
 * company name, address and locality ("CAP::town::province") before the choice is sent.
 */
public class CheckinResponse extends BaseResponse implements Serializable {

    @SerializedName("Key")
    private String key;
    @SerializedName("LDV")
    private String ldv;
    @SerializedName("AlreadyPerformed")
    private boolean alreadyPerformed;
    @SerializedName("Payload")
    private Shipment payload;

    private String note;
    private String ragioneSociale;
    private String address;
    /**
     * Expected as "CAP::town::province", e.g. "20100::Milano::MI"; nothing here checks that
     * format, so the setter stores any string.
     */
    private String locality;

    public String getKey() {
        return key;
    }

    public String getLdv() {
        return ldv;
    }

    public boolean isAlreadyPerformed() {
        return alreadyPerformed;
    }

    public Shipment getShipment() {
        return payload;
    }

    public void setPayload(Shipment payload) {
        this.payload = payload;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRagioneSociale() {
        return ragioneSociale;
    }

    public void setRagioneSociale(String ragioneSociale) {
        this.ragioneSociale = ragioneSociale;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }
}
