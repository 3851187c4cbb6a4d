/*
 * Runs the real start-up path once and prints each stage instead of asserting. The stages are the
 * splash started from the launcher intent, an optional permission prompt answered as granted, the
 * root activity it opens with its first screen and title, the drawer's entry names, and the number
 * of depot localities loaded from the server. Each stage advances Robolectric's main looper so the
 * splash timer and the network callbacks can fire.
 */
package it.elipse.tnttrackingapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;


import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import app.tnt.ui.TestServer;
import app.tnt.ui.TntNetworkManager;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.activities.TNTSplashActivity;
import it.elipse.tnttrackingapp.network.models.DepotLocation;
import stubserver.TntStubServer;

/**
 * Starts the app from its launcher under Robolectric and prints where it got to. Not a test of its own
 * (surefire skips the name); run it with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It answers from the server at -Dtnt.server.url=..., or from a stub server it starts on a free port.
 */
@RunWith(StartApp.WithServer.class)
public class StartApp {

    /** Points the app at the server before Robolectric makes the application. */
    public static class WithServer extends RobolectricTestRunner {
        public WithServer(Class<?> testClass) throws InitializationError, IOException {
            super(testClass);
            if (System.getProperty("tnt.server.url") == null) {
                // Port 0 lets the stub server pick a free port; getPort reports the one it got,
                // and that goes into the URL.
                TntStubServer server = TntStubServer.start(0);
                System.setProperty("tnt.server.url", "http://localhost:" + server.getPort() + "/");
            }
        }
    }

    @Test
    public void start() {
        System.out.println("server: " + System.getProperty("tnt.server.url"));
        // Resolved through the package manager, so the manifest's launcher entry is what gets
        // started.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("it.elipse.tnttrackingapp");
        TNTSplashActivity splash = Robolectric.buildActivity(TNTSplashActivity.class, launcher).setup().get();
        System.out.println("launcher: " + splash.getClass().getSimpleName());

        // Three seconds of looper time lets the splash timer run out without a touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            System.out.println("asked: " + shadowOf(splash).getLastRequestedPermission().requestedPermissions[0] + " (granted)");
            // Discards the permission-request intent, so the next intent read is the splash's real
            // target.
            shadowOf(splash).getNextStartedActivity();
            // Answers the prompt as granted, with request code 101, which lets the splash move on.
            splash.onRequestPermissionsResult(101, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The root is built from the intent the splash recorded, because Robolectric starts
        // nothing by itself.
        TNTRootActivity root = Robolectric.buildActivity(TNTRootActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("opened: " + root.getClass().getSimpleName() + ", screen " + root.getFragment().getClass().getSimpleName()
                + ", title \"" + root.getSupportActionBar().getTitle() + "\"");
        StringBuilder entries = new StringBuilder();
        // Only Nameable items carry a label; dividers and other entries are skipped.
        for (IDrawerItem item : root.drawer.getDrawerItems()) {
            if (item instanceof Nameable) {
                // A comma goes before every name but the first.
                entries.append(entries.length() == 0 ? "" : ", ").append(((Nameable) item).getName().getText(root));
            }
        }
        System.out.println("drawer: " + entries);
        // Depot localities arrive asynchronously in their own Realm, so the count is polled until
        // it is above zero.
        TestServer.await(() -> TntNetworkManager.depotLocalitiesRealm().where(DepotLocation.class).findAll().size() > 0);
        System.out.println("depot localities from the server: " + TntNetworkManager.depotLocalitiesRealm().where(DepotLocation.class).findAll().size());
    }
}
