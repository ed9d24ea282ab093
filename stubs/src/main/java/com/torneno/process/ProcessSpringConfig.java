// Stand-in for the platform's Spring configuration: the process design service over the host data.
package com.torneno.process;

import com.torneno.stubs.HostData;
import com.torneno.suiteapi.process.ProcessDesignService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ProcessSpringConfig {
    @Bean
    public ProcessDesignService processDesignService(HostData data) {
        return new ProcessDesignService(data);
    }
}
