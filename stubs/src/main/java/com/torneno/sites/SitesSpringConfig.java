// Stand-in for the platform's Spring configuration: the site service over the host data.
package com.torneno.sites;

import com.torneno.sites.backend.SiteService;
import com.torneno.stubs.HostData;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SitesSpringConfig {
    @Bean
    public SiteService siteService(HostData data) {
        return new SiteService(data);
    }
}
