/*
 * Drawer item with an arrow icon that shows whether its sub-items are expanded. bindView colours
 * the arrow and sets a fixed rotation from the current state. The drawer takes its click listener
 * from getOnDrawerItemClickListener, which animates the arrow on each click and then passes the
 * click to itemClickListener. Both paths use the same rotation fields.
 */
package app.tnt.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.holder.ColorHolder;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.BaseDescribeableDrawerItem;
import com.mikepenz.materialdrawer.model.BaseViewHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import it.elipse.tnttrackingapp.R;

import java.util.List;

public class ExpandIconItem extends BaseDescribeableDrawerItem<ExpandIconItem, ExpandIconItem.ViewHolder> {

    /**
     * Angles in degrees. With the defaults the arrow sits at 0 when collapsed and is turned half a
     * circle, to 180, when expanded.
     */
    public int collapsedRotation = 0;
    public int expandedRotation = 180;
    /**
     * Optional. When null, bindView falls back to the item's icon colour.
     */
    public ColorHolder arrowColor;
    /**
     * The caller's listener, reached only through internalClickListener. If it is null, clicks are
     * reported as not consumed.
     */
    public Drawer.OnDrawerItemClickListener itemClickListener;

    // Rotates the arrow to the item's state, then forwards the click
    public Drawer.OnDrawerItemClickListener internalClickListener = new Drawer.OnDrawerItemClickListener() {
        @Override
        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
            // Only enabled drawer items with sub-items rotate the arrow; any other click is
            // just forwarded.
            if (drawerItem instanceof AbstractDrawerItem) {
                if (drawerItem.isEnabled()) {
                    if (((AbstractDrawerItem) drawerItem).getSubItems() != null) {
                        // The state is read at click time, so the arrow turns to whatever state
                        // the item reports then, for example to 180 when isExpanded() is true.
                        if (((AbstractDrawerItem) drawerItem).isExpanded()) {
                            // Expand
                            ViewPropertyAnimatorCompat animator = ViewCompat.animate(view.findViewById(R.id.material_drawer_arrow));
                            animator.rotation(expandedRotation);
                            animator.start();
                        } else {
                            // Collapse
                            ViewPropertyAnimatorCompat animator = ViewCompat.animate(view.findViewById(R.id.material_drawer_arrow));
                            animator.rotation(collapsedRotation);
                            animator.start();
                        }
                    }
                }
            }
            // Returns false when no listener is set, and otherwise whatever the caller's listener
            // returns.
            return itemClickListener != null && itemClickListener.onItemClick(view, position, drawerItem);
        }
    };

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);
        Context ctx = viewHolder.itemView.getContext();

        bindViewHelper(viewHolder);

        // Set colour
        viewHolder.arrow.color(arrowColor != null ? arrowColor.color(ctx) : getIconColor(ctx));

        // Rotate the arrow to the current state
        viewHolder.icon.clearAnimation();
        // A bound view gets its angle straight from isExpanded() with no animation, so a reused
        // row shows the right angle at once.
        if (!isExpanded()) {
            viewHolder.icon.setRotation(collapsedRotation);
        } else {
            viewHolder.icon.setRotation(expandedRotation);
        }

        // Called last, so the post-bind hook sees the fully styled view.
        onPostBindView(this, viewHolder.itemView);
    }

    /**
     * Stores a colour resource id, which is only resolved against the view's context when the item
     * is bound.
     */
    public ExpandIconItem withArrowColorRes(int colorRes) {
        this.arrowColor = ColorHolder.fromColorRes(colorRes);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.material_drawer_item_expandable;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        return R.id.material_drawer_item_expandable;
    }

    @Override
    public Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener() {
        // The drawer receives the internal listener and never itemClickListener directly, so the
        // arrow is rotated before the caller hears of the click.
        return internalClickListener;
    }

    public static class ViewHolder extends BaseViewHolder {
        public ImageView icon;
        public IconicsDrawable arrow;

        public ViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.material_drawer_arrow);
            // The arrow drawable is built once per holder at 16dp with 2dp padding. It stays black
            // until bindView recolours it.
            this.arrow = new IconicsDrawable(view.getContext(), MaterialDrawerFont.Icon.mdf_expand_more);
            arrow.sizeDp(16);
            arrow.paddingDp(2);
            arrow.color(Color.BLACK);
            this.icon.setImageDrawable(arrow);
        }
    }
}
