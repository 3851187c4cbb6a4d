package app.tnt.ui;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Applies a finished diff on the differ's mainThreadExecutor.
 */
public class PostResult implements Runnable {
    public final DiffComputation computation;
    public final DiffUtil.DiffResult diffResult;

    public PostResult(DiffComputation computation, DiffUtil.DiffResult diffResult) {
        this.computation = computation;
        this.diffResult = diffResult;
    }

    @Override
    public void run() {
        // Any submitNewList after this computation was scheduled raised the counter, so the stale
        // result is dropped and its commit callback never runs.
        if (computation.differ.maxScheduledGeneration == computation.generation) {
            // no newer list was submitted: latch this one and dispatch updates
            computation.differ.latchList(computation.newList, diffResult, computation.runnable);
        }
    }
}
