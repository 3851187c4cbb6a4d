/*
 * Backs the Shipment model with one row of the class_Shipment table: every realmGet$/realmSet$
 * override reads or writes a column of that row through proxyState instead of a Java field, using
 * column indices held in ShipmentColumnInfo. The static methods create or check the table and
 * schema, and move Shipment objects between unmanaged and managed form: JSONObject and JsonReader
 * input, copyOrUpdate with copy and update, the native insert and insertOrUpdate paths, and
 * createDetachedCopy back out. A proxy takes its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, so callers set that context, construct the proxy, then clear it. The
 * two link lists, relatedConNo and status, hold rows of class_RealmString and class_ShipmentStatus
 * and are handled through the matching proxy classes.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import it.elipse.tnttrackingapp.network.models.Shipment;
import it.elipse.tnttrackingapp.network.models.ShipmentStatus;
import it.elipse.tnttrackingapp.network.models.primitives.RealmString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of Shipment whose instances keep no property values in Java fields; each
 * accessor goes to the row held by proxyState, and the static helpers at the bottom are the only
 * code here that builds or fills such rows.
 */
public class ShipmentRealmProxy extends Shipment
	implements RealmObjectProxy, ShipmentRealmProxyInterface {

	/**
	 * Maps each of the 21 persisted Shipment fields to its column index, resolved by name when the
	 * info is built, so the accessors never depend on the column order of an existing file.
	 */
	public static final class ShipmentColumnInfo extends ColumnInfo
		implements Cloneable {

		/**
		 * One index per persisted field; accessors, the insert paths and validateTable all read
		 * these, so each must hold the index of the column with the same name.
		 */
		public long conNoIndex;
		public long relatedConNoIndex;
		public long replacingConNoIndex;
		public long sendRefIndex;
		public long serviceTypeIndex;
		public long rcvTownIndex;
		public long sendTownIndex;
		public long sendLonIndex;
		public long sendLatIndex;
		public long rcvLonIndex;
		public long rcvLatIndex;
		public long rcvZipIndex;
		public long rcvProvinceIndex;
		public long itemNoIndex;
		public long consignmentDateIndex;
		public long statusIndex;
		public long statusProgressIndex;
		public long statusColorIndex;
		public long newStatusProgressIndex;
		public long savedIndex;
		public long notificationEnabledIndex;

		/**
		 * getValidColumnIndex resolves each field by name in the given table; every returned index
		 * is stored twice, in the matching field and in the name map, so lookups by field and by
		 * name always agree.
		 */
		public ShipmentColumnInfo(String path, Table table) {
			// Capacity 21 matches the number of entries put below, one per field.
			final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
			indicesMap.put("conNo", (this.conNoIndex = this.getValidColumnIndex(path, table, "Shipment", "conNo")));
			indicesMap.put("relatedConNo", (this.relatedConNoIndex = this.getValidColumnIndex(path, table, "Shipment", "relatedConNo")));
			indicesMap.put("replacingConNo", (this.replacingConNoIndex = this.getValidColumnIndex(path, table, "Shipment", "replacingConNo")));
			indicesMap.put("sendRef", (this.sendRefIndex = this.getValidColumnIndex(path, table, "Shipment", "sendRef")));
			indicesMap.put("serviceType", (this.serviceTypeIndex = this.getValidColumnIndex(path, table, "Shipment", "serviceType")));
			indicesMap.put("rcvTown", (this.rcvTownIndex = this.getValidColumnIndex(path, table, "Shipment", "rcvTown")));
			indicesMap.put("sendTown", (this.sendTownIndex = this.getValidColumnIndex(path, table, "Shipment", "sendTown")));
			indicesMap.put("sendLon", (this.sendLonIndex = this.getValidColumnIndex(path, table, "Shipment", "sendLon")));
			indicesMap.put("sendLat", (this.sendLatIndex = this.getValidColumnIndex(path, table, "Shipment", "sendLat")));
			indicesMap.put("rcvLon", (this.rcvLonIndex = this.getValidColumnIndex(path, table, "Shipment", "rcvLon")));
			indicesMap.put("rcvLat", (this.rcvLatIndex = this.getValidColumnIndex(path, table, "Shipment", "rcvLat")));
			indicesMap.put("rcvZip", (this.rcvZipIndex = this.getValidColumnIndex(path, table, "Shipment", "rcvZip")));
			indicesMap.put("rcvProvince", (this.rcvProvinceIndex = this.getValidColumnIndex(path, table, "Shipment", "rcvProvince")));
			indicesMap.put("itemNo", (this.itemNoIndex = this.getValidColumnIndex(path, table, "Shipment", "itemNo")));
			indicesMap.put("consignmentDate", (this.consignmentDateIndex = this.getValidColumnIndex(path, table, "Shipment", "consignmentDate")));
			indicesMap.put("status", (this.statusIndex = this.getValidColumnIndex(path, table, "Shipment", "status")));
			indicesMap.put("statusProgress", (this.statusProgressIndex = this.getValidColumnIndex(path, table, "Shipment", "statusProgress")));
			indicesMap.put("statusColor", (this.statusColorIndex = this.getValidColumnIndex(path, table, "Shipment", "statusColor")));
			indicesMap.put("newStatusProgress", (this.newStatusProgressIndex = this.getValidColumnIndex(path, table, "Shipment", "newStatusProgress")));
			indicesMap.put("saved", (this.savedIndex = this.getValidColumnIndex(path, table, "Shipment", "saved")));
			indicesMap.put("notificationEnabled", (this.notificationEnabledIndex = this.getValidColumnIndex(path, table, "Shipment", "notificationEnabled")));

			// Handing the map to the ColumnInfo base lets code that looks columns up by field name
			// use the same indices as the typed fields.
			this.setIndicesMap(indicesMap);
		}

		@Override
		public final void copyColumnInfoFrom(ColumnInfo other) {
			final ShipmentColumnInfo otherInfo = (ShipmentColumnInfo) other;
			this.conNoIndex = otherInfo.conNoIndex;
			this.relatedConNoIndex = otherInfo.relatedConNoIndex;
			this.replacingConNoIndex = otherInfo.replacingConNoIndex;
			this.sendRefIndex = otherInfo.sendRefIndex;
			this.serviceTypeIndex = otherInfo.serviceTypeIndex;
			this.rcvTownIndex = otherInfo.rcvTownIndex;
			this.sendTownIndex = otherInfo.sendTownIndex;
			this.sendLonIndex = otherInfo.sendLonIndex;
			this.sendLatIndex = otherInfo.sendLatIndex;
			this.rcvLonIndex = otherInfo.rcvLonIndex;
			this.rcvLatIndex = otherInfo.rcvLatIndex;
			this.rcvZipIndex = otherInfo.rcvZipIndex;
			this.rcvProvinceIndex = otherInfo.rcvProvinceIndex;
			this.itemNoIndex = otherInfo.itemNoIndex;
			this.consignmentDateIndex = otherInfo.consignmentDateIndex;
			this.statusIndex = otherInfo.statusIndex;
			this.statusProgressIndex = otherInfo.statusProgressIndex;
			this.statusColorIndex = otherInfo.statusColorIndex;
			this.newStatusProgressIndex = otherInfo.newStatusProgressIndex;
			this.savedIndex = otherInfo.savedIndex;
			this.notificationEnabledIndex = otherInfo.notificationEnabledIndex;

			this.setIndicesMap(otherInfo.getIndicesMap());
		}

		@Override
		public final ShipmentColumnInfo clone() {
			return (ShipmentColumnInfo) super.clone();
		}

	}
	/**
	 * Set only in injectObjectContext from the context's ColumnInfo; the cast assumes the context
	 * was filled with the Shipment table's info, as copyOrUpdate and createOrUpdateUsingJsonObject
	 * do via getColumnInfo(Shipment.class).
	 */
	private ShipmentColumnInfo columnInfo;
	/**
	 * Holds the Realm, the row and the construction flags for this proxy; it stays null until
	 * injectObjectContext runs, which is why each accessor tests it first.
	 */
	private ProxyState<Shipment> proxyState;
	/**
	 * Wrapper around the relatedConNo link list, created on the first read and returned unchanged
	 * by later reads.
	 */
	private RealmList<RealmString> relatedConNoRealmList;
	/**
	 * Wrapper around the status link list, cached in the same way as relatedConNoRealmList.
	 */
	private RealmList<ShipmentStatus> statusRealmList;
	/**
	 * Persisted field names in the same order as the properties in createRealmObjectSchema and the
	 * columns in initTable; wrapped unmodifiable so callers of getFieldNames cannot change the
	 * shared list.
	 */
	private static final List<String> FIELD_NAMES;
	static {
		List<String> fieldNames = new ArrayList<String>();
		fieldNames.add("conNo");
		fieldNames.add("relatedConNo");
		fieldNames.add("replacingConNo");
		fieldNames.add("sendRef");
		fieldNames.add("serviceType");
		fieldNames.add("rcvTown");
		fieldNames.add("sendTown");
		fieldNames.add("sendLon");
		fieldNames.add("sendLat");
		fieldNames.add("rcvLon");
		fieldNames.add("rcvLat");
		fieldNames.add("rcvZip");
		fieldNames.add("rcvProvince");
		fieldNames.add("itemNo");
		fieldNames.add("consignmentDate");
		fieldNames.add("status");
		fieldNames.add("statusProgress");
		fieldNames.add("statusColor");
		fieldNames.add("newStatusProgress");
		fieldNames.add("saved");
		fieldNames.add("notificationEnabled");
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

	/**
	 * If the Shipment superclass constructor calls an overridden accessor, that accessor runs
	 * before this body and may already inject the context; proxyState has no field initializer, so
	 * that value survives and is not injected twice. setConstructionFinished then moves every
	 * setter from its construction path to its normal, validity-checked path.
	 */
	public ShipmentRealmProxy() {
		if (proxyState == null) {
			injectObjectContext();
		}
		proxyState.setConstructionFinished();
	}

	@SuppressWarnings("cast")
	private void injectObjectContext() {
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		this.columnInfo = (ShipmentColumnInfo) context.getColumnInfo();
		this.proxyState = new ProxyState<Shipment>(Shipment.class, this);
		proxyState.setRealm$realm(context.getRealm());
		proxyState.setRow$realm(context.getRow());
		proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
		proxyState.setExcludeFields$realm(context.getExcludeFields());
	}

	@SuppressWarnings("cast")
	public String realmGet$conNo() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conNoIndex);
	}

	/**
	 * The key is written when the row is created, since createObjectInternal receives conNo in
	 * copy and in the JSON path, so during construction this does nothing; afterwards any call
	 * throws RealmException, after checkIfValid so an unusable Realm reports that first.
	 */
	public void realmSet$conNo(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (!proxyState.isUnderConstruction()) {
			proxyState.getRealm$realm().checkIfValid();
			throw new RealmException("Primary key field 'conNo' cannot be changed after object was created.");
		}
	}

	/**
	 * Returns a RealmList view over the relatedConNo link column with RealmString items from this
	 * Realm; the view is built on the first call and the cached instance is returned from then on.
	 */
	@SuppressWarnings("cast")
	public RealmList<RealmString> realmGet$relatedConNo() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		// use the cached value if available
		if (relatedConNoRealmList != null) {
			return relatedConNoRealmList;
		} else {
			// The LinkView is read from the current row and column index, so the wrapper reflects
			// the stored links rather than a snapshot.
			LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.relatedConNoIndex);
			relatedConNoRealmList = new RealmList<RealmString>(RealmString.class, linkView, proxyState.getRealm$realm());
			return relatedConNoRealmList;
		}
	}

	/**
	 * During construction the value is dropped when defaults are not accepted or when relatedConNo
	 * is in the excluded fields, as happens when the JSON path fills the list itself. Otherwise
	 * the stored link list is cleared and refilled with the row index of each item, so null leaves
	 * it empty and the order of value is kept.
	 */
	public void realmSet$relatedConNo(RealmList<RealmString> value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			if (proxyState.getExcludeFields$realm().contains("relatedConNo")) {
				return;
			}
			// Only an unmanaged list is rebuilt: managed items and nulls are kept as they are, and
			// each unmanaged item is copied into the Realm by copyToRealm so that it has a row to
			// link to; a managed list goes on unchanged.
			if (value != null && !value.isManaged()) {
				final Realm realm = (Realm) proxyState.getRealm$realm();
				final RealmList<RealmString> original = value;
				value = new RealmList<RealmString>();
				for (RealmString item : original) {
					if (item == null || RealmObject.isManaged(item)) {
						value.add(item);
					} else {
						value.add(realm.copyToRealm(item));
					}
				}
			}
		}

		proxyState.getRealm$realm().checkIfValid();
		LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.relatedConNoIndex);
		// Clearing comes before the null test, so null empties the stored list instead of leaving
		// it as it was; if a later item throws, the list keeps only the items added before it.
		links.clear();
		if (value == null) {
			return;
		}
		for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
			// Each item must be a managed object that is still valid, since only such an item has
			// a row index to store; this is the check that rejects a managed list holding a
			// deleted object.
			if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
				throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
			}
			// Realm instances are compared by identity, so an item from another instance, even of
			// the same file, is refused.
			if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
				throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
			}
			// The link list stores the item's row index in class_RealmString, not the object
			// itself.
			links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
		}
	}

	/**
	 * Reads replacingConNo; the column is nullable in initTable, so null comes back for an empty
	 * cell.
	 */
	@SuppressWarnings("cast")
	public String realmGet$replacingConNo() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.replacingConNoIndex);
	}

	/**
	 * During construction the value goes straight to the Table with the default flag set and
	 * without checkIfValid, and nothing is written when defaults are not accepted. Outside
	 * construction null becomes setNull, since the String column is nullable, and any other value
	 * goes through setString on the row.
	 */
	public void realmSet$replacingConNo(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			// The null test must precede setString, because the null case needs setNull rather
			// than a string write.
			if (value == null) {
				row.getTable().setNull(columnInfo.replacingConNoIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.replacingConNoIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.replacingConNoIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.replacingConNoIndex, value);
	}

	/**
	 * Reads sendRef, which like the other String columns may be null.
	 */
	@SuppressWarnings("cast")
	public String realmGet$sendRef() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sendRefIndex);
	}

	/**
	 * Same two paths as realmSet$replacingConNo, for the sendRef column: a table write with the
	 * default flag while under construction, a checked row write afterwards, and setNull for null
	 * in both.
	 */
	public void realmSet$sendRef(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.sendRefIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.sendRefIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.sendRefIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.sendRefIndex, value);
	}

	/**
	 * Reads serviceType from the nullable String column resolved by columnInfo.serviceTypeIndex.
	 */
	@SuppressWarnings("cast")
	public String realmGet$serviceType() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serviceTypeIndex);
	}

	/**
	 * Under construction with defaults refused, the call returns without writing, so the cell
	 * keeps whatever value the new row started with.
	 */
	public void realmSet$serviceType(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.serviceTypeIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.serviceTypeIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.serviceTypeIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.serviceTypeIndex, value);
	}

	/**
	 * Reads rcvTown; null is a valid result because initTable adds this column as nullable.
	 */
	@SuppressWarnings("cast")
	public String realmGet$rcvTown() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rcvTownIndex);
	}

	/**
	 * Writes rcvTown; null clears the cell in both the construction and the normal path instead of
	 * storing text.
	 */
	public void realmSet$rcvTown(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.rcvTownIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.rcvTownIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.rcvTownIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.rcvTownIndex, value);
	}

	/**
	 * Reads sendTown from its nullable String column.
	 */
	@SuppressWarnings("cast")
	public String realmGet$sendTown() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sendTownIndex);
	}

	/**
	 * Writes sendTown; outside construction checkIfValid runs first, so a closed or wrong-thread
	 * Realm throws before any change.
	 */
	public void realmSet$sendTown(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.sendTownIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.sendTownIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.sendTownIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.sendTownIndex, value);
	}

	/**
	 * The double column is required, so the getter has no null case and returns the stored value
	 * as is.
	 */
	@SuppressWarnings("cast")
	public double realmGet$sendLon() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (double) proxyState.getRow$realm().getDouble(columnInfo.sendLonIndex);
	}

	/**
	 * Doubles have no null state, so both paths write the value directly: through the Table with
	 * the default flag during construction, through the row after a validity check otherwise.
	 */
	public void realmSet$sendLon(double value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setDouble(columnInfo.sendLonIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setDouble(columnInfo.sendLonIndex, value);
	}

	/**
	 * Reads sendLat from its required double column.
	 */
	@SuppressWarnings("cast")
	public double realmGet$sendLat() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (double) proxyState.getRow$realm().getDouble(columnInfo.sendLatIndex);
	}

	/**
	 * Writes sendLat; like the other primitive setters it has no null branch.
	 */
	public void realmSet$sendLat(double value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setDouble(columnInfo.sendLatIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setDouble(columnInfo.sendLatIndex, value);
	}

	/**
	 * Reads rcvLon; the column cannot hold null, matching the primitive return type.
	 */
	@SuppressWarnings("cast")
	public double realmGet$rcvLon() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (double) proxyState.getRow$realm().getDouble(columnInfo.rcvLonIndex);
	}

	/**
	 * Writes rcvLon; during construction with defaults refused, the value is dropped.
	 */
	public void realmSet$rcvLon(double value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setDouble(columnInfo.rcvLonIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setDouble(columnInfo.rcvLonIndex, value);
	}

	/**
	 * Reads rcvLat from its required double column.
	 */
	@SuppressWarnings("cast")
	public double realmGet$rcvLat() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (double) proxyState.getRow$realm().getDouble(columnInfo.rcvLatIndex);
	}

	/**
	 * Writes rcvLat by the same construction and normal paths as the other double setters.
	 */
	public void realmSet$rcvLat(double value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setDouble(columnInfo.rcvLatIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setDouble(columnInfo.rcvLatIndex, value);
	}

	/**
	 * Reads rcvZip, which can be null.
	 */
	@SuppressWarnings("cast")
	public String realmGet$rcvZip() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rcvZipIndex);
	}

	/**
	 * Writes rcvZip; null maps to setNull rather than setString in either path.
	 */
	public void realmSet$rcvZip(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.rcvZipIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.rcvZipIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.rcvZipIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.rcvZipIndex, value);
	}

	/**
	 * Reads rcvProvince from its nullable String column.
	 */
	@SuppressWarnings("cast")
	public String realmGet$rcvProvince() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rcvProvinceIndex);
	}

	/**
	 * Writes rcvProvince; the construction path writes with the default flag set and skips
	 * checkIfValid.
	 */
	public void realmSet$rcvProvince(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.rcvProvinceIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.rcvProvinceIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.rcvProvinceIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.rcvProvinceIndex, value);
	}

	/**
	 * The column stores a long and the cast keeps its low 32 bits, so a stored 4294967297 reads
	 * back as 1; values written through the int setter always fit.
	 */
	@SuppressWarnings("cast")
	public int realmGet$itemNo() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.itemNoIndex);
	}

	/**
	 * An int widens to long without loss, so every int round-trips through this column.
	 */
	public void realmSet$itemNo(int value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.itemNoIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.itemNoIndex, value);
	}

	/**
	 * Tests isNull first so that an empty cell yields null instead of being read as a date.
	 */
	@SuppressWarnings("cast")
	public Date realmGet$consignmentDate() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		if (proxyState.getRow$realm().isNull(columnInfo.consignmentDateIndex)) {
			return null;
		}
		return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.consignmentDateIndex);
	}

	/**
	 * Writes consignmentDate; null maps to setNull, since the Date column is nullable, and any
	 * other value goes through setDate.
	 */
	public void realmSet$consignmentDate(Date value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.consignmentDateIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setDate(columnInfo.consignmentDateIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.consignmentDateIndex);
			return;
		}
		proxyState.getRow$realm().setDate(columnInfo.consignmentDateIndex, value);
	}

	/**
	 * Returns the status link list as a RealmList of ShipmentStatus rows, built once and cached in
	 * statusRealmList.
	 */
	@SuppressWarnings("cast")
	public RealmList<ShipmentStatus> realmGet$status() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		// use the cached value if available
		if (statusRealmList != null) {
			return statusRealmList;
		} else {
			LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.statusIndex);
			statusRealmList = new RealmList<ShipmentStatus>(ShipmentStatus.class, linkView, proxyState.getRealm$realm());
			return statusRealmList;
		}
	}

	/**
	 * Mirrors realmSet$relatedConNo for the status column: construction may skip the write or copy
	 * unmanaged items in, then the link list is cleared and refilled with row indices of valid
	 * managed items from this Realm instance.
	 */
	public void realmSet$status(RealmList<ShipmentStatus> value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			// The JSON path puts status into the excluded fields when it supplies the list, so the
			// default value is not written first.
			if (proxyState.getExcludeFields$realm().contains("status")) {
				return;
			}
			// Unmanaged ShipmentStatus items are copied into the Realm one by one; items that are
			// already managed, and nulls, are kept.
			if (value != null && !value.isManaged()) {
				final Realm realm = (Realm) proxyState.getRealm$realm();
				final RealmList<ShipmentStatus> original = value;
				value = new RealmList<ShipmentStatus>();
				for (ShipmentStatus item : original) {
					if (item == null || RealmObject.isManaged(item)) {
						value.add(item);
					} else {
						value.add(realm.copyToRealm(item));
					}
				}
			}
		}

		proxyState.getRealm$realm().checkIfValid();
		LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.statusIndex);
		// Clearing before the null test means null leaves an empty list.
		links.clear();
		if (value == null) {
			return;
		}
		for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
			// Rejects items that are unmanaged or no longer valid; a managed list passed outside
			// construction can contain such items, since it skips the copy step.
			if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
				throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
			}
			// Items must come from the very same Realm instance as this proxy, compared with !=.
			if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
				throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
			}
			links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
		}
	}

	/**
	 * Reads statusProgress; the long is narrowed to int, keeping its low 32 bits.
	 */
	@SuppressWarnings("cast")
	public int realmGet$statusProgress() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.statusProgressIndex);
	}

	/**
	 * Writes statusProgress; the int is stored as a long.
	 */
	public void realmSet$statusProgress(int value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.statusProgressIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.statusProgressIndex, value);
	}

	/**
	 * Reads statusColor from its nullable String column.
	 */
	@SuppressWarnings("cast")
	public String realmGet$statusColor() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusColorIndex);
	}

	/**
	 * Writes statusColor; null clears the cell in both paths.
	 */
	public void realmSet$statusColor(String value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.statusColorIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.statusColorIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.statusColorIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.statusColorIndex, value);
	}

	/**
	 * Reads newStatusProgress, narrowing the stored long to int.
	 */
	@SuppressWarnings("cast")
	public int realmGet$newStatusProgress() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.newStatusProgressIndex);
	}

	/**
	 * Writes newStatusProgress with no null branch, as for the other int fields.
	 */
	public void realmSet$newStatusProgress(int value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.newStatusProgressIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.newStatusProgressIndex, value);
	}

	/**
	 * Reads saved from its required boolean column.
	 */
	@SuppressWarnings("cast")
	public boolean realmGet$saved() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.savedIndex);
	}

	/**
	 * Writes saved; during construction with defaults refused the value is dropped.
	 */
	public void realmSet$saved(boolean value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.savedIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.savedIndex, value);
	}

	/**
	 * Reads notificationEnabled from its required boolean column.
	 */
	@SuppressWarnings("cast")
	public boolean realmGet$notificationEnabled() {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notificationEnabledIndex);
	}

	/**
	 * Writes notificationEnabled by the same two paths as realmSet$saved.
	 */
	public void realmSet$notificationEnabled(boolean value) {
		if (proxyState == null) {
			
			injectObjectContext();
		}
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			final Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.notificationEnabledIndex, row.getIndex(), value, true);
			return;
		}
		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.notificationEnabledIndex, value);
	}

	/**
	 * Returns the Shipment schema if realmSchema already has one; otherwise creates it with
	 * properties in FIELD_NAMES order and creates the RealmString and ShipmentStatus schemas first
	 * when missing, because a LIST property needs its target schema from realmSchema.get.
	 */
	public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
		if (!realmSchema.contains("Shipment")) {
			RealmObjectSchema realmObjectSchema = realmSchema.create("Shipment");
			// The flags mark conNo as primary key and indexed while leaving it nullable, matching
			// what validateTable accepts for that column.
			realmObjectSchema.add(new Property("conNo", RealmFieldType.STRING, true, true, false));
			if (!realmSchema.contains("RealmString")) {
				RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
			}
			realmObjectSchema.add(new Property("relatedConNo", RealmFieldType.LIST, realmSchema.get("RealmString")));
			realmObjectSchema.add(new Property("replacingConNo", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("sendRef", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("serviceType", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("rcvTown", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("sendTown", RealmFieldType.STRING, false, false, false));
			// Primitive properties carry the required flag, in line with validateTable rejecting a
			// nullable column for them.
			realmObjectSchema.add(new Property("sendLon", RealmFieldType.DOUBLE, false, false, true));
			realmObjectSchema.add(new Property("sendLat", RealmFieldType.DOUBLE, false, false, true));
			realmObjectSchema.add(new Property("rcvLon", RealmFieldType.DOUBLE, false, false, true));
			realmObjectSchema.add(new Property("rcvLat", RealmFieldType.DOUBLE, false, false, true));
			realmObjectSchema.add(new Property("rcvZip", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("rcvProvince", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("itemNo", RealmFieldType.INTEGER, false, false, true));
			realmObjectSchema.add(new Property("consignmentDate", RealmFieldType.DATE, false, false, false));
			if (!realmSchema.contains("ShipmentStatus")) {
				ShipmentStatusRealmProxy.createRealmObjectSchema(realmSchema);
			}
			realmObjectSchema.add(new Property("status", RealmFieldType.LIST, realmSchema.get("ShipmentStatus")));
			realmObjectSchema.add(new Property("statusProgress", RealmFieldType.INTEGER, false, false, true));
			realmObjectSchema.add(new Property("statusColor", RealmFieldType.STRING, false, false, false));
			realmObjectSchema.add(new Property("newStatusProgress", RealmFieldType.INTEGER, false, false, true));
			realmObjectSchema.add(new Property("saved", RealmFieldType.BOOLEAN, false, false, true));
			realmObjectSchema.add(new Property("notificationEnabled", RealmFieldType.BOOLEAN, false, false, true));
			return realmObjectSchema;
		}
		return realmSchema.get("Shipment");
	}

	/**
	 * Creates class_Shipment only when the file lacks it; an existing table is returned as is, and
	 * validateTable is the method that checks its columns.
	 */
	public static Table initTable(SharedRealm sharedRealm) {
		if (!sharedRealm.hasTable("class_Shipment")) {
			Table table = sharedRealm.getTable("class_Shipment");
			// Add order sets the column indices of a new table and follows FIELD_NAMES; String and
			// Date columns pass true for nullable, primitive columns pass false.
			table.addColumn(RealmFieldType.STRING, "conNo", true);
			// A link column needs its target table to exist, so class_RealmString is created first
			// when missing.
			if (!sharedRealm.hasTable("class_RealmString")) {
				RealmStringRealmProxy.initTable(sharedRealm);
			}
			table.addColumnLink(RealmFieldType.LIST, "relatedConNo", sharedRealm.getTable("class_RealmString"));
			table.addColumn(RealmFieldType.STRING, "replacingConNo", true);
			table.addColumn(RealmFieldType.STRING, "sendRef", true);
			table.addColumn(RealmFieldType.STRING, "serviceType", true);
			table.addColumn(RealmFieldType.STRING, "rcvTown", true);
			table.addColumn(RealmFieldType.STRING, "sendTown", true);
			table.addColumn(RealmFieldType.DOUBLE, "sendLon", false);
			table.addColumn(RealmFieldType.DOUBLE, "sendLat", false);
			table.addColumn(RealmFieldType.DOUBLE, "rcvLon", false);
			table.addColumn(RealmFieldType.DOUBLE, "rcvLat", false);
			table.addColumn(RealmFieldType.STRING, "rcvZip", true);
			table.addColumn(RealmFieldType.STRING, "rcvProvince", true);
			table.addColumn(RealmFieldType.INTEGER, "itemNo", false);
			table.addColumn(RealmFieldType.DATE, "consignmentDate", true);
			// Same ordering rule for the status link: class_ShipmentStatus is created before the
			// column that points to it.
			if (!sharedRealm.hasTable("class_ShipmentStatus")) {
				ShipmentStatusRealmProxy.initTable(sharedRealm);
			}
			table.addColumnLink(RealmFieldType.LIST, "status", sharedRealm.getTable("class_ShipmentStatus"));
			table.addColumn(RealmFieldType.INTEGER, "statusProgress", false);
			table.addColumn(RealmFieldType.STRING, "statusColor", true);
			table.addColumn(RealmFieldType.INTEGER, "newStatusProgress", false);
			table.addColumn(RealmFieldType.BOOLEAN, "saved", false);
			table.addColumn(RealmFieldType.BOOLEAN, "notificationEnabled", false);
			// The search index and primary key go on conNo after every column exists;
			// validateTable later requires both.
			table.addSearchIndex(table.getColumnIndex("conNo"));
			table.setPrimaryKey("conNo");
			return table;
		}
		return sharedRealm.getTable("class_Shipment");
	}

	/**
	 * Checks an existing class_Shipment against the columns the accessors expect and returns the
	 * resolved column indices; each mismatch throws RealmMigrationNeededException with the Realm
	 * path, and a missing table throws too.
	 */
	public static ShipmentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
		if (sharedRealm.hasTable("class_Shipment")) {
			Table table = sharedRealm.getTable("class_Shipment");
			final long columnCount = table.getColumnCount();
			// Fewer than 21 columns always throws; more than 21 only logs when allowExtraColumns
			// is true. E.g. 22 columns with allowExtraColumns true passes this step, 22 with it
			// false throws, and 20 throws either way.
			if (columnCount != 21) {
				if (columnCount < 21) {
					throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 21 but was " + columnCount);
				}
				if (allowExtraColumns) {
					RealmLog.debug("Field count is more than expected - expected 21 but was %1$d", columnCount);
				} else {
					throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 21 but was " + columnCount);
				}
			}
			// Name-to-type map of every column, so the checks below find fields by name regardless
			// of their position.
			Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
			for (long i = 0; i < columnCount; i++) {
				columnTypes.put(table.getColumnName(i), table.getColumnType(i));
			}

			// Indices are resolved by name here; the primary key, nullability, index and link
			// checks below use them.
			final ShipmentColumnInfo columnInfo = new ShipmentColumnInfo(sharedRealm.getPath(), table);

			// The table must have a primary key and it must be exactly the conNo column; a key on
			// another column is reported by that column's name.
			if (!table.hasPrimaryKey()) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'conNo' in existing Realm file. @PrimaryKey was added.");
			} else {
				if (table.getPrimaryKey() != columnInfo.conNoIndex) {
					throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field conNo");
				}
			}

			// Each field is checked in three steps: present, of the expected type, and with the
			// expected nullability, in that order.
			if (!columnTypes.containsKey("conNo")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'conNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("conNo") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'conNo' in existing Realm file.");
			}
			// conNo must be nullable here, matching the nullable String column initTable creates.
			if (!table.isColumnNullable(columnInfo.conNoIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'conNo' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
			}
			// conNo must also carry a search index, as initTable adds.
			if (!table.hasSearchIndex(table.getColumnIndex("conNo"))) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'conNo' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
			}
			// A link list passes when the column exists, has type LIST, the target class table
			// exists, and the column's link target has the same schema as class_RealmString.
			if (!columnTypes.containsKey("relatedConNo")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'relatedConNo'");
			}
			if (columnTypes.get("relatedConNo") != RealmFieldType.LIST) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'RealmString' for field 'relatedConNo'");
			}
			if (!sharedRealm.hasTable("class_RealmString")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_RealmString' for field 'relatedConNo'");
			}
			Table realmStringTable = sharedRealm.getTable("class_RealmString");
			if (!table.getLinkTarget(columnInfo.relatedConNoIndex).hasSameSchema(realmStringTable)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'relatedConNo': '" + table.getLinkTarget(columnInfo.relatedConNoIndex).getName() + "' expected - was '" + realmStringTable.getName() + "'");
			}
			if (!columnTypes.containsKey("replacingConNo")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'replacingConNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("replacingConNo") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'replacingConNo' in existing Realm file.");
			}
			// Object-type columns such as String and Date must accept null, because their
			// accessors can store null.
			if (!table.isColumnNullable(columnInfo.replacingConNoIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'replacingConNo' is required. Either set @Required to field 'replacingConNo' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("sendRef")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sendRef' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("sendRef") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sendRef' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.sendRefIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sendRef' is required. Either set @Required to field 'sendRef' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("serviceType")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'serviceType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("serviceType") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'serviceType' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.serviceTypeIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'serviceType' is required. Either set @Required to field 'serviceType' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("rcvTown")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rcvTown' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("rcvTown") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rcvTown' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.rcvTownIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rcvTown' is required. Either set @Required to field 'rcvTown' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("sendTown")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sendTown' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("sendTown") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sendTown' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.sendTownIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sendTown' is required. Either set @Required to field 'sendTown' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("sendLon")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sendLon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("sendLon") != RealmFieldType.DOUBLE) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'sendLon' in existing Realm file.");
			}
			// Primitive columns must not accept null, since the double, int and boolean accessors
			// have no way to return it.
			if (table.isColumnNullable(columnInfo.sendLonIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sendLon' does support null values in the existing Realm file. Use corresponding boxed type for field 'sendLon' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("sendLat")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sendLat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("sendLat") != RealmFieldType.DOUBLE) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'sendLat' in existing Realm file.");
			}
			if (table.isColumnNullable(columnInfo.sendLatIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sendLat' does support null values in the existing Realm file. Use corresponding boxed type for field 'sendLat' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("rcvLon")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rcvLon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("rcvLon") != RealmFieldType.DOUBLE) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'rcvLon' in existing Realm file.");
			}
			if (table.isColumnNullable(columnInfo.rcvLonIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rcvLon' does support null values in the existing Realm file. Use corresponding boxed type for field 'rcvLon' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("rcvLat")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rcvLat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("rcvLat") != RealmFieldType.DOUBLE) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'rcvLat' in existing Realm file.");
			}
			if (table.isColumnNullable(columnInfo.rcvLatIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rcvLat' does support null values in the existing Realm file. Use corresponding boxed type for field 'rcvLat' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("rcvZip")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rcvZip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("rcvZip") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rcvZip' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.rcvZipIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rcvZip' is required. Either set @Required to field 'rcvZip' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("rcvProvince")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'rcvProvince' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("rcvProvince") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'rcvProvince' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.rcvProvinceIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'rcvProvince' is required. Either set @Required to field 'rcvProvince' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("itemNo")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'itemNo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("itemNo") != RealmFieldType.INTEGER) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'itemNo' in existing Realm file.");
			}
			// itemNo follows the primitive rule: INTEGER and not nullable.
			if (table.isColumnNullable(columnInfo.itemNoIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'itemNo' does support null values in the existing Realm file. Use corresponding boxed type for field 'itemNo' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("consignmentDate")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'consignmentDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("consignmentDate") != RealmFieldType.DATE) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'consignmentDate' in existing Realm file.");
			}
			// consignmentDate must be a nullable DATE column, matching the null branch of its
			// getter.
			if (!table.isColumnNullable(columnInfo.consignmentDateIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'consignmentDate' is required. Either set @Required to field 'consignmentDate' or migrate using RealmObjectSchema.setNullable().");
			}
			// The status link is checked like relatedConNo, against class_ShipmentStatus.
			if (!columnTypes.containsKey("status")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'status'");
			}
			if (columnTypes.get("status") != RealmFieldType.LIST) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ShipmentStatus' for field 'status'");
			}
			if (!sharedRealm.hasTable("class_ShipmentStatus")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ShipmentStatus' for field 'status'");
			}
			Table shipmentStatusTable = sharedRealm.getTable("class_ShipmentStatus");
			if (!table.getLinkTarget(columnInfo.statusIndex).hasSameSchema(shipmentStatusTable)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'status': '" + table.getLinkTarget(columnInfo.statusIndex).getName() + "' expected - was '" + shipmentStatusTable.getName() + "'");
			}
			if (!columnTypes.containsKey("statusProgress")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'statusProgress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("statusProgress") != RealmFieldType.INTEGER) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'statusProgress' in existing Realm file.");
			}
			if (table.isColumnNullable(columnInfo.statusProgressIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'statusProgress' does support null values in the existing Realm file. Use corresponding boxed type for field 'statusProgress' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("statusColor")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'statusColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("statusColor") != RealmFieldType.STRING) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'statusColor' in existing Realm file.");
			}
			if (!table.isColumnNullable(columnInfo.statusColorIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'statusColor' is required. Either set @Required to field 'statusColor' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("newStatusProgress")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'newStatusProgress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("newStatusProgress") != RealmFieldType.INTEGER) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'newStatusProgress' in existing Realm file.");
			}
			if (table.isColumnNullable(columnInfo.newStatusProgressIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'newStatusProgress' does support null values in the existing Realm file. Use corresponding boxed type for field 'newStatusProgress' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("saved")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'saved' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("saved") != RealmFieldType.BOOLEAN) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'saved' in existing Realm file.");
			}
			// The two boolean columns are checked last; passing all checks returns the same
			// columnInfo the accessors will use.
			if (table.isColumnNullable(columnInfo.savedIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'saved' does support null values in the existing Realm file. Use corresponding boxed type for field 'saved' or migrate using RealmObjectSchema.setNullable().");
			}
			if (!columnTypes.containsKey("notificationEnabled")) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'notificationEnabled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
			}
			if (columnTypes.get("notificationEnabled") != RealmFieldType.BOOLEAN) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'notificationEnabled' in existing Realm file.");
			}
			if (table.isColumnNullable(columnInfo.notificationEnabledIndex)) {
				throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'notificationEnabled' does support null values in the existing Realm file. Use corresponding boxed type for field 'notificationEnabled' or migrate using RealmObjectSchema.setNullable().");
			}
			return columnInfo;
		} else {
			throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Shipment' class is missing from the schema for this Realm.");
		}
	}

	/**
	 * Table name used in SharedRealm for this class; initTable and validateTable use the same
	 * class_ prefixed name.
	 */
	public static String getTableName() {
		return "class_Shipment";
	}

	/**
	 * Returns the shared unmodifiable list on each call.
	 */
	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

	/**
	 * With update true, an existing row whose key matches the JSON conNo is wrapped in a proxy;
	 * otherwise a new row is created with the JSON's conNo. Each field present in the JSON is then
	 * written through the setters: absent keys leave values as they are, JSON null clears nullable
	 * fields and throws for primitive ones.
	 */
	@SuppressWarnings("cast")
	public static Shipment createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
		throws JSONException {
		// Collects the list fields the JSON supplies so that object creation skips their defaults;
		// capacity 2 fits the two list fields.
		final List<String> excludeFields = new ArrayList<String>(2);
		Shipment obj = null;
		if (update) {
			Table table = realm.getTable(Shipment.class);
			long pkColumnIndex = table.getPrimaryKey();
			long rowIndex = Table.NO_MATCH;
			// org.json isNull is true for an explicit null and also for a missing key, so JSON
			// without conNo looks up the row whose key is null here.
			if (json.isNull("conNo")) {
				rowIndex = table.findFirstNull(pkColumnIndex);
			} else {
				rowIndex = table.findFirstString(pkColumnIndex, json.getString("conNo"));
			}
			if (rowIndex != Table.NO_MATCH) {
				// The proxy constructor reads this thread-local context, so it is set just before
				// construction and cleared in finally, which keeps the row from lingering there if
				// construction throws.
				final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
				try {
					// false turns off default values for the existing row, and the empty list
					// excludes no fields.
					objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Shipment.class), false, Collections.<String> emptyList());
					obj = new io.realm.ShipmentRealmProxy();
				} finally {
					objectContext.clear();
				}
			}
		}
		// Reached when update is false or no existing row matched.
		if (obj == null) {
			if (json.has("relatedConNo")) {
				excludeFields.add("relatedConNo");
			}
			if (json.has("status")) {
				excludeFields.add("status");
			}
			// Here the key must be present; a JSON object without conNo throws, while an explicit
			// null creates a row with a null key.
			if (json.has("conNo")) {
				if (json.isNull("conNo")) {
					obj = (io.realm.ShipmentRealmProxy) realm.createObjectInternal(Shipment.class, null, true, excludeFields);
				} else {
					obj = (io.realm.ShipmentRealmProxy) realm.createObjectInternal(Shipment.class, json.getString("conNo"), true, excludeFields);
				}
			} else {
				throw new IllegalArgumentException("JSON object doesn't have the primary key field 'conNo'.");
			}
		}
		// A list present in the JSON is cleared and rebuilt from its nested objects, each created
		// or updated with the same update flag; a JSON null sets the list to null, which leaves it
		// empty.
		if (json.has("relatedConNo")) {
			if (json.isNull("relatedConNo")) {
				((ShipmentRealmProxyInterface) obj).realmSet$relatedConNo(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmGet$relatedConNo().clear();
				JSONArray array = json.getJSONArray("relatedConNo");
				for (int i = 0; i < array.length(); i++) {
					// array.getJSONObject throws JSONException if an element is not an object,
					// which leaves the items added before it in place.
					RealmString item = RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
					((ShipmentRealmProxyInterface) obj).realmGet$relatedConNo().add(item);
				}
			}
		}
		// getString converts a non-string JSON value to its text, so a number here is stored as a
		// string.
		if (json.has("replacingConNo")) {
			if (json.isNull("replacingConNo")) {
				((ShipmentRealmProxyInterface) obj).realmSet$replacingConNo(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$replacingConNo((String) json.getString("replacingConNo"));
			}
		}
		if (json.has("sendRef")) {
			if (json.isNull("sendRef")) {
				((ShipmentRealmProxyInterface) obj).realmSet$sendRef(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$sendRef((String) json.getString("sendRef"));
			}
		}
		if (json.has("serviceType")) {
			if (json.isNull("serviceType")) {
				((ShipmentRealmProxyInterface) obj).realmSet$serviceType(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$serviceType((String) json.getString("serviceType"));
			}
		}
		if (json.has("rcvTown")) {
			if (json.isNull("rcvTown")) {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvTown(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvTown((String) json.getString("rcvTown"));
			}
		}
		if (json.has("sendTown")) {
			if (json.isNull("sendTown")) {
				((ShipmentRealmProxyInterface) obj).realmSet$sendTown(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$sendTown((String) json.getString("sendTown"));
			}
		}
		// Primitive fields reject JSON null with IllegalArgumentException; fields written before
		// it stay written, as nothing in this method undoes them.
		if (json.has("sendLon")) {
			if (json.isNull("sendLon")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'sendLon' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$sendLon((double) json.getDouble("sendLon"));
			}
		}
		if (json.has("sendLat")) {
			if (json.isNull("sendLat")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'sendLat' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$sendLat((double) json.getDouble("sendLat"));
			}
		}
		if (json.has("rcvLon")) {
			if (json.isNull("rcvLon")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'rcvLon' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvLon((double) json.getDouble("rcvLon"));
			}
		}
		if (json.has("rcvLat")) {
			if (json.isNull("rcvLat")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'rcvLat' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvLat((double) json.getDouble("rcvLat"));
			}
		}
		if (json.has("rcvZip")) {
			if (json.isNull("rcvZip")) {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvZip(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvZip((String) json.getString("rcvZip"));
			}
		}
		if (json.has("rcvProvince")) {
			if (json.isNull("rcvProvince")) {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvProvince(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$rcvProvince((String) json.getString("rcvProvince"));
			}
		}
		// getInt converts a numeric JSON value to int, so 3.7 is stored as 3.
		if (json.has("itemNo")) {
			if (json.isNull("itemNo")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'itemNo' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$itemNo((int) json.getInt("itemNo"));
			}
		}
		if (json.has("consignmentDate")) {
			if (json.isNull("consignmentDate")) {
				((ShipmentRealmProxyInterface) obj).realmSet$consignmentDate(null);
			} else {
				// A string value is parsed by JsonUtils.stringToDate; any other value is read as a
				// long count of milliseconds since the epoch, so 86400000 means one day after it.
				Object timestamp = json.get("consignmentDate");
				if (timestamp instanceof String) {
					((ShipmentRealmProxyInterface) obj).realmSet$consignmentDate(JsonUtils.stringToDate((String) timestamp));
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$consignmentDate(new Date(json.getLong("consignmentDate")));
				}
			}
		}
		// Handled like relatedConNo, with nested objects built by ShipmentStatusRealmProxy.
		if (json.has("status")) {
			if (json.isNull("status")) {
				((ShipmentRealmProxyInterface) obj).realmSet$status(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmGet$status().clear();
				JSONArray array = json.getJSONArray("status");
				for (int i = 0; i < array.length(); i++) {
					ShipmentStatus item = ShipmentStatusRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
					((ShipmentRealmProxyInterface) obj).realmGet$status().add(item);
				}
			}
		}
		if (json.has("statusProgress")) {
			if (json.isNull("statusProgress")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'statusProgress' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$statusProgress((int) json.getInt("statusProgress"));
			}
		}
		if (json.has("statusColor")) {
			if (json.isNull("statusColor")) {
				((ShipmentRealmProxyInterface) obj).realmSet$statusColor(null);
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$statusColor((String) json.getString("statusColor"));
			}
		}
		if (json.has("newStatusProgress")) {
			if (json.isNull("newStatusProgress")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'newStatusProgress' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$newStatusProgress((int) json.getInt("newStatusProgress"));
			}
		}
		if (json.has("saved")) {
			if (json.isNull("saved")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'saved' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$saved((boolean) json.getBoolean("saved"));
			}
		}
		if (json.has("notificationEnabled")) {
			if (json.isNull("notificationEnabled")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'notificationEnabled' to null.");
			} else {
				((ShipmentRealmProxyInterface) obj).realmSet$notificationEnabled((boolean) json.getBoolean("notificationEnabled"));
			}
		}
		// The returned object is the managed proxy, whether it was found or created.
		return obj;
	}

	/**
	 * Reads one JSON object from the stream into an unmanaged Shipment, then adds it with
	 * realm.copyToRealm instead of looking up an existing row. Unknown names are skipped, and the
	 * presence of conNo is checked only after the whole object has been read.
	 */
	@SuppressWarnings("cast")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Shipment createUsingJsonStream(Realm realm, JsonReader reader)
		throws IOException {
		// The realmSet$ calls below act on this unmanaged object, not on a row, until copyToRealm
		// at the end.
		Shipment obj = new Shipment();
		boolean jsonHasPrimaryKey = false;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("conNo")) {
				// peek comes before reading because nextString does not accept a NULL token;
				// skipValue consumes that token instead.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$conNo(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$conNo((String) reader.nextString());
				}
				// Set for a null key too, so an explicit null passes the check at the end while an
				// absent key does not.
				jsonHasPrimaryKey = true;
			} else if (name.equals("relatedConNo")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$relatedConNo(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$relatedConNo(new RealmList<RealmString>());
					reader.beginArray();
					while (reader.hasNext()) {
						RealmString item = RealmStringRealmProxy.createUsingJsonStream(realm, reader);
						((ShipmentRealmProxyInterface) obj).realmGet$relatedConNo().add(item);
					}
					reader.endArray();
				}
			} else if (name.equals("replacingConNo")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$replacingConNo(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$replacingConNo((String) reader.nextString());
				}
			} else if (name.equals("sendRef")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$sendRef(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$sendRef((String) reader.nextString());
				}
			} else if (name.equals("serviceType")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$serviceType(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$serviceType((String) reader.nextString());
				}
			} else if (name.equals("rcvTown")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$rcvTown(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$rcvTown((String) reader.nextString());
				}
			} else if (name.equals("sendTown")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$sendTown(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$sendTown((String) reader.nextString());
				}
			} else if (name.equals("sendLon")) {
				// The null token is consumed before the exception, but the exception still ends
				// the whole read.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'sendLon' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$sendLon((double) reader.nextDouble());
				}
			} else if (name.equals("sendLat")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'sendLat' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$sendLat((double) reader.nextDouble());
				}
			} else if (name.equals("rcvLon")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'rcvLon' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$rcvLon((double) reader.nextDouble());
				}
			} else if (name.equals("rcvLat")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'rcvLat' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$rcvLat((double) reader.nextDouble());
				}
			} else if (name.equals("rcvZip")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$rcvZip(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$rcvZip((String) reader.nextString());
				}
			} else if (name.equals("rcvProvince")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$rcvProvince(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$rcvProvince((String) reader.nextString());
				}
			} else if (name.equals("itemNo")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'itemNo' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$itemNo((int) reader.nextInt());
				}
			} else if (name.equals("consignmentDate")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$consignmentDate(null);
				} else if (reader.peek() == JsonToken.NUMBER) {
					long timestamp = reader.nextLong();
					if (timestamp > -1) {
						((ShipmentRealmProxyInterface) obj).realmSet$consignmentDate(new Date(timestamp));
					}
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$consignmentDate(JsonUtils.stringToDate(reader.nextString()));
				}
			} else if (name.equals("status")) {
				// The status array is read the same way, into an empty unmanaged list installed
				// beforehand.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$status(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$status(new RealmList<ShipmentStatus>());
					reader.beginArray();
					while (reader.hasNext()) {
						ShipmentStatus item = ShipmentStatusRealmProxy.createUsingJsonStream(realm, reader);
						((ShipmentRealmProxyInterface) obj).realmGet$status().add(item);
					}
					reader.endArray();
				}
			} else if (name.equals("statusProgress")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'statusProgress' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$statusProgress((int) reader.nextInt());
				}
			} else if (name.equals("statusColor")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					((ShipmentRealmProxyInterface) obj).realmSet$statusColor(null);
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$statusColor((String) reader.nextString());
				}
			} else if (name.equals("newStatusProgress")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'newStatusProgress' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$newStatusProgress((int) reader.nextInt());
				}
			} else if (name.equals("saved")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'saved' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$saved((boolean) reader.nextBoolean());
				}
			} else if (name.equals("notificationEnabled")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'notificationEnabled' to null.");
				} else {
					((ShipmentRealmProxyInterface) obj).realmSet$notificationEnabled((boolean) reader.nextBoolean());
				}
			} else {
				// Unknown names are skipped together with their whole value, nested objects and
				// arrays included.
				reader.skipValue();
			}
		}
		reader.endObject();
		// Raised only after endObject, so the reader has consumed the whole object even when the
		// key is missing.
		if (!jsonHasPrimaryKey) {
			throw new IllegalArgumentException("JSON object doesn't have the primary key field 'conNo'.");
		}
		// The whole unmanaged graph, lists included, goes into the Realm in this one call.
		return realm.copyToRealm(obj);
	}

	/**
	 * Returns the managed counterpart of object: the object itself when it already belongs to a
	 * Realm at this path, the cached result when this object was handled earlier in the same call
	 * tree, an existing row updated from object when update is true and conNo matches, and
	 * otherwise a new copy.
	 */
	public static Shipment copyOrUpdate(Realm realm, Shipment object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		if (object instanceof RealmObjectProxy) {
			RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
			// A proxy owned by a Realm on another thread is refused before anything else; threads
			// are compared by threadId.
			if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
				throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
			}
		}
		// Equal paths mean the same Realm file, so the object is returned as is, even when it
		// belongs to another instance of that file on this thread.
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
			return object;
		}
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
		// cache maps source objects to their managed results, so an object reached twice through
		// links is copied only once.
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (Shipment) cachedRealmObject;
		} else {
			Shipment realmObject = null;
			boolean canUpdate = update;
			if (canUpdate) {
				Table table = realm.getTable(Shipment.class);
				long pkColumnIndex = table.getPrimaryKey();
				long rowIndex = Table.NO_MATCH;
				String value = ((ShipmentRealmProxyInterface) object).realmGet$conNo();
				// A null conNo matches the row whose key is null; no match sets canUpdate false
				// and falls through to copy.
				if (value == null) {
					rowIndex = table.findFirstNull(pkColumnIndex);
				} else {
					rowIndex = table.findFirstString(pkColumnIndex, value);
				}
				if (rowIndex == Table.NO_MATCH) {
					canUpdate = false;
				} else {
					try {
						objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Shipment.class), false, Collections.<String> emptyList());
						realmObject = new io.realm.ShipmentRealmProxy();
						// The proxy is cached before update runs, so nested items that lead back
						// to object resolve to this row.
						cache.put(object, (RealmObjectProxy) realmObject);
					} finally {
						objectContext.clear();
					}
				}
			}
			// canUpdate is true only when update was requested and a row matched.
			return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
		}
	}

	/**
	 * Creates a new row keyed by newObject's conNo and copies every other field into it; this
	 * method does no key lookup of its own before createObjectInternal.
	 */
	public static Shipment copy(Realm realm, Shipment newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (Shipment) cachedRealmObject;
		} else {
			Shipment realmObject = realm.createObjectInternal(Shipment.class, ((ShipmentRealmProxyInterface) newObject).realmGet$conNo(), false, Collections.<String>emptyList());
			// Cached right after creation and before the lists are walked, so a list item that
			// leads back to newObject links to this row instead of starting another copy.
			cache.put(newObject, (RealmObjectProxy) realmObject);
			{
				// Each source item reuses a copy already in cache or is passed to
				// RealmStringRealmProxy.copyOrUpdate with the same update flag; a null source list
				// leaves the new list empty.
				RealmList<RealmString> managedrelatedConNoList = ((ShipmentRealmProxyInterface) newObject).realmGet$relatedConNo();
				if (managedrelatedConNoList != null) {
					RealmList<RealmString> relatedConNoRealmList = ((ShipmentRealmProxyInterface) realmObject).realmGet$relatedConNo();
					for (int i = 0; i < managedrelatedConNoList.size(); i++) {
						RealmString relatedConNoItem = managedrelatedConNoList.get(i);
						RealmString cacheitem1 = (RealmString) cache.get(relatedConNoItem);
						if (cacheitem1 != null) {
							relatedConNoRealmList.add(cacheitem1);
						}
						else {
							relatedConNoRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, managedrelatedConNoList.get(i), update, cache));
						}
					}
				}
			}
			((ShipmentRealmProxyInterface) realmObject).realmSet$replacingConNo(((ShipmentRealmProxyInterface) newObject).realmGet$replacingConNo());
			((ShipmentRealmProxyInterface) realmObject).realmSet$sendRef(((ShipmentRealmProxyInterface) newObject).realmGet$sendRef());
			((ShipmentRealmProxyInterface) realmObject).realmSet$serviceType(((ShipmentRealmProxyInterface) newObject).realmGet$serviceType());
			((ShipmentRealmProxyInterface) realmObject).realmSet$rcvTown(((ShipmentRealmProxyInterface) newObject).realmGet$rcvTown());
			((ShipmentRealmProxyInterface) realmObject).realmSet$sendTown(((ShipmentRealmProxyInterface) newObject).realmGet$sendTown());
			((ShipmentRealmProxyInterface) realmObject).realmSet$sendLon(((ShipmentRealmProxyInterface) newObject).realmGet$sendLon());
			((ShipmentRealmProxyInterface) realmObject).realmSet$sendLat(((ShipmentRealmProxyInterface) newObject).realmGet$sendLat());
			((ShipmentRealmProxyInterface) realmObject).realmSet$rcvLon(((ShipmentRealmProxyInterface) newObject).realmGet$rcvLon());
			((ShipmentRealmProxyInterface) realmObject).realmSet$rcvLat(((ShipmentRealmProxyInterface) newObject).realmGet$rcvLat());
			((ShipmentRealmProxyInterface) realmObject).realmSet$rcvZip(((ShipmentRealmProxyInterface) newObject).realmGet$rcvZip());
			((ShipmentRealmProxyInterface) realmObject).realmSet$rcvProvince(((ShipmentRealmProxyInterface) newObject).realmGet$rcvProvince());
			((ShipmentRealmProxyInterface) realmObject).realmSet$itemNo(((ShipmentRealmProxyInterface) newObject).realmGet$itemNo());
			((ShipmentRealmProxyInterface) realmObject).realmSet$consignmentDate(((ShipmentRealmProxyInterface) newObject).realmGet$consignmentDate());
			{
				// Same item-by-item copy for status, through
				// ShipmentStatusRealmProxy.copyOrUpdate.
				RealmList<ShipmentStatus> managedstatusList = ((ShipmentRealmProxyInterface) newObject).realmGet$status();
				if (managedstatusList != null) {
					RealmList<ShipmentStatus> statusRealmList = ((ShipmentRealmProxyInterface) realmObject).realmGet$status();
					for (int i = 0; i < managedstatusList.size(); i++) {
						ShipmentStatus statusItem = managedstatusList.get(i);
						ShipmentStatus cacheitem2 = (ShipmentStatus) cache.get(statusItem);
						if (cacheitem2 != null) {
							statusRealmList.add(cacheitem2);
						}
						else {
							statusRealmList.add(ShipmentStatusRealmProxy.copyOrUpdate(realm, managedstatusList.get(i), update, cache));
						}
					}
				}
			}
			((ShipmentRealmProxyInterface) realmObject).realmSet$statusProgress(((ShipmentRealmProxyInterface) newObject).realmGet$statusProgress());
			((ShipmentRealmProxyInterface) realmObject).realmSet$statusColor(((ShipmentRealmProxyInterface) newObject).realmGet$statusColor());
			((ShipmentRealmProxyInterface) realmObject).realmSet$newStatusProgress(((ShipmentRealmProxyInterface) newObject).realmGet$newStatusProgress());
			((ShipmentRealmProxyInterface) realmObject).realmSet$saved(((ShipmentRealmProxyInterface) newObject).realmGet$saved());
			((ShipmentRealmProxyInterface) realmObject).realmSet$notificationEnabled(((ShipmentRealmProxyInterface) newObject).realmGet$notificationEnabled());
			// Returns the managed proxy that createObjectInternal produced.
			return realmObject;
		}
	}

	/**
	 * Writes object into a new row through native table calls without building proxies and returns
	 * the row index; an object already managed by a Realm at this path just returns its own row
	 * index, and an existing row with the same conNo goes to throwDuplicatePrimaryKeyException.
	 */
	public static long insert(Realm realm, Shipment object, Map<RealmModel, Long> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
			return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
		}
		Table table = realm.getTable(Shipment.class);
		// The native pointer is read once and reused by every native call below.
		long tableNativePtr = table.getNativeTablePointer();
		ShipmentColumnInfo columnInfo = (ShipmentColumnInfo) realm.schema.getColumnInfo(Shipment.class);
		long pkColumnIndex = table.getPrimaryKey();
		String primaryKeyValue = ((ShipmentRealmProxyInterface) object).realmGet$conNo();
		long rowIndex = Table.NO_MATCH;
		if (primaryKeyValue == null) {
			rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
		} else {
			rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
		}
		if (rowIndex == Table.NO_MATCH) {
			// addEmptyRowWithPrimaryKey creates the row with conNo already set, so the key needs
			// no separate write.
			rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
		} else {
			Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
		}
		// Recorded before the lists, so anything later in this pass that reaches this object
		// reuses its row.
		cache.put(object, rowIndex);
		{
			RealmList<RealmString> relatedConNoList = ((ShipmentRealmProxyInterface) object).realmGet$relatedConNo();
			if (relatedConNoList != null) {
				// Items already inserted in this pass are linked through their cached index; the
				// rest are inserted through RealmStringRealmProxy.insert first.
				long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.relatedConNoIndex, rowIndex);
				for (RealmString relatedConNoItem : relatedConNoList) {
					Long cachedItemIndex = cache.get(relatedConNoItem);
					if(cachedItemIndex == null) {
						cachedItemIndex = RealmStringRealmProxy.insert(realm, relatedConNoItem, cache);
					}
					LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
				}
			}
		}
		String realmGet$replacingConNo = ((ShipmentRealmProxyInterface)object).realmGet$replacingConNo();
		// Null strings are skipped and the fresh row keeps its initial cell value; insertOrUpdate
		// writes the null explicitly instead.
		if (realmGet$replacingConNo != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.replacingConNoIndex, rowIndex, realmGet$replacingConNo, false);
		}
		String realmGet$sendRef = ((ShipmentRealmProxyInterface)object).realmGet$sendRef();
		if (realmGet$sendRef != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.sendRefIndex, rowIndex, realmGet$sendRef, false);
		}
		String realmGet$serviceType = ((ShipmentRealmProxyInterface)object).realmGet$serviceType();
		if (realmGet$serviceType != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.serviceTypeIndex, rowIndex, realmGet$serviceType, false);
		}
		String realmGet$rcvTown = ((ShipmentRealmProxyInterface)object).realmGet$rcvTown();
		if (realmGet$rcvTown != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.rcvTownIndex, rowIndex, realmGet$rcvTown, false);
		}
		String realmGet$sendTown = ((ShipmentRealmProxyInterface)object).realmGet$sendTown();
		if (realmGet$sendTown != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.sendTownIndex, rowIndex, realmGet$sendTown, false);
		}
		// Primitive fields are written unconditionally since they have no null state.
		Table.nativeSetDouble(tableNativePtr, columnInfo.sendLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLon(), false);
		Table.nativeSetDouble(tableNativePtr, columnInfo.sendLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLat(), false);
		Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLon(), false);
		Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLat(), false);
		String realmGet$rcvZip = ((ShipmentRealmProxyInterface)object).realmGet$rcvZip();
		if (realmGet$rcvZip != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.rcvZipIndex, rowIndex, realmGet$rcvZip, false);
		}
		String realmGet$rcvProvince = ((ShipmentRealmProxyInterface)object).realmGet$rcvProvince();
		if (realmGet$rcvProvince != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.rcvProvinceIndex, rowIndex, realmGet$rcvProvince, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.itemNoIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$itemNo(), false);
		Date realmGet$consignmentDate = ((ShipmentRealmProxyInterface)object).realmGet$consignmentDate();
		if (realmGet$consignmentDate != null) {
			// Dates are stored as getTime() milliseconds through the timestamp setter.
			Table.nativeSetTimestamp(tableNativePtr, columnInfo.consignmentDateIndex, rowIndex, realmGet$consignmentDate.getTime(), false);
		}
		{
			RealmList<ShipmentStatus> statusList = ((ShipmentRealmProxyInterface) object).realmGet$status();
			if (statusList != null) {
				// The status list is linked the same way, inserting uncached items through
				// ShipmentStatusRealmProxy.insert.
				long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.statusIndex, rowIndex);
				for (ShipmentStatus statusItem : statusList) {
					Long cachedItemIndex = cache.get(statusItem);
					if(cachedItemIndex == null) {
						cachedItemIndex = ShipmentStatusRealmProxy.insert(realm, statusItem, cache);
					}
					LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
				}
			}
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.statusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$statusProgress(), false);
		String realmGet$statusColor = ((ShipmentRealmProxyInterface)object).realmGet$statusColor();
		if (realmGet$statusColor != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$statusColor, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.newStatusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$newStatusProgress(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.savedIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$saved(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$notificationEnabled(), false);
		return rowIndex;
	}

	/**
	 * Runs the single-object insert steps for each item, fetching the table pointer, column info
	 * and key column once for the whole iterator. Items already in cache are skipped, and managed
	 * objects of a Realm at this path are only recorded with their row index.
	 */
	public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(Shipment.class);
		long tableNativePtr = table.getNativeTablePointer();
		ShipmentColumnInfo columnInfo = (ShipmentColumnInfo) realm.schema.getColumnInfo(Shipment.class);
		long pkColumnIndex = table.getPrimaryKey();
		Shipment object = null;
		while (objects.hasNext()) {
			// The cast throws ClassCastException if the iterator yields something other than a
			// Shipment.
			object = (Shipment) objects.next();
			if(!cache.containsKey(object)) {
				if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
					cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
					continue;
				}
				String primaryKeyValue = ((ShipmentRealmProxyInterface) object).realmGet$conNo();
				long rowIndex = Table.NO_MATCH;
				if (primaryKeyValue == null) {
					rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
				} else {
					rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
				}
				if (rowIndex == Table.NO_MATCH) {
					rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
				} else {
					// A matching key is rejected here as in the single insert, stopping the batch
					// at this item.
					Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
				}
				cache.put(object, rowIndex);
				RealmList<RealmString> relatedConNoList = ((ShipmentRealmProxyInterface) object).realmGet$relatedConNo();
				if (relatedConNoList != null) {
					long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.relatedConNoIndex, rowIndex);
					for (RealmString relatedConNoItem : relatedConNoList) {
						Long cachedItemIndex = cache.get(relatedConNoItem);
						if(cachedItemIndex == null) {
							cachedItemIndex = RealmStringRealmProxy.insert(realm, relatedConNoItem, cache);
						}
						LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
					}
				}
				String realmGet$replacingConNo = ((ShipmentRealmProxyInterface)object).realmGet$replacingConNo();
				if (realmGet$replacingConNo != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.replacingConNoIndex, rowIndex, realmGet$replacingConNo, false);
				}
				String realmGet$sendRef = ((ShipmentRealmProxyInterface)object).realmGet$sendRef();
				if (realmGet$sendRef != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.sendRefIndex, rowIndex, realmGet$sendRef, false);
				}
				String realmGet$serviceType = ((ShipmentRealmProxyInterface)object).realmGet$serviceType();
				if (realmGet$serviceType != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.serviceTypeIndex, rowIndex, realmGet$serviceType, false);
				}
				String realmGet$rcvTown = ((ShipmentRealmProxyInterface)object).realmGet$rcvTown();
				if (realmGet$rcvTown != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.rcvTownIndex, rowIndex, realmGet$rcvTown, false);
				}
				String realmGet$sendTown = ((ShipmentRealmProxyInterface)object).realmGet$sendTown();
				if (realmGet$sendTown != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.sendTownIndex, rowIndex, realmGet$sendTown, false);
				}
				Table.nativeSetDouble(tableNativePtr, columnInfo.sendLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLon(), false);
				Table.nativeSetDouble(tableNativePtr, columnInfo.sendLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLat(), false);
				Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLon(), false);
				Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLat(), false);
				String realmGet$rcvZip = ((ShipmentRealmProxyInterface)object).realmGet$rcvZip();
				if (realmGet$rcvZip != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.rcvZipIndex, rowIndex, realmGet$rcvZip, false);
				}
				String realmGet$rcvProvince = ((ShipmentRealmProxyInterface)object).realmGet$rcvProvince();
				if (realmGet$rcvProvince != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.rcvProvinceIndex, rowIndex, realmGet$rcvProvince, false);
				}
				Table.nativeSetLong(tableNativePtr, columnInfo.itemNoIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$itemNo(), false);
				Date realmGet$consignmentDate = ((ShipmentRealmProxyInterface)object).realmGet$consignmentDate();
				if (realmGet$consignmentDate != null) {
					Table.nativeSetTimestamp(tableNativePtr, columnInfo.consignmentDateIndex, rowIndex, realmGet$consignmentDate.getTime(), false);
				}
				RealmList<ShipmentStatus> statusList = ((ShipmentRealmProxyInterface) object).realmGet$status();
				if (statusList != null) {
					long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.statusIndex, rowIndex);
					for (ShipmentStatus statusItem : statusList) {
						Long cachedItemIndex = cache.get(statusItem);
						if(cachedItemIndex == null) {
							cachedItemIndex = ShipmentStatusRealmProxy.insert(realm, statusItem, cache);
						}
						LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
					}
				}
				Table.nativeSetLong(tableNativePtr, columnInfo.statusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$statusProgress(), false);
				String realmGet$statusColor = ((ShipmentRealmProxyInterface)object).realmGet$statusColor();
				if (realmGet$statusColor != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$statusColor, false);
				}
				Table.nativeSetLong(tableNativePtr, columnInfo.newStatusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$newStatusProgress(), false);
				Table.nativeSetBoolean(tableNativePtr, columnInfo.savedIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$saved(), false);
				Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$notificationEnabled(), false);
			}
		}
	}

	/**
	 * Like insert, but a row with the same conNo is reused instead of rejected, and every column
	 * is overwritten: link lists are cleared before refilling and null strings or dates are
	 * written as null, so the row ends up matching object.
	 */
	public static long insertOrUpdate(Realm realm, Shipment object, Map<RealmModel, Long> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
			return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
		}
		Table table = realm.getTable(Shipment.class);
		long tableNativePtr = table.getNativeTablePointer();
		ShipmentColumnInfo columnInfo = (ShipmentColumnInfo) realm.schema.getColumnInfo(Shipment.class);
		long pkColumnIndex = table.getPrimaryKey();
		String primaryKeyValue = ((ShipmentRealmProxyInterface) object).realmGet$conNo();
		long rowIndex = Table.NO_MATCH;
		if (primaryKeyValue == null) {
			rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
		} else {
			rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
		}
		if (rowIndex == Table.NO_MATCH) {
			rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
		}
		cache.put(object, rowIndex);
		{
			// The link list is cleared even when the source list is null, so null results in an
			// empty list.
			long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.relatedConNoIndex, rowIndex);
			LinkView.nativeClear(linkViewNativePtr);
			RealmList<RealmString> relatedConNoList = ((ShipmentRealmProxyInterface) object).realmGet$relatedConNo();
			if (relatedConNoList != null) {
				for (RealmString relatedConNoItem : relatedConNoList) {
					Long cachedItemIndex = cache.get(relatedConNoItem);
					if(cachedItemIndex == null) {
						// Nested items also go through insertOrUpdate rather than insert.
						cachedItemIndex = RealmStringRealmProxy.insertOrUpdate(realm, relatedConNoItem, cache);
					}
					LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
				}
			}
		}
		String realmGet$replacingConNo = ((ShipmentRealmProxyInterface)object).realmGet$replacingConNo();
		if (realmGet$replacingConNo != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.replacingConNoIndex, rowIndex, realmGet$replacingConNo, false);
		} else {
			// Writing null explicitly replaces any value a reused row held.
			Table.nativeSetNull(tableNativePtr, columnInfo.replacingConNoIndex, rowIndex, false);
		}
		String realmGet$sendRef = ((ShipmentRealmProxyInterface)object).realmGet$sendRef();
		if (realmGet$sendRef != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.sendRefIndex, rowIndex, realmGet$sendRef, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.sendRefIndex, rowIndex, false);
		}
		String realmGet$serviceType = ((ShipmentRealmProxyInterface)object).realmGet$serviceType();
		if (realmGet$serviceType != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.serviceTypeIndex, rowIndex, realmGet$serviceType, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.serviceTypeIndex, rowIndex, false);
		}
		String realmGet$rcvTown = ((ShipmentRealmProxyInterface)object).realmGet$rcvTown();
		if (realmGet$rcvTown != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.rcvTownIndex, rowIndex, realmGet$rcvTown, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.rcvTownIndex, rowIndex, false);
		}
		String realmGet$sendTown = ((ShipmentRealmProxyInterface)object).realmGet$sendTown();
		if (realmGet$sendTown != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.sendTownIndex, rowIndex, realmGet$sendTown, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.sendTownIndex, rowIndex, false);
		}
		Table.nativeSetDouble(tableNativePtr, columnInfo.sendLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLon(), false);
		Table.nativeSetDouble(tableNativePtr, columnInfo.sendLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLat(), false);
		Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLon(), false);
		Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLat(), false);
		String realmGet$rcvZip = ((ShipmentRealmProxyInterface)object).realmGet$rcvZip();
		if (realmGet$rcvZip != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.rcvZipIndex, rowIndex, realmGet$rcvZip, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.rcvZipIndex, rowIndex, false);
		}
		String realmGet$rcvProvince = ((ShipmentRealmProxyInterface)object).realmGet$rcvProvince();
		if (realmGet$rcvProvince != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.rcvProvinceIndex, rowIndex, realmGet$rcvProvince, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.rcvProvinceIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.itemNoIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$itemNo(), false);
		Date realmGet$consignmentDate = ((ShipmentRealmProxyInterface)object).realmGet$consignmentDate();
		if (realmGet$consignmentDate != null) {
			Table.nativeSetTimestamp(tableNativePtr, columnInfo.consignmentDateIndex, rowIndex, realmGet$consignmentDate.getTime(), false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.consignmentDateIndex, rowIndex, false);
		}
		{
			// status is cleared and refilled the same way, using
			// ShipmentStatusRealmProxy.insertOrUpdate for uncached items.
			long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.statusIndex, rowIndex);
			LinkView.nativeClear(linkViewNativePtr);
			RealmList<ShipmentStatus> statusList = ((ShipmentRealmProxyInterface) object).realmGet$status();
			if (statusList != null) {
				for (ShipmentStatus statusItem : statusList) {
					Long cachedItemIndex = cache.get(statusItem);
					if(cachedItemIndex == null) {
						cachedItemIndex = ShipmentStatusRealmProxy.insertOrUpdate(realm, statusItem, cache);
					}
					LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
				}
			}
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.statusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$statusProgress(), false);
		String realmGet$statusColor = ((ShipmentRealmProxyInterface)object).realmGet$statusColor();
		if (realmGet$statusColor != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$statusColor, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.statusColorIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.newStatusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$newStatusProgress(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.savedIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$saved(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$notificationEnabled(), false);
		return rowIndex;
	}

	/**
	 * Batch form of insertOrUpdate: the per-object steps are the same, with table data fetched
	 * once, cached items skipped and managed objects of a Realm at this path only recorded.
	 */
	public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(Shipment.class);
		long tableNativePtr = table.getNativeTablePointer();
		ShipmentColumnInfo columnInfo = (ShipmentColumnInfo) realm.schema.getColumnInfo(Shipment.class);
		long pkColumnIndex = table.getPrimaryKey();
		Shipment object = null;
		while (objects.hasNext()) {
			object = (Shipment) objects.next();
			if(!cache.containsKey(object)) {
				if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
					cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
					continue;
				}
				String primaryKeyValue = ((ShipmentRealmProxyInterface) object).realmGet$conNo();
				long rowIndex = Table.NO_MATCH;
				if (primaryKeyValue == null) {
					rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
				} else {
					rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
				}
				// Unlike the batch insert, a matching key reuses the existing row.
				if (rowIndex == Table.NO_MATCH) {
					rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
				}
				cache.put(object, rowIndex);
				{
					long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.relatedConNoIndex, rowIndex);
					LinkView.nativeClear(linkViewNativePtr);
					RealmList<RealmString> relatedConNoList = ((ShipmentRealmProxyInterface) object).realmGet$relatedConNo();
					if (relatedConNoList != null) {
						for (RealmString relatedConNoItem : relatedConNoList) {
							Long cachedItemIndex = cache.get(relatedConNoItem);
							if(cachedItemIndex == null) {
								cachedItemIndex = RealmStringRealmProxy.insertOrUpdate(realm, relatedConNoItem, cache);
							}
							LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
						}
					}
				}
				String realmGet$replacingConNo = ((ShipmentRealmProxyInterface)object).realmGet$replacingConNo();
				if (realmGet$replacingConNo != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.replacingConNoIndex, rowIndex, realmGet$replacingConNo, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.replacingConNoIndex, rowIndex, false);
				}
				String realmGet$sendRef = ((ShipmentRealmProxyInterface)object).realmGet$sendRef();
				if (realmGet$sendRef != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.sendRefIndex, rowIndex, realmGet$sendRef, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.sendRefIndex, rowIndex, false);
				}
				String realmGet$serviceType = ((ShipmentRealmProxyInterface)object).realmGet$serviceType();
				if (realmGet$serviceType != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.serviceTypeIndex, rowIndex, realmGet$serviceType, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.serviceTypeIndex, rowIndex, false);
				}
				String realmGet$rcvTown = ((ShipmentRealmProxyInterface)object).realmGet$rcvTown();
				if (realmGet$rcvTown != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.rcvTownIndex, rowIndex, realmGet$rcvTown, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.rcvTownIndex, rowIndex, false);
				}
				String realmGet$sendTown = ((ShipmentRealmProxyInterface)object).realmGet$sendTown();
				if (realmGet$sendTown != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.sendTownIndex, rowIndex, realmGet$sendTown, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.sendTownIndex, rowIndex, false);
				}
				Table.nativeSetDouble(tableNativePtr, columnInfo.sendLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLon(), false);
				Table.nativeSetDouble(tableNativePtr, columnInfo.sendLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$sendLat(), false);
				Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLonIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLon(), false);
				Table.nativeSetDouble(tableNativePtr, columnInfo.rcvLatIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$rcvLat(), false);
				String realmGet$rcvZip = ((ShipmentRealmProxyInterface)object).realmGet$rcvZip();
				if (realmGet$rcvZip != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.rcvZipIndex, rowIndex, realmGet$rcvZip, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.rcvZipIndex, rowIndex, false);
				}
				String realmGet$rcvProvince = ((ShipmentRealmProxyInterface)object).realmGet$rcvProvince();
				if (realmGet$rcvProvince != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.rcvProvinceIndex, rowIndex, realmGet$rcvProvince, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.rcvProvinceIndex, rowIndex, false);
				}
				Table.nativeSetLong(tableNativePtr, columnInfo.itemNoIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$itemNo(), false);
				Date realmGet$consignmentDate = ((ShipmentRealmProxyInterface)object).realmGet$consignmentDate();
				if (realmGet$consignmentDate != null) {
					Table.nativeSetTimestamp(tableNativePtr, columnInfo.consignmentDateIndex, rowIndex, realmGet$consignmentDate.getTime(), false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.consignmentDateIndex, rowIndex, false);
				}
				{
					long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.statusIndex, rowIndex);
					LinkView.nativeClear(linkViewNativePtr);
					RealmList<ShipmentStatus> statusList = ((ShipmentRealmProxyInterface) object).realmGet$status();
					if (statusList != null) {
						for (ShipmentStatus statusItem : statusList) {
							Long cachedItemIndex = cache.get(statusItem);
							if(cachedItemIndex == null) {
								cachedItemIndex = ShipmentStatusRealmProxy.insertOrUpdate(realm, statusItem, cache);
							}
							LinkView.nativeAdd(linkViewNativePtr, cachedItemIndex);
						}
					}
				}
				Table.nativeSetLong(tableNativePtr, columnInfo.statusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$statusProgress(), false);
				String realmGet$statusColor = ((ShipmentRealmProxyInterface)object).realmGet$statusColor();
				if (realmGet$statusColor != null) {
					Table.nativeSetString(tableNativePtr, columnInfo.statusColorIndex, rowIndex, realmGet$statusColor, false);
				} else {
					Table.nativeSetNull(tableNativePtr, columnInfo.statusColorIndex, rowIndex, false);
				}
				Table.nativeSetLong(tableNativePtr, columnInfo.newStatusProgressIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$newStatusProgress(), false);
				Table.nativeSetBoolean(tableNativePtr, columnInfo.savedIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$saved(), false);
				Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, ((ShipmentRealmProxyInterface)object).realmGet$notificationEnabled(), false);
			}
		}
	}

	/**
	 * Builds an unmanaged Shipment from a managed one, following list links down to maxDepth.
	 * cache maps each managed object to its copy and the smallest depth at which it was copied, so
	 * shared objects are copied once and an object first met deep in the graph is refilled when
	 * reached again closer to the top.
	 */
	public static Shipment createDetachedCopy(Shipment realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
		// Past maxDepth, or for a null input, the result is null.
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
		Shipment unmanagedObject;
		if (cachedObject != null) {
			// A copy made at the same or a smaller depth already holds at least as much of the
			// graph and is returned; e.g. with minDepth 1, a visit at depth 2 returns the cached
			// copy while a visit at depth 0 refills it below and lowers minDepth to 0.
			if (currentDepth >= cachedObject.minDepth) {
				return (Shipment) cachedObject.object;
			}
			unmanagedObject = (Shipment) cachedObject.object;
			cachedObject.minDepth = currentDepth;
		} else {
			unmanagedObject = new Shipment();
			cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
		}
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$conNo(((ShipmentRealmProxyInterface) realmObject).realmGet$conNo());
		// At maxDepth lists are set to null rather than copied; e.g. with maxDepth 1, a call at
		// depth 0 copies both lists and each item is copied at depth 1 with its own lists left
		// null.
		if (currentDepth == maxDepth) {
			((ShipmentRealmProxyInterface) unmanagedObject).realmSet$relatedConNo(null);
		} else {
			// The unmanaged list is attached before it is filled; size is read once, as this loop
			// does not change the managed list.
			RealmList<RealmString> managedrelatedConNoList = ((ShipmentRealmProxyInterface) realmObject).realmGet$relatedConNo();
			RealmList<RealmString> unmanagedrelatedConNoList = new RealmList<RealmString>();
			((ShipmentRealmProxyInterface) unmanagedObject).realmSet$relatedConNo(unmanagedrelatedConNoList);
			int nextDepth = currentDepth + 1;
			int size = managedrelatedConNoList.size();
			for (int i = 0; i < size; i++) {
				RealmString item = RealmStringRealmProxy.createDetachedCopy(managedrelatedConNoList.get(i), nextDepth, maxDepth, cache);
				unmanagedrelatedConNoList.add(item);
			}
		}
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$replacingConNo(((ShipmentRealmProxyInterface) realmObject).realmGet$replacingConNo());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$sendRef(((ShipmentRealmProxyInterface) realmObject).realmGet$sendRef());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$serviceType(((ShipmentRealmProxyInterface) realmObject).realmGet$serviceType());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$rcvTown(((ShipmentRealmProxyInterface) realmObject).realmGet$rcvTown());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$sendTown(((ShipmentRealmProxyInterface) realmObject).realmGet$sendTown());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$sendLon(((ShipmentRealmProxyInterface) realmObject).realmGet$sendLon());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$sendLat(((ShipmentRealmProxyInterface) realmObject).realmGet$sendLat());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$rcvLon(((ShipmentRealmProxyInterface) realmObject).realmGet$rcvLon());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$rcvLat(((ShipmentRealmProxyInterface) realmObject).realmGet$rcvLat());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$rcvZip(((ShipmentRealmProxyInterface) realmObject).realmGet$rcvZip());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$rcvProvince(((ShipmentRealmProxyInterface) realmObject).realmGet$rcvProvince());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$itemNo(((ShipmentRealmProxyInterface) realmObject).realmGet$itemNo());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$consignmentDate(((ShipmentRealmProxyInterface) realmObject).realmGet$consignmentDate());
		if (currentDepth == maxDepth) {
			((ShipmentRealmProxyInterface) unmanagedObject).realmSet$status(null);
		} else {
			// status is detached the same way, through ShipmentStatusRealmProxy.createDetachedCopy
			// at the next depth.
			RealmList<ShipmentStatus> managedstatusList = ((ShipmentRealmProxyInterface) realmObject).realmGet$status();
			RealmList<ShipmentStatus> unmanagedstatusList = new RealmList<ShipmentStatus>();
			((ShipmentRealmProxyInterface) unmanagedObject).realmSet$status(unmanagedstatusList);
			int nextDepth = currentDepth + 1;
			int size = managedstatusList.size();
			for (int i = 0; i < size; i++) {
				ShipmentStatus item = ShipmentStatusRealmProxy.createDetachedCopy(managedstatusList.get(i), nextDepth, maxDepth, cache);
				unmanagedstatusList.add(item);
			}
		}
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$statusProgress(((ShipmentRealmProxyInterface) realmObject).realmGet$statusProgress());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$statusColor(((ShipmentRealmProxyInterface) realmObject).realmGet$statusColor());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$newStatusProgress(((ShipmentRealmProxyInterface) realmObject).realmGet$newStatusProgress());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$saved(((ShipmentRealmProxyInterface) realmObject).realmGet$saved());
		((ShipmentRealmProxyInterface) unmanagedObject).realmSet$notificationEnabled(((ShipmentRealmProxyInterface) realmObject).realmGet$notificationEnabled());
		return unmanagedObject;
	}

	/**
	 * Overwrites every field of the managed realmObject except conNo, which both objects share,
	 * with the values of newObject. Each list is cleared and rebuilt, reusing cached managed items
	 * and otherwise passing items to copyOrUpdate with update true.
	 */
	public static Shipment update(Realm realm, Shipment realmObject, Shipment newObject, Map<RealmModel, RealmObjectProxy> cache) {
		{
			RealmList<RealmString> managedrelatedConNoList = ((ShipmentRealmProxyInterface) newObject).realmGet$relatedConNo();
			RealmList<RealmString> relatedConNoRealmList = ((ShipmentRealmProxyInterface) realmObject).realmGet$relatedConNo();
			// Clearing comes before the null test, so a null source list empties the stored one.
			relatedConNoRealmList.clear();
			if (managedrelatedConNoList != null) {
				for (int i = 0; i < managedrelatedConNoList.size(); i++) {
					RealmString relatedConNoItem = managedrelatedConNoList.get(i);
					RealmString cacheitem1 = (RealmString) cache.get(relatedConNoItem);
					if (cacheitem1 != null) {
						relatedConNoRealmList.add(cacheitem1);
					} else {
						relatedConNoRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, managedrelatedConNoList.get(i), true, cache));
					}
				}
			}
		}
		((ShipmentRealmProxyInterface) realmObject).realmSet$replacingConNo(((ShipmentRealmProxyInterface) newObject).realmGet$replacingConNo());
		((ShipmentRealmProxyInterface) realmObject).realmSet$sendRef(((ShipmentRealmProxyInterface) newObject).realmGet$sendRef());
		((ShipmentRealmProxyInterface) realmObject).realmSet$serviceType(((ShipmentRealmProxyInterface) newObject).realmGet$serviceType());
		((ShipmentRealmProxyInterface) realmObject).realmSet$rcvTown(((ShipmentRealmProxyInterface) newObject).realmGet$rcvTown());
		((ShipmentRealmProxyInterface) realmObject).realmSet$sendTown(((ShipmentRealmProxyInterface) newObject).realmGet$sendTown());
		((ShipmentRealmProxyInterface) realmObject).realmSet$sendLon(((ShipmentRealmProxyInterface) newObject).realmGet$sendLon());
		((ShipmentRealmProxyInterface) realmObject).realmSet$sendLat(((ShipmentRealmProxyInterface) newObject).realmGet$sendLat());
		((ShipmentRealmProxyInterface) realmObject).realmSet$rcvLon(((ShipmentRealmProxyInterface) newObject).realmGet$rcvLon());
		((ShipmentRealmProxyInterface) realmObject).realmSet$rcvLat(((ShipmentRealmProxyInterface) newObject).realmGet$rcvLat());
		((ShipmentRealmProxyInterface) realmObject).realmSet$rcvZip(((ShipmentRealmProxyInterface) newObject).realmGet$rcvZip());
		((ShipmentRealmProxyInterface) realmObject).realmSet$rcvProvince(((ShipmentRealmProxyInterface) newObject).realmGet$rcvProvince());
		((ShipmentRealmProxyInterface) realmObject).realmSet$itemNo(((ShipmentRealmProxyInterface) newObject).realmGet$itemNo());
		((ShipmentRealmProxyInterface) realmObject).realmSet$consignmentDate(((ShipmentRealmProxyInterface) newObject).realmGet$consignmentDate());
		{
			RealmList<ShipmentStatus> managedstatusList = ((ShipmentRealmProxyInterface) newObject).realmGet$status();
			RealmList<ShipmentStatus> statusRealmList = ((ShipmentRealmProxyInterface) realmObject).realmGet$status();
			// status is cleared and rebuilt the same way, through
			// ShipmentStatusRealmProxy.copyOrUpdate with update true.
			statusRealmList.clear();
			if (managedstatusList != null) {
				for (int i = 0; i < managedstatusList.size(); i++) {
					ShipmentStatus statusItem = managedstatusList.get(i);
					ShipmentStatus cacheitem2 = (ShipmentStatus) cache.get(statusItem);
					if (cacheitem2 != null) {
						statusRealmList.add(cacheitem2);
					} else {
						statusRealmList.add(ShipmentStatusRealmProxy.copyOrUpdate(realm, managedstatusList.get(i), true, cache));
					}
				}
			}
		}
		((ShipmentRealmProxyInterface) realmObject).realmSet$statusProgress(((ShipmentRealmProxyInterface) newObject).realmGet$statusProgress());
		((ShipmentRealmProxyInterface) realmObject).realmSet$statusColor(((ShipmentRealmProxyInterface) newObject).realmGet$statusColor());
		((ShipmentRealmProxyInterface) realmObject).realmSet$newStatusProgress(((ShipmentRealmProxyInterface) newObject).realmGet$newStatusProgress());
		((ShipmentRealmProxyInterface) realmObject).realmSet$saved(((ShipmentRealmProxyInterface) newObject).realmGet$saved());
		((ShipmentRealmProxyInterface) realmObject).realmSet$notificationEnabled(((ShipmentRealmProxyInterface) newObject).realmGet$notificationEnabled());
		// Returns the same managed object it was given, now updated.
		return realmObject;
	}

	/**
	 * An object that is no longer valid prints Invalid object without touching its row; lists show
	 * only their size, e.g. {status:RealmList<ShipmentStatus>[3]}.
	 */
	@Override
	public String toString() {
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("Shipment = [");
		stringBuilder.append("{conNo:");
		// Each nullable value is read twice, once for the null test and once to append; null
		// prints as the text null.
		stringBuilder.append(realmGet$conNo() != null ? realmGet$conNo() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{relatedConNo:");
		stringBuilder.append("RealmList<RealmString>[").append(realmGet$relatedConNo().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{replacingConNo:");
		stringBuilder.append(realmGet$replacingConNo() != null ? realmGet$replacingConNo() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{sendRef:");
		stringBuilder.append(realmGet$sendRef() != null ? realmGet$sendRef() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{serviceType:");
		stringBuilder.append(realmGet$serviceType() != null ? realmGet$serviceType() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{rcvTown:");
		stringBuilder.append(realmGet$rcvTown() != null ? realmGet$rcvTown() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{sendTown:");
		stringBuilder.append(realmGet$sendTown() != null ? realmGet$sendTown() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{sendLon:");
		stringBuilder.append(realmGet$sendLon());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{sendLat:");
		stringBuilder.append(realmGet$sendLat());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{rcvLon:");
		stringBuilder.append(realmGet$rcvLon());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{rcvLat:");
		stringBuilder.append(realmGet$rcvLat());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{rcvZip:");
		stringBuilder.append(realmGet$rcvZip() != null ? realmGet$rcvZip() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{rcvProvince:");
		stringBuilder.append(realmGet$rcvProvince() != null ? realmGet$rcvProvince() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{itemNo:");
		stringBuilder.append(realmGet$itemNo());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{consignmentDate:");
		// A non-null Date is appended through its own toString.
		stringBuilder.append(realmGet$consignmentDate() != null ? realmGet$consignmentDate() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{status:");
		stringBuilder.append("RealmList<ShipmentStatus>[").append(realmGet$status().size()).append("]");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{statusProgress:");
		stringBuilder.append(realmGet$statusProgress());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{statusColor:");
		stringBuilder.append(realmGet$statusColor() != null ? realmGet$statusColor() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{newStatusProgress:");
		stringBuilder.append(realmGet$newStatusProgress());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{saved:");
		stringBuilder.append(realmGet$saved());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{notificationEnabled:");
		stringBuilder.append(realmGet$notificationEnabled());
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Returns proxyState without the lazy injection the accessors perform; the static helpers use
	 * it to reach another proxy's Realm and row.
	 */
	@Override
	public ProxyState realmGet$proxyState() {
		return proxyState;
	}

	/**
	 * Combines Realm path, table name and row index, the three values equals compares, so equal
	 * proxies hash alike. The long index is folded by XOR of its halves: 4294967299 (2^32 + 3)
	 * gives 4294967299 ^ 1 = 4294967298, whose low 32 bits cast to int give 2.
	 */
	@Override
	public int hashCode() {
		String realmName = proxyState.getRealm$realm().getPath();
		String tableName = proxyState.getRow$realm().getTable().getName();
		long rowIndex = proxyState.getRow$realm().getIndex();

		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		return result;
	}

	/**
	 * Two proxies are equal when they are the same class and point at the same row index of the
	 * same table in a Realm with the same path; property values are not compared, so two instances
	 * of one file viewing one row are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass() test keeps unmanaged Shipment instances and other classes from ever
		// matching a proxy.
		if (o == null || getClass() != o.getClass()) return false;
		ShipmentRealmProxy aShipment = (ShipmentRealmProxy)o;

		String path = proxyState.getRealm$realm().getPath();
		String otherPath = aShipment.proxyState.getRealm$realm().getPath();
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		String tableName = proxyState.getRow$realm().getTable().getName();
		String otherTableName = aShipment.proxyState.getRow$realm().getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		// Row index is compared last, after path and table name match.
		if (proxyState.getRow$realm().getIndex() != aShipment.proxyState.getRow$realm().getIndex()) return false;
		
		return true;
	}

}
