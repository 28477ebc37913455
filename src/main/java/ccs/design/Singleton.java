/*
 * Caches one instance per class name in a static table, creating it on first request through
 * reflection with the no-argument constructor.
 */
package ccs.design;

import java.util.Hashtable;

/**
 * クラス名ごとに単一のインスタンスだけを保持する。
 */
public class Singleton {
  /**
   * Singletonオブジェクトを取得する
   */
  public static Object instance(String name)
        throws ClassNotFoundException, IllegalAccessException,
	       InstantiationException
  {
    Object obj = table.get(name);
    if( obj != null ) return obj;
    // If loading or construction throws, nothing is stored, so a later call tries again.
    obj = Class.forName(name).newInstance();
    table.put(name,obj);
    return obj;
  }

  /**
   * 実装するためのコンストラクタ
   */
  protected Singleton() {
  }

  private static Hashtable table;
  static {
    table = new Hashtable();
  }
}
