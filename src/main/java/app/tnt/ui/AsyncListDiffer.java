package app.tnt.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Diffs are computed on the config's background executor and results are posted to
 * mainThreadExecutor. Each submission bumps a generation counter, so only the result of the latest
 * submission is latched.
 */
public class AsyncListDiffer<T> {

    public final ListUpdateCallback updateCallback;
    public final AsyncDifferConfig<T> diffConfig;
    /**
     * Receives finished diff results. Set to the config's main-thread executor, or MAIN_EXECUTOR
     * when the config gives none.
     */
    public Executor mainThreadExecutor;

    // Max generation of currently scheduled runnable
    public int maxScheduledGeneration;

    /**
     * Create a AsyncListDiffer with the provided config, and ListUpdateCallback to dispatch
     * updates to.
     *
     * @param listUpdateCallback Callback to dispatch updates to.
     * @param config Configuration for DataDiffer.
     */
    public AsyncListDiffer(@NonNull ListUpdateCallback listUpdateCallback,
                           @NonNull AsyncDifferConfig<T> config) {
        updateCallback = listUpdateCallback;
        diffConfig = config;
        if (config.getMainThreadExecutor() != null) {
            mainThreadExecutor = config.getMainThreadExecutor();
        } else {
            mainThreadExecutor = MAIN_EXECUTOR;
        }
    }

    public interface ListChangeListener<T> {
        /**
         * Called when the current List is updated.
         *
         * If a <code>null</code> List is passed the current list is treated as an empty List.
         *
         * @param previousList List that was previously displayed
         * @param currentList new List being displayed
         */
        void onCurrentListChanged(
                @NonNull List<T> previousList,
                @NonNull List<T> currentList);
    }

    /**
     * Copy-on-write, so a listener may add listeners during a notification without a
     * ConcurrentModificationException.
     */
    public final List<ListChangeListener<T>> listeners = new CopyOnWriteArrayList<>();

    // current connected list
    public List<T> currentList;

    // read-only view of the currentList, always not null
    public List<T> readOnlyList = Collections.emptyList();

    /**
     * Add a ListChangeListener to observe changes to the current List.
     *
     * @param listener listener to add
     */
    public void addListener(@NonNull ListChangeListener<T> listener) {
        listeners.add(listener);
    }

    /**
     * Get the current List - any diffing to present this list has already been computed and
     * dispatched via the ListUpdateCallback.
     * <p>
     * If a <code>null</code> List, or no List has been submitted, an empty list will be returned.
     * <p>
     * The returned List may not be mutated - mutations to content must be done through
     * {@link #submitList(List)}.
     *
     * @return current List.
     */
    @NonNull
    public List<T> getReadOnlyList() {
        return readOnlyList;
    }

    // callback run when a diff completes and the List is latched
    public void latchList(@NonNull List<T> newList, @NonNull DiffUtil.DiffResult diffResult,
                   @Nullable Runnable commitCallback) {
        // Captured before the swap so that listeners receive both the old and the new list.
        List<T> previousList = readOnlyList;
        currentList = newList;
        // notify last, after list is updated
        readOnlyList = Collections.unmodifiableList(newList);

        // State is swapped before updates are dispatched, so the callback already sees the new
        // list when it reads back.
        diffResult.dispatchUpdatesTo(updateCallback);

        notifyListeners(previousList, commitCallback);
    }

    /**
     * Listeners run first, then the commit callback. Both see readOnlyList as already updated.
     */
    public final void notifyListeners(@NonNull List<T> previousList, @Nullable Runnable commitCallback) {
        for (ListChangeListener<T> listener : listeners) {
            listener.onCurrentListChanged(previousList, readOnlyList);
        }
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    /**
     * Pass a new List to the AsyncListDiffer.
     * <p>
     * If a List is already present, a diff will be computed asynchronously on a background thread.
     * When the diff is computed, it will be applied (dispatched to the {@link ListUpdateCallback}),
     * and the new List will be swapped in.
     * <p>
     * The commit callback can be used to know when the List is committed, but note that it
     * may not be executed. If List B is submitted immediately after List A, and is
     * committed directly, the callback associated with List A will not be run.
     *
     * @param newList The new List.
     */
    @SuppressWarnings("unused")
    public void submitList(@Nullable final List<T> newList) {
        submitNewList(newList, null);
    }

    /**
     * Pass a new List to the AsyncListDiffer.
     * <p>
     * If a List is already present, a diff will be computed asynchronously on a background thread.
     * When the diff is computed, it will be applied (dispatched to the {@link ListUpdateCallback}),
     * and the new List will be swapped in.
     * <p>
     * The commit callback can be used to know when the List is committed, but note that it
     * may not be executed. If List B is submitted immediately after List A, and is
     * committed directly, the callback associated with List A will not be run.
     *
     * @param newList The new List.
     * @param commitCallback Optional runnable that is executed when the List is committed, if
     *                       it is committed.
     */
    public void submitNewList(@Nullable final List<T> newList,
                              @Nullable final Runnable commitCallback) {
        // incrementing generation means any currently-running diffs are discarded when they finish
        final int runGeneration = ++maxScheduledGeneration;

        // Compared by reference: resubmitting the same list object, even after mutating it,
        // computes no diff and dispatches nothing.
        if (newList == currentList) {
            // nothing to do (Note - still had to inc generation, since may have ongoing work)
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }

        final List<T> previousList = readOnlyList;
        if (newList == null) {
            //noinspection ConstantConditions
            int countRemoved = currentList.size();
            currentList = null;
            readOnlyList = Collections.emptyList();
            // notify last, after list is updated
            updateCallback.onRemoved(0, countRemoved);
            notifyListeners(previousList, commitCallback);
            return;
        }

        // There is no old list to diff against, so the new list is latched synchronously.
        if (currentList == null) {
            currentList = newList;
            readOnlyList = Collections.unmodifiableList(newList);
            // fast simple first insert
            updateCallback.onInserted(0, newList.size());
            notifyListeners(previousList, commitCallback);
            return;
        }

        // The worker holds currentList as it is now. If a newer submission arrives first, this
        // result is dropped in PostResult.
        diffConfig.getBackgroundThreadExecutor().execute(
                new DiffComputation(this, currentList, newList, runGeneration, commitCallback)
        );
    }

    /**
     * A executor that runs on the main thread.
     */
    public static class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Always posts to the main looper, so the command runs later and never inline, even
            // when called from the main thread.
            handler.post(command);
        }
    }

    public static final Executor MAIN_EXECUTOR = new MainThreadExecutor();
}
