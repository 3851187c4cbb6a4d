/*
 * A host fragment that picks one HID step from the string under ARG_TNT_FRAGMENT and places it in
 * hidStepContainer through the child fragment manager. handlesBack checks whichever step currently
 * sits in that container, so it also reflects later replacements.
 */
package app.tnt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import it.elipse.tnttrackingapp.R;

/**
 * The HID screen: shows the step named by ARG_TNT_FRAGMENT, handing it the same arguments.
 */
public class BackAwareFragment extends Fragment {

    public static BackAwareFragment newInstance(Bundle args) {
        BackAwareFragment fragment = new BackAwareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hid_container, container, false);
        // After a recreation the child fragment manager restores the step itself.
        if (savedInstanceState == null) {
            // Missing arguments become an empty bundle, which selects the choice step.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            Fragment step;
            // String.valueOf turns a missing key into the text "null", which no case matches, so
            // it falls to the default; switching on a null String would throw
            // NullPointerException.
            switch (String.valueOf(args.getString("ARG_TNT_FRAGMENT"))) {
                case "ARG_TNT_HID_3PERSON":
                    step = Hid3PersonFragment.newInstance(args);
                    break;
                case "ARG_TNT_HID_NOTE":
                    step = HidNoteFragment.newInstance(args);
                    break;
                case "ARG_TNT_HID_FINAL":
                    step = HidFinalFragment.newInstance(args);
                    break;
                default:
                    step = HidChoiceFragment.newInstance(args);
                    break;
            }
            // replace removes anything already in the container. The step receives the same
            // bundle, selector key included.
            getChildFragmentManager().beginTransaction().replace(R.id.hidStepContainer, step).commit();
        }
        return view;
    }

    /**
     * True consumes Back: the final step leads home through its own key listener, so Back must not
     * return to the steps already sent. The other steps go back as usual.
     */
    public boolean handlesBack() {
        // Null while no step is attached, and instanceof is false for null, so Back is then not
        // consumed.
        return getChildFragmentManager().findFragmentById(R.id.hidStepContainer) instanceof HidFinalFragment;
    }
}
