/*
 * Contract for a lifecycle owner that also exposes its back-press dispatcher.
 */
package app.tnt.ui;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public interface BackPressHost extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
