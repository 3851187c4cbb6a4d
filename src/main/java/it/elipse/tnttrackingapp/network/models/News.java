/*
 * Holds one news entry as a Realm row keyed by id, filled from the JSON keys Id, Title, Link and
 * Description, and serves as a collapsible parent row whose only child is its description.
 */
package it.elipse.tnttrackingapp.network.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

public class News extends RealmObject implements ParentListItem {
    @PrimaryKey
    @SerializedName("Id")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Link")
    private String link;
    @SerializedName("Description")
    private String description;

    @Override
    public List<?> getChildItemList() {
        // A new list is built on every call with exactly one child, the description; a null
        // description still yields one null entry.
        List<Object> childItems = new ArrayList<>();

        childItems.add(getDescription());

        return childItems;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
