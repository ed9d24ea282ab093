/*
 * Wires the hierarchy navigator into Spring. It imports the configurations loaded alongside it and
 * builds one HierarchyNavigatorHelper, which it hands to each node result bean that asks for it.
 * It also builds a provider that indexes the ObjectHierarchyNodeResult beans by object type.
 * Spring creates the helper before any bean that takes it as a parameter, so no call order has to
 * be managed by hand. The provider receives the list of every ObjectHierarchyNodeResult bean in
 * the context, and that list includes the connected systems result declared here.
 */
package com.torneno.hierarchynavigator;

import com.torneno.ap2.SuiteapiPortalSpringConfig;
import com.torneno.ap2.portal.SiteLocaleSettingsProvider;
import com.torneno.common.crypto.CryptoSpringConfig;
import com.torneno.expr.server.fn.applicationdesigner.AppDesignerSpringConfig;
import com.torneno.expr.server.fn.applicationdesigner.TypeToIconPathMap;
import com.torneno.hierarchynavigator.json.ConnectedSystemsHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.ObjectHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.PortalsHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.ProcessModelHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.RecordTypeHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.SiteHierarchyNodeResult;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelperImpl;
import com.torneno.ix.analysis.index.DesignObjectSearchService;
import com.torneno.ix.graph.GraphCalculatorEsImpl;
import com.torneno.ix.spring.IxSpringConfig;
import com.torneno.object.AppianObjectService;
import com.torneno.object.query.ObjectQuerySpringConfig;
import com.torneno.portal.persistence.PortalService;
import com.torneno.portal.persistence.PortalServiceSpringConfig;
import com.torneno.process.ProcessSpringConfig;
import com.torneno.record.RecordSpringConfig;
import com.torneno.record.RecordsEvaluationHelper;
import com.torneno.record.service.RecordTypeDefinitionService;
import com.torneno.services.spring.ServiceContextProvider;
import com.torneno.sites.SitesSpringConfig;
import com.torneno.sites.backend.SiteService;
import com.torneno.suiteapi.process.ProcessDesignService;
import com.torneno.suiteapi.type.TypeService;
import com.torneno.tracing.SafeTracer;
import com.torneno.tracing.TracingSpringConfig;
import com.torneno.type.TypeSpringConfig;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * No scope is set on these bean methods, so Spring calls each one once and caches the result, and
 * every consumer shares that single instance.
 */
@Configuration
@Import({
        // These configurations are loaded together with this one. Parameters below such as
        // SiteService, PortalService, TypeService or SafeTracer must be resolvable from the
        // resulting context, or startup fails with an unsatisfied dependency.
        CryptoSpringConfig.class,
        IxSpringConfig.class,
        ObjectQuerySpringConfig.class,
        ProcessSpringConfig.class,
        RecordSpringConfig.class,
        SuiteapiPortalSpringConfig.class,
        TracingSpringConfig.class,
        TypeSpringConfig.class,
        PortalServiceSpringConfig.class,
        SitesSpringConfig.class,
        AppDesignerSpringConfig.class
})
public class HierarchyNavigatorSpringConfig {

    // This single helper is injected into the site, process model, record type, connected systems
    // and portals result beans below, so any state it holds is shared by all of them.
    @Bean
    public HierarchyNavigatorHelper hierarchyNavigatorHelper(
            ServiceContextProvider serviceContextProvider,
            TypeService typeService,
            DesignObjectSearchService designObjectSearchService,
            GraphCalculatorEsImpl graphCalculator,
            AppianObjectService aos,
            SafeTracer tracer,
            TypeToIconPathMap typeToIconPathMap) {
        // The arguments are positional, so their order must match the HierarchyNavigatorHelperImpl
        // constructor.
        return new HierarchyNavigatorHelperImpl(
                serviceContextProvider,
                typeService,
                designObjectSearchService,
                graphCalculator,
                aos,
                tracer,
                typeToIconPathMap);
    }

    // Spring fills the list with every bean of type ObjectHierarchyNodeResult in the context. If
    // two of them report the same getType value, building the map throws and the context fails to
    // start.
    @Bean
    public ObjectHierarchyNodeResultProvider objectHierarchyNodeResultProvider(
            List<ObjectHierarchyNodeResult> objectHierarchyNodeResults) {
        return ObjectHierarchyNodeResultProviderImpl.getObjectHierarchyNodeResults(objectHierarchyNodeResults);
    }

    // Site results read sites through SiteService and use the shared helper and tracer.
    @Bean
    public SiteHierarchyNodeResult siteHierarchyNodeResult(SiteService siteService, HierarchyNavigatorHelper hierarchyNavigatorHelper, SafeTracer tracer) {
        return new SiteHierarchyNodeResult(siteService, hierarchyNavigatorHelper, tracer);
    }

    // Process model results combine type lookups with design object search on top of the shared
    // helper.
    @Bean
    public ProcessModelHierarchyNodeResult processModelHierarchyNodeResult(
            TypeService typeService,
            DesignObjectSearchService designObjectSearchService,
            HierarchyNavigatorHelper hierarchyNavigatorHelper,
            SafeTracer tracer) {
        return new ProcessModelHierarchyNodeResult(typeService, designObjectSearchService, hierarchyNavigatorHelper, tracer);
    }

    // Record type results take the record definition, evaluation, process design and locale
    // services along with the shared helper.
    @Bean
    public RecordTypeHierarchyNodeResult recordTypeHierarchyNodeResult(
            RecordTypeDefinitionService rtdService,
            HierarchyNavigatorHelper hierarchyNavigatorHelper,
            RecordsEvaluationHelper recordsEvaluationHelper,
            ProcessDesignService processDesignService,
            SiteLocaleSettingsProvider siteLocaleSettingsProvider,
            SafeTracer tracer
    )  {
        return new RecordTypeHierarchyNodeResult(
                rtdService,
                hierarchyNavigatorHelper,
                recordsEvaluationHelper,
                processDesignService,
                siteLocaleSettingsProvider,
                tracer);
    }

    // Connected system results need only the shared helper, which supplies both their object node
    // and their dependents.
    @Bean
    public ConnectedSystemsHierarchyNodeResult connectedSystemsHierarchyNodeResult(
            HierarchyNavigatorHelper hierarchyNavigatorHelper) {

        return new ConnectedSystemsHierarchyNodeResult(hierarchyNavigatorHelper);
    }

    // Portal results read portals through PortalService and build nodes with the shared helper.
    @Bean
    public PortalsHierarchyNodeResult portalsHierarchyNodeResult(
            PortalService portalService,
            HierarchyNavigatorHelper hierarchyNavigatorHelper) {

        return new PortalsHierarchyNodeResult(portalService, hierarchyNavigatorHelper);
    }

}
