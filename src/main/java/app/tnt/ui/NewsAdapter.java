/*
 * Feeds a list of News into an ExpandableRecyclerAdapter. Each News is a parent row bound to its
 * title, and its child items, which must be Strings, become description rows beneath it. Title
 * holders are set so that a tap on the row toggles its expansion.
 */
package app.tnt.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.List;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.News;

/**
 * Service alerts: a title row per news, which expands on tap to its description.
 */
public class NewsAdapter extends ExpandableRecyclerAdapter<NewsAdapter.TitleViewHolder, NewsAdapter.DescriptionViewHolder> {

    public final LayoutInflater inflater;

    public NewsAdapter(Context context, List<News> news) {
        // The library reads each News as a ParentListItem, so its child list decides how many
        // description rows appear under it.
        super(news);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TitleViewHolder onCreateParentViewHolder(ViewGroup parent) {
        return new TitleViewHolder(inflater.inflate(R.layout.row_news_title, parent, false));
    }

    @Override
    public DescriptionViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new DescriptionViewHolder(inflater.inflate(R.layout.row_news_description, parent, false));
    }

    @Override
    public void onBindParentViewHolder(TitleViewHolder holder, int position, ParentListItem item) {
        // Only News parents are handled; the cast fails for any other ParentListItem.
        holder.title.setText(((News) item).getTitle());
    }

    @Override
    public void onBindChildViewHolder(DescriptionViewHolder holder, int position, Object child) {
        // Children are cast to String, so each News must return its descriptions as Strings.
        holder.description.setText((String) child);
    }

    public static class TitleViewHolder extends ParentViewHolder {
        public final TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.newsTitle);
            // Makes the whole title row the target that expands and collapses it.
            setMainItemClickToExpand();
        }
    }

    public static class DescriptionViewHolder extends ChildViewHolder {
        public final TextView description;

        public DescriptionViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.newsDescription);
        }
    }
}
