package app.tnt.ui;

/**
 * Supplies headers and items as two separate lists of Identifiable items.
 */
public interface PagedDataSource<Item extends Identifiable> {
  ItemAdapter.ItemList<Item> getHeaders();
  ItemAdapter.ItemList<Item> getItems();

}
