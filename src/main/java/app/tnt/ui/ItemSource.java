/*
 * Item source reporting a length and position, accepting a SourceException callback.
 */
package app.tnt.ui;

public interface ItemSource {
  int length();

  void accept(SourceException callback) throws SourceException;

  int position();
}
