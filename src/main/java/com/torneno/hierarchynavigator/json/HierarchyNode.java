/*
 * Holds the fields that every hierarchy node serializes into the designer's JSON. Each Gson key
 * comes from the public constant beside it, so the constants and the JSON keys stay in step.
 * Subclasses and callers fill the children list through addChild or replace it through
 * setChildren. Equality and hashing use all five fields, children included, so comparing two trees
 * walks them recursively.
 */
package com.torneno.hierarchynavigator.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A node of the hierarchy tree shown in the designer: a category or a design object.
 */
public abstract class HierarchyNode {

    public static final String LABEL = "label";
    public static final String CHILDREN = "children";
    public static final String IS_ACCESSIBLE = "isAccessible";
    public static final String DISABLE_DRILLDOWN = "disableDrilldown";
    public static final String METRIC_KEY = "metricKey";
    @SerializedName(LABEL)
    protected String label;
    @SerializedName(CHILDREN)
    protected List<HierarchyNode> children = new ArrayList<>();
    @SerializedName(IS_ACCESSIBLE)
    protected boolean isAccessible;
    @SerializedName(DISABLE_DRILLDOWN)
    protected boolean disableDrilldown;
    @SerializedName(METRIC_KEY)
    protected String metricKey;

    public List<HierarchyNode> getChildren() {
        return children;
    }

    /**
     * The given list is kept, not copied.
     */
    public void setChildren(List<HierarchyNode> children) {
        this.children = children;
    }

    public void addChild(HierarchyNode child) {
        children.add(child);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Classes must match exactly, so an ObjectNode never equals a node of another subclass,
        // even when the base fields agree.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HierarchyNode that = (HierarchyNode) o;
        return isAccessible == that.isAccessible &&
                disableDrilldown == that.disableDrilldown &&
                Objects.equals(label, that.label) &&
                Objects.equals(children, that.children) &&
                Objects.equals(metricKey, that.metricKey);
    }

    @Override
    public int hashCode() {
        // Children are part of the hash, so a node's hash changes when a child is added; a node
        // kept in a hash set or map must not gain children while it is there.
        return Objects.hash(label, children, isAccessible, disableDrilldown, metricKey);
    }
}
