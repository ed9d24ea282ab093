// Stand-in for the platform's site locale settings: the primary locale from the host data.
package com.torneno.ap2.portal;

import com.torneno.stubs.HostData;

import java.util.Locale;

public class SiteLocaleSettingsProvider {
    private final HostData data;

    public SiteLocaleSettingsProvider(HostData data) {
        this.data = data;
    }

    /** The settings; this stand-in is its own settings. */
    public SiteLocaleSettingsProvider get() {
        return this;
    }

    public Locale getPrimaryLocale() {
        return data.getPrimaryLocale();
    }
}
