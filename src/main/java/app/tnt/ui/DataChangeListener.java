/*
 * Callback contract for range changes in a list: inserts, removals, moves and changes with an
 * optional payload.
 */
package app.tnt.ui;

public interface DataChangeListener {

    void onInserted(int positionStart, int itemCount);

    void onRemoved(int positionStart, int itemCount);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int positionStart, int itemCount, Object payload);
}
