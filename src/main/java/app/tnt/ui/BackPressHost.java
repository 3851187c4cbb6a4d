package app.tnt.ui;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Adds the back-press dispatcher to whatever an ActivityHost already provides.
 */
public interface BackPressHost extends ActivityHost {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
