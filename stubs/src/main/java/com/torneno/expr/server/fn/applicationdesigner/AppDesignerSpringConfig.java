// Stand-in for the platform's Spring configuration: the type icons of the host data.
package com.torneno.expr.server.fn.applicationdesigner;

import com.torneno.stubs.HostData;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AppDesignerSpringConfig {
    @Bean
    public TypeToIconPathMap typeToIconPathMap(HostData data) {
        return new TypeToIconPathMap(data);
    }
}
