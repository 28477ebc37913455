/*
 * Looks up localized strings in the ccs.lang.ccs_string bundle for the default locale. The bundle
 * is loaded lazily on the first request, and a failed load is remembered so it is not retried.
 */
package ccs.lang;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CCSResource {

	private static ResourceBundle resources;

	private static boolean loadFailed = false;

	protected static void loadResources() {
		Locale locale = Locale.getDefault();

		try {
			resources = ResourceBundle.getBundle("ccs.lang.ccs_string",locale);
		} catch (MissingResourceException mre) {
			System.err.println("[ccs_string.properties] not found");
			loadFailed = true;
		}
	}

	public static String getResourceString(String name) {
		if (resources == null && !loadFailed) loadResources();
		try {
			return resources.getString(name);
		} catch (Exception ex) {
			System.err.println("no string :" + name);
		}
		// Any lookup failure, including a bundle that never loaded, returns the key itself as the
		// display text.
		return name;
	}

}
