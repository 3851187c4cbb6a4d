/*
 * Never waits by default; subclasses override shouldWait to keep the splash showing.
 */
package app.tnt.ui;

/**
 * Base of the splash screen. shouldWait tells whether the app is not ready to leave the splash yet.
 */
public abstract class BaseSplashActivity extends CompatBaseActivity {

    public boolean shouldWait() {
        return false;
    }
}
