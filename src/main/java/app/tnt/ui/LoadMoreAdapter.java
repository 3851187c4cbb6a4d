/*
 * Adds one extra row after the data rows and gives it the progress view type and a
 * ProgressViewHolder. When that holder is attached, actionCallback fires once. The requested flag
 * blocks repeat calls until reset is called. setLoading redraws everything because the count
 * depends on the flag.
 */
package app.tnt.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.elipse.tnttrackingapp.R;

/**
 * An adapter that, while loading is on and the last page was not empty, ends the list with a
 * progress row and asks its ActionCallback for the next page when that row comes into view.
 * Subclasses give their rows through getDataCount and onCreateViewHolder(ViewGroup); one that
 * turns loading on must leave the progress row out of its binding.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so it cannot clash with 0, the only type that data rows get.
     */
    public static final int VIEW_TYPE_PROGRESS = -1;

    public ActionCallback actionCallback;
    public boolean loading;
    public boolean emptyState;
    /**
     * Set when the callback fires and cleared only by reset, so each appearance of the progress
     * row asks for at most one page.
     */
    public boolean requested;

    public abstract int getDataCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The row count changes with this flag, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
    }

    /** Called when a page has come back, so the next time the progress row shows asks again. */
    public void reset() {
        requested = false;
    }

    @Override
    public int getItemCount() {
        // For example, 20 data rows with loading on and emptyState off give 21 rows, the last
        // being the progress row; with emptyState on they give 20.
        return getDataCount() + (loading && !emptyState ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every data row is type 0, so a subclass that needs several row types has to override
        // this while keeping the progress position.
        return position == getDataCount() ? VIEW_TYPE_PROGRESS : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return new BaseListFragment.ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_progress_item, parent, false));
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Other holders are ignored. With no callback set, the flag stays false, so a callback set
        // later can still fire when the row is attached again.
        if (holder instanceof BaseListFragment.ProgressViewHolder && !requested && actionCallback != null) {
            requested = true;
            actionCallback.onAction();
        }
    }
}
