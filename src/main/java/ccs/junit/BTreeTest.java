/*
 * JUnit tests check that a BTree keeps three items in value order through addElement,
 * removeElement, contains and both enumerations. They also check that a new item lands in the
 * right place after one removal, or after removals in each order that empties the tree. Every test
 * builds a fresh tree with makeup, so tests do not depend on one another. Items are ComData
 * objects valued by the character code of their title's first letter, which orders "1" (49) < "2"
 * < "3" < "P" (80).
 */
package ccs.junit;

import ccs.util.BTree;
import ccs.util.ComparableClass;

import java.util.Enumeration;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class BTreeTest extends TestCase {
  public static void main(String args[])
  {
    // Starting the class directly runs these tests under the text runner.
    TestRunner.main(new String[]{"ccs.junit.BTreeTest"});
  }

  public BTreeTest(String title)
  {
    super(title);
  }

  /**
   * The same instances are placed in every tree, so removeElement and contains are given the very
   * objects that were added.
   */
  private ccs.util.Comparable[] sample = {
    new ComData("1"), new ComData("2"), new ComData("3")
  };
  /**
   * With value 80, above the digits' 49 to 51, an added "P" is expected last in every listing.
   */
  private ComData post = new ComData("P");

  private BTree makeup()
  {
    BTree list = new BTree();
    list.addElement(sample[0]);
    list.addElement(sample[1]);
    list.addElement(sample[2]);
    return list;
  }

  /**
   * Joins the titles in the order elements() yields them, so a tree built by makeup gives "123".
   */
  private String toString(BTree list)
  {
    String ret = "";
    Enumeration e = list.elements();
    while( e.hasMoreElements() ) {
      ret += e.nextElement().toString();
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
    BTree list = makeup();
    list.removeElement(sample[0]);
    Assert.assertEquals(toString(list), "23");
    list = makeup();
    list.removeElement(sample[1]);
    Assert.assertEquals(toString(list), "13");
    list = makeup();
    list.removeElement(sample[2]);
    Assert.assertEquals(toString(list), "12");
  }

  public void testContain()
  {
    BTree list = makeup();
    Assert.assertTrue(list.contains(sample[0]));
    Assert.assertTrue(list.contains(sample[1]));
    Assert.assertTrue(list.contains(sample[2]));
    Assert.assertTrue(!list.contains(post));
    // "-" has value 45, below every stored item, so this checks a miss below the smallest value.
    Assert.assertTrue(!list.contains(new ComData("-")));
  }

  public void testEnum()
  {
    BTree list = makeup();
    // The second enumeration must yield the same order as elements().
    Enumeration e = list._elements();
    String ret = "";
    while( e.hasMoreElements() ) {
      ret += e.nextElement();
    }
    Assert.assertEquals(ret, "123");
  }

  public void testPostAdd()
  {
    BTree list = makeup();
    list.removeElement(sample[0]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "23P");

    list = makeup();
    list.removeElement(sample[1]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "13P");

    list = makeup();
    list.removeElement(sample[2]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "12P");

    // The six blocks from here remove all three items in each possible order, and each emptied
    // tree must still accept a new item.
    list = makeup();
    list.removeElement(sample[2]);
    list.removeElement(sample[1]);
    list.removeElement(sample[0]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.removeElement(sample[2]);
    list.removeElement(sample[0]);
    list.removeElement(sample[1]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.removeElement(sample[1]);
    list.removeElement(sample[0]);
    list.removeElement(sample[2]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.removeElement(sample[1]);
    list.removeElement(sample[2]);
    list.removeElement(sample[0]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.removeElement(sample[0]);
    list.removeElement(sample[1]);
    list.removeElement(sample[2]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "P");

    list = makeup();
    list.removeElement(sample[0]);
    list.removeElement(sample[2]);
    list.removeElement(sample[1]);
    list.addElement(post);
    Assert.assertEquals(toString(list), "P");
  }

  class ComData extends ComparableClass {
    String title;

    ComData(String title)
    {
      this.title = title;
    }

    public String toString()
    {
      return this.title;
    }

    public double getValue()
    {
      // The char widens to a double, so a title of "1" gives 49.0.
      return this.title.charAt(0);
    }
  }
}
