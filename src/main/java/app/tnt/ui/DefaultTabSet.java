package app.tnt.ui;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class DefaultTabSet extends TransitionSet {
    public DefaultTabSet() {
        initialize();
    }

    /**
     * Called from the constructor, so every instance starts with mode 1 and these three tabs.
     */
    public final void initialize() {
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
