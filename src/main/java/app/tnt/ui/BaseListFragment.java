/*
 * Base for list screens in which subclasses supply the adapter, the empty view and the page
 * loading. onCreate reads the column count and onCreateView inflates list_fragment; initViews then
 * wires the RecyclerView, ViewSwitcher, empty container and swipe refresh. Loading always starts
 * at page 0 through startRefresh or a pull, and a LoadMoreAdapter's action loads the next page.
 * After each load the subclass calls onLoadComplete, which stops the spinner, refreshes the
 * adapter and queues updateEmptyState. updateEmptyState advances the switcher so it matches the
 * item count, and emptyState records which child is showing.
 */
package app.tnt.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.elipse.tnttrackingapp.R;

/**
 * A fragment representing a list of Items.
 */
public abstract class BaseListFragment extends Fragment {

    /**
     * Key under which onCreate reads columnCount from the fragment arguments.
     */
    protected static final String ARG_COLUMN_COUNT = "ARG_COLUMN_COUNT";

    /**
     * A value of 0 or 1 gives a single-column list and anything above 1 gives a grid; it must be
     * set before initViews runs.
     */
    public int columnCount = 0;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created in initViews. updateEmptyState and onResume call getItemCount on it without a null
     * check, so the inflated layout must contain R.id.list.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Assigned only in onLoadComplete; while it is null, showEmptyView leaves emptyContainer as it
     * is.
     */
    public View emptyView = null;
    public ViewSwitcher switcher;
    public RelativeLayout emptyContainer;

    /**
     * Page index passed to loadPage: reset to 0 by a refresh and increased by one for each
     * load-more action.
     */
    public int currentPage;

    public enum EmptyState {
        EMPTY,
        NOT_EMPTY
    }

    /**
     * Each change between EMPTY and NOT_EMPTY in updateEmptyState calls showNext once, so this
     * field and the switcher's shown child stay in step.
     */
    public EmptyState emptyState;

    /**
     * Also decides whether the pull gesture is enabled in initViews; when false, startRefresh does
     * nothing.
     */
    public abstract boolean isRefreshEnabled();

    /**
     * Called once per view creation, after the layout manager is set; returning a LoadMoreAdapter
     * turns on paging, end-of-data flags and the loading toggle.
     */
    public abstract RecyclerView.Adapter createAdapter(RecyclerView recyclerView);


    /**
     * Returns empty view.
     *
     * @return In case empty view is not needed, this method should return null.
     */
    public abstract View createEmptyView();

    /**
     * Method to determine whether to use original empty view in case the list is empty.
     * <p>
     * By default is set to false.
     *
     * @return Boolean value.
     */
    public boolean shouldShowEmptyView() {
        return false;
    }

    /**
     * Called with 0 on refresh and with the next index on load more; the implementation must call
     * onLoadComplete when data arrives.
     */
    public abstract void loadPage(int page);


    public BaseListFragment() {
        // Required empty public constructor
    }

    public final void showEmptyView() {
        if (emptyView != null) {
            // Clears the container first so repeated calls never stack several empty views.
            emptyContainer.removeAllViews();
            emptyContainer.addView(emptyView);
        }
    }

    /**
     * Example: the list held 5 items and a reload returns 0, so the state becomes EMPTY and
     * showNext runs once. A later load of 3 items sets NOT_EMPTY and calls showNext again. When
     * there are items and the state is NOT_EMPTY, nothing changes.
     */
    public final void updateEmptyState() {
        if (adapter.getItemCount() == 0 && emptyState == EmptyState.NOT_EMPTY) {
            emptyState = EmptyState.EMPTY;
            if (shouldShowEmptyView()) {
                showEmptyView();
            }
            switcher.showNext();
        } else if (adapter.getItemCount() == 0 && emptyState == EmptyState.EMPTY) {
            // Staying EMPTY still re-adds the view, so the empty view just recreated by
            // onLoadComplete replaces the old one.
            if (shouldShowEmptyView()) {
                showEmptyView();
            }
        } else if (adapter.getItemCount() > 0 && emptyState == EmptyState.EMPTY) {
            emptyState = EmptyState.NOT_EMPTY;
            switcher.showNext();
        }
    }

    /**
     * size is the number of items the last load returned; 0 tells a LoadMoreAdapter that no more
     * pages follow.
     */
    public void onLoadComplete(int size) {
        if (adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).reset();
        }

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).setEmptyState(size == 0);
        }

        // Rebuilt on every load; it is shown only when shouldShowEmptyView returns true.
        emptyView = createEmptyView();

        // Posted to the switcher's queue, so the state check runs after this call and the adapter
        // notification have returned.
        switcher.post(new Runnable() {
            @Override
            public void run() {
                updateEmptyState();
            }
        });
    }

    public void initViews(View view) {
        // Reset on each view creation to match the switcher, which starts on its first child.
        emptyState = EmptyState.NOT_EMPTY;

        switcher = view.findViewById(R.id.switcher);
        emptyContainer = view.findViewById(R.id.emptyContainer);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.list);

        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            RecyclerView.LayoutManager layoutManager;
            // Example: no argument (0) or 1 gives a LinearLayoutManager; 3 gives a grid three
            // spans wide.
            if (columnCount <= 1) {
                layoutManager = new LinearLayoutManager(context);
            } else {
                layoutManager = new GridLayoutManager(context, columnCount);
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = createAdapter(recyclerView);
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            if (adapter instanceof LoadMoreAdapter) {
                ((LoadMoreAdapter) adapter).setActionCallback(new ActionCallback() {
                    @Override
                    public void onAction() {
                        // After a refresh loads page 0, the first load-more action loads page 1,
                        // the next one page 2.
                        currentPage++;
                        loadPage(currentPage);
                    }
                });
            }
            // A local variable: the emptyView field stays unset until onLoadComplete, so
            // showEmptyView does nothing before the first load finishes.
            View emptyView = createEmptyView();
            if (emptyView != null) {
                emptyContainer.removeAllViews();
                emptyContainer.addView(emptyView);
            }
        }
        // Used without a null check, so the layout must contain R.id.refreshLayout even when
        // refresh is disabled.
        refreshLayout.setColorSchemeColors(
                Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.YELLOW);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-data flag so paging can resume after the list reloads from
                // page 0.
                if (adapter instanceof LoadMoreAdapter) {
                    ((LoadMoreAdapter) adapter).setEmptyState(false);
                }
                currentPage = 0;
                loadPage(currentPage);
            }
        });
        refreshLayout.setEnabled(isRefreshEnabled());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments columnCount stays 0, which gives a single-column list.
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_fragment, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the switcher back in line with the adapter count when the screen returns.
        updateEmptyState();
        // An empty adapter triggers a full reload from page 0; otherwise the existing rows are
        // bound again.
        if (adapter.getItemCount() == 0) {
            startRefresh();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setLoadingEnabled(boolean enabled) {
        // Only a LoadMoreAdapter receives the flag; other adapters ignore it.
        if (adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).setLoading(enabled);
        }
    }

    public void startRefresh() {
        if (isRefreshEnabled()) {
            // The spinner is posted only if it is not already showing, but the load from page 0 is
            // issued either way.
            if (refreshLayout != null && !refreshLayout.isRefreshing()) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
            if (adapter instanceof LoadMoreAdapter) {
                ((LoadMoreAdapter) adapter).setEmptyState(false);
            }
            currentPage = 0;
            loadPage(currentPage);
        }
    }

    /**
     * The view passed in must contain R.id.progress, or progressBar is null.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progress);
        }
    }
}
