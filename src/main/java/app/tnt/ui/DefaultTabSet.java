package app.tnt.ui;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class DefaultTabSet extends TransitionSet {
    public DefaultTabSet() {
        initialize();
    }

    /**
     * Called from the constructor, so every instance fades out, changes bounds and fades in, one
     * after another.
     */
    public final void initialize() {
        setOrdering(ORDERING_SEQUENTIAL);
        addTransition(new Fade(Fade.OUT));
        addTransition(new ChangeBounds());
        addTransition(new Fade(Fade.IN));
    }
}
