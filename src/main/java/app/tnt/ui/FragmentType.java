package app.tnt.ui;

import java.io.Serializable;

/**
 * A screen that can be opened in a ToolbarActivity; passed in intents and saved state.
 */
public interface FragmentType extends Serializable {

    /**
     * The title string resource, or a negative value for none.
     */
    int getTitleResId();
}
