/*
 * Drives the service-alert screen in Robolectric against the shared stub server, and checks what
 * the news list shows and what the default Realm keeps after each refresh. The open helper builds
 * the root activity, opens the screen with the given arguments, drains the main looper and then
 * waits until the swipe layout stops refreshing. Every assertion therefore runs after the server's
 * answer has been applied. The second test edits the server's news array in place and restores it
 * in a finally block, because every later test in the sandbox is served from the same data object.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.network.models.News;

@RunWith(RobolectricTestRunner.class)
public class ServiceAlertTest {

    @BeforeClass
    public static void startServer() {
        // Calling start here instead of in a static initializer still works: start re-initialises
        // the network manager when the application has already created one.
        TestServer.start();
    }

    private ServiceAlertFragment open(Bundle args) {
        TNTRootActivity activity = Robolectric.buildActivity(TNTRootActivity.class).setup().get();
        activity.openFragmentType(FragmentScreen.SERVICE_ALERT, args);
        // Idling runs any work that openFragmentType posted, before the fragment is read back.
        shadowOf(Looper.getMainLooper()).idle();
        ServiceAlertFragment fragment = (ServiceAlertFragment) activity.getFragment();
        TestServer.await(() -> !fragment.swipeRefreshLayout.isRefreshing());
        return fragment;
    }

    private TextView row(RecyclerView list, int position, int textId) {
        // A RecyclerView creates no view holders until it is measured and laid out, so an exact
        // 480x800 pass is forced. Without it, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId);
    }

    @Test
    public void refreshShowsTheServerNewsAndARowExpandsToItsDescription() {
        Bundle args = new Bundle();
        // With the refresh flag, the screen is expected to fetch from the server as it opens. The
        // second test opens without it and sees the empty view first.
        args.putBoolean("ARG_REFRESH_LIST", true);
        RecyclerView list = open(args).newsRecyclerView;

        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = row(list, 1, R.id.newsTitle);
        assertEquals("Maltempo in Sicilia", title.getText().toString());
        // The click is expected to insert one description row after the title. The count goes from
        // 3 to 4, and the description sits at position 2, just below the clicked row at position
        // 1.
        title.performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Per l'allerta meteo le consegne in Sicilia possono subire ritardi di 24-48 ore.",
                row(list, 2, R.id.newsDescription).getText().toString());
    }

    @Test
    public void pullToRefreshReplacesAChangedNewsItemAndDropsWithdrawnOnes() {
        ServiceAlertFragment fragment = open(new Bundle());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());

        // N2 as an earlier refresh stored it, before the server changed it
        News stale = new News();
        stale.setId("N2");
        stale.setTitle("Allerta meteo");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The refresh below must overwrite this locally stored N2 with the server's version, which
        // the title check after it proves.
        realm.copyToRealmOrUpdate(stale);
        realm.commitTransaction();

        fragment.onRefresh();
        TestServer.await(() -> !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(3, fragment.newsRecyclerView.getAdapter().getItemCount());
        assertEquals("Maltempo in Sicilia", realm.where(News.class).equalTo("id", "N2").findFirst().getTitle());

        // The server withdraws N2, then every item.
        JsonObject data = TestServer.start().data();
        // A deep copy is kept because the array edited below is the instance the server holds.
        // Putting the copy back in finally leaves the full list for other tests.
        JsonArray all = data.getAsJsonArray("News").deepCopy();
        JsonArray serverNews = data.getAsJsonArray("News");
        try {
            // Index 1 is expected to be N2. The list falls to two rows and the local N2 row is
            // deleted, so a refresh must prune withdrawn items, not only upsert.
            serverNews.remove(1);
            fragment.onRefresh();
            TestServer.await(() -> !fragment.swipeRefreshLayout.isRefreshing());
            assertEquals(2, fragment.newsRecyclerView.getAdapter().getItemCount());
            assertNull(realm.where(News.class).equalTo("id", "N2").findFirst());

            // After the first removal, the remaining two items sit at indices 0 and 1, so removing
            // index 0 twice empties the array.
            serverNews.remove(0);
            serverNews.remove(0);
            fragment.onRefresh();
            TestServer.await(() -> !fragment.swipeRefreshLayout.isRefreshing());
            assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
            assertEquals(0, realm.where(News.class).findAll().size());
        } finally {
            data.add("News", all);
        }
    }
}
