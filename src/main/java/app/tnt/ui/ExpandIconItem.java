package app.tnt.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

/**
 * Arrow icon for expandable drawer items: rotation is kept in step with the item's expanded state
 * on bind and on click.
 */
public class ExpandIconItem extends FlexibleItem<ExpandIconItem, ExpandIconItem.ViewHolder> {

    /**
     * Rotations are in degrees; the 180 default flips the expand-more arrow to point up.
     */
    public int collapsedRotation = 0;
    public int expandedRotation = 180;
    /**
     * When set, overrides getIconColor for the arrow tint.
     */
    public TintType colorSource;
    public Drawer.DrawerItemClickListener itemClickListener;

    // Rotates the arrow to the item's state, then forwards the click
    public Drawer.DrawerItemClickListener internalClickListener = new Drawer.DrawerItemClickListener() {
        @Override
        public boolean onItemClick(View view, int position, DrawerItem drawerItem) {
            // Only enabled BaseDrawerItems with sub-items rotate the arrow; any other click is
            // just forwarded.
            if (drawerItem instanceof BaseDrawerItem) {
                if (drawerItem.isEnabled()) {
                    if (((BaseDrawerItem) drawerItem).getSubItems() != null) {
                        if (((BaseDrawerItem) drawerItem).isExpanded()) {
                            // Expand
                            ViewAnimatorWrapper animator = AnimUtils.animate(view.findViewById(DrawerIds.image_icon));
                            animator.setRotation(expandedRotation);
                            animator.start();
                        } else {
                            // Collapse
                            ViewAnimatorWrapper animator = AnimUtils.animate(view.findViewById(DrawerIds.image_icon));
                            animator.setRotation(collapsedRotation);
                            animator.start();
                        }
                    }
                }
            }
            // Returns false when no itemClickListener is set, so the click is not reported as
            // consumed.
            return getItemClickListener(ExpandIconItem.this) != null && getItemClickListener(ExpandIconItem.this).onItemClick(view, position, drawerItem);
        }
    };

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);
        Context ctx = viewHolder.itemView.getContext();

        bindViewHelper(viewHolder);

        // Set colour
        viewHolder.icon.setColor(colorSource != null ? colorSource.getColor(ctx) : getIconColor(ctx));

        // Rotate the arrow to the current state
        viewHolder.icon.clearAnimation();
        if (!isExpanded()) {
            AnimUtils.setRotation(viewHolder.icon, collapsedRotation);
        } else {
            AnimUtils.setRotation(viewHolder.icon, expandedRotation);
        }

        onPostBindView(this, viewHolder.itemView);
    }

    public ExpandIconItem withTintType(int tintType) {
        this.colorSource = TintType.from(tintType);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return DrawerLayouts.res_drawer_item_secondary;
    }

    @Override
    public ViewHolderFactory<ViewHolder> getFactory() {
        return new ItemFactory();
    }

    @Override
    public int getType() {
        return DrawerIds.material_drawer_item_secondary;
    }

    @Override
    public Drawer.DrawerItemClickListener getOnItemClickListener() {
        return internalClickListener;
    }

    public static Drawer.DrawerItemClickListener getItemClickListener(ExpandIconItem item) {
        return item.itemClickListener;
    }

    public static class ViewHolder extends BaseViewHolder {
        public IconicsImageView icon;

        public ViewHolder(View view) {
            super(view);
            this.icon = (IconicsImageView) view.findViewById(DrawerIds.image_icon);
            // Built once per holder, in black, 16dp with 2dp padding; bindView recolours it on
            // every bind.
            IconBuilder iconBuilder = new IconBuilder(view.getContext(), MaterialIcons.Icon.mdf_expand_more);
            iconBuilder.setSizeDp(16);
            iconBuilder.setPaddingDp(2);
            iconBuilder.setColor(Color.BLACK);
            this.icon.setIcon(iconBuilder);
        }
    }

    public static class ItemFactory implements ViewHolderFactory<ViewHolder> {
        @Override
        public ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }
    }
}
