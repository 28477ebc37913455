/*
 * Contract for a document view: it can be closed and told to refresh with an opaque hint.
 */
package ccs.design;

public interface View {
  public void closeView();
  public void update(Object hint);
}
