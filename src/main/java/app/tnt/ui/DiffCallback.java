/*
 * Adapts the item callback of the differ's AsyncDifferConfig to DiffUtil.Callback, reading items
 * by position from the old and new lists captured in one DiffComputation. Null items are settled
 * here, so the configured callback is only ever asked about two non-null items; two nulls count as
 * the same item with the same contents.
 */
package app.tnt.ui;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

public class DiffCallback extends DiffUtil.Callback {

    /**
     * Supplies both list snapshots and, through its differ, the configured item callback.
     */
    public final DiffComputation computation;

    public DiffCallback(DiffComputation computation) {
        this.computation = computation;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final Object oldItem = computation.oldList.get(oldItemPosition);
        final Object newItem = computation.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return computation.differ.diffConfig.getDiffCallback()
                    .areItemsTheSame(oldItem, newItem);
        }
        // Exactly one null means different items, so DiffUtil treats them as a removal plus an
        // insertion; old [null] against new [null] is the same item.
        return oldItem == null && newItem == null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Object oldItem = computation.oldList.get(oldItemPosition);
        final Object newItem = computation.newList.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            return computation.differ.diffConfig.getDiffCallback()
                    .areContentsTheSame(oldItem, newItem);
        }
        // Two nulls were already reported as the same item, so their contents are equal too.
        if (oldItem == null && newItem == null) {
            return true;
        }
        //noinspection ConstantConditions
        // Exactly one of the items is null: this method should only be asked about items
        // for which areItemsTheSame returned true.
        throw new AssertionError();
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        final Object oldItem = computation.oldList.get(oldItemPosition);
        final Object newItem = computation.newList.get(newItemPosition);
        // Only non-null pairs reach the configured callback, whose payload DiffUtil passes on with
        // the change notification.
        if (oldItem != null && newItem != null) {
            return computation.differ.diffConfig.getDiffCallback()
                    .getChangePayload(oldItem, newItem);
        }
        // Payloads are only requested for two non-null items.
        throw new AssertionError();
    }

    @Override
    public int getNewListSize() {
        // Sizes come from the lists captured at submission, not from the differ's current list,
        // which may have changed since.
        return computation.newList.size();
    }

    @Override
    public int getOldListSize() {
        return computation.oldList.size();
    }

}
