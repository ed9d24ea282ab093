// Stand-in for the platform's Spring configuration: the design-object index and graph calculator over the host data.
package com.torneno.ix.spring;

import com.torneno.ix.analysis.index.DesignObjectSearchService;
import com.torneno.ix.graph.GraphCalculatorEsImpl;
import com.torneno.stubs.HostData;
import com.torneno.suiteapi.type.TypeService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class IxSpringConfig {
    @Bean
    public DesignObjectSearchService designObjectSearchService(HostData data) {
        return new DesignObjectSearchService(data);
    }

    @Bean
    public GraphCalculatorEsImpl graphCalculator(TypeService typeService) {
        return new GraphCalculatorEsImpl(typeService);
    }
}
