/*
 * Creates mouse event handlers by class name and caches them per owner. getHandler finds or
 * creates the owner's table, then instance returns the cached handler or builds one through the
 * class's public constructor that takes a MouseEventOwner. Errors are printed and null is
 * returned, so callers must check for null.
 */
package ccs.comp.event;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

public class HandlerFactory {
    /**
     * Maps each owner to its own name-to-handler table, so one class name yields a separate
     * handler per owner.
     */
    private static Hashtable tables;
    static {tables = new Hashtable();}
    static public MouseEventHandler getHandler(String name,MouseEventOwner owner) {
	try {
	    Hashtable t = (Hashtable)tables.get(owner);
	    if(t==null) { t=new Hashtable();tables.put(owner,t); }
	    return instance(name,t,owner);
	} catch(Exception e) {
	    System.out.println("class not found : "+name);return null;
	}
    }
    static private MouseEventHandler 
	instance(String name,Hashtable tb,MouseEventOwner owner)
	throws ClassNotFoundException,IllegalAccessException,InstantiationException {
	MouseEventHandler obj = (MouseEventHandler)tb.get(name);
	if(obj!=null) return obj;
	MouseEventHandler o=null;
	Class ts[] = new Class[1];
	ts[0] = MouseEventOwner.class;
	Object os[] = new Object[1];
	os[0] = owner;
	try {
	    Constructor con = Class.forName(name).getConstructor(ts);
	    o = (MouseEventHandler)con.newInstance(os);
	} catch(Exception e) {
	    System.out.println("Instance Error : "+name);
	    e.printStackTrace();
	} 
	// Only successful instances are cached, so a failing name is retried on every call.
	if(o!=null) tb.put(name,o);
	return o;
    }
    protected HandlerFactory() { }
}
