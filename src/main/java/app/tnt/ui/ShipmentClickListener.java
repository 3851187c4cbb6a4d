/*
 * Callback that a shipment list row fires with its tapped shipment.
 */
package app.tnt.ui;

import it.elipse.tnttrackingapp.network.models.Shipment;

/**
 * Told when a shipment row is tapped.
 */
public interface ShipmentClickListener {
    void onShipmentClick(Shipment shipment);
}
