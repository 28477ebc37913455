/*
 * Recursive node of BTree's binary search tree, where TERM is one shared sentinel with a null
 * object standing for every empty child. Subtree insertion, identity search, equality search,
 * removal, in-order copying and teardown all recurse through lessChild and greatChild, with
 * greater values kept on the great side. remove reports its outcome through its return value, so
 * each parent can re-attach what its child left behind.
 */
package ccs.util;

/**
  * Node of BTree. TERM marks an empty child.
  */
class BTreeNode implements TreeStructure {

    /**
     * While TERM is being constructed, the static field is still null, so TERM's own child fields
     * hold null rather than TERM.
     */
    static BTreeNode TERM = new BTreeNode(null);

    Comparable object;

    BTreeNode greatChild = BTreeNode.TERM;

    BTreeNode lessChild = BTreeNode.TERM;

    BTreeNode parent;

    final public void setObject(Comparable a) {
        object = a;
    }

    final public Comparable getObject() {
        return object;
    }

    BTreeNode(Comparable com) {
        object = com;
    }

    /**
     * Inserts a subtree below this node.
     */
    final void set(BTreeNode tr) {
        if (tr == null) { return; }
        if (greaterThan(tr)) {
            setGreat(tr);
        }
        else {
            setLess(tr);
        }
    }

    private final void setGreat(BTreeNode tr) {
        if (greatChild == TERM) {
            greatChild = tr;
            tr.parent = this;
        }
        else {
            greatChild.set(tr);
        }
    }

    private final void setLess(BTreeNode tr) {
        if (lessChild == TERM) {
            lessChild = tr;
            tr.parent = this;
        }
        else {
            lessChild.set(tr);
        }
    }

    /**
     * Searches by identity.
     */
    final boolean search(Comparable com) {

        // The reference check comes first. An equal but distinct object is not matched here;
        // because greaterThan is false for it, the search continues on the less side, where
        // insertion puts ties.
        if (com == object) { return true; }

        if (com.greaterThan(object)) {

            if (greatChild != TERM) {
                return greatChild.search(com);
            }
            else {
                return false;
            }

        }
        else {

            if (lessChild != TERM) {
                return lessChild.search(com);
            }
            else {
                return false;
            }

        }

    }

    /**
     * Searches for an equal object.
     */
    final Comparable searchOf(Comparable com) {

        // com's static type is Comparable, so this calls the interface's equals(Comparable), not
        // Object.equals.
        if (object.equals(com)) { return object; }

        if (com.greaterThan(object)) {

            if (greatChild != TERM) {
                return greatChild.searchOf(com);
            }
            else {
                return null;
            }

        }
        else {

            if (lessChild != TERM) {
                return lessChild.searchOf(com);
            }
            else {
                return null;
            }

        }
    }

    /**
     * @return the replacement for this node if it was removed, null if
     *         removed below, or tr itself if not found
     */
    final BTreeNode remove(BTreeNode tr) {

        // When both children exist, the less subtree is hung below the great subtree and the great
        // child replaces this node. With children 3 and 8, set sends 3 down 8's less side to its
        // leftmost free slot, which keeps the ordering.
        if (tr.getObject() == getObject()) {

            if (greatChild == TERM && lessChild == TERM) {
                return TERM;
            }

            if (greatChild == TERM) { return lessChild; }
            if (lessChild == TERM) { return greatChild; }

            greatChild.set(lessChild);
            return greatChild;

        }

        BTreeNode ret;

        if (greaterThan(tr)) {

            // Returning tr unchanged signals "not found" to every caller up the chain.
            if (greatChild == TERM) { return tr; }

            ret = greatChild.remove(tr);

            if (ret == tr) { return tr; }
            if (ret == null) { return null; }

            // The child was removed: its slot is cleared and its replacement is reattached with
            // set. Because every value in that subtree is greater than this node, set puts it back
            // into the same empty slot; a removed leaf yields TERM, so the slot simply stays
            // empty.
            greatChild = TERM;
            if (ret != TERM) {
                set(ret);
            }
            return null;
        }

        if (lessChild == TERM) { return tr; }

        ret = lessChild.remove(tr);

        if (ret == tr) { return tr; }
        if (ret == null) { return null; }

        lessChild = TERM;
        if (ret != TERM) {
            set(ret);
        }
        return null;
    }

    /**
     * Writes the objects in order into div.
     * 
     * @return next free index
     */
    final int browse(Object[] div, int count) {

        if (lessChild != TERM) {
            count = lessChild.browse(div, count);
        }

        div[count] = object;
        count++;

        if (greatChild != TERM) {
            count = greatChild.browse(div, count);
        }

        return count;
    }

    /**
     * dispose all 
      */
    final void dispose() {
        // Children are cleared bottom-up and their links reset to TERM, so no node keeps
        // references to the others.
        if (lessChild != TERM) {
            lessChild.dispose();
            lessChild = TERM;
        }
        if (greatChild != TERM) {
            greatChild.dispose();
            greatChild = TERM;
        }
        object = null;
        parent = null;
    }

    final boolean greaterThan(BTreeNode tr) {
        // Callers keep TERM out of this comparison, because its null object would make this call
        // throw.
        return tr.getObject().greaterThan(getObject());
    }

    public String getTreeNodeExpression() {

        if (this == TERM) { return "TERM"; }
        return new StringBuffer().append("Node(").append(object).append(
                ")").toString();
    }

    public TreeStructure[] getTreeNodes() {

        if (this == TERM) { return null; }
        // Leaves report no children. A node with one child still lists TERM in the other position.
        if (lessChild == TERM && greatChild == TERM) { return null; }
        TreeStructure[] ts = { lessChild, greatChild };
        return ts;
    }

}
