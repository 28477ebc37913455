/*
 * Loads a line-based key=value text file into a Hashtable, exposes it as a ResourceBundle, and
 * writes a table back out in the same format. getResourceFile chains readFile, which collects
 * lines through EasyReader, and parse, which turns those lines into entries. If either step
 * returns null, the load prints a message on stderr and returns null. The bundle keeps the
 * caller's Hashtable itself, so put changes that table directly and write saves it under the file
 * name it was loaded from.
 */
package ccs.util;

import ccs.lang.EasyReader;
import ccs.lang.EasyWriter;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class ResourceFile extends ResourceBundle implements
Serializable{
public ResourceFile(Hashtable r, String f){
filename=f;
resourcetable=r;
}
public ResourceFile(Hashtable r){
filename=null;
resourcetable=r;
}
protected String filename;
protected Hashtable resourcetable;
public Object handleGetObject(String key) throws 
MissingResourceException{
// A key missing from the table raises MissingResourceException carrying the file name, which is
// null for a bundle built without one.
Object o=resourcetable.get(key);
if(o==null)
throw new MissingResourceException("no resource? ["+ key +"]", filename, key);
return o;
}
public Enumeration getKeys(){
return resourcetable.keys();
}
public boolean isEmpty(){
return resourcetable.isEmpty();
}
public int size(){
return resourcetable.size();
}
public String dumpAll(){
StringBuffer sb=new StringBuffer();
Enumeration en=getKeys();
if(!en.hasMoreElements())
return "no contents\n";;
while(en.hasMoreElements()){
String key=(String)en.nextElement();
sb.append(key).append(" : ").append(getObject(key)).append("\n");
}
return sb.toString();
}

public void put(String key, Object o){
resourcetable.put(key, o);
}
public void write(){
writeFile(filename, resourcetable);
}
public void write(Hashtable newtable){
writeFile(filename, newtable);
}
public static ResourceFile getResourceFile(String filename){
Vector source=readFile(filename);
if(source==null){
System.err.println("file not found...["+ filename +"]");
return null;
}
Hashtable newtable=parse(filename, source);
if(newtable==null){
System.err.println("parser error...["+ filename +"]");
return null;
}
return new ResourceFile(newtable, filename);
}

/**
reads file
 * @return null if failed
 */
public static Vector readFile(String filename){
if(filename==null) return null;
Vector source=new Vector();
try{
EasyReader reader=new EasyReader(filename);
while(!reader.isEOF()){
source.addElement(reader.read());
}
return source;
}catch(RuntimeException e){
System.err.println(e.getMessage());
System.err.println(e.getClass().getName() +" in ccs.util.ResourceFile [" 
 + filename +"]");
}
return null;
}
/**
 * Splits each line at its first '=' and trims both sides, so "a = b=c" stores key "a" with value
 * "b=c". Null, empty and '#' lines are skipped, and a line without '=' is reported with cnt, its
 * zero-based index, then skipped. Any exception returns null instead of a partial table.
 */
private static Hashtable parse(String filename, Vector v){
Enumeration en=v.elements();
Hashtable newtable=new Hashtable();
String line=null;
int cnt=-1;
try{
while(true){
if(!en.hasMoreElements()){
return newtable;
}
cnt++;
line=(String)en.nextElement();
if(line==null) continue;
if(line.length()==0) continue;
if(line.charAt(0)=='#') continue;

int index=line.indexOf("=");
if(index==-1){
System.out.println(filename +" : syntax error in " + cnt);
continue;
}
String key=line.substring(0, index).trim();
String value=line.substring(index+1).trim();
newtable.put(key, value);
}
}catch(Exception e){
System.err.println("ERROR : "+ line +" : in "+ cnt);
}
return null;
}
public static void writeFile(String filename, Hashtable h){
// A bundle without a file name writes nothing; entries come out one key=value per line in the
// table's enumeration order.
if(filename==null) return;
if(h==null) return;
EasyWriter writer=new EasyWriter(filename);
try{
Enumeration en=h.keys();
while(en.hasMoreElements()){
String key=(String)en.nextElement();
writer.println(key +"=" +h.get(key));
}
writer.flush();
}finally{
writer.close();
}
System.out.println("wrote...");
}
}
