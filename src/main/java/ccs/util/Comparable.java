/*
 * Order used by BTree: greaterThan places elements, and equals drives getSameValue lookups.
 */
package ccs.util;

/**
  * Comparable 
  * 
  */
public interface Comparable {

    public boolean greaterThan(Comparable object);

    public boolean equals(Comparable object);

}
