// Stand-in for the platform's Spring configuration: the object service over the host data.
package com.torneno.object.query;

import com.torneno.object.AppianObjectService;
import com.torneno.stubs.HostData;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ObjectQuerySpringConfig {
    @Bean
    public AppianObjectService appianObjectService(HostData data) {
        return new AppianObjectService(data);
    }
}
