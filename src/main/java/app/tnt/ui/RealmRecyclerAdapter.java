/*
 * Adds Realm data to LoadMoreAdapter. The data count is the live collection's size, so the
 * load-more row sits after the last Realm row.
 */
package app.tnt.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;

/**
 * Shows the rows of a Realm collection, read afresh on every count and bind.
 */
public abstract class RealmRecyclerAdapter<T> extends LoadMoreAdapter {

    public final Context context;
    public final OrderedRealmCollection<T> data;

    public RealmRecyclerAdapter(Context context, OrderedRealmCollection<T> data, RecyclerView recyclerView) {
        this.context = context;
        this.data = data;
    }

    public OrderedRealmCollection<T> getData() {
        return data;
    }

    @Override
    public int getDataCount() {
        // Read on every call, so changes appear after the next notify.
        return data.size();
    }
}
