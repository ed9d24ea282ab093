// Stand-in for the platform's Spring configuration: the type service over the host data.
package com.torneno.type;

import com.torneno.stubs.HostData;
import com.torneno.suiteapi.type.TypeService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TypeSpringConfig {
    @Bean
    public TypeService typeService(HostData data) {
        return new TypeService(data);
    }
}
