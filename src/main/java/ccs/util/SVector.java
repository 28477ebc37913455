/*
 * Adapts java.util.Vector to GenericContainer by forwarding each underscore-prefixed method to the
 * inherited Vector method of the same name, so calls keep Vector's synchronized behaviour.
 */
package ccs.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * SVector is a Vector that implements the GenericContainer interface
 */
public class SVector extends Vector implements GenericContainer{
public SVector(){
super();
}
public void _addElement(Object o){
addElement(o);
}
public void _removeElement(Object o){
// Removes only the first element equal to o; does nothing if absent.
removeElement(o);
}
public void _removeAllElements(){
removeAllElements();
}
public boolean _isEmpty(){
return isEmpty();
}
public Enumeration _elements(){
return elements();
}
public int _size(){
return size();
}
public boolean _contains(Object o){
return contains(o);
}
}
