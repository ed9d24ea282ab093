// Stand-in for the platform's bundle utilities: texts from resource bundles, filled in with MessageFormat.
package com.torneno.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class BundleUtils {
    private BundleUtils() {
    }

    /** The key's text, or the key itself when the bundle lacks it. */
    public static String getText(ResourceBundle bundle, String key) {
        return bundle.containsKey(key) ? bundle.getString(key) : key;
    }

    /** The key's text in the bundle named after the class, with the parameters filled in. */
    public static String getText(Class<?> bundleClass, Locale locale, String key, Object... parameters) {
        String text = getText(ResourceBundle.getBundle(bundleClass.getName(), locale), key);
        return parameters.length == 0 ? text : new MessageFormat(text, locale).format(parameters);
    }
}
