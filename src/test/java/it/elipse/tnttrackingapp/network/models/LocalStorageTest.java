/*
 * Exercises the app's Realm storage under Robolectric, with every test first running initRealm.
 * Each test then opens a Realm, writes Shipment, Point or DepotLocation objects inside
 * transactions and checks what queries and live results see. The tests expect each one to start
 * with an empty default store, since the first asserts zero shipments before writing. The shipment
 * and point helpers build unmanaged objects that the tests then copy in with copyToRealmOrUpdate.
 */
package it.elipse.tnttrackingapp.network.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;
import it.elipse.tnttrackingapp.network.models.modules.TNTAppCapModule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The io.realm stand-in with the app's models. A plain Application keeps these tests apart from
 * TNTApplication's other start-up work; Realm.init is the call TNTApplication makes first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStorageTest {

    @Before
    public void initRealm() {
        // Realm needs init before getDefaultInstance or any configuration build, so it runs before
        // every test method.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an unmanaged Shipment; reusing a conNo makes copyToRealmOrUpdate replace the stored
     * row instead of adding one, as the upsert test shows.
     */
    private static Shipment shipment(String conNo, String sendTown) {
        Shipment s = new Shipment();
        s.setConNo(conNo);
        s.setSendTown(sendTown);
        return s;
    }

    /**
     * Builds an unmanaged Point; code is the field the tests look it up and compare by.
     */
    private static Point point(String code, double lat, double lon) {
        Point p = new Point();
        p.setCode(code);
        p.setLat(lat);
        p.setLon(lon);
        return p;
    }

    @Test
    public void upsertByPrimaryKeyReplacesAndLiveResultsFollow() {
        Realm realm = Realm.getDefaultInstance();
        // RealmResults is live: this same all object is checked after each commit without a new
        // query, so its size follows the store.
        RealmResults<Shipment> all = realm.where(Shipment.class).findAll();
        assertEquals(0, all.size());

        realm.beginTransaction();
        // The returned managed copy is kept, not the argument, because the later assertSame
        // compares against it.
        Shipment stored = realm.copyToRealmOrUpdate(shipment("AB12345678", "Milano"));
        realm.copyToRealmOrUpdate(shipment("CD12345678", "Roma"));
        realm.commitTransaction();
        // Two distinct conNo values give two rows.
        assertEquals(2, all.size());

        realm.beginTransaction();
        // Same conNo as the first write, so the row is updated in place: the count stays 2 and
        // sendTown becomes Torino.
        realm.copyToRealmOrUpdate(shipment("AB12345678", "Torino"));
        realm.commitTransaction();

        assertEquals(2, all.size());
        // A second default instance is expected to hand back the very object stored earlier, which
        // assertSame checks.
        Shipment found = Realm.getDefaultInstance().where(Shipment.class).equalTo("conNo", "AB12345678").findFirst();
        assertSame(stored, found);
        assertEquals("Torino", found.getSendTown());

        try {
            // No transaction is open here, so the write is expected to throw IllegalStateException
            // and leave the count at 2.
            realm.copyToRealmOrUpdate(shipment("EF12345678", "Napoli"));
            fail("a write outside a transaction must fail");
        } catch (IllegalStateException expected) {
        }
        assertEquals(2, all.size());
    }

    @Test
    public void boundsAreStrictAndFindFirstWithoutMatchIsNull() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Latitudes 45.5, 45.0 and 44.0 probe the strict bound at 45.0 from inside, on the edge
        // and outside.
        realm.copyToRealmOrUpdate(point("INSIDE", 45.5, 9.5));
        realm.copyToRealmOrUpdate(point("ON_EDGE", 45.0, 9.5));
        realm.copyToRealmOrUpdate(point("OUTSIDE", 44.0, 9.5));
        realm.commitTransaction();

        // The visible-area query PointMapFragment runs.
        RealmResults<Point> points = realm.where(Point.class)
                .greaterThan("lat", 45.0).greaterThan("lon", 9.0)
                .lessThan("lat", 46.0).lessThan("lon", 10.0)
                .findAll();
        // Only INSIDE passes: ON_EDGE has lat exactly 45.0, which greaterThan rejects, and OUTSIDE
        // lies below it.
        assertEquals(1, points.size());
        assertEquals("INSIDE", points.get(0).getCode());
        // lessThan is strict as well: OUTSIDE at exactly 44.0 is not below 44.0, so nothing
        // matches.
        assertEquals(0, realm.where(Point.class).lessThan("lat", 44.0).findAll().size());

        // A query with no match makes findFirst give null rather than throw; no Shipment was
        // written in this test.
        assertNull(realm.where(Shipment.class).equalTo("conNo", "AB12345678").findFirst());
        // String equality is case-sensitive, so "inside" does not find INSIDE.
        assertNull(realm.where(Point.class).equalTo("code", "inside").findFirst());
    }

    @Test
    public void eachConfigurationNameIsItsOwnStore() {
        // The depot localities configuration TimingFragment and Hid3PersonFragment open.
        RealmConfiguration depotConfig = new RealmConfiguration.Builder()
                .name("depotLocalities.realm").modules(new TNTAppCapModule()).build();
        // depots and main are separate stores, told apart by the configuration name.
        Realm depots = Realm.getInstance(depotConfig);
        Realm main = Realm.getDefaultInstance();

        DepotLocation depot = new DepotLocation();
        depot.setIdx(7);
        depot.setTown("Bologna");
        // executeTransaction opens the transaction, runs the lambda and commits it.
        depots.executeTransaction(r -> r.copyToRealmOrUpdate(depot));

        // A fresh instance from the same configuration sees the committed depot, while the default
        // store holds none.
        assertEquals(1, Realm.getInstance(depotConfig).where(DepotLocation.class).findAll().size());
        assertEquals(0, main.where(DepotLocation.class).findAll().size());
        try {
            // Querying a class that is not in the configuration's modules throws RealmException.
            depots.where(Shipment.class);
            fail("Shipment is not part of TNTAppCapModule");
        } catch (RealmException expected) {
        }
    }

    @Test
    public void deleteFromRealmRemovesTheObject() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Shipment> all = realm.where(Shipment.class).findAll();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(shipment("AB12345678", "Milano"));
        realm.copyToRealmOrUpdate(shipment("CD12345678", "Roma"));
        realm.commitTransaction();

        // The checks below take index 0 to be AB12345678, the first shipment written.
        Shipment first = all.get(0);
        // deleteFromRealm needs an open transaction, which executeTransaction supplies.
        realm.executeTransaction(r -> first.deleteFromRealm());

        // The live results shrink without a new query, leaving CD12345678 as the only row.
        assertEquals(1, all.size());
        assertEquals("CD12345678", all.get(0).getConNo());
        assertNull(realm.where(Shipment.class).equalTo("conNo", "AB12345678").findFirst());
        try {
            // A freshly built Shipment is unmanaged, so deleteFromRealm throws
            // IllegalArgumentException, and the stored CD12345678 row stays.
            shipment("CD12345678", "Roma").deleteFromRealm();
            fail("an unmanaged object cannot be deleted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(1, all.size());
    }
}
