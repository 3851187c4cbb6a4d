/*
 * Main activity: builds the navigation drawer, opens screens from drawer clicks, deep links and
 * notification extras, and manages push setup. onCreate opens HOME and handles the launch intent
 * only on a fresh start, then checks Google Play services and fetches the messaging token. Later
 * intents reach handleIntent through onNewIntent. Back and the toolbar home button close the
 * drawer first when it is open.
 */
package it.elipse.tnttrackingapp.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.google.firebase.messaging.FirebaseMessaging;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.pushnotification.TntFirebaseMessagingService;

import app.tnt.ui.ApiEndpoints;
import app.tnt.ui.CrashlyticsLogger;
import app.tnt.ui.ExpandIconItem;
import app.tnt.ui.FragmentScreen;
import app.tnt.ui.TrackingActivity;

public class TNTRootActivity extends TrackingActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		DrawerBuilder drawerBuilder = new DrawerBuilder();
		drawerBuilder.withActivity(this);
		drawerBuilder.withToolbar(toolbar);
		drawerBuilder.withAccountHeader(new AccountHeaderBuilder().withActivity(this).withHeaderBackground(R.drawable.header_selector).build());
		drawerBuilder.withActionBarDrawerToggle(true);
		// Each identifier set here is matched by the click listener below; identifier 4 is an
		// expandable parent whose sub-items 5 and 6 open web pages.
		drawerBuilder.addDrawerItems(new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.home_title).withIcon(R.drawable.icon_house).withIdentifier(1).withSelectable(false),
				new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.shippings_title).withIcon(R.drawable.icon_lista_spedizioni).withIdentifier(2).withSelectable(false),
				new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.tracking_title).withIcon(R.drawable.icon_menu_search).withIdentifier(3).withSelectable(false),
				new DividerDrawerItem(), new ExpandIconItem().withName(R.string.send_title).withIcon(R.drawable.icon_send).withIdentifier(4).withSelectable(false)
						.withSubItems(new SecondaryDrawerItem().withName(R.string.send_book_title).withLevel(2).withIdentifier(5).withSelectable(false),
								new SecondaryDrawerItem().withName(R.string.send_and_pay_title).withLevel(2).withIdentifier(6).withSelectable(false)).withArrowColorRes(android.R.color.white),
				new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.rad_title).withIcon(R.drawable.icon_lasciati_avvisi).withIdentifier(7).withSelectable(false),
				new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.timing_title).withIcon(R.drawable.icon_time).withIdentifier(8).withSelectable(false),
                new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.find_tnt_title).withIcon(R.drawable.icon_map).withIdentifier(9).withSelectable(false),
                new DividerDrawerItem(), new PrimaryDrawerItem().withName(R.string.service_alert_title).withIcon(R.drawable.icon_service_alert).withIdentifier(10).withSelectable(false)
		);

		drawerBuilder.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
			@Override
			public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

				// Identifier 4 matches no branch; dividers and other items without a listed
				// identifier do nothing here.
				if (drawerItem != null) {
					if (drawerItem.getIdentifier() == 1) {
						openFragmentType(FragmentScreen.HOME, null);
					} else if (drawerItem.getIdentifier() == 2) {
						openFragmentType(FragmentScreen.SHIP_LIST, null);
					} else if (drawerItem.getIdentifier() == 3) {
						openFragmentType(FragmentScreen.TRAKING, null);
					} else if (drawerItem.getIdentifier() == 5) {
						openUrl(ApiEndpoints.ENDPOINT_SHIPPING_BOOK);
					} else if (drawerItem.getIdentifier() == 6) {
						openUrl(ApiEndpoints.ENDPOINT_SHIPPING_AND_PAY);
					}  else if (drawerItem.getIdentifier() == 7) {
						openFragmentType(FragmentScreen.RAD, null);
					} else if (drawerItem.getIdentifier() == 8) {
						openFragmentType(FragmentScreen.TIMING, null);
					} else if (drawerItem.getIdentifier() == 9) {
						openFragmentType(FragmentScreen.FIND_TNT, null);
					} else if (drawerItem.getIdentifier() == 10) {
						openFragmentType(FragmentScreen.SERVICE_ALERT, null);
					}

				}
				// Returns false so the click is not marked as consumed.
				return false;
			}
		});

		// Restores drawer state written by onSaveInstanceState.
		drawerBuilder.withSavedInstance(savedInstanceState);
		drawerBuilder.withCloseOnClick(true);

		drawer = drawerBuilder.build();

		// The home screen and the intent's screen are opened only on a fresh start. After
		// recreation the existing fragment state is kept.
		if (savedInstanceState == null) {
			openFragmentType(FragmentScreen.HOME, null);
		}
		// Runs on every creation, including recreation, and shows the Play services error dialog
		// when they are unavailable.
		checkPlayServices();
		if (savedInstanceState == null) handleIntent(getIntent());
		// Requested on every creation; a successful result is stored through the messaging
		// service.
		fetchFcmToken();
	}

	/**
	 * Logs the failure and shows an informational dialog whose OK button only closes it.
	 */
	private void showTokenError(Exception e) {
		CrashlyticsLogger.logException("TNTRootActviity",  "push error", e);
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.token_push_error_title))
				.setMessage(getString(R.string.token_push_error_message))
				.setPositiveButton(getString(R.string.button_ok), (dialogInterface, i) -> {

				})
				.show();
	}

	public final void checkPlayServices(){

        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (result == ConnectionResult.SUCCESS) {
			CrashlyticsLogger.logVerbose("TNTRootActviity", "Google play is ok");
		} else {
			CrashlyticsLogger.logInfo("TNTRootActviity", "Google play is KO!");
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result, this, 0);
			dialog.show();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Drawer state goes into the same bundle that onCreate passes back through
		// withSavedInstance.
		drawer.saveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button acts like Back, so it closes an open drawer first.
		if (item.getItemId() == android.R.id.home){
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike onCreate, this handles every new intent, with no saved-state check.
		handleIntent(intent);
	}

	/**
	 * Chooses a screen from the intent: a VIEW action goes by the URI host, otherwise a startWith
	 * extra picks a list screen, otherwise HOME opens; an intent carrying both is matched on the
	 * action first.
	 */
	public final void handleIntent(Intent intent) {
		Bundle body = intent.getExtras();

		String action = intent.getAction();
		CrashlyticsLogger.logVerbose("handleIntent", "action : " + action);
		if (body != null) {
			CrashlyticsLogger.logVerbose("handleIntent", "bundle : " + body.toString());
		}

		if (null != action && action.equals(Intent.ACTION_VIEW)){
			Uri data = intent.getData();
			String host = data.getHost();

			// Hosts are compared case-insensitively; an unknown host falls back to HOME.
			if ("HOME".equalsIgnoreCase(host)){
				openFragmentType(FragmentScreen.HOME, new Bundle());
			} else if ("RAD".equalsIgnoreCase(host)) {
				openFragmentType(FragmentScreen.RAD, null);
			} else if ("HID".equalsIgnoreCase(host)){

				// A host of HID with a non-empty wk parameter opens HID_DISCLAIMER with the key
				// under ARG_CRIPT_KEY; without it HOME opens.
				String criptKey = data.getQueryParameter("wk");
				if (!TextUtils.isEmpty(criptKey)){
					Bundle bundle = new Bundle();
					bundle.putString("ARG_CRIPT_KEY", criptKey);
					openFragmentType(FragmentScreen.HID_DISCLAIMER, bundle);
				} else {
					openFragmentType(FragmentScreen.HOME, new Bundle());
				}

			} else {
				openFragmentType(FragmentScreen.HOME, new Bundle());
			}

		} else if (null != body && !TextUtils.isEmpty(body.getString("startWith"))){

			Bundle bundle = new Bundle();
			// Both recognized values ask the screen to refresh; any other non-empty startWith
			// opens no screen.
			if ("ELENCO_SPEDIZIONI".equalsIgnoreCase(body.getString("startWith"))){
				bundle.putBoolean("ARG_REFRESH_LIST", true);
				openFragmentType(FragmentScreen.SHIP_LIST, bundle);
			} else if ("NEWS".equalsIgnoreCase(body.getString("startWith"))) {
				bundle.putBoolean("ARG_REFRESH_LIST", true);
				openFragmentType(FragmentScreen.SERVICE_ALERT, bundle);
			}

		} else {
			openFragmentType(FragmentScreen.HOME, new Bundle());
		}
	}

	@Override
	public void onBackPressed() {
		// drawer may be null if Back arrives before onCreate built it.
		if (drawer != null && drawer.isDrawerOpen()){
			drawer.closeDrawer();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * On failure both listeners run: the completion listener logs and returns, and the failure
	 * listener shows the error dialog.
	 */
	public final void fetchFcmToken() {

		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(task -> {
					if (!task.isSuccessful()) {
						CrashlyticsLogger.logError("TAG", "Fetching FCM registration token failed", task.getException());
						return;
					}
					String token = task.getResult();
					TntFirebaseMessagingService.storeToken(token);
				})
				.addOnFailureListener(e -> {
					showTokenError(e);
				});
	}
}
