/*
 * Shows the news kept in the default Realm and keeps that store in step with the server.
 * onCreateView binds the views and shows the stored news at once. It then calls onRefresh when the
 * ARG_REFRESH_LIST argument is true, and a swipe calls onRefresh too. onRefresh asks for news
 * only, rewrites the News table from the answer and redraws through showNews.
 */
package app.tnt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.News;

/**
 * Service alerts: the stored news, refreshed from the server when opened with ARG_REFRESH_LIST
 * and on pull to refresh.
 */
public class ServiceAlertFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound in onCreateView; showNews and onRefresh use them, so neither may run before the view
     * is created.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView newsRecyclerView;
    public TextView emptyView;

    public static ServiceAlertFragment newInstance(Bundle args) {
        ServiceAlertFragment fragment = new ServiceAlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_service_alert, container, false);
        swipeRefreshLayout = content.findViewById(R.id.swipeRefresh);
        newsRecyclerView = content.findViewById(R.id.newsRecyclerView);
        emptyView = content.findViewById(R.id.emptyView);

        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The stored news is shown before any request, so the list is filled while the refresh
        // runs or when it fails.
        showNews();

        if (getArguments() != null && getArguments().getBoolean("ARG_REFRESH_LIST")) {
            onRefresh();
        }
        return content;
    }

    public final void showNews() {
        List<News> news = Realm.getDefaultInstance().where(News.class).findAll();
        newsRecyclerView.setAdapter(new NewsAdapter(getActivity(), news));
        // The empty view shows only when the store holds no news, for example after a refresh
        // whose answer had none.
        emptyView.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // An empty consignment list asks for no shipments, so only the answer's news is used;
        // onFinished, which follows success or error, stops the spinner.
        TntNetworkManager.getInstance().getNewsAndShipments(new ArrayList<String>(), new ApiCallback<NewsShipmentsResponse>() {
            @Override
            public void onSuccess(NewsShipmentsResponse result, Map headers) {
                // The store keeps exactly the answer's news: same Id replaces, the others are deleted.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                List<String> ids = new ArrayList<String>();
                if (result.getNews() != null) {
                    for (News news : result.getNews()) {
                        ids.add(realm.copyToRealmOrUpdate(news).getId());
                    }
                }
                // Walks a copy of the stored news so that deleting does not change the collection
                // being iterated. Example: stored A, B, C and answer B, D leave B (updated) and D.
                // A null news list deletes everything.
                for (News stored : new ArrayList<News>(realm.where(News.class).findAll())) {
                    if (!ids.contains(stored.getId())) {
                        stored.deleteFromRealm();
                    }
                }
                realm.commitTransaction();
                // The answer can arrive after the fragment was removed; the store is still
                // updated, but redrawing is skipped.
                if (isAdded()) {
                    showNews();
                }
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                AnalyticsTracker.getInstance().showError(getActivity(), msg, true);
            }

            @Override
            public void onFinished(int statusCode) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
