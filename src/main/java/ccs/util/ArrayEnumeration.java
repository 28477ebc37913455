/*
 * Walks an array, or one wrapped object, in index order through Enumeration, using count as a
 * cursor that is checked against length. hasMoreElements looks only at length, so the two-argument
 * form can stop before the array ends. setHeadPosition rewinds the cursor so the same instance can
 * be walked again.
 */
package ccs.util;

import java.util.Enumeration;

/**
  * Enumeration Utility
  * 
  */
public class ArrayEnumeration implements Enumeration {

    private int count = 0;

    private Object[] objects;

    private int length = 0;

    public ArrayEnumeration(Object[] obj) {
        if (obj == null) { throw new NullPointerException(
                "no objects. in ArrayEnumeration."); }

        objects = obj;
        length = obj.length;
    }

    /**
      * Enumerates only the first length entries of the array.
      */
    public ArrayEnumeration(Object[] obj, int length) {
        if (obj == null) { throw new NullPointerException(
                "no objects. in ArrayEnumeration."); }

        objects = obj;
        // length is not checked against obj.length, so callers must pass at most obj.length or
        // nextElement will index past the array.
        this.length = length;
    }

    /**
      * Enumerates a single object.
      */
    public ArrayEnumeration(Object obj) {
        if (obj == null) {
            throw new NullPointerException(
                    "no objects. in ArrayEnumeration.");
        }

        objects = new Object[1];
        objects[0] = obj;
        length = 1;
    }

    public Object nextElement() {
        // There is no bounds check here: the cursor moves first and the old position is returned,
        // so callers must test hasMoreElements before each call.
        count++;
        return objects[count - 1];
    }

    public boolean hasMoreElements() {
        if (count >= length) { return false; }
        return true;
    }

    /**
      * Rewinds the enumeration to the first element.
      */
    public void setHeadPosition() {
        count = 0;
    }

}
