/*
 * Shows a shipment code and a five-entry picker, then routes to the next screen based on the
 * choice. The entries are a placeholder, sender, receiver, third person and destroy. onCreate
 * reads the check-in response and code from the arguments that newInstance attaches, and
 * onCreateView builds the picker and wires the next button. The placeholder only raises a warning.
 * Destroy asks for confirmation, sends the shipment with type 3 and opens the final screen. The
 * other three entries open a note or third-person screen in TNTNoDrawerActivity, passing the
 * chosen type, the response and the code in a nested bundle.
 */
package app.tnt.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTNoDrawerActivity;

import java.util.Map;

public class HidChoiceFragment extends Fragment {


    /**
     * Both fields are filled from the arguments in onCreate and forwarded unchanged into the
     * bundles built for the next screens.
     */
    public CheckinResponse checkinResponse;
    public String ldvCode;

    /**
     * Callers must put the response under ARG_CHECKIN_RESPONSE and the code under ARG_LDV, the
     * keys onCreate reads.
     */
    public static HidChoiceFragment newInstance(Bundle args) {
        HidChoiceFragment fragment = new HidChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            checkinResponse = (CheckinResponse) getArguments().getSerializable("ARG_CHECKIN_RESPONSE");
            ldvCode = getArguments().getString("ARG_LDV");
        } else {
            // Without arguments the host activity is finished and both fields stay null.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hid_choice, container, false);
        TextView ldvTextView = view.findViewById(R.id.ldvTextView);
        final Button nextButton = view.findViewById(R.id.nextButton);
        final NumberPicker numberPicker = view.findViewById(R.id.numberPicker);

        ldvTextView.setText(ldvCode);

        // The range 0 to 4 pairs with the five labels below: picker value i shows choiceLabels[i],
        // so adding an entry means changing both.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(4);
        String[] choiceLabels = {
                getString(R.string.hid_choice_choice),
                getString(R.string.hid_choice_sender),
                getString(R.string.hid_choice_receiver),
                getString(R.string.hid_choice_3person),
                getString(R.string.hid_choice_destroy)
        };
        numberPicker.setDisplayedValues(choiceLabels);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Value 4 is the destroy entry, which goes through a confirmation dialog, so the
                // button reads as confirm instead of next.
                if (newVal == 4) {
                    nextButton.setText(R.string.hid_confirm);
                } else {
                    nextButton.setText(R.string.rad_next_button);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting one skips the placeholder at index 0, giving placeholder -1, sender
                // 0, receiver 1, third person 2 and destroy 3. For example, picking receiver
                // (index 2) yields hidType 1.
                int hidType = numberPicker.getValue() - 1;
                if (hidType == -1) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.hid_no_choice_warning_title)
                            .setMessage(R.string.hid_no_choice_warning_message)
                            .setNeutralButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else if (hidType == 3) {
                    //distruggi
                    final Dialog dialog = new Dialog(getActivity());
                    // The dialog has no title bar and uses its own layout, which must contain
                    // messageTextView, confirmButton and cancelButton, all looked up below.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rad_hid_map_dialog);
                    // Cancelable, so back dismisses the dialog without sending anything.
                    dialog.setCancelable(true);

                    TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                    messageTextView.setText(R.string.hid_destroy_confirm_desc);
                    dialog.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The progress indicator shown here is hidden in onFinished; onError
                            // shows the server message through the same tracker.
                            AnalyticsTracker.getInstance().showProgress(getActivity());
                            // The shipment is sent with type 3, the same value the destroy branch
                            // later passes as ARG_TNT_HID_TYPE.
                            TntNetworkManager.getInstance().sendShipment(checkinResponse, 3, new ApiCallback<CheckinResponse>() {
                                @Override
                                public void onFinished(int status) {
                                    AnalyticsTracker.getInstance().hideProgress();
                                }

                                @Override
                                public void onError(Throwable throwable, String errorMessageServer) {
                                    AnalyticsTracker.getInstance().showError(getActivity(), errorMessageServer, true);
                                }

                                @Override
                                public void onSuccess(CheckinResponse checkinResponse, Map headers) {
                                    // A screen left before the answer came opens nothing.
                                    if (!isAdded()) return;

                                    // The final screen gets the type and code but not the check-in
                                    // response, unlike the screens opened by the other entries.
                                    Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                                    intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HID);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_FINAL");
                                    bundle.putInt("ARG_TNT_HID_TYPE", 3);
                                    bundle.putString("ARG_LDV", ldvCode);

                                    intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                    });

                    dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), TNTNoDrawerActivity.class);
                    intent.putExtra("EXTRA_KEY_FRAGMENT_TYPE", FragmentScreen.HID);

                    Bundle bundle = new Bundle();
                    // Types 0 and 1 both open the note screen and differ only in the type they
                    // pass; type 2 opens the third-person screen.
                    if (hidType == 0) {
                        bundle.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_NOTE");
                        bundle.putInt("ARG_TNT_HID_TYPE", hidType);
                    } else if (hidType == 1) {
                        bundle.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_NOTE");
                        bundle.putInt("ARG_TNT_HID_TYPE", hidType);
                    } else if (hidType == 2) {
                        bundle.putString("ARG_TNT_FRAGMENT", "ARG_TNT_HID_3PERSON");
                        bundle.putInt("ARG_TNT_HID_TYPE", hidType);
                    }
                    // Response and code are added for each non-destroy type, so the next screen
                    // receives the same data this one got.
                    bundle.putSerializable("ARG_CHECKIN_RESPONSE", checkinResponse);
                    bundle.putString("ARG_LDV", ldvCode);

                    intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                    startActivity(intent);
                }
            }
        });
        return view;
    }
}
