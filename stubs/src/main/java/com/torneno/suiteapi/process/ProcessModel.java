// Stand-in for the platform's process model: its descriptor as the host data gives it.
package com.torneno.suiteapi.process;

import java.util.HashMap;
import java.util.Locale;

public class ProcessModel {

    public static class Descriptor {
        private Long id;
        private String uuid;
        private LocaleNames names = new LocaleNames();
        private boolean accessible;

        public Long getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public LocaleNames getName() {
            return names;
        }

        public boolean isAccessible() {
            return accessible;
        }
    }

    /** A name for each locale, keyed "en_US" style. */
    public static class LocaleNames extends HashMap<String, String> {
        public String retrieveValueForUserLocaleOrPrimary(Locale userLocale, Locale primaryLocale) {
            return getOrDefault(userLocale.toString(), get(primaryLocale.toString()));
        }
    }
}
