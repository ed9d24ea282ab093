// Stand-in for the platform's server: an example host that prints the hierarchy of one object of a host data file.
package com.torneno.stubs;

import com.torneno.expr.server.fn.object.ObjectPropertyName;
import com.torneno.hierarchynavigator.HierarchyNavigatorSpringConfig;
import com.torneno.hierarchynavigator.ObjectHierarchyNodeResultProvider;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.json.ObjectHierarchyNodeResult;
import com.torneno.hierarchynavigator.json.ObjectNode;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.object.AppianObjectService;
import com.torneno.object.selector.SelectId;
import com.torneno.services.spring.ServiceContextProvider;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public final class HierarchyNavigatorExample {
    private HierarchyNavigatorExample() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("Usage: HierarchyNavigatorExample <host data JSON file> <object uuid>");
            System.exit(2);
        }
        System.exit(run(HostData.load(Path.of(args[0])), args[1]));
    }

    static int run(HostData data, String uuid) {
        try (AnnotationConfigApplicationContext context = start(data)) {
            AppianObjectListFacade.AppianObjectFacade object = select(context, uuid);
            if (object == null) {
                System.err.println("The host data has no object " + uuid);
                return 1;
            }
            ObjectNode node = hierarchy(context, object);
            if (node == null) {
                System.err.println("Objects of type " + object.getTypeId() + " (" + object.getResource() + ") have no hierarchy");
                return 1;
            }
            System.out.println(new GsonBuilder().setPrettyPrinting().create().toJson(node));
            return 0;
        }
    }

    /** The Spring context of the hierarchy navigator over the host data, as the platform's server starts it. */
    public static AnnotationConfigApplicationContext start(HostData data) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(HostData.class, () -> data);
        context.register(HierarchyNavigatorSpringConfig.class);
        context.refresh();
        return context;
    }

    /** The object with every property, or null when the user cannot see it. */
    public static AppianObjectListFacade.AppianObjectFacade select(ApplicationContext context, String uuid) {
        // The type is not known before the object is selected.
        AppianObjectListFacade selected = context.getBean(AppianObjectService.class)
                .select(SelectId.buildUuidReference(null, uuid))
                .getAll(ObjectPropertyName.values())
                .getListFacade();
        return selected.size() == 0 ? null : selected.at(0);
    }

    /** The object's node with its categories of precedents, or null when its type has no hierarchy. */
    public static ObjectNode hierarchy(ApplicationContext context, AppianObjectListFacade.AppianObjectFacade object) {
        ObjectHierarchyNodeResult result = context.getBean(ObjectHierarchyNodeResultProvider.class).get(object.getTypeId());
        if (result == null) {
            return null;
        }
        List<ObjectNodeAndBreadcrumbs> precedents = context.getBean(HierarchyNavigatorHelper.class)
                .getRelationshipNodes(object.getUuid(), object.getTypeId(), false);
        return result.createAndSetCategories(object, precedents, context.getBean(ServiceContextProvider.class).get());
    }
}
