/*
 * Holds one final SavedStateOwner, set at construction and never reassigned.
 */
package app.tnt.ui;

/**
 * Keeps its owner; made without one, the owner is null.
 */
public class SavedStateBase {
    public final SavedStateOwner owner;

    public SavedStateBase(SavedStateOwner owner) {
        this.owner = owner;
    }

    public SavedStateBase() {
        this(null);
    }
}
