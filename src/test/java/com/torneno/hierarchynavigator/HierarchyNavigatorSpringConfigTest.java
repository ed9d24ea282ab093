/*
 * Checks the type lookup that the Spring configuration wires from the node results. Each supported
 * type id gives its own result class, an unsupported id gives null, and registering a second
 * result for a type already covered makes context startup fail. The first test reads the shared
 * context started by the support class; the second builds its own context.
 */
package com.torneno.hierarchynavigator;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.hierarchynavigator.json.ConnectedSystemsHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.PortalsHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.ProcessModelHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.RecordTypeHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.SiteHierarchyNodeResult;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.stubs.HostData;
import com.torneno.type.AppianTypeLong;

import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class HierarchyNavigatorSpringConfigTest extends HierarchyTestSupport {

    @Test
    void providerGivesTheResultOfEachTypeAndNullForOthers() {
        // No result class covers datatypes, so null here is the provider's answer for an unhandled
        // type, not an error.
        ObjectHierarchyNodeResultProvider provider = context.getBean(ObjectHierarchyNodeResultProvider.class);
        assertInstanceOf(SiteHierarchyNodeResult.class, provider.get(AppianTypeLong.SITE));
        // The portal id comes from the core type constants, unlike the others, which come from
        // AppianTypeLong.
        assertInstanceOf(PortalsHierarchyNodeResult.class, provider.get(CoreTypeLong.PORTAL));
        assertInstanceOf(ProcessModelHierarchyNodeResult.class, provider.get(AppianTypeLong.PROCESS_MODEL));
        assertInstanceOf(RecordTypeHierarchyNodeResult.class, provider.get(AppianTypeLong.RECORD_TYPE_ID));
        assertInstanceOf(ConnectedSystemsHierarchyNodeResult.class, provider.get(AppianTypeLong.CONNECTED_SYSTEM));
        assertNull(provider.get(AppianTypeLong.DATATYPE));
    }

    @Test
    void twoResultsOfOneTypeStopTheContextFromStarting() throws IOException {
        HostData data = hostData();
        try (AnnotationConfigApplicationContext duplicated = new AnnotationConfigApplicationContext()) {
            // Gets the same host data as the shared context, so this context differs from it only
            // by the extra result bean.
            duplicated.registerBean(HostData.class, () -> data);
            duplicated.register(HierarchyNavigatorSpringConfig.class, SecondConnectedSystemsResult.class);
            // Refresh wraps the startup failure in a BeanCreationException; the test checks that
            // its deepest cause is an IllegalStateException.
            BeanCreationException failure = assertThrows(BeanCreationException.class, duplicated::refresh);
            assertInstanceOf(IllegalStateException.class, failure.getMostSpecificCause());
        }
    }

    @Configuration
    static class SecondConnectedSystemsResult {
        @Bean
        ConnectedSystemsHierarchyNodeResult secondConnectedSystemsHierarchyNodeResult(HierarchyNavigatorHelper helper) {
            return new ConnectedSystemsHierarchyNodeResult(helper);
        }
    }
}
