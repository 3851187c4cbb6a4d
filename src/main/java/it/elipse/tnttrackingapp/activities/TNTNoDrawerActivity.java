/*
 * Activity that sends Back presses to the current fragment first. A fragment that implements one
 * of the two back interfaces can keep the press, and other fragments, or none at all, fall through
 * to the default handling.
 */
package it.elipse.tnttrackingapp.activities;

import androidx.fragment.app.Fragment;

import app.tnt.ui.BackAwareFragment;
import app.tnt.ui.BackBlockingFragment;
import app.tnt.ui.TrackingActivity;

public class TNTNoDrawerActivity extends TrackingActivity {

    @Override
    public void onBackPressed() {

        Fragment currentFragment = getFragment();

        // A BackBlockingFragment hands the press to default handling unless it blocks Back.
        if (currentFragment instanceof BackBlockingFragment) {
            BackBlockingFragment bbf = (BackBlockingFragment) currentFragment;
            if (!bbf.blocksBack()) {
                super.onBackPressed();
            }
        } else if (currentFragment instanceof BackAwareFragment) {
            BackAwareFragment baf = (BackAwareFragment) currentFragment;
            if (!baf.handlesBack()) {
                super.onBackPressed();
            }
        } else {
            // A null fragment fails both instanceof checks and also lands here.
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean hasNavigationDrawer() {
        return true;
    }
}
