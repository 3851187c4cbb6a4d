/*
 * Base activity that chooses a normal or collapsing toolbar layout from a launch extra, can build
 * a navigation drawer, and hosts one current fragment in content_frame. Subclasses open screens
 * through openFragmentType, which is expected to end in showFragment. showFragment swaps the
 * fragment, sets the title, then reapplies the layout rule, the collapsing header and the extra
 * content container. The fields fragment, fragmentType and activityType are shared state read by
 * those refresh steps, so fragment is assigned before they run. A toolbar spinner or multi-select
 * spinner can replace the title, filled by the current fragment when it implements the matching
 * interface.
 */
package app.tnt.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import it.elipse.library.ui.EMultiSpinner;
import it.elipse.tnttrackingapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public abstract class ToolbarActivity extends CompatBaseActivity {
    /**
     * Built only when hasNavigationDrawer() returns true; otherwise it stays null and
     * onSaveInstanceState skips it.
     */
    public Drawer drawer;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    /**
     * The container, spinner and multiSpinner are looked up only for the normal layout; with the
     * collapsing layout they stay null and setSpinnerMode does nothing.
     */
    public LinearLayout spinnerContainer;
    public Spinner spinner;
    public EMultiSpinner multiSpinner;
    /**
     * The fragment currently in content_frame. showFragment replaces it, and the refresh methods
     * and spinner listeners read it.
     */
    public Fragment fragment;
    public AccountHeader accountHeader;
    /**
     * After onCreate this holds only the normal or collapsing key, because an unknown or absent
     * extra falls back to normal.
     */
    public String activityType;
    /**
     * Written to and read from instance state under EXTRA_KEY_FRAGMENT_TYPE; showFragment uses its
     * title resource when the fragment gives no title.
     */
    public FragmentType fragmentType;
    /**
     * The items last loaded into either spinner; the multi-select callback matches checked labels
     * against this list.
     */
    public List<? extends SelectableItem> items;
    /**
     * When true, the next configuration change either applies or undoes fullscreen, depending on
     * orientation, and then clears this flag.
     */
    public boolean fullscreen;

    /**
     * Holds the extra content view or the collapsing header; it is null when the layout has no
     * extra_content view, and refreshFragmentContainer then does nothing.
     */
    public FrameLayout fragmentContainer;

    /**
     * An id above zero is inflated into fragmentContainer; zero or below makes
     * refreshFragmentContainer call createContentView instead.
     */
    public abstract int getContentLayoutId();
    public abstract void openFragmentType(FragmentType fragmentType, Bundle args);
    public abstract View createContentView();

    /**
     * A negative value keeps the image the layout declares; zero or more is passed to
     * setImageResource.
     */
    public int getLogoResource() {
        return -1;
    }

    /**
     * When true, updateContentLayout does not place content_frame below app_bar.
     */
    public boolean hasToolbarAbove() {
        return false;
    }

    /**
     * Drawer building and the opening of the first fragment in onCreate both happen only when this
     * returns true.
     */
    public boolean hasNavigationDrawer() {
        return false;
    }

    /**
     * Returning false stops onNewIntent from rebuilding the current fragment.
     */
    public boolean shouldRefreshOnNewIntent() {
        return true;
    }

    /**
     * Called in place of opening a fragment when a drawer activity is launched with a search
     * action.
     */
    public void handleSearchIntent(Intent intent) {}

    /**
     * Passed to the multi-select spinner as its subtitle.
     */
    public String getSubtitle() {
        return "";
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts once per request: the flag is cleared first. Portrait then shows the action bar and
        // clears the fullscreen and keep-screen-on window flags. Any other orientation hides the
        // bar and sets both flags. The support action bar is used first, and the platform bar only
        // when no support bar exists.
        if (fullscreen) {
            fullscreen = false;
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                } else if (getActionBar() != null) {
                    getActionBar().show();
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                } else if (getActionBar() != null) {
                    getActionBar().hide();
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchIntent = getIntent();
        activityType = launchIntent.getStringExtra("ARGUMENT_KEY_ACTIVITY_TYPE");
        int contentLayout = R.layout.activity_normal;
        // The collapsing key selects activity_collapsing. Any other value, or no extra, selects
        // activity_normal and rewrites activityType to the normal key, so later string checks see
        // only these two values.
        if (activityType != null) {
            switch (activityType) {
                case "ARGUMENT_KEY_ACTIVITY_NORMAL":
                    contentLayout = R.layout.activity_normal;
                    break;
                case "ARGUMENT_KEY_ACTIVITY_COLLAPSING":
                    contentLayout = R.layout.activity_collapsing;
                    break;
                default:
                    contentLayout = R.layout.activity_normal;
                    activityType = "ARGUMENT_KEY_ACTIVITY_NORMAL";
                    break;
            }
        } else {
            contentLayout = R.layout.activity_normal;
            activityType = "ARGUMENT_KEY_ACTIVITY_NORMAL";
        }

        // The layout must be set before the findViewById calls below, because they search this
        // content view.
        setContentView(contentLayout);

        toolbar = findViewById(R.id.toolbar);
        // Once the toolbar is the support action bar, getSupportActionBar returns it for titles,
        // title visibility and the up button.
        setSupportActionBar(toolbar);

        coordinatorLayout = findViewById(R.id.coordinator);

        fragmentContainer = findViewById(R.id.extra_content);

        ImageView logo = findViewById(R.id.logo);
        if (logo != null) {
            int logoResource = getLogoResource();
            if (logoResource >= 0)
                logo.setImageResource(logoResource);
        }

        // Only the normal layout carries the spinner views; SpinnerMode.NONE starts with them
        // hidden and the title shown.
        if (contentLayout == R.layout.activity_normal) {
            spinnerContainer = findViewById(R.id.spinner_container);
            spinner = findViewById(R.id.spinner);
            multiSpinner = findViewById(R.id.multi_spinner);
            setSpinnerMode(SpinnerMode.NONE);
        }

        // Without a drawer, onCreate opens no fragment.
        if (hasNavigationDrawer()) {
            DrawerBuilder drawerBuilder = new DrawerBuilder();
            drawerBuilder.withActivity(this);
            drawerBuilder.withToolbar(toolbar);
            drawerBuilder.withSavedInstance(savedInstanceState);
            drawerBuilder.withTranslucentStatusBar(false);
            drawerBuilder.withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                @Override
                public boolean onNavigationClickListener(View view) {
                    // With the drawer indicator turned off, the toolbar icon acts as back;
                    // returning false leaves the click to the drawer when the indicator is on.
                    if (!drawer.getActionBarDrawerToggle().isDrawerIndicatorEnabled()) {
                        onBackPressed();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            drawer = drawerBuilder.build();

            // The indicator is disabled and the drawer is locked closed, so the toolbar shows an
            // up arrow that triggers back instead of opening the drawer.
            drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);

            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }

            drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            // Only a fresh launch opens a fragment here; a recreated activity takes the
            // saved-state path instead.
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                    handleSearchIntent(intent);
                } else {
                    Bundle extras = getIntent().getExtras();
                    if (extras == null) extras = new Bundle();
                    FragmentType fragmentType = (FragmentType) extras.getSerializable("EXTRA_KEY_FRAGMENT_TYPE");
                    Bundle fragmentArgs = extras.getBundle("EXTRA_KEY_BUNDLE");
                    // A launch with no fragment type has nothing to show, so the activity finishes
                    // immediately.
                    if (fragmentType == null) {
                        finish();
                        return;
                    }
                    openFragmentType(fragmentType, fragmentArgs);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is not passed to the fragment and is not stored with setIntent here; only
        // the current fragment is shown again.
        if (shouldRefreshOnNewIntent())
            reloadFragment();
    }

    /**
     * Calls showFragment with the same instance, which replaces it in content_frame and refreshes
     * the title and containers. With no current fragment, only the options menu is invalidated.
     */
    public final void reloadFragment() {
        showFragment(fragment);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Only fragmentType is read back from the bundle; the layout rule and the container are
        // then rebuilt from the current field values.
        fragmentType = (FragmentType) savedInstanceState.getSerializable("EXTRA_KEY_FRAGMENT_TYPE");

        updateContentLayout();
        refreshFragmentContainer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Drawer and account header state are written into the same bundle, and the fragment type
        // is stored under the key onRestoreInstanceState reads.
        if (drawer != null)
            drawer.saveInstanceState(outState);
        if (accountHeader != null) {
            accountHeader.saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);

        outState.putSerializable("EXTRA_KEY_FRAGMENT_TYPE", fragmentType);
    }

    public final void updateContentLayout() {
        // Applies only to the normal layout. It drops any BELOW rule from content_frame, then
        // places it below app_bar unless hasToolbarAbove() is true. The cast requires
        // content_frame to sit in a RelativeLayout, and removeRule is only called on API 17 and
        // above.
        if ((activityType == null) || "ARGUMENT_KEY_ACTIVITY_NORMAL".equals(activityType)) {
            View contentFrame = findViewById(R.id.content_frame);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.removeRule(RelativeLayout.BELOW);
            }
            if (!hasToolbarAbove()) {
                params.addRule(RelativeLayout.BELOW, R.id.app_bar);
            }
        }
    }

    public final void refreshFragmentContainer() {
        if (fragmentContainer != null) {
            boolean loadContent = false;
            // The area is cleared on every call and rebuilt, so repeated refreshes never stack
            // views.
            fragmentContainer.removeAllViews();
            // Collapsing layout with a CollapsingFragment: its header view is added, or the
            // content view if it returns null. Collapsing layout with any other fragment hides the
            // container. Normal layout: the content view is loaded.
            if ("ARGUMENT_KEY_ACTIVITY_COLLAPSING".equals(activityType) && fragment instanceof CollapsingFragment) {
                CollapsingFragment collapsing = (CollapsingFragment) fragment;
                View headerView = collapsing.createHeaderView(fragmentContainer);
                if (headerView != null) {
                    fragmentContainer.addView(headerView);
                    loadContent = false;
                } else {
                    loadContent = true;
                }

            } else if (!"ARGUMENT_KEY_ACTIVITY_NORMAL".equals(activityType)) {
                fragmentContainer.setVisibility(View.GONE);
            } else {
                loadContent = true;
            }

            if (loadContent) {
                int contentLayoutId = getContentLayoutId();
                // Example: TrackingActivity returns -1 here and null from createContentView, so
                // its container goes to GONE.
                if (contentLayoutId <= 0) {
                    View contentView = createContentView();
                    if (contentView == null) {
                        fragmentContainer.setVisibility(View.GONE);
                    } else {
                        fragmentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        contentView.invalidate();
                        fragmentContainer.invalidate();
                    }
                } else {
                    LayoutInflater inflater = getLayoutInflater();
                    // Inflated with no parent, so the layout root's own params are replaced by the
                    // MATCH_PARENT width and WRAP_CONTENT height given to addView.
                    View contentView = inflater.inflate(contentLayoutId, null);
                    if (contentView == null) {
                        fragmentContainer.setVisibility(View.GONE);
                    } else {
                        fragmentContainer.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        contentView.invalidate();
                        fragmentContainer.invalidate();
                    }
                }
            }
        }
    }

    public void updateCollapsingToolbar() {
        // Fills the collapsing toolbar from the current CollapsingFragment. A title resource of
        // zero or more sets the title and makes the expanded title transparent. A non-negative
        // background and a non-null header view fill collapsing_header, and the content scrim is
        // set in every case. Negative resource values leave that part unchanged.
        if ("ARGUMENT_KEY_ACTIVITY_COLLAPSING".equals(activityType) && fragment instanceof CollapsingFragment) {
            CollapsingFragment collapsing = (CollapsingFragment) fragment;
            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
            FrameLayout header = findViewById(R.id.collapsing_header);


            int titleResource = collapsing.getCollapsingTitle();
            if (titleResource >= 0) {
                collapsingToolbarLayout.setTitle(getString(titleResource));
                collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
            }

            int backgroundResource = collapsing.getHeaderBackground();
            if (header != null && backgroundResource >= 0) {
                header.setBackgroundResource(backgroundResource);
            }

            View headerView = collapsing.getHeaderView();
            if (header != null && headerView != null) {
                header.removeAllViews();
                header.addView(headerView);
            }

            collapsingToolbarLayout.setContentScrimResource(collapsing.getContentScrim());
        }
    }

    public void showFragment(Fragment newFragment) {
        if (newFragment != null) {
            // Each new fragment starts with no spinner and the title shown.
            setSpinnerMode(SpinnerMode.NONE);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // The old fragment is removed in the same transaction that puts the new one into
            // content_frame.
            if (fragment != null)
                ft.remove(fragment);


            fragment = newFragment;
            ft.replace(R.id.content_frame, fragment);
            ft.commit();

            // Runs the commit immediately, so the new fragment is in place before the title and
            // containers are updated from it.
            fm.executePendingTransactions();


            String title = "";

            // A TitledFragment supplies its own title. Otherwise fragmentType's title resource is
            // used when it is zero or more, and the title stays empty if neither applies.
            if (fragment instanceof TitledFragment) {
                title = ((TitledFragment) fragment).getTitle();
            } else {
                if (fragmentType != null) {
                    int titleRes = fragmentType.getTitleResId();
                    if (titleRes >= 0)
                        title = getString(titleRes);
                }
            }

            getSupportActionBar().setTitle(title);

            // Order of refresh: layout rule, collapsing toolbar, extra container; all three read
            // the fragment field just assigned.
            updateContentLayout();
            updateCollapsingToolbar();
            refreshFragmentContainer();


        }

        // Runs even when newFragment is null, so the menu is always rebuilt.
        invalidateOptionsMenu();
    }

    public void setSpinnerMode(final SpinnerMode mode) {
        // Does nothing when the layout has no spinner container, as with the collapsing layout.
        // For NORMAL and MULTISELECTION, the spinner is filled and shown, and the title hidden,
        // only if the current fragment implements the matching interface; otherwise only the other
        // spinner is hidden.
        if (spinnerContainer != null) {

            ActionBar supportActionBar = getSupportActionBar();

            switch (mode) {
                case NONE:
                    spinnerContainer.setVisibility(View.GONE);
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayShowTitleEnabled(true);
                    }
                    break;
                case NORMAL:
                    if (multiSpinner != null) {
                        multiSpinner.setVisibility(View.GONE);
                    }

                    if (fragment instanceof SpinnerFragment) {
                        final SpinnerFragment spinnerFragment = (SpinnerFragment) fragment;
                        items = spinnerFragment.getSpinnerItems();
                        final ItemAdapter adapter = new ItemAdapter(this, items);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);

                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                // The listener reads the current fragment at selection time, so
                                // the selection goes to whichever SpinnerFragment is showing then.
                                if (getFragment() == null || !(getFragment() instanceof SpinnerFragment))
                                    return;
                                SpinnerFragment spinnerFragment = (SpinnerFragment) getFragment();
                                // Position 0 is reported as null, so the first item serves as the
                                // no-selection entry.
                                spinnerFragment.onSpinnerItemSelected((pos == 0) ? null : adapter.getItem(pos));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        spinner.setVisibility(View.VISIBLE);
                        spinnerContainer.setVisibility(View.VISIBLE);
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayShowTitleEnabled(false);
                        }
                    }

                    break;
                case MULTISELECTION:
                    if (spinner != null) {
                        spinner.setVisibility(View.GONE);
                    }

                    if (fragment instanceof MultiSelectFragment) {
                        final MultiSelectFragment multiSelectFragment = (MultiSelectFragment) fragment;
                        items = multiSelectFragment.getSelectableItems();

                        // Labels are TreeMap keys, so equal labels collapse into one entry and
                        // entries are ordered by label; a checked entry selects every item with
                        // its label.
                        final TreeMap<String, Boolean> map = new TreeMap<>();
                        for (SelectableItem item : items) {
                            map.put(item.getLabel(), false);
                        }

                        // The callback indexes selectedItems against the map keys in sorted label
                        // order, so index i stands for labels.get(i).
                        multiSpinner.setItems(map, multiSelectFragment.getItemLayoutId(), multiSelectFragment.getItemsSuffix(), multiSelectFragment.getSpinnerTitle(), getSubtitle(), multiSelectFragment.getTintColor(), multiSelectFragment.getFooterLayoutId(), new MultiSelectCallback() {
                            @Override
                            public void onSelectionChanged(boolean[] selectedItems) {
                                List<Object> selection = new ArrayList<>();
                                List<String> labels = new ArrayList<>(map.keySet());
                                // Example: items labelled B, A, B give the keys A and B. A
                                // selection of [false, true] picks label B, and both B items are
                                // added.
                                for (int i = 0; i < selectedItems.length; i++) {
                                    if (selectedItems[i]) {
                                        for (SelectableItem selectable : items) {
                                            if (labels.get(i).equals(selectable.getLabel())) selection.add(selectable);
                                        }
                                    }
                                }

                                // The check looks at the current fragment, but onItemsSelected
                                // goes to the fragment captured when the spinner was filled.
                                if (getFragment() == null || !(getFragment() instanceof MultiSelectFragment))
                                    return;
                                multiSelectFragment.onItemsSelected(selection);
                            }
                        });

                        multiSpinner.setVisibility(View.VISIBLE);
                        spinnerContainer.setVisibility(View.VISIBLE);
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayShowTitleEnabled(false);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
