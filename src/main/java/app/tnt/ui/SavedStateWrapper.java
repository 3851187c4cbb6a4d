/*
 * Thin subclass of SavedStateBase exposing its owner and no-argument constructors.
 */
package app.tnt.ui;

public class SavedStateWrapper extends SavedStateBase {
    public SavedStateWrapper(SavedStateOwner owner) {
        super(owner);
    }

    public SavedStateWrapper() {
    }
}
