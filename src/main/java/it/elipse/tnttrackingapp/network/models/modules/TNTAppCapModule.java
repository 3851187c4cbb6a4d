package it.elipse.tnttrackingapp.network.models.modules;

import io.realm.annotations.RealmModule;

import it.elipse.tnttrackingapp.network.models.DepotLocation;

/**
 * The schema of the depot localities Realm ("depotLocalities.realm"): depot records only.
 */
@RealmModule(classes = {DepotLocation.class})
public class TNTAppCapModule {
}
