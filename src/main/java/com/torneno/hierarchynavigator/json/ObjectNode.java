/*
 * Describes one design object for the designer's JSON, built only through ObjectNodeBuilder or
 * copied from another node. The builder collects identity, type, display and link fields. The
 * builder constructor copies them and seeds the list type name and list image from the type name
 * and image; the two setters can override these later, for example to show a related object by its
 * relationship kind. The copy constructor gives the new node its own children list, so one object
 * can sit under several categories.
 */
package com.torneno.hierarchynavigator.json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The node of one design object. The list type name and list image are what the designer shows
 * for the object in a list; the builder sets them to the type name and image.
 */
public class ObjectNode extends HierarchyNode {

    public static final String UUID = "uuid";
    public static final String TYPE_ID = "typeId";
    public static final String IS_PROCESS_REPORT = "isProcessReport";
    public static final String TYPE_NAME = "typeName";
    public static final String IMAGE = "image";
    public static final String LINK = "link";
    public static final String LIST_TYPE_NAME = "listTypeName";
    public static final String LIST_IMAGE = "listImage";
    @SerializedName(UUID)
    private final String objectUuid;
    @SerializedName(TYPE_ID)
    private final Long typeId;
    @SerializedName(IS_PROCESS_REPORT)
    private final boolean isProcessReport;
    @SerializedName(TYPE_NAME)
    private final String typeName;
    @SerializedName(IMAGE)
    private final String image;
    @SerializedName(LINK)
    private final TypedValueJsonWrapper link;
    @SerializedName(LIST_TYPE_NAME)
    private String listTypeName;
    @SerializedName(LIST_IMAGE)
    private String listImage;

    /**
     * metricKey is not in the builder, so a built node leaves it null and Gson omits it; children
     * stay the empty list from the superclass.
     */
    public ObjectNode(ObjectNodeBuilder builder) {
        this.label = builder.label;
        this.isAccessible = builder.isAccessible;
        this.disableDrilldown = builder.disableDrilldown;
        this.objectUuid = builder.objectUuid;
        this.typeId = builder.typeId;
        this.isProcessReport = builder.isProcessReport;
        this.typeName = builder.typeName;
        this.image = builder.image;
        this.link = builder.link;
        // The builder holds no list fields; both list fields start as the type name and image,
        // which is why setTypeNames and setImages are documented as setting them too.
        this.listTypeName = builder.typeName;
        this.listImage = builder.image;
    }

    /**
     * A copy that can be the child of another category than the original.
     */
    public ObjectNode(ObjectNode other) {
        this.label = other.label;
        // A new list holding the same child objects: adding or removing children of the copy
        // leaves the original's list alone, but a change inside a shared child shows in both
        // trees.
        this.children = new ArrayList<>(other.children);
        this.isAccessible = other.isAccessible;
        this.disableDrilldown = other.disableDrilldown;
        this.metricKey = other.metricKey;
        this.objectUuid = other.objectUuid;
        this.typeId = other.typeId;
        this.isProcessReport = other.isProcessReport;
        this.typeName = other.typeName;
        this.image = other.image;
        this.link = other.link;
        this.listTypeName = other.listTypeName;
        this.listImage = other.listImage;
    }

    public String getObjectUuid() {
        return objectUuid;
    }

    public Long getTypeId() {
        return typeId;
    }

    /**
     * Changes only this node, so a copy made before the call keeps the old list type name.
     */
    public void setListTypeName(String listTypeName) {
        this.listTypeName = listTypeName;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    /**
     * Fields never set stay null or false, so a node built without setIsAccessible is
     * inaccessible. Each build copies the current values, so one builder can produce several
     * nodes.
     */
    public static class ObjectNodeBuilder {
        private String objectUuid;
        private Long typeId;
        private boolean isProcessReport;
        private String typeName;
        private String image;
        private String label;
        private TypedValueJsonWrapper link;
        private boolean isAccessible;
        private boolean disableDrilldown;

        public ObjectNode build() {
            return new ObjectNode(this);
        }

        public ObjectNodeBuilder setObjectUuid(String objectUuid) {
            this.objectUuid = objectUuid;
            return this;
        }

        /**
         * Always resets isProcessReport to false, so calling this after the two-argument form with
         * true clears the process report flag.
         */
        public ObjectNodeBuilder setTypeId(Long typeId) {
            return setTypeId(typeId, false);
        }

        public ObjectNodeBuilder setTypeId(Long typeId, boolean isProcessReport) {
            this.typeId = typeId;
            this.isProcessReport = isProcessReport;
            return this;
        }

        /**
         * Sets the type name and the list type name.
         */
        public ObjectNodeBuilder setTypeNames(String typeName) {
            this.typeName = typeName;
            return this;
        }

        /**
         * Sets the image and the list image.
         */
        public ObjectNodeBuilder setImages(String image) {
            this.image = image;
            return this;
        }

        public ObjectNodeBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ObjectNodeBuilder setLink(TypedValueJsonWrapper link) {
            this.link = link;
            return this;
        }

        public ObjectNodeBuilder setIsAccessible(boolean isAccessible) {
            this.isAccessible = isAccessible;
            return this;
        }

        public ObjectNodeBuilder setDisableDrilldown(boolean disableDrilldown) {
            this.disableDrilldown = disableDrilldown;
            return this;
        }
    }
}
