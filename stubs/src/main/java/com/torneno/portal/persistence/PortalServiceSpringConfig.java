// Stand-in for the platform's Spring configuration: the portal service over the host data.
package com.torneno.portal.persistence;

import com.torneno.stubs.HostData;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PortalServiceSpringConfig {
    @Bean
    public PortalService portalService(HostData data) {
        return new PortalService(data);
    }
}
