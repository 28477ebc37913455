/*
 * Keeps Comparable objects in an unbalanced binary search tree whose empty slots are the shared
 * BTreeNode.TERM marker, with count tracking the size separately. Insertion walks down iteratively
 * here, while removal and lookup recurse through BTreeNode, whose remove result tells this class
 * whether root must change. elements() flattens the tree in ascending order into a reused array,
 * and update() rebuilds the tree from that flattening. The underscore methods adapt the class to
 * GenericContainer by casting each Object to Comparable.
 */
package ccs.util;

import java.util.Enumeration;

/**
  * Binary tree container of Comparable objects.
  */
public class BTree implements GenericContainer, TreeStructure {

    private BTreeNode root = BTreeNode.TERM;

    private int count = 0;

    Object[] array; // array of node object,for elements()

    /**
     * Duplicates are kept: an element that is not greater than a node goes to that node's less
     * side.
     */
    final public void addElement(Comparable com) {

        BTreeNode target = new BTreeNode(com);

        // walk down to a free slot
        BTreeNode node = root;
        if (node != BTreeNode.TERM) {
            while (true) {
                // node.greaterThan(target) is true when target's object is greater than node's, so
                // larger values descend to greatChild and ties fall to lessChild.
                if (node.greaterThan(target)) {

                    if (node.greatChild == BTreeNode.TERM) {
                        node.greatChild = target;
                        target.parent = node;
                        break;
                    }
                    node = node.greatChild;
                }
                else {

                    if (node.lessChild == BTreeNode.TERM) {
                        node.lessChild = target;
                        target.parent = node;
                        break;
                    }
                    node = node.lessChild;
                }
            } // loop
        }
        else {
            root = target;
        }

        count++;
    }

    final public void removeElement(Comparable com) {

        // empty
        if (root == BTreeNode.TERM) { return; }

        BTreeNode cc = new BTreeNode(com);
        // Matching is by reference, not equals. A null result means a node below the root was
        // removed, cc itself means no match, and anything else is the new root (TERM if the root
        // was the only node).
        BTreeNode tr = root.remove(cc);

        if (tr == null) {
            // removed below the root
            count--;
            return;
        }
        // cc comes back unchanged only when no node holds the same reference, so count is left as
        // is.
        if (tr == cc) {
            System.err.println("cannot remove element.(BT)");
            return;
        }

        root = tr;
        count--;
    }

    final public void removeAllElements() {
        if (root != BTreeNode.TERM) {
            root.dispose();
        }
        root = BTreeNode.TERM;
        count = 0;
    }

    final public boolean contains(Comparable com) {
        if (root == BTreeNode.TERM) { return false; }
        return root.search(com);
    }

    final public Comparable getSameValue(Comparable com) {
        if (root == BTreeNode.TERM) { return null; }
        return root.searchOf(com);
    }

    /**
     * Rebuilds the tree from its current elements.
     */
    final public void update() {

        if (root == BTreeNode.TERM) { return; }

        // get all data
        Enumeration e = elements();

        // reset root
        root = BTreeNode.TERM;
        count = 0;

        // re-register (for update)
        while (e.hasMoreElements()) {
            addElement((Comparable) e.nextElement());
        }

    }

    /**
     * @return elements in ascending order, or null if empty
     */
    final public Enumeration elements() {
        // Returns null rather than an empty enumeration, so callers must check the result before
        // iterating it.
        if (root == BTreeNode.TERM) { return null; }

        // The array is reused and only grown, so an earlier enumeration has its contents
        // overwritten by a later call. With size 5 and an array of length 8, the array is kept,
        // and the enumeration is capped at 5, so stale slots are never returned.
        if (array == null || array.length < size()) {
            array = new Object[size()];
        }

        root.browse(array, 0);
        return new ArrayEnumeration(array, size());
    }

    final public Comparable firstElement() {
        if (root == BTreeNode.TERM) { return null; }

        BTreeNode node = root; // temp
        BTreeNode less = null;
        // Follows lessChild links to the leftmost node. less trails one step behind node, so it
        // holds the last real node when TERM is reached.
        while (node != BTreeNode.TERM) {
            less = node;
            node = node.lessChild;
        }
        return less.object;
    }

    final public Comparable lastElement() {
        if (root == BTreeNode.TERM) { return null; }

        BTreeNode node = root; // temp
        BTreeNode great = null;
        while (node != BTreeNode.TERM) {
            great = node;
            node = node.greatChild;
        }
        return great.object;
    }

    final public boolean isEmpty() {
        // Relies on count rather than root, so it stays correct only while every add and remove
        // updates count.
        return count <= 0;
    }

    final public int size() {
        return count;
    }

    /**
     * Each underscore adapter casts its argument, so a non-Comparable argument throws
     * ClassCastException.
     */
    public void _addElement(Object obj) {
        addElement((Comparable) obj);
    }

    public void _removeElement(Object obj) {
        removeElement((Comparable) obj);
    }

    public void _removeAllElements() {
        removeAllElements();
    }

    public boolean _isEmpty() {
        return isEmpty();
    }

    public Enumeration _elements() {
        return elements();
    }

    public int _size() {
        return size();
    }

    public boolean _contains(Object obj) {
        return contains((Comparable) obj);
    }

    public String getTreeNodeExpression() {
        return new StringBuffer().append("BTree(").append(size()).append(
                ")").toString();
    }

    public TreeStructure[] getTreeNodes() {

        // An empty tree yields null rather than an empty array.
        if (size() == 0) { return null; }
        TreeStructure[] ts = { root };
        return ts;
    }

}
