/*
 * Always idle by default; subclasses that wait for work override isIdle to say so.
 */
package app.tnt.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. isIdle tells whether the screen is waiting for nothing.
 */
public abstract class CompatBaseActivity extends AppCompatActivity {

    public boolean isIdle() {
        return true;
    }
}
