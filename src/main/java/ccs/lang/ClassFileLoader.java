/*
 * Loads classes by name, first through the system class loader and otherwise by reading path +
 * name + ".class" straight from the file system. loadClass(String, boolean) checks the classes
 * cache, tries findSystemClass, then falls back to buildClass. buildClass opens the file and hands
 * the stream to loadClass(InputStream), which reads every byte and calls defineClass. Classes
 * found by the system loader are returned at once, so they are neither cached nor resolved here.
 * Only file-defined classes are stored in the cache.
 */
package ccs.lang;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * クラスローダ.
 * 直接ファイルを読み込む。
 * 引数がディフォルトディレクトリとなる。/で終了していない場合は付加される。
 */

public class ClassFileLoader extends ClassLoader {
    
    /**
     * Maps each class name to the Class defined from its file, so a second request skips the file
     * read.
     */
    protected Hashtable classes = new Hashtable();
    protected String path;
    
    public ClassFileLoader() {
        path = "";
    }
    
    public ClassFileLoader(String p) {
        // A directory such as "lib" becomes "lib/". An empty string stays empty, so files are
        // opened relative to the working directory.
        if (p.length() != 0 && !p.endsWith("/"))
            p = p + "/";
        path = p;
    }
    
    public Class load(String c, boolean resolve) throws ClassNotFoundException {
        
        return loadClass(c, resolve);
    }
    
    protected Class loadClass(String name, boolean resolve)
        throws ClassNotFoundException {
        Class c = (Class)classes.get(name);
        if(c == null) {
            try {
                return findSystemClass(name);
            } catch (Exception e) {
                // The name is used unchanged in the file name, so "a.b.C" opens "a.b.C.class"
                // under path.
                c = buildClass(name);
            }
        }
        // buildClass returns null on any failure, which turns into this exception.
        if(c == null) throw new ClassNotFoundException(name);
        classes.put(name, c);
        if(resolve) resolveClass(c);
        return c;
    }
    
    // path 下のクラスファイルからロードする
    private Class buildClass(String fileName) {
        InputStream is;
        Class c;
        try {
            is = new BufferedInputStream(
                        new FileInputStream(path + fileName + ".class"));
                         
            c = loadClass(is);
        }
        catch (Exception e) {
            System.out.println("class file not found : " + fileName);
            c = null;
        }
        return c;
    }
    
    private Class loadClass(InputStream is) throws IOException {
        Class c = null;
        try {
            try {
                byte[] data = new byte[4096];
                int cur = 0;
                int n;
                // The buffer doubles whenever it fills, so there is always room for the next read.
                // For example, 5000 bytes fill 4096, grow the buffer to 8192, take the remaining
                // 904, and stop when read returns -1.
                while((n = is.read(data, cur, data.length - cur)) >= 0) {
                    cur += n;
                    if(cur == data.length) {
                        byte[] tmp = new byte[cur * 2];
                        System.arraycopy(data, 0, tmp, 0, cur);
                        data = tmp;
                    }
                }
                // Passing a null name lets defineClass take the class name from the bytes
                // themselves.
                c = defineClass(null, data, 0, cur);
            } finally {
                if(is != null) is.close();
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new IOException("class not loaded");
        }
        return c;
    }
    
    public static void main(String args[]) {
        
        ConsoleReader   cin;
        String          filename = "";
        
        cin = new ConsoleReader();
        
        if (args.length == 0) {
            System.out.println("input class name");
            filename = cin.read();
        } else {
            filename = args[0];
        }
        
        try {
            ClassFileLoader god = new ClassFileLoader("");
            Class guy = god.load(filename, true);
            System.out.println("class [" + guy.getName() + "] loaded.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
