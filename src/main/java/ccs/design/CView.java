/*
 * Basic View bound to one Document: the constructor registers it with the document, closeView
 * unregisters it, and update ignores hints.
 */
package ccs.design;

public class CView implements View {
  private Document document;

  public CView(Document doc)
  {
    this.document = doc;
    doc.addView(this);
  }

  private CView() {}

  public void closeView()
  {
    document.removeView(this);
  }

  public Document getDocument()
  {
    return document;
  }

  public void update(Object hint) {
  }
}
