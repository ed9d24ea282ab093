// Stand-in for the platform's Spring configuration: the record type service over the host data and the record evaluation helper.
package com.torneno.record;

import com.torneno.record.service.RecordTypeDefinitionService;
import com.torneno.stubs.HostData;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RecordSpringConfig {
    @Bean
    public RecordTypeDefinitionService recordTypeDefinitionService(HostData data) {
        return new RecordTypeDefinitionService(data);
    }

    @Bean
    public RecordsEvaluationHelper recordsEvaluationHelper() {
        return new RecordsEvaluationHelper();
    }
}
