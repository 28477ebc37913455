/*
 * Reads typed values from applet parameters and can send the browser to another page. Each getter
 * returns its default when the parameter is absent or fails to parse. The one-argument getters
 * pass a fixed default to the two-argument forms. getHex builds on getString, and getCustomFont
 * builds a Font from the "large", "font" and "style" parameters through getInteger and getString.
 */
package ccs.internet;

import java.applet.Applet;
import java.awt.Font;
import java.net.URL;

/**
 * 便利なメソッドを集めたクラス
 */
public class CCSApplet extends Applet {

  /**
   * ページを移動する
   *
   * @param page 移動先ページの相対位置又は絶対位置
   *             相対位置の場合は、ドキュメントの位置からの相対とする
   */
  public boolean gotoPage(String page)
  {
    try {
      URL url = null;
      // Only an http or https address is taken as is; any other text is resolved against the page
      // holding the applet, so "next.html" names a file in that page's directory.
      if( page.startsWith("http:") || page.startsWith("https:") ) {
	url = new URL(page);
      } else {
	url = new URL(getDocumentBase(), page);
      }
      getAppletContext().showDocument(url);
    } catch(Exception e) {
      System.err.println(e);
      return false;
    }
    return true;
  }

  /**
   * パラメータから値を取得する
   *
   * @param name   パラメータ名
   */
  public int getInteger(String name)
  {
    return getInteger(name, 0);
  }

  /**
   * デフォルト値付きでパラメータから値を取得する
   *
   * @param name   パラメータ名
   * @param def    デフォルト値
   */
  public int getInteger(String name, int def)
  {
    String s = getParameter(name);
    if( s == null ) return def;
    try {
      return Integer.parseInt(s);
    } catch(NumberFormatException e) {
      return def;
    }
  }

  /**
   * パラメータから値を取得する
   *
   * @param name   パラメータ名
   */
  public double getDouble(String name)
  {
    return getDouble(name, 0.0);
  }

  /**
   * デフォルト値付きでパラメータから値を取得する
   *
   * @param name   パラメータ名
   * @param def    デフォルト値
   */
  public double getDouble(String name, double def)
  {
    String s = getParameter(name);
    if( s == null ) return def;
    try {
      // Double.valueOf also accepts forms such as "1e3", which gives 1000.0.
      return Double.valueOf(s).doubleValue();
    } catch(Exception e) {
      return def;
    }
  }

  /**
   * パラメータから色コードを取得する
   *
   * @param name   パラメータ名
   */
  public int getHex(String name)
  {
    return getHex(name, "0");
  }

  /**
   * デフォルト値付きでパラメータから色コードを取得する
   *
   * @param name   パラメータ名
   * @param def    デフォルト値
   */
  public int getHex(String name, String def)
  {
    String value = getString(name, def);
    try {
      // The text is read as bare base-16 digits, so "ff0000" gives 16711680, while "#ff0000" fails
      // and falls back to the default.
      return Integer.parseInt(value, 16);
    } catch(NumberFormatException e) {
      // The default itself is parsed here, so a default that is not hex throws
      // NumberFormatException out of this method.
      return Integer.parseInt(def, 16);
    }
  }

  /**
   * パラメータから値を取得する
   *
   * @param name   パラメータ名
   */
  public String getString(String name)
  {
    return getString(name, "");
  }

  /**
   * デフォルト値付きでパラメータから値を取得する
   *
   * @param name   パラメータ名
   * @param def    デフォルト値
   */
  public String getString(String name, String def)
  {
    String s = getParameter(name);
    if( s == null ) return def;
    return s;
  }

  public Font getCustomFont()
  {
    return getCustomFont("SansSerif", 24, 0);
  }

  public Font getCustomFont(String df, int dl, int ds)
  {
    int large = getInteger("large", dl);
    String fontName = getString("font", df);
    int style = 0;
    int styleBits = getInteger("style", ds);
    // Bit 1 adds Font.BOLD and bit 2 adds Font.ITALIC, so 3 gives bold italic and any higher bits
    // are ignored.
    if( (styleBits & 1) != 0 ) style++;
    if( (styleBits & 2) != 0 ) style += 2;
    if( styleBits == 0 ) style = 0;
    return new Font(fontName, style, large);
  }
}
