/*
 * Builds the hierarchy node for a connected system by giving its object node two categories: one
 * for the objects that depend on it and one for the precedent nodes passed in. For most connected
 * systems only dependents of the outbound integration type are kept. For data sources and the
 * Recaptcha plugin type, every dependent is kept under a broader label. Labels are localized from
 * the bundle, and each category's bundle key doubles as its metric key.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.expr.server.fn.object.ObjectPropertyName;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.services.ServiceContext;
import com.torneno.type.AppianTypeLong;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class ConnectedSystemsHierarchyNodeResult implements ObjectHierarchyNodeResult {

    private final HierarchyNavigatorHelper hierarchyNavigatorHelper;

    public static final String DEPENDENT_INTEGRATIONS = "csDependentIntegrations";
    public static final String DEPENDENT_OBJECTS = "csDependentObjects";

    static final String RECAPTCHA_INTEGRATION_TYPE = "plugin.[Recaptcha].[RecaptchaConnectedSystem]";

    public ConnectedSystemsHierarchyNodeResult(HierarchyNavigatorHelper hierarchyNavigatorHelper) {
        this.hierarchyNavigatorHelper = hierarchyNavigatorHelper;
    }

    @Override
    public ObjectNode createAndSetCategories(
            AppianObjectListFacade.AppianObjectFacade baseObjectFacade,
            List<ObjectNodeAndBreadcrumbs> precedentNodes,
            ServiceContext sc
    ) {
        ObjectNode baseNode = hierarchyNavigatorHelper.createObjectNode(baseObjectFacade);
        List<ObjectNodeAndBreadcrumbs> dependentNodes = hierarchyNavigatorHelper.getRelationshipNodes(
                baseObjectFacade.getUuid(), getType(), true);
        // Both dictionary reads use the property value directly, so the facade must carry
        // IS_DATA_SOURCE and INTEGRATION_TYPE values.
        boolean isDataSource = baseObjectFacade.getDictionary().get(ObjectPropertyName.IS_DATA_SOURCE.getParameterName()).booleanValue();
        boolean isRecaptcha = RECAPTCHA_INTEGRATION_TYPE.equals(
                baseObjectFacade.getDictionary().get(ObjectPropertyName.INTEGRATION_TYPE.getParameterName()).toString());

        // Example: a connected system with one dependent outbound integration and one dependent
        // object of another type gets a category holding only the integration. If it is a data
        // source, both dependents appear.
        CategoryNode dependents = (isDataSource || isRecaptcha)
                ? createCategoryWithNodes(dependentNodes, HierarchyBundleUtils.getText(DEPENDENT_OBJECTS, sc), DEPENDENT_OBJECTS)
                : getDependentIntegrations(dependentNodes, sc);

        CategoryNode otherPrecedents = createCategoryWithNodes(precedentNodes,
                HierarchyBundleUtils.getText(HierarchyBundleUtils.OTHER, sc), HierarchyBundleUtils.OTHER);
        // Dependents always come first, and both categories are added even when empty.
        // CategoryNode then disables drilldown on any category that is empty.
        baseNode.setChildren(Arrays.asList(dependents, otherPrecedents));
        return baseNode;
    }

    private static CategoryNode getDependentIntegrations(List<ObjectNodeAndBreadcrumbs> nodes, ServiceContext sc) {
        // Each node's type id is compared with the outbound integration type, and every other
        // dependent is dropped.
        List<ObjectNodeAndBreadcrumbs> integrationNodes = nodes.stream()
                .filter(node -> AppianTypeLong.OUTBOUND_INTEGRATION.longValue() == node.getObjectNode().getTypeId())
                .collect(Collectors.toList());
        return createCategoryWithNodes(
                integrationNodes, HierarchyBundleUtils.getText(DEPENDENT_INTEGRATIONS, sc), DEPENDENT_INTEGRATIONS);
    }

    private static CategoryNode createCategoryWithNodes(List<ObjectNodeAndBreadcrumbs> nodes, String label, String metricKey) {
        // Only the object nodes are kept and the breadcrumbs are discarded. The callers pass the
        // label's bundle key again as the metric key.
        List<HierarchyNode> childNodes = nodes.stream()
                .map(ObjectNodeAndBreadcrumbs::getObjectNode)
                .collect(Collectors.toList());
        return new CategoryNode.CategoryNodeBuilder()
                .setLabel(label)
                .setMetricKey(metricKey)
                .setChildren(childNodes)
                .build();
    }

    @Override
    public Long getType() {
        return AppianTypeLong.CONNECTED_SYSTEM;
    }

}
