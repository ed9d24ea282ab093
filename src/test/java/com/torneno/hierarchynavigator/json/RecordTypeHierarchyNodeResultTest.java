/*
 * Checks the record type categories, which come in the fixed order Views, Actions, Source,
 * Relationships and Other, and checks the fields of nodes inside them. The child indexes below
 * follow that order: 1 is Actions, 2 Source, 3 Relationships and 4 Other.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.hierarchynavigator.HierarchyTestSupport;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RecordTypeHierarchyNodeResultTest extends HierarchyTestSupport {

    @Test
    void sortsPrecedentsIntoViewsActionsSourceRelationshipsAndOther() {
        // The history view's name fails; the header expression of the summary view is not a view;
        // the cancel action takes its process model's name and the archive action's blank title
        // takes the fallback.
        JsonObject recordType = hierarchy("rt");
        assertEquals("RT[Views[Summary[Summary UI], View with URL stub history[History UI]], "
                        + "Actions[New[New PM], Cancel PM[Cancel PM], Action with reference key archive], "
                        + "Source[Source Rule, Table ORDERS in jdbc/Sales], Relationships[Customer], "
                        + "Other[Header Rule, Customer]]",
                outline(recordType));
        // Child 1, 0 is the first action, New.
        assertEquals("plus", text(child(recordType, 1, 0), "icon"));
        // The second Source child is the table, which is not a design object: it gets a fixed type
        // name and image and cannot be drilled into.
        JsonObject syncedTable = child(recordType, 2, 1);
        assertEquals("Database Table", text(syncedTable, "typeName"));
        assertEquals("/suite/applications/img/db_table_orange.svg", text(syncedTable, "image"));
        assertTrue(syncedTable.get("disableDrilldown").getAsBoolean());
    }

    @Test
    void relationshipCopyShowsTheAlphabeticallySmallerRelationship() {
        JsonObject recordType = hierarchy("rt");
        // "lineItems" (one-to-one) sorts before "orders" (one-to-many).
        JsonObject related = child(recordType, 3, 0);
        // The record type reached through a relationship shows the relationship's kind as its list
        // fields, while its copy under Other keeps the plain record type name.
        assertEquals("One-to-One Relationship", text(related, "listTypeName"));
        assertEquals("/suite/recordtypedesigner/img/rr-one-to-one.svg", text(related, "listImage"));
        assertEquals("Record Type", text(child(recordType, 4, 1), "listTypeName"));
    }

    @Test
    void oneActionWithoutReferenceKeyPutsEveryActionInOneList() {
        // Here the process models sit directly under Actions instead of under one node per action.
        assertEquals("RT Flat[Views, Actions[New PM, Cancel PM], Source, Relationships, Other]",
                outline(hierarchy("rt-flat")));
    }

    @Test
    void processModelTheUserMayNotSeeLeavesEveryActionNameToTheFallback() {
        // Both actions are labelled from their reference keys because the hidden process model
        // gives no name.
        assertEquals("RT Hidden[Views, Actions[Action with reference key k1, Action with reference key k2], "
                        + "Source, Relationships, Other]",
                outline(hierarchy("rt-hidden")));
    }
}
