/*
 * Holds the six category nodes of a process model's dependency tree: forms, related process
 * models, properties, integrations, plugins and Other. Each is created with a localized label, a
 * metric key equal to its bundle key and a new empty child list. A caller fills them through the
 * add methods and then reads all six in a fixed order through getAllCategories. getPluginUuids
 * reads the plugin category back so that the caller can keep plugin precedents out of Other.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.services.ServiceContext;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;

public class ProcessModelCategories {
    /**
     * Each key is used both to look up the category's label text and as the category's metric key.
     */
    private static final String FORM = "form";
    private static final String RELATED_PROCESS_MODELS = "relatedPms";
    private static final String PROCESS_MODEL_PROPERTIES = "pmProperties";
    private static final String PROCESS_MODEL_INTEGRATIONS = "pmIntegrations";
    private static final String PROCESS_MODEL_PLUGINS = "pmPlugins";

    /**
     * Assigned once in the constructor; the add methods and getters work on these same nodes.
     */
    private CategoryNode forms;
    private CategoryNode relatedPms;
    private CategoryNode properties;
    private CategoryNode integrations;
    private CategoryNode plugins;
    private CategoryNode other;

    public ProcessModelCategories(ServiceContext sc) {
        // Each category starts with its own new ArrayList of children rather than a shared one.
        forms = new CategoryNode.CategoryNodeBuilder()
            .setLabel(HierarchyBundleUtils.getText(FORM, sc))
            .setMetricKey(FORM)
            .setChildren(Lists.newArrayList())
            .build();
        relatedPms = new CategoryNode.CategoryNodeBuilder()
            .setLabel(HierarchyBundleUtils.getText(RELATED_PROCESS_MODELS, sc))
            .setMetricKey(RELATED_PROCESS_MODELS)
            .setChildren(Lists.newArrayList())
            .build();
        properties = new CategoryNode.CategoryNodeBuilder()
            .setLabel(HierarchyBundleUtils.getText(PROCESS_MODEL_PROPERTIES, sc))
            .setMetricKey(PROCESS_MODEL_PROPERTIES)
            .setChildren(Lists.newArrayList())
            .build();
        integrations = new CategoryNode.CategoryNodeBuilder()
            .setLabel(HierarchyBundleUtils.getText(PROCESS_MODEL_INTEGRATIONS, sc))
            .setMetricKey(PROCESS_MODEL_INTEGRATIONS)
            .setChildren(Lists.newArrayList())
            .build();
        plugins = new CategoryNode.CategoryNodeBuilder()
            .setLabel(HierarchyBundleUtils.getText(PROCESS_MODEL_PLUGINS, sc))
            .setMetricKey(PROCESS_MODEL_PLUGINS)
            .setChildren(Lists.newArrayList())
            .build();
        other = new CategoryNode.CategoryNodeBuilder()
            .setLabel(HierarchyBundleUtils.getText(HierarchyBundleUtils.OTHER, sc))
            .setMetricKey(HierarchyBundleUtils.OTHER)
            .setChildren(Lists.newArrayList())
            .build();
    }

    /**
     * The add methods append without any duplicate check; keeping a node from being added twice to
     * one category is left to the caller.
     */
    public void addFormNode(HierarchyNode node) {
        forms.addChild(node);
    }

    public void addRelatedPmNode(HierarchyNode node) {
        relatedPms.addChild(node);
    }

    public void addPropertiesNode(HierarchyNode node) {
        properties.addChild(node);
    }

    public void addIntegrationsNode(HierarchyNode node) {
        integrations.addChild(node);
    }

    public void addPluginsNode(HierarchyNode node) {
        plugins.addChild(node);
    }

    public void addOtherNode(HierarchyNode node) {
        other.addChild(node);
    }

    /**
     * Returns a new list each call, always in this order, holding the same category nodes, so
     * nodes added later also show up through a list taken earlier.
     */
    public List<HierarchyNode> getAllCategories() {
        return Lists.newArrayList(forms, relatedPms, properties, integrations, plugins, other);
    }

    /**
     * Casts every child of the plugin category to ObjectNode; collecting into an ImmutableSet
     * folds duplicate UUIDs into one entry.
     */
    public ImmutableSet<String> getPluginUuids() {
        return plugins.getChildren().stream()
            .map(childPlugin -> ((ObjectNode) childPlugin).getObjectUuid())
            .collect(ImmutableSet.toImmutableSet());
    }
}
