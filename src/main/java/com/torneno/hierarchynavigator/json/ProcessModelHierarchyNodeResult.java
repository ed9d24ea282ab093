/*
 * Builds the dependency tree for a process model by placing its precedents into the categories of
 * ProcessModelCategories. createAndSetCategories first asks the design-object search service which
 * constant precedents themselves have process-model precedents. It then fills the plugin category
 * by resolving datatype precedents through the type service, and finally places each precedent by
 * its type and by its reference breadcrumbs. Plugin, integration and related-process-model
 * precedents are kept out of Other, but one precedent can still land in several categories.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.core.type.CoreTypeLong;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.ix.analysis.index.DesignObjectSearchService;
import com.torneno.ix.analysis.index.IaType;
import com.torneno.ix.analysis.index.ObjectPrecedents;
import com.torneno.ix.analysis.index.TypedUuid;
import com.torneno.ix.binding.Breadcrumb;
import com.torneno.ix.binding.BreadcrumbText;
import com.torneno.ix.binding.Breadcrumbs;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.services.ServiceContext;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypeService;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.AppianTypeLong;
import com.torneno.type.util.DatatypeUtils;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

public class ProcessModelHierarchyNodeResult implements ObjectHierarchyNodeResult {

    /**
     * Restricts the precedent search for constants to process models.
     */
    private static final Set<IaType> IA_FILTER_TYPES = Sets.newHashSet(IaType.PROCESS_MODEL);

    private final TypeService typeService;
    private final DesignObjectSearchService designObjectSearchService;
    private final HierarchyNavigatorHelper hierarchyNavigatorHelper;
    private final SafeTracer tracer;

    public ProcessModelHierarchyNodeResult(TypeService typeService, DesignObjectSearchService designObjectSearchService,
            HierarchyNavigatorHelper hierarchyNavigatorHelper, SafeTracer tracer) {
        this.typeService = typeService;
        this.designObjectSearchService = designObjectSearchService;
        this.hierarchyNavigatorHelper = hierarchyNavigatorHelper;
        this.tracer = tracer;
    }

    static final Breadcrumb FORM_BREADCRUMB = new Breadcrumb(BreadcrumbText.pmNodeUiExpressionForm);
    /**
     * A reference counts as a properties reference if its breadcrumbs hold any one of these.
     */
    static final Set<Breadcrumb> PROPERTIES_BREADCRUMBS = new ImmutableSet.Builder<Breadcrumb>()
            .add(new Breadcrumb(BreadcrumbText.pmDisplayName))
            .add(new Breadcrumb(BreadcrumbText.pmEmailAttachmentsFolder))
            .add(new Breadcrumb(BreadcrumbText.pmVariable))
            .add(new Breadcrumb(BreadcrumbText.pmStartForm))
            .add(new Breadcrumb(BreadcrumbText.alertRecipients))
            .add(new Breadcrumb(BreadcrumbText.pmNotificationSettings))
            .add(new Breadcrumb(BreadcrumbText.pmDeadline)).build();

    @Override
    public ObjectNode createAndSetCategories(AppianObjectListFacade.AppianObjectFacade baseObjectFacade, List<ObjectNodeAndBreadcrumbs> nodes, ServiceContext sc) {
        ObjectNode baseNode = hierarchyNavigatorHelper.createObjectNode(baseObjectFacade);

        ProcessModelCategories categories = new ProcessModelCategories(sc);

        // Both of these must run before the loop, and setPluginCategory must come before
        // getPluginUuids, or the plugin UUID set read next would be empty.
        Map<String, Boolean> constantToPmTypeMap = getConstantToPmTypeMap(nodes);
        setPluginCategory(nodes, categories);
        Set<String> pluginUuids = categories.getPluginUuids();

        for (ObjectNodeAndBreadcrumbs precedentNode : nodes) {
            boolean excludedFromOther = pluginUuids.contains(precedentNode.getObjectNode().getObjectUuid());

            // Integration is checked first, so an integration object is never also added to
            // related process models.
            if (isIntegrationNode(precedentNode)) {
                excludedFromOther = true;
                categories.addIntegrationsNode(precedentNode.getObjectNode());
            } else if (isRelatedPmNode(precedentNode, constantToPmTypeMap)){
                excludedFromOther = true;
                categories.addRelatedPmNode(precedentNode.getObjectNode());
            }

            // Per-precedent flags so that the precedent is added at most once each to forms,
            // properties and Other.
            boolean addedToOther = false;
            boolean addedToPmProperties = false;
            boolean addedToForms = false;

            List<Breadcrumbs> allReferences = precedentNode.getBreadcrumbs();
            for (Breadcrumbs oneReference : allReferences) {
                Set<Breadcrumb> breadcrumbsSet = new HashSet<>(oneReference.getBreadcrumbList());
                // Form is tested before properties, and each reference goes to at most one of
                // forms, properties or Other. For example, references [form], [pmVariable] and
                // [other breadcrumb] place a non-excluded precedent in forms, properties and
                // Other. A precedent with no references never reaches Other.
                if (breadcrumbsSet.contains(FORM_BREADCRUMB)) {
                    if (!addedToForms) {
                        categories.addFormNode(precedentNode.getObjectNode());
                    }
                    addedToForms = true;
                } else if (containsPropsBreadcrumb(breadcrumbsSet)) {
                    if (!addedToPmProperties) {
                        categories.addPropertiesNode(precedentNode.getObjectNode());
                    }
                    addedToPmProperties = true;
                } else if (!addedToOther && !excludedFromOther) {
                    categories.addOtherNode(precedentNode.getObjectNode());
                    addedToOther = true;
                }
            }
        }

        // All six categories are attached, including empty ones.
        baseNode.setChildren(categories.getAllCategories());

        return baseNode;
    }

    /**
     * Maps the UUID of each constant precedent to true when the filtered search finds
     * process-model precedents for it. The debug span is closed by try-with-resources even if the
     * search throws.
     */
    private Map<String, Boolean> getConstantToPmTypeMap(List<ObjectNodeAndBreadcrumbs> nodes) {
        try (CloseableSpan span = tracer.createDebugCloseableSpan("getProcessModelConstants")) {
            Set<TypedUuid> constantUuids = Sets.newHashSet();
            for (ObjectNodeAndBreadcrumbs precedentNode : nodes) {
                ObjectNode objectNode = precedentNode.getObjectNode();
                if (AppianTypeLong.CONTENT_CONSTANT.equals(objectNode.getTypeId())) {
                    constantUuids.add(new TypedUuid(IaType.CONSTANT, objectNode.getObjectUuid()));
                }
            }

            Map<TypedUuid, ObjectPrecedents> constantPrecedents = designObjectSearchService.getPrecedentsFiltered(constantUuids, IA_FILTER_TYPES);

            return constantPrecedents.entrySet().stream()
                    .collect(Collectors.toMap(
                            entry -> entry.getKey().getUuid(),
                            entry -> !entry.getValue().isEmpty()));
        }
    }

    private boolean isRelatedPmNode(ObjectNodeAndBreadcrumbs node, Map<String, Boolean> constantToPmTypeMap) {
        ObjectNode on = node.getObjectNode();
        // A process-model precedent always counts as related; a constant counts only if it is
        // mapped to true, and a constant missing from the map counts as false.
        return AppianTypeLong.PROCESS_MODEL.equals(on.getTypeId()) || constantToPmTypeMap.getOrDefault(on.getObjectUuid(), Boolean.FALSE);
    }

    private boolean containsPropsBreadcrumb(Set<Breadcrumb> breadcrumbs) {
        return !Sets.intersection(PROPERTIES_BREADCRUMBS, breadcrumbs).isEmpty();
    }

    private boolean isIntegrationNode(ObjectNodeAndBreadcrumbs node) {
       return AppianTypeLong.OUTBOUND_INTEGRATION.equals(node.getObjectNode().getTypeId());
    }

    private void setPluginCategory(List<ObjectNodeAndBreadcrumbs> nodes, ProcessModelCategories categories) {
        // Datatype precedents' UUIDs are parsed with QName.valueOf, which reads "{namespace}local"
        // form or a plain local part.
        QName[] qNames = nodes.stream()
                .filter(node -> AppianTypeLong.DATATYPE.equals(node.getObjectNode().getTypeId()))
                .map(node -> QName.valueOf(node.getObjectNode().getObjectUuid()))
                .toArray(QName[]::new);

        // One batch lookup for all datatype names; the loop below relies on the result being in
        // the same order as qNames.
        Datatype[] dts = typeService.getTypeByQualifiedNames(qNames);

        // dts is in the same order as the datatype nodes in the list
        int dtCounter = 0;
        for (ObjectNodeAndBreadcrumbs precedentNode : nodes) {
            ObjectNode on = precedentNode.getObjectNode();

            // dtCounter steps through dts in step with the datatype nodes. For example, nodes
            // [datatype A, plugin P, datatype B] give qNames [A, B]: dts[0] is checked for A, P
            // takes the plugin branch, and dts[1] is checked for B. A null entry is skipped, but
            // the counter still advances so later datatypes stay aligned.
            if (dtCounter < qNames.length && AppianTypeLong.DATATYPE.equals(on.getTypeId())) {
                Datatype dt = dts[dtCounter];
                if (dt != null && DatatypeUtils.isPluginType(dt)) {
                    categories.addPluginsNode(on);
                }
                dtCounter++;
            } else if (CoreTypeLong.PLUGIN.equals(on.getTypeId())) {
                categories.addPluginsNode(on);
            }
        }
    }

    @Override
    public Long getType() {
        return AppianTypeLong.PROCESS_MODEL;
    }
}
