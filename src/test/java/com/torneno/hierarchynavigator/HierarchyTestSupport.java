package com.torneno.hierarchynavigator;

import com.torneno.hierarchynavigator.json.ObjectNode;
import com.torneno.stubs.HierarchyNavigatorExample;
import com.torneno.stubs.HostData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the hierarchy navigator over the test host data as the example host does, and reads the
 * JSON that the designer receives.
 */
public abstract class HierarchyTestSupport {
    protected static final Gson GSON = new Gson();
    protected static AnnotationConfigApplicationContext context;

    @BeforeAll
    static void startContext() throws IOException {
        context = HierarchyNavigatorExample.start(hostData());
    }

    @AfterAll
    static void closeContext() {
        context.close();
    }

    protected static HostData hostData() throws IOException {
        return HostData.load(Path.of("src/test/resources/host-data.json"));
    }

    protected static JsonObject hierarchy(String uuid) {
        ObjectNode node = HierarchyNavigatorExample.hierarchy(context, HierarchyNavigatorExample.select(context, uuid));
        return GSON.toJsonTree(node).getAsJsonObject();
    }

    /** The labels of the tree as "label[child, child]"; a node without a label shows as "~uuid". */
    protected static String outline(JsonElement element) {
        JsonObject node = element.getAsJsonObject();
        String label = node.has("label") ? node.get("label").getAsString() : "~" + node.get("uuid").getAsString();
        if (node.getAsJsonArray("children").isEmpty()) {
            return label;
        }
        return label + StreamSupport.stream(node.getAsJsonArray("children").spliterator(), false)
                .map(HierarchyTestSupport::outline)
                .collect(Collectors.joining(", ", "[", "]"));
    }

    /** The node reached from this one through the given child indexes. */
    protected static JsonObject child(JsonObject node, int... indexes) {
        for (int index : indexes) {
            node = node.getAsJsonArray("children").get(index).getAsJsonObject();
        }
        return node;
    }

    protected static String text(JsonObject node, String member) {
        return node.get(member).getAsString();
    }
}
