/*
 * Background task that diffs the old and new list snapshots and hands the result, together with
 * its generation and commit callback, back to the differ's main-thread executor.
 */
package app.tnt.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Computes the diff and posts the result to the differ's executor.
 */
public class DiffComputation implements Runnable {
    public final AsyncListDiffer differ;
    public final List oldList;
    public final List newList;
    /**
     * The differ's counter value at submission; PostResult latches the result only if no later
     * submission has raised the counter.
     */
    public final int generation;
    public final Runnable runnable;

    public DiffComputation(AsyncListDiffer differ, List oldList, List newList, int generation, Runnable runnable) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(this));
        // Wrapped in PostResult so the latch and the update dispatch run on mainThreadExecutor,
        // not on the worker thread.
        differ.mainThreadExecutor.execute(new PostResult(this, result));
    }
}
