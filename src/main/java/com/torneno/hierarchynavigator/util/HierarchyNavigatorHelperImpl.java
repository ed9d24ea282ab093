/*
 * Builds the navigator's object nodes and collects the objects related to a given object.
 * getRelationshipNodes asks the design object search service for the object's dependents or
 * precedents, turns them into graph edges, and fetches their properties through the object
 * service. Each object the service returns becomes an accessible node that carries its
 * breadcrumbs. After that, any object at the other end of an edge that was not returned is added
 * as an inaccessible node that has only a UUID and a type. Record type property types are left out
 * of both the fetch and the edge set. createObjectNode works out each node's type, localized type
 * name, icon URL and link.
 */
package com.torneno.hierarchynavigator.util;

import com.torneno.core.API;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.cdt.ProcessModelLinkConstants;
import com.torneno.core.expr.portable.cdt.SafeLinkConstants;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.expr.server.fn.applicationdesigner.TypeToIconPathMap;
import com.torneno.expr.server.fn.object.ObjectPropertyName;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.json.ObjectNode;
import com.torneno.hierarchynavigator.json.TypedValueJsonWrapper;
import com.torneno.ix.analysis.index.DesignObjectSearchService;
import com.torneno.ix.analysis.index.IaType;
import com.torneno.ix.analysis.index.ObjectDependents;
import com.torneno.ix.analysis.index.ObjectPrecedents;
import com.torneno.ix.analysis.index.ObjectRelationships;
import com.torneno.ix.analysis.index.Relationship;
import com.torneno.ix.analysis.index.TypedUuid;
import com.torneno.ix.binding.Breadcrumbs;
import com.torneno.ix.graph.Edge;
import com.torneno.ix.graph.GraphCalculator;
import com.torneno.ix.graph.Id;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.object.AppianObjectSelection;
import com.torneno.object.AppianObjectSelectionResult;
import com.torneno.object.AppianObjectService;
import com.torneno.object.selector.SelectId;
import com.torneno.services.spring.ServiceContextProvider;
import com.torneno.suite.SuiteConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;
import com.torneno.suiteapi.type.TypeService;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.AppianTypeLong;
import com.torneno.util.BundleUtils;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

public class HierarchyNavigatorHelperImpl implements HierarchyNavigatorHelper {
    /**
     * The bundle is named after this class. Its keys are object resource values, which getResource
     * turns into localized type names.
     */
    private static final String TEXT_BUNDLE = HierarchyNavigatorHelperImpl.class.getName();
    /**
     * Resource value that marks a process report. It sets the process-report flag on the type id
     * and selects a dedicated icon.
     */
    static final String PROCESS_REPORT_RESOURCE = "processReport";
    private final ServiceContextProvider serviceContextProvider;
    private final TypeService typeService;
    private final DesignObjectSearchService designObjectSearchService;
    private final GraphCalculator graphCalculator;
    private final AppianObjectService aos;
    private final SafeTracer tracer;
    private final TypeToIconPathMap typeToIconPathMap;

    public HierarchyNavigatorHelperImpl(
            ServiceContextProvider serviceContextProvider,
            TypeService typeService,
            DesignObjectSearchService designObjectSearchService,
            GraphCalculator graphCalculator,
            AppianObjectService aos,
            SafeTracer tracer,
            TypeToIconPathMap typeToIconPathMap) {
        this.serviceContextProvider = serviceContextProvider;
        this.typeService = typeService;
        this.designObjectSearchService = designObjectSearchService;
        this.graphCalculator = graphCalculator;
        this.aos = aos;
        this.tracer = tracer;
        this.typeToIconPathMap = typeToIconPathMap;
    }

    @Override
    public ObjectNode createObjectNode(AppianObjectListFacade.AppianObjectFacade obj) {
        return createObjectNode(obj,false);
    }

    /**
     * Drilldown is turned off for plugins and whenever the caller asks for it. Dependent nodes
     * always ask, through the flag passed in
     * populateAccessiblePrecedentNodesAndInaccessibleObjects. Plugins also get a null link.
     */
    public ObjectNode createObjectNode(AppianObjectListFacade.AppianObjectFacade obj, boolean disableDrilldown) {
        int typeId = getTypeId(obj).intValue();
        boolean isPlugin = typeId == CoreTypeLong.PLUGIN.intValue();
        String resource = obj.getResource();
        TypedValueJsonWrapper jsonWrapperForLink = getLinkTypedValueWrapper(obj, typeId);
        return  new ObjectNode.ObjectNodeBuilder()
                .setObjectUuid(obj.getUuid())
                .setTypeId(Long.valueOf(typeId), PROCESS_REPORT_RESOURCE.equals(resource))
                .setTypeNames(getResource(serviceContextProvider.get().getLocale(), resource))
                .setImages(typeToImage(typeId, resource))
                .setLabel(obj.getName())
                .setLink(jsonWrapperForLink)
                .setIsAccessible(true)
                .setDisableDrilldown(isPlugin || disableDrilldown)
                .build();
    }

    private static String getResource(Locale locale, String key) {
        ResourceBundle resourceBundle = ResourceBundle.getBundle(TEXT_BUNDLE, locale);
        return BundleUtils.getText(resourceBundle, key);
    }

    @Override
    public List<ObjectNodeAndBreadcrumbs> getRelationshipNodes(String objectUuid, Long typeId, boolean relationshipsAreDependents) {
        TypedUuid baseNodeTypedUuid = new TypedUuid(getIaType(typeId), objectUuid);
        ObjectRelationships relationships;
        Set<Edge> relationshipEdges;
        AppianObjectSelectionResult results;

        // The span name reflects the direction, for example
        // "getHierarchyNavigatorDependentsAndProperties". The span covers both the index lookup
        // and the property fetch.
        try (CloseableSpan span = tracer.createDebugCloseableSpan("getHierarchyNavigator" + (relationshipsAreDependents ? "Dependents" : "Precedents") + "AndProperties")) {
            if (relationshipsAreDependents) {
                relationships = designObjectSearchService.getDependents(baseNodeTypedUuid);
                // The cast relies on getDependents returning ObjectDependents; the precedents
                // branch relies on getPrecedents returning ObjectPrecedents in the same way.
                relationshipEdges = graphCalculator.getDependentsEdges(Collections.singletonMap(baseNodeTypedUuid, (ObjectDependents) relationships));
            } else {
                relationships = designObjectSearchService.getPrecedents(baseNodeTypedUuid);
                relationshipEdges = graphCalculator.getPrecedentsEdges(Collections.singletonMap(baseNodeTypedUuid, (ObjectPrecedents) relationships));
            }

            results = getAOSResult(relationships);
        }

        AppianObjectListFacade listFacade = results.getListFacade();
        List<ObjectNodeAndBreadcrumbs> precedentNodes = new ArrayList<>();
        Set<TypedUuid> inaccessibleObjects = initializeInaccessibleObjects(relationshipEdges, relationshipsAreDependents);

       populateAccessiblePrecedentNodesAndInaccessibleObjects(relationships, listFacade, precedentNodes, inaccessibleObjects, relationshipsAreDependents);

       populateInaccessiblePrecedentNodes(relationships, precedentNodes, inaccessibleObjects);

        return precedentNodes;
    }

    private Set<TypedUuid> initializeInaccessibleObjects(Set<Edge> relationshipEdges, boolean relationshipsAreDependents) {
        return relationshipEdges.stream()
                .map(edge -> {
                    // For dependents the related object sits at the edge's from end. For
                    // precedents it sits at the to end.
                    Id relatedObjectId = relationshipsAreDependents ? edge.getFrom().getId() : edge.getTo().getId();
                    return new TypedUuid(getIaType(relatedObjectId.getTypeId()), relatedObjectId.getUuid().toString());
                })
                .filter(typedUuid -> !IaType.isRecordTypePropertyType(typedUuid.getType()))
                .collect(Collectors.toSet());
    }

    private void populateAccessiblePrecedentNodesAndInaccessibleObjects(ObjectRelationships relationships,
                                                               AppianObjectListFacade listFacade,
                                                               List<ObjectNodeAndBreadcrumbs> precedentNodes,
                                                               Set<TypedUuid> inaccessibleObjects,
                                                               boolean nodesAreActuallyDependents) {
        for (int i = 0; i < listFacade.size(); i++) {
            AppianObjectListFacade.AppianObjectFacade obj = listFacade.at(i);
            // nodesAreActuallyDependents is passed as disableDrilldown, so dependent nodes cannot
            // be drilled into.
            ObjectNode childNode = createObjectNode(obj, nodesAreActuallyDependents);
            List<Breadcrumbs> breadcrumbs = getBreadcrumbs(relationships, obj);
            precedentNodes.add(new ObjectNodeAndBreadcrumbs(childNode, breadcrumbs));
            Long typeId = getTypeId(obj);
            TypedUuid objTypedUuid = new TypedUuid(getIaType(typeId), obj.getUuid());
            // Removal works only because this TypedUuid is built the same way as the ones from the
            // edges, from the IaType of the type id plus the UUID string.
            inaccessibleObjects.remove(objTypedUuid);
        }
    }

    /**
     * Inaccessible nodes carry only a UUID and type id, with no label, link or image. They are
     * appended in the set's iteration order.
     */
    private void populateInaccessiblePrecedentNodes(ObjectRelationships relationships, List<ObjectNodeAndBreadcrumbs> precedentNodes, Set<TypedUuid> inaccessibleObjects) {
        for (TypedUuid inaccessibleObject : inaccessibleObjects) {
            ObjectNode inaccessibleObjectNode =  new ObjectNode.ObjectNodeBuilder()
                    .setObjectUuid(inaccessibleObject.getUuid())
                    .setTypeId(inaccessibleObject.getType().getTypeId(typeService))
                    .setIsAccessible(false)
                    .setDisableDrilldown(true)
                    .build();
            List<Breadcrumbs> breadcrumbs = getBreadcrumbs(relationships, inaccessibleObject);
            precedentNodes.add(new ObjectNodeAndBreadcrumbs(inaccessibleObjectNode, breadcrumbs));
        }
    }

    /**
     * Resolves the object's type id, with the unset-id fallback, so the lookup key matches the
     * keys the relationships use.
     */
    private List<Breadcrumbs> getBreadcrumbs(ObjectRelationships relationships, AppianObjectListFacade.AppianObjectFacade obj) {
        Long typeId = getTypeId(obj);
        TypedUuid typedUuid = new TypedUuid(getIaType(typeId), obj.getUuid());
        return getBreadcrumbs(relationships, typedUuid);
    }

    private List<Breadcrumbs> getBreadcrumbs(ObjectRelationships relationships, TypedUuid typedUuid) {
        ImmutableSet<Relationship> relationshipSet = relationships.getRelationshipsForTypedUuid(typedUuid);
        // Yields one Breadcrumbs entry per relationship recorded for the object, so an object
        // referenced in several places gets several entries.
        return relationshipSet.stream().map(Relationship::getBreadcrumbs).collect(Collectors.toList());
    }

    /**
     * Requests only the properties that later code reads: UUID, type id and resource for typing,
     * name for the label, and edit link for the link.
     */
    public AppianObjectSelectionResult getAOSResult(ObjectRelationships relationships) {
        SelectId[] selectIds = relationships.getAllTypedUuids().stream()
                .filter(typedUuid -> !IaType.isRecordTypePropertyType(typedUuid.getType()))
                .map(typedUuid -> SelectId.buildUuidReference(typedUuid.getType().getTypeId(typeService), typedUuid.getUuid()))
                .toArray(SelectId[]::new);

        AppianObjectSelection selection = aos.select(selectIds);
        return selection.getAll(new ObjectPropertyName[] {
                ObjectPropertyName.UUID,
                ObjectPropertyName.TYPE_ID,
                ObjectPropertyName.NAME,
                ObjectPropertyName.EDIT_LINK,
                ObjectPropertyName.RESOURCE
        });
    }

    // A type id of Integer.MIN_VALUE means the id is unset; fall back to the object's type
    private static Long getTypeId(AppianObjectListFacade.AppianObjectFacade obj) {
        // The Integer id is widened to long for the comparison with Integer.MIN_VALUE.
        return obj.getTypeId().longValue() ==
                Integer.MIN_VALUE ? obj.getType().getTypeId() : obj.getTypeId();
    }

    private IaType getIaType(long typeId) {
        return IaType.valueOfIdOrNull(typeId, typeService);
    }

    /**
     * Process models get a dictionary-typed value that holds the whole edit link, tagged with the
     * process-model link type name. Plugins get null. All other types take the edit link's "uri"
     * entry as a string, tagged as a safe link.
     */
    TypedValueJsonWrapper getLinkTypedValueWrapper(AppianObjectListFacade.AppianObjectFacade obj, Integer typeId) {
        // The Integer typeId is unboxed and widened to long for the comparison.
        if (typeId == AppianTypeLong.PROCESS_MODEL.longValue()) {
            String typeName = ProcessModelLinkConstants.QNAME.getLocalPart();
            TypedValue linkTv = new TypedValue(AppianTypeLong.DICTIONARY, API.coreToTypedValue(AppianTypeLong.DICTIONARY, obj.getEditLink()));
            return new TypedValueJsonWrapper(typeName, linkTv);
        } else {
            if (typeId == CoreTypeLong.PLUGIN.longValue()) {
                return null;
            }

            String linkUrl = obj.getEditLink().get("uri").toString();
            TypedValue linkTv = new TypedValue(AppianTypeLong.STRING, linkUrl);
            String typeName = SafeLinkConstants.QNAME.getLocalPart();
            return new TypedValueJsonWrapper(typeName, linkTv);
        }
    }

    /**
     * Prefixes the suite base URI to an icon path. Process reports always get a fixed SVG whatever
     * their type. Other types use the path map and get null when it has no entry, so for base B
     * and mapped path P the result is B followed by P.
     */
    private String typeToImage(long typeId, String resource) {
        String base = ConfigurationFactory.getConfiguration(SuiteConfiguration.class).getBaseUri();
        Type type = Type.getType(typeId);

        if (PROCESS_REPORT_RESOURCE.equals(resource)) {
            return  base + "/applications/img/obj_process_report40px.svg";
        }
        if (typeToIconPathMap.getPathFromType(type) != null) {
            return base + typeToIconPathMap.getPathFromType(type);
        }
        return null;
    }
}
