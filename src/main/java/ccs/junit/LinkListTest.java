/*
 * JUnit tests check that a LinkList keeps Linkable nodes in insertion order through add, remove
 * and _elements. They also check that add still appends after one removal, or after removals in
 * each order that empties the list. Lists are walked from head() through each node's own next
 * link, so the chain lives in the Linker nodes themselves. Each test starts from a fresh makeup
 * list.
 */
package ccs.junit;

import ccs.util.LinkList;
import ccs.util.Linkable;

import java.util.Enumeration;

import junit.framework.Assert;
import junit.framework.TestCase;

public class LinkListTest extends TestCase {
  public LinkListTest(String title)
  {
    super(title);
  }

  /**
   * The same node objects go into every list that makeup builds, so each list starts with whatever
   * next links an earlier list left in them.
   */
  private Linkable[] sample = {
    new Linker("1"), new Linker("2"), new Linker("3")
  };
  private Linkable post = new Linker("P");

  private LinkList makeup()
  {
    LinkList list = new LinkList();
    list.add(sample[0]);
    list.add(sample[1]);
    list.add(sample[2]);
    return list;
  }

  /**
   * Follows next links from the head and stops at the first null, so the result depends on the
   * last node's link being null.
   */
  private String toString(LinkList list)
  {
    String ret = "";
    for(Linkable pos = list.head(); pos != null; pos = pos.next() ) {
      ret += pos.toString();
    }
    return ret;
  }

  public void testMakeup()
  {
    Assert.assertEquals(toString(makeup()), "123");
    Assert.assertEquals(makeup().size(), 3);
  }

  public void testRemove()
  {
    LinkList list = makeup();
    list.remove(sample[0]);
    Assert.assertEquals(toString(list), "23");
    list = makeup();
    list.remove(sample[1]);
    Assert.assertEquals(toString(list), "13");
    list = makeup();
    list.remove(sample[2]);
    Assert.assertEquals(toString(list), "12");
  }

  public void testEnum()
  {
    LinkList list = makeup();
    Enumeration e = list._elements();
    String ret = "";
    while( e.hasMoreElements() ) {
      ret += e.nextElement();
    }
    Assert.assertEquals(ret, "123");
  }

  public void testPostAdd()
  {
    LinkList list = makeup();
    list.remove(sample[0]);
    list.add(post);
    Assert.assertEquals(toString(list), "23P");

    list = makeup();
    list.remove(sample[1]);
    list.add(post);
    Assert.assertEquals(toString(list), "13P");

    list = makeup();
    list.remove(sample[2]);
    list.add(post);
    Assert.assertEquals(toString(list), "12P");

    // The six blocks from here remove all three nodes in each possible order before appending "P".
    list = makeup();
    list.remove(sample[2]);
    list.remove(sample[1]);
    list.remove(sample[0]);
    list.add(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.remove(sample[2]);
    list.remove(sample[0]);
    list.remove(sample[1]);
    list.add(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.remove(sample[1]);
    list.remove(sample[0]);
    list.remove(sample[2]);
    list.add(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.remove(sample[1]);
    list.remove(sample[2]);
    list.remove(sample[0]);
    list.add(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.remove(sample[0]);
    list.remove(sample[1]);
    list.remove(sample[2]);
    list.add(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.remove(sample[0]);
    list.remove(sample[2]);
    list.remove(sample[1]);
    list.add(post);
    Assert.assertEquals(toString(list), "P");
  }

  /**
   * A minimal node: the list stores its whole chain in these next fields.
   */
  class Linker implements Linkable {
    String title;
    /**
     * A null value ends the walk in toString.
     */
    Linkable next;

    Linker(String title)
    {
      this.title = title;
    }

    public String toString()
    {
      return this.title;
    }

    public Linkable next()
    {
      return this.next;
    }

    public void setNext(Linkable link)
    {
      this.next = link;
    }
  }
}
