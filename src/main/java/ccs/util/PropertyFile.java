/*
 * Gives typed access to the values of a ResourceBundle. Numbers and classes are accepted either as
 * the stored object or as a string that is parsed. Instances are made by reflection from a class
 * found under a key. The constructor chosen decides the backing: a new writable ResourceFile, a
 * given bundle, or a ResourceFile loaded by name. Only a ResourceFile backing accepts put. The
 * getInstance overloads chain down to getClass and a public constructor, and every reflection
 * failure is rethrown as a RuntimeException.
 */
package ccs.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Typed access to resources.
 */
public class PropertyFile {

    /**
     * Its runtime type decides whether put works: only a ResourceFile accepts it.
     */
    private ResourceBundle resources;

    /**
     * Creates an empty, writable property set.
     */
    public PropertyFile() {
        // Backed by a new Hashtable so that put can add entries.
        resources = new ResourceFile(new Hashtable(), null);
    }

    public PropertyFile(ResourceBundle sb) {
        resources = sb;
    }

    public PropertyFile(String fileName) {
        // A null result means the file could not be read, and construction fails at once.
        resources = ResourceFile.getResourceFile(fileName);
        if (resources == null)
            throw new MissingResourceException("can not read [" + fileName + "]", "ccs.util.ResourceFile", "");
    }

    public Enumeration getKeys() {
        return resources.getKeys();
    }

    /**
     * Only supported when backed by a ResourceFile.
     */
    public void put(String key, Object obj) {
        if (resources instanceof ResourceFile) {
            ((ResourceFile) resources).put(key, obj);
        }
        else {
            throw new InternalError(
                    "Can not support put new resource into ResourceBundle object.");
        }
    }

    public void put(String key, int i) {
        // Stored as Integer, so getInt returns it directly. getLong and getDouble reject it with
        // IllegalArgumentException, since it is neither Long, Double nor String.
        put(key, new Integer(i));
    }

    public void put(String key, long i) {
        put(key, new Long(i));
    }

    public void put(String key, double i) {
        put(key, new Double(i));
    }

    public String getString(String key) {
        // A missing key makes ResourceBundle.getObject throw MissingResourceException. Any
        // non-String value is returned through toString, so an Integer 5 gives "5".
        Object obj = resources.getObject(key);
        if (obj instanceof String) { return (String) obj; }
        return obj.toString();
    }

    public Object getObject(String key) {
        return resources.getObject(key);
    }

    public double getDouble(String key) {
        Object ret = getObject(key);
        if (ret instanceof Double) { return ((Double) ret).doubleValue(); }
        else if (ret instanceof String) {
            try {
                // A String value such as "1.5" is parsed here. On a parse error the same exception
                // type is thrown again, with the key added to the message.
                return Double.parseDouble((String) ret);
            }
            catch (NumberFormatException e) {
                throw new NumberFormatException(e.getMessage()
                        + " : [" + key + "]");
            }
        }
        throw new IllegalArgumentException(
                "Can not treat the object type : "
                        + ret.getClass().getName() + " : [" + key
                        + "]");
    }

    public int getInt(String key) {
        Object ret = getObject(key);
        if (ret instanceof Integer) { return ((Integer) ret).intValue(); }
        else if (ret instanceof String) {
            try {
                return Integer.parseInt((String) ret);
            }
            catch (NumberFormatException e) {
                throw new NumberFormatException(e.getMessage()
                        + " : [" + key + "]");
            }
        }
        throw new IllegalArgumentException(
                "Can not treat the object type : "
                        + ret.getClass().getName() + " : [" + key
                        + "]");
    }

    public long getLong(String key) {
        Object ret = getObject(key);
        if (ret instanceof Long) { return ((Long) ret).longValue(); }
        else if (ret instanceof String) {
            try {
                return Long.parseLong((String) ret);
            }
            catch (NumberFormatException e) {
                throw new NumberFormatException(e.getMessage()
                        + " : [" + key + "]");
            }
        }
        throw new IllegalArgumentException(
                "Can not treat the object type : "
                        + ret.getClass().getName() + " : [" + key
                        + "]");
    }

    /**
     * The value may be a Class or a class name.
     */
    public Class getClass(String key) {
        Object ret = getObject(key);
        // A stored Class is used as is; a String is loaded by name with Class.forName.
        if (ret instanceof Class) { return ((Class) ret); }
        else if (ret instanceof String) {
            try {
                return Class.forName((String) ret);
            }
            catch (ClassNotFoundException e) {
                throw new RuntimeException(e.getClass().getName()
                        + " : " + e.getMessage());
            }
        }
        throw new IllegalArgumentException(
                "Can not treat the object type : "
                        + ret.getClass().getName() + " : [" + key
                        + "]");
    }

    public Object getInstance(String key) {
        return getInstance(key, new Object[] {});
    }

    /**
     * Constructor parameter types are taken from the runtime classes of args.
     */
    public Object getInstance(String key, Object[] args) {
        // Every element of args must be non-null. Types are the exact runtime classes, so an
        // Integer argument matches only a constructor declared with Integer, not int or Number.
        Class[] argTypes = new Class[args.length];

        for (int i = 0; i < argTypes.length; i++) {
            argTypes[i] = args[i].getClass();
        }

        return getInstance(key, args, argTypes);
    }

    public Object getInstance(String key, Object[] args, Class[] argTypes) {
        try {
            Class cls = getClass(key);
            // getConstructor finds only public constructors whose parameter types match exactly.
            Constructor cnst = cls.getConstructor(argTypes);
            return cnst.newInstance(args);
        }
        catch (InvocationTargetException e) {
            // The exception thrown by the constructor is printed here, because the
            // RuntimeException below carries only the wrapper's class name and message.
            e.getTargetException().printStackTrace();
            throw new RuntimeException(e.getClass().getName() + " : "
                    + e.getMessage());
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e.getClass().getName() + " : "
                    + e.getMessage());
        }
        catch (InstantiationException e) {
            throw new RuntimeException(e.getClass().getName() + " : "
                    + e.getMessage());
        }
        catch (NoSuchMethodException e) {
            throw new RuntimeException(e.getClass().getName() + " : "
                    + e.getMessage());
        }
        catch (SecurityException e) {
            throw new RuntimeException(e.getClass().getName() + " : "
                    + e.getMessage());
        }
    }

}
