/*
 * Models a category node in the hierarchy, which groups child nodes under a label, an icon and a
 * metric key and is built through CategoryNodeBuilder. The drilldown flag follows the children: it
 * is disabled while there are none and enabled once one is added. Equality extends the parent's
 * comparison with the icon.
 */
package com.torneno.hierarchynavigator.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryNode extends HierarchyNode {

    public static final String ICON = "icon";
    /**
     * Gson writes this field under the JSON key held in ICON.
     */
    @SerializedName(ICON)
    private final String icon;

    public CategoryNode(CategoryNodeBuilder builder) {
        this.label = builder.getLabel();
        this.icon = builder.getIcon();
        // Categories are always marked accessible, whatever their children are.
        this.isAccessible = true;
        // This call goes through the overriding setChildren, so disableDrilldown is set from the
        // start. A builder left with its default empty list yields a category that cannot be
        // drilled into.
        this.setChildren(builder.getChildren());
        this.metricKey = builder.getMetricKey();
    }

    public String getLabel() {
        return label;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void setChildren(List<HierarchyNode> children) {
        super.setChildren(children);
        // This reads the list as the parent class stored it, so it must run after
        // super.setChildren.
        this.disableDrilldown = this.children.size() == 0;
    }

    @Override
    public void addChild(HierarchyNode child) {
        super.addChild(child);
        // Any added child makes the category drillable, and nothing in this class disables it
        // again.
        this.disableDrilldown = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof keeps a subclass instance from ever equaling a
        // CategoryNode, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryNode that = (CategoryNode) o;
        return Objects.equals(icon, that.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), icon);
    }

    @Override
    public String toString() {
        return "CategoryNode{" +
                "label='" + label + '\'' +
                ", children=" + children +
                ", icon='" + icon + '\'' +
                ", metricKey='" + metricKey + '\'' +
                '}';
    }

    public static class CategoryNodeBuilder {
        private String label;
        private String icon;
        private List<HierarchyNode> children = new ArrayList<>();
        private String metricKey;

        public CategoryNode build() {
            return new CategoryNode(this);
        }

        public CategoryNodeBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public String getMetricKey() {
            return this.metricKey;
        }

        public CategoryNodeBuilder setMetricKey(String metricKey) {
            this.metricKey = metricKey;
            return this;
        }

        public String getLabel() {
            return this.label;
        }

        public CategoryNodeBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public CategoryNodeBuilder setChildren(List<HierarchyNode> children) {
            // A null list is replaced by an empty one, so the node's size check never sees null. A
            // non-null list is stored by reference as passed.
            this.children = children == null ? new ArrayList<>() : children;
            return this;
        }

        public List<HierarchyNode> getChildren() {
            return this.children;
        }
    }
}
