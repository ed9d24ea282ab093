/*
 * Calls the helper's relationship lookup directly and checks the JSON of each node. Accessible
 * objects carry a type name, image and link; plugins have no link and no drilldown; process
 * reports carry their flag; an object the host data lacks gets an inaccessible node. Nodes are
 * keyed by uuid, so their order does not matter, but two nodes with one uuid would make toMap
 * throw.
 */
package com.torneno.hierarchynavigator.util;

import com.torneno.hierarchynavigator.HierarchyTestSupport;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.type.AppianTypeLong;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HierarchyNavigatorHelperImplTest extends HierarchyTestSupport {

    /**
     * Drops the breadcrumbs and keeps only each node's serialized JSON, keyed by its uuid member.
     */
    private static Map<String, JsonObject> relationshipNodes(String uuid, Long typeId, boolean dependents) {
        List<ObjectNodeAndBreadcrumbs> nodes = context.getBean(HierarchyNavigatorHelper.class)
                .getRelationshipNodes(uuid, typeId, dependents);
        return nodes.stream()
                .map(node -> GSON.toJsonTree(node.getObjectNode()).getAsJsonObject())
                .collect(Collectors.toMap(node -> text(node, "uuid"), Function.identity()));
    }

    @Test
    void buildsAccessibleNodesWithTypeImageAndLinkAndInaccessibleOnes() {
        Map<String, JsonObject> nodes = relationshipNodes("helper-ui", 31L, false);
        // The record field reference is left out.
        assertEquals(List.of("gone", "logo", "pdf-plugin", "report", "sub-pm"), nodes.keySet().stream().sorted().toList());

        JsonObject processModel = nodes.get("sub-pm");
        assertEquals("Process Model", text(processModel, "typeName"));
        assertEquals("/suite/applications/img/obj_processModel.svg", text(processModel, "image"));
        // A process model's link wraps a value object whose uri member holds the edit path, while
        // a constant's SafeLink typed value is the path string itself.
        assertEquals("ProcessModelLink", text(processModel.getAsJsonObject("link"), "typeName"));
        assertEquals("/edit/sub-pm", text(processModel.getAsJsonObject("link").getAsJsonObject("typedValue")
                .getAsJsonObject("value"), "uri"));

        JsonObject constant = nodes.get("logo");
        assertEquals("SafeLink", text(constant.getAsJsonObject("link"), "typeName"));
        assertEquals("/edit/logo", text(constant.getAsJsonObject("link").getAsJsonObject("typedValue"), "value"));
        assertFalse(constant.get("disableDrilldown").getAsBoolean());

        JsonObject plugin = nodes.get("pdf-plugin");
        // Plugin nodes get no link, so Gson omits the member, and drilldown is off.
        assertFalse(plugin.has("link"));
        assertTrue(plugin.get("disableDrilldown").getAsBoolean());

        JsonObject report = nodes.get("report");
        assertTrue(report.get("isProcessReport").getAsBoolean());
        assertEquals("Process Report", text(report, "typeName"));
        assertEquals("/suite/applications/img/obj_process_report40px.svg", text(report, "image"));

        // An object the host data lacks still gets a node with its type id, but the node is
        // inaccessible and cannot be drilled into.
        JsonObject inaccessible = nodes.get("gone");
        assertFalse(inaccessible.get("isAccessible").getAsBoolean());
        assertTrue(inaccessible.get("disableDrilldown").getAsBoolean());
        assertEquals(32L, inaccessible.get("typeId").getAsLong());
    }

    @Test
    void dependentsCannotBeDrilledInto() {
        // Asks for dependents rather than precedents; each one has drilldown disabled, whatever
        // its type.
        Map<String, JsonObject> nodes = relationshipNodes("cs", AppianTypeLong.CONNECTED_SYSTEM, true);
        assertEquals(List.of("admin-ui", "charge-int"), nodes.keySet().stream().sorted().toList());
        nodes.values().forEach(node -> assertTrue(node.get("disableDrilldown").getAsBoolean()));
    }
}
