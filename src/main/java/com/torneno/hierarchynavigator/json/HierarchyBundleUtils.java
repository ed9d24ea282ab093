/*
 * Resolves localized text for hierarchy labels from the bundle tied to this class, in the locale
 * of the given service context, optionally filling in message parameters.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.services.ServiceContext;
import com.torneno.util.BundleUtils;

public final class HierarchyBundleUtils {
  public static final String OTHER = "other";
  public static final String DEFINITION_KEY = "definition";

  private HierarchyBundleUtils() {
    //class cannot be instantiated
  }

  static String getText(String key, ServiceContext sc) {
    return BundleUtils.getText(HierarchyBundleUtils.class, sc.getLocale(), key);
  }

  static String getText(String key, ServiceContext sc, Object... parameters) {
    return BundleUtils.getText(HierarchyBundleUtils.class, sc.getLocale(), key, parameters);
  }
}
