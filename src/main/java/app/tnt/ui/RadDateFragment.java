/*
 * Shows one date-picking step of a screen flow. It reads shipment details and a new-address flag
 * from its arguments and finds the stored Shipment with the same conNo to show its sending and
 * receiving towns. It then offers the dates from the details in a NumberPicker. Next starts
 * TNTNoDrawerActivity with the same details and flag plus the chosen date index.
 */
package app.tnt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.Map;

public class RadDateFragment extends Fragment {

	/**
	 * Set from the arguments in onCreate; onCreateView and the Next handler read it.
	 */
	public ShipmentDetails response;
	public boolean newAddress;

	public RadDateFragment() {}

	/**
	 * Callers create the fragment here, so onCreate finds the arguments under ARG_TNT_RAD_RESPONSE
	 * and ARG_TNT_RAD_NEW_ADDRESS.
	 */
	public static RadDateFragment newInstance(Bundle bundleArguments) {
		RadDateFragment fragment = new RadDateFragment();
		fragment.setArguments(bundleArguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			response = (ShipmentDetails) getArguments().getSerializable("ARG_TNT_RAD_RESPONSE");
			// Bundle.getBoolean returns false when the key is absent.
			newAddress = getArguments().getBoolean("ARG_TNT_RAD_NEW_ADDRESS");
		} else {
			getActivity().finish();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_rad_date, container, false);
		final TextView textViewStartDepot = rootView.findViewById(R.id.startDepotTextView);
		final TextView textViewEndDepot = rootView.findViewById(R.id.endDepotTextView);
		// Takes the first Realm Shipment whose conNo matches; findFirst yields null when none
		// matches, and then the later steps have no shipment to send for, so the step closes.
		Realm realm = Realm.getDefaultInstance();
		final Shipment shipment = realm.where(Shipment.class).equalTo("conNo", response.getConNo())
				.findFirst();
		if (shipment == null) {
			realm.close();
			getActivity().finish();
			return rootView;
		}
		textViewStartDepot.setText(shipment.getSendTown());
		textViewEndDepot.setText(shipment.getRcvTown());
		// Closed only after both towns are read, because a managed Realm object can't be read once
		// its instance is closed.
		realm.close();
		final NumberPicker numberPicker = rootView.findViewById(R.id.numberPicker);

		// Each label comes from the UserText entry of the matching date map. Picker position i
		// therefore stands for list entry i; a map without that key gives a null label.
		String dates[] = new String[response.getDateList().size()];
		for (int i = 0; i < response.getDateList().size(); i++) {
			Map<String, String> dateEntry = response.getDateList().get(i);
			dates[i] = dateEntry.get("UserText");
		}

		numberPicker.setMinValue(0);
		// The picker range is 0 to size minus 1; for three dates it runs 0 to 2.
		numberPicker.setMaxValue(response.getDateList().size() > 0 ? response.getDateList().size() - 1 : 0);
		numberPicker.setDisplayedValues(dates);

		rootView.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
				intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.RAD);
				Bundle bundle = new Bundle();
				bundle.putString("ARG_TNT", "ARG_TNT_RAD_ADDRESS");
				bundle.putSerializable("ARG_TNT_RAD_RESPONSE", response);
				bundle.putSerializable("ARG_TNT_RAD_NEW_ADDRESS", newAddress);
				// The index into the date list is sent, not its label.
				bundle.putInt("ARG_TNT_RAD_DATE", numberPicker.getValue());
				intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
				startActivity(intent);
			}
		});

		return rootView;
	}


}
