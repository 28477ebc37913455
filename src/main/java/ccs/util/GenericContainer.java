/*
 * Container operations over plain Objects; BTree implements each one by casting to Comparable and
 * calling its typed method.
 */
package ccs.util;

import java.util.Enumeration;

/**
 * Untyped access to a container.
 */
public interface GenericContainer {

    public void _addElement(Object object);

    public void _removeElement(Object object);

    public void _removeAllElements();

    public boolean _isEmpty();

    public Enumeration _elements();

    public int _size();

    public boolean _contains(Object object);

}
