package app.tnt.ui;

/**
 * Marks the app's RecyclerView adapters (BaseRecyclerAdapter).
 */
public interface BaseAdapterContract {
}
