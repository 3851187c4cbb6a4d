package app.tnt.ui;

public class OrderedItemList<Item extends Identifiable> extends ItemList<Item> {
    @Override
    public int getOrder() {
        return 1000;
    }
}
