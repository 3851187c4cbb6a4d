package app.tnt.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A helper interface to create new instances of RecyclerView.ViewHolder.
 *
 * @param <T> View holder type
 */
public interface ViewHolderFactory<T extends RecyclerView.ViewHolder> {
    /**
     * Creates a new instance of T when new view container is needed.
     *
     * @param root Root layout view.
     * @return Created view holder instance.
     */
    T createViewHolder(View root);
}
