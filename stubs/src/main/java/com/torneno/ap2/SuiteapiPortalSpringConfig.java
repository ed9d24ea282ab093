// Stand-in for the platform's Spring configuration: the user's service context and the site's locale settings from the host data.
package com.torneno.ap2;

import com.torneno.ap2.portal.SiteLocaleSettingsProvider;
import com.torneno.services.spring.ServiceContextProvider;
import com.torneno.stubs.HostData;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SuiteapiPortalSpringConfig {
    @Bean
    public ServiceContextProvider serviceContextProvider(HostData data) {
        return new ServiceContextProvider(data);
    }

    @Bean
    public SiteLocaleSettingsProvider siteLocaleSettingsProvider(HostData data) {
        return new SiteLocaleSettingsProvider(data);
    }
}
