package app.tnt.ui;

/**
 * Owns the state a SavedStateBase keeps.
 */
public interface SavedStateOwner {
}
