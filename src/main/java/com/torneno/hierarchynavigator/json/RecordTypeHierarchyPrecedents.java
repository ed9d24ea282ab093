package com.torneno.hierarchynavigator.json;

import com.torneno.ap2.portal.SiteLocaleSettingsProvider;
import com.torneno.common.fontawesome.FontAwesomeIconResource;
import com.torneno.core.expr.AppianScriptContext;
import com.torneno.core.expr.AppianScriptContextBuilder;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.exceptions.ExpressionRuntimeException;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.ix.binding.Breadcrumb;
import com.torneno.ix.binding.BreadcrumbText;
import com.torneno.ix.binding.Breadcrumbs;
import com.torneno.record.RecordsEvaluationHelper;
import com.torneno.record.domain.DetailViewCfg;
import com.torneno.record.domain.ReadOnlyRecordAction;
import com.torneno.record.domain.RecordListActionCfg;
import com.torneno.record.domain.RecordTypeDefinition;
import com.torneno.record.domain.RelatedActionCfg;
import com.torneno.record.domain.RelatedActionCfgForMetrics;
import com.torneno.record.entities.RecordSourceCfg;
import com.torneno.record.relatedrecords.ReadOnlyRecordRelationship;
import com.torneno.record.relatedrecords.RelationshipType;
import com.torneno.record.sources.RecordSourceType;
import com.torneno.record.sources.systemconnector.rdbms.RdbmsSourceTableUrn;
import com.torneno.services.ServiceContext;
import com.torneno.suite.SuiteConfiguration;
import com.torneno.suite.cfg.ConfigurationFactory;
import com.torneno.suiteapi.common.ResultList;
import com.torneno.suiteapi.common.exceptions.PrivilegeException;
import com.torneno.suiteapi.process.ProcessDesignService;
import com.torneno.suiteapi.process.ProcessModel;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.refs.RecordsReplicaDataType;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * Break down list of precedents for a Record Type into a hierarchy in order to
 * organize precedents in broad categories, and then make it possible to still
 * return information about exactly which elements within the given category use
 * the current Record Type.
 * Examples of these broad categories are Detail View, which contains a list of
 * all the Detail Views that use the Record Type, and Record Actions, which has a
 * list of Record Actions (Related Actions and Record List Actions). Other elements
 * used elsewhere in a Record Type such as a Record Type's Data Source will appear
 * in a different node in the hierarchy, but will appear directly underneath an
 * appropriate category, for example `Data Source` for a data source.
 */
public class RecordTypeHierarchyPrecedents {
    private final RecordTypeDefinition recordTypeDefinition;
    private final ServiceContext serviceContext;
    /* Record Type has some actions that do not have reference keys. */
    private final boolean doesNotUseReferenceKeys;
    private final SafeTracer tracer;
    private final RecordsEvaluationHelper recordsEvaluationHelper;
    private final ProcessDesignService processDesignService;
    private final SiteLocaleSettingsProvider siteLocaleSettingsProvider;

    private final List<HierarchyNode> actionPrecedentsWithoutReferenceKey;
    private final List<HierarchyNode> sourcePrecedents;
    private final List<HierarchyNode> relatedRecordPrecedents;
    private final List<HierarchyNode> otherPrecedents;
    private Map<String, HierarchyNode> detailCategories;
    private Map<String, HierarchyNode> actionCategories;


    private static final String VIEW_CATEGORY_METRIC_NAME = "view";
    private static final String RECORD_ACTION_CATEGORY_METRIC_NAME = "recordAction";
    /**
     * This is read once when the class loads and is shared by all image URLs built here.
     */
    static final String BASE_URI = ConfigurationFactory.getConfiguration(SuiteConfiguration.class)
            .getBaseUri();
    static final Set<BreadcrumbText> SOURCE_BREADCRUMBS = Sets.newHashSet(
            BreadcrumbText.recordTypeSource, BreadcrumbText.recordTypeSources, BreadcrumbText.recordTypeDataSourceExpression,
            BreadcrumbText.recordTypeListViewSourceExpression, BreadcrumbText.recordTypeRecordViewSourceExpression,
            BreadcrumbText.xbrListViewSrc
    );
    static final Map<RelationshipType, String> RELATIONSHIP_TYPE_TO_IMAGE = ImmutableMap.of(
        RelationshipType.ONE_TO_ONE, "rr-one-to-one.svg",
        RelationshipType.ONE_TO_MANY, "rr-one-to-many.svg",
        RelationshipType.MANY_TO_ONE, "rr-many-to-one.svg",
        RelationshipType.MANY_TO_MANY, ""
    );
    static final Map<RelationshipType, String> RELATIONSHIP_TYPE_TO_NAME = ImmutableMap.of(
        RelationshipType.ONE_TO_ONE, "relatedRecords.relationshipType.oneToOne",
        RelationshipType.ONE_TO_MANY, "relatedRecords.relationshipType.oneToMany",
        RelationshipType.MANY_TO_ONE, "relatedRecords.relationshipType.manyToOne",
        RelationshipType.MANY_TO_MANY, ""
    );

    /**
     * Both category maps are fully built here with empty nodes. addPrecedentBreadcrumbs only fills
     * them, so the maps keep their configured order even for categories that receive no
     * precedents.
     */
    public RecordTypeHierarchyPrecedents(RecordTypeDefinition recordTypeDefinition, ServiceContext serviceContext, RecordsEvaluationHelper recordsEvaluationHelper, ProcessDesignService processDesignService, SiteLocaleSettingsProvider siteLocaleSettingsProvider, SafeTracer tracer) {
        this.serviceContext = serviceContext;
        this.recordTypeDefinition = recordTypeDefinition;
        this.recordsEvaluationHelper = recordsEvaluationHelper;
        this.processDesignService = processDesignService;
        this.siteLocaleSettingsProvider = siteLocaleSettingsProvider;
        this.tracer = tracer;

        // This must be set before buildActionCategoriesMap runs, because that method reads it. A
        // single action without a reference key switches every action reference into the flat
        // actionPrecedentsWithoutReferenceKey list.
        this.doesNotUseReferenceKeys = Stream.concat(
                recordTypeDefinition.getRelatedActionCfgs().stream(),
                recordTypeDefinition.getRecordListActionCfgs().stream()
        ).anyMatch(action -> action.getReferenceKey() == null);

        // These calls need serviceContext, tracer, recordTypeDefinition and
        // doesNotUseReferenceKeys, which are all assigned above.
        buildDetailCategoriesMap();
        buildActionCategoriesMap();
        this.actionPrecedentsWithoutReferenceKey = new ArrayList<>();
        this.sourcePrecedents = new ArrayList<>();
        this.relatedRecordPrecedents = new ArrayList<>();
        this.otherPrecedents = new ArrayList<>();
    }

    /**
     * When this is true, getActionCategories is empty and all action precedents are in
     * getActionPrecedentsWithoutReferenceKey.
     */
    public boolean getDoesNotUseReferenceKey() {
        return doesNotUseReferenceKeys;
    }

    public Map<String, HierarchyNode> getDetailCategories() {
        return detailCategories;
    }

    public Map<String, HierarchyNode> getActionCategories() {
        return actionCategories;
    }

    public List<HierarchyNode> getActionPrecedentsWithoutReferenceKey() {
        return actionPrecedentsWithoutReferenceKey;
    }

    public List<HierarchyNode> getSourcePrecedents() {
        return sourcePrecedents;
    }

    public List<HierarchyNode> getRelatedRecordPrecedents() {
        return relatedRecordPrecedents;
    }

    public List<HierarchyNode> getOtherPrecedents() {
        return otherPrecedents;
    }

    /**
     * Adds the appropriate precedent objects into hierarchies of category lists
     * under the appropriate references within a Record Type.
     * @param precedentNodes Precedent objects together with the breadcrumbs of their
     *                       references within the Record Type.
     */
    public void addPrecedentBreadcrumbs(List<ObjectNodeAndBreadcrumbs> precedentNodes) {
        // This is rebuilt on each call from the current relationship configurations.
        Map<String, RelationshipType> uuidToRelationshipTypeMap = buildUuidToRelationshipTypeMap();
        for (ObjectNodeAndBreadcrumbs precedentNode: precedentNodes) {
            List<Breadcrumbs> allReferences = precedentNode.getBreadcrumbs();
            // These flags keep a precedent to at most one entry in each flat list, whatever its
            // number of matching references.
            boolean addedToOther = false;
            boolean usedInDataSource = false;
            boolean addedToGenericActions = false;

            // These sets are scoped to one precedent, so it is added at most once per detail view
            // or action even if it is referenced there many times.
            Set<String> detailViewsWithNode = new HashSet<>();
            Set<String> actionsWithNode = new HashSet<>();
            ObjectNode precedentObjectNode = precedentNode.getObjectNode();
            String precedentObjectUuid = precedentObjectNode.getObjectUuid();

            if (uuidToRelationshipTypeMap.containsKey(precedentObjectUuid)) {
                // If several relationships target this UUID, the type comes from the relationship
                // with the alphabetically smallest name.
                RelationshipType relationshipType = uuidToRelationshipTypeMap.get(precedentObjectUuid);
                // create a copy of the object node to add it to relatedRecordPrecedents
                // so both the relatedRecordPrecedents and the otherPrecedents objects contain the record relationship info.
                // (cannot have the same object be the child of both parent HierarchyNodes)
                ObjectNode copyOfPrecedentObjectNode = new ObjectNode(precedentObjectNode);
                copyOfPrecedentObjectNode.setListTypeName(getRelationshipName(relationshipType));
                copyOfPrecedentObjectNode.setListImage(getRelationshipImage(relationshipType));
                // The copy carries the relationship label and image. The original node can still
                // go into other lists from its non-relationship breadcrumbs.
                this.relatedRecordPrecedents.add(copyOfPrecedentObjectNode);
            }

            // The branches are checked in order: detail view, then action, then data source, then
            // other. A reference matching several of them lands only in the first matching branch.
            for (Breadcrumbs oneReference: allReferences) {
                List<Object> breadcrumbCrumbList = oneReference.getBreadcrumbList().stream()
                        .map(Breadcrumb::getCrumb).collect(Collectors.toList());
                // We must handle the relationship target uuid breadcrumb separately
                // since we cannot have a single object be in two categories.
                // So we want the relatedRecordPrecedents to contain the related record events
                // and otherPrecedents to contain the rest of the events.
                if (breadcrumbCrumbList.contains(BreadcrumbText.recordTypeRelationshipTargetUuid)) {
                    continue;
                }

                // Detail View Header is explicitly not being categorized in a Detail View node. While it's
                // technically under a Detail View, it ends up appearing odd to users since its parent entity
                // doesn't exist conceptually, so it falls through to the remaining categories.
                if (breadcrumbCrumbList.contains(BreadcrumbText.recordTypeDetailViewCfgViewStub)
                        && !breadcrumbCrumbList.contains(BreadcrumbText.recordTypeDetailViewHeaderExpr)) {
                    String urlStub = getDetailViewUrlStub(oneReference);
                    // Each identifier reaching here is expected to be a key pre-built in the map
                    // by the constructor, because the lookup result is used without a null check.
                    addNodeIfNotDuplicate(detailCategories, precedentObjectNode, detailViewsWithNode, urlStub);
                } else if (breadcrumbCrumbList.contains(BreadcrumbText.recordActions)) {
                    // In this mode actionCategories was left empty, so each precedent is added to
                    // the flat list once, however many action references it has.
                    if (doesNotUseReferenceKeys) {
                        if (!addedToGenericActions) {
                            addedToGenericActions = true;
                            this.actionPrecedentsWithoutReferenceKey.add(precedentObjectNode);
                        }
                    } else {
                        // The reference breadcrumbs are expected to carry a list-action or
                        // related-action key crumb whose first parameter is the key.
                        String referenceKey = getReferenceKey(oneReference);
                        addNodeIfNotDuplicate(actionCategories, precedentObjectNode, actionsWithNode, referenceKey);
                    }
                } else if (Sets.intersection(SOURCE_BREADCRUMBS, new HashSet<>(breadcrumbCrumbList)).size() > 0) {
                    if (!usedInDataSource) {
                        usedInDataSource = true;
                        this.sourcePrecedents.add(precedentObjectNode);
                    }
                } else {
                    if (!addedToOther) {
                        addedToOther = true;
                        this.otherPrecedents.add(precedentObjectNode);
                    }
                }
            }
        }
        // This runs on every call, so each call appends another synced-source node to
        // sourcePrecedents.
        addDataSourceNodeIfRdbmsSyncedRecord();
    }

    /**
     * Creates empty HierarchyNodes of detail views to return with the hierarchy,
     * so that they are labeled correctly and appear in the order of the detail view tabs.
     *
     * If there are two detail views in the Record Type to the same URL stub,
     * the HierarchyNode from this method that is returned will eventually return a
     * single node whose name is the last of all of the duplicate detail views, and
     * whose objects include breadcrumbs to all of the duplicate detail views.
     */
    private void buildDetailCategoriesMap() {
        detailCategories = new LinkedHashMap<>();
        AppianScriptContext context = AppianScriptContextBuilder.init()
                .serviceContext(serviceContext).buildTop();
        recordTypeDefinition.getDetailViewCfgs().forEach(view -> {
            String viewName;
            // If evaluation fails with a script or runtime error, the label falls back to the
            // localized URL-stub text instead of aborting the build.
            try (CloseableSpan span = tracer.createDebugCloseableSpan("evaluateDetailViewName")) {
                viewName = String.valueOf(ParseFactory.create(view.getNameExpr()).eval(context));
            } catch (ScriptException | ExpressionRuntimeException e) {
                viewName = formatViewUrlStub(serviceContext, view);
            }
            // If after evaluating the view name we get nothing, default to naming the
            // category after the URL stub.
            if (StringUtils.isBlank(viewName)) {
                viewName = formatViewUrlStub(serviceContext, view);
            }

            CategoryNode detailViewCategory = new CategoryNode.CategoryNodeBuilder()
                    .setLabel(viewName)
                    .setMetricKey(VIEW_CATEGORY_METRIC_NAME).build();
            // Keyed by URL stub in a LinkedHashMap, so categories follow the detail view tab
            // order. A repeated stub replaces the label with the later view's name but keeps the
            // position of the first one.
            detailCategories.put(view.getUrlStub(), detailViewCategory);
        });
    }

    /**
     * Creates empty HierarchyNodes of related actions and list actions to
     * return with the hierarchy, so they appear in the order of the action
     * configurations and are labeled correctly.
     */
    private void buildActionCategoriesMap() {
        actionCategories = new LinkedHashMap<>();
        // Categories are built only when every action has a reference key, since they are keyed by
        // it.
        if (!doesNotUseReferenceKeys) {
            for (RecordListActionCfg rlac : recordTypeDefinition.getRecordListActionCfgs()) {
                try (CloseableSpan span = tracer.createDebugCloseableSpan("evaluateListActionName")) {
                    String listActionName = recordsEvaluationHelper.evaluateRecordListActionDisplayString(null, serviceContext, rlac, true, false);
                    addActionCategoryNode(listActionName, rlac);
                }
            }
            List<RelatedActionCfg> relatedActionCfgs = recordTypeDefinition.getRelatedActionCfgs();
            Map<String, String> pmUuidToPmName = getUuidToPmNameMap(relatedActionCfgs);
            for (RelatedActionCfg rac : relatedActionCfgs) {
                try (CloseableSpan span = tracer.createDebugCloseableSpan("evaluateRelatedActionName")) {
                    RelatedActionCfgForMetrics raCfgForMetrics = new RelatedActionCfgForMetrics(rac, -1, false);
                    // The name lookup gives null when the process model was not resolved or its
                    // descriptor was not returned.
                    String recordActionName = recordsEvaluationHelper.evaluateRelatedActionDisplayString(null, serviceContext, raCfgForMetrics, true, pmUuidToPmName.get(rac.getTargetUuid()), false);
                    addActionCategoryNode(recordActionName, rac);
                }
            }
        }
    }

    /**
     *  Build a map where the keys are UUIDs of related records and the values are its corresponding relationship type definitions.
     *  If related records' UUIDs map to multiple relationship types (ONE_TO_MANY and ONE_TO_ONE), the map will contain the
     *  one whose relationship name is alphabetically smaller.
     *
     * @return Map<UUID, RelationshipType>
     */
    private Map<String, RelationshipType> buildUuidToRelationshipTypeMap() {
        Map<String, RelationshipType> uuidToRelationshipType = new HashMap<>();
        Map<String, String> uuidToRelationshipName = new HashMap<>();
        for (ReadOnlyRecordRelationship relationship : recordTypeDefinition.getRecordRelationshipCfgsReadOnly()) {
            String targetUuid = relationship.getTargetRecordTypeUuid();
            if (uuidToRelationshipType.containsKey(targetUuid)) {
                // A positive compareTo means the stored name sorts after the new one, so the
                // smaller name and its type win. Equal names keep the first relationship seen. For
                // example, "orders" and then "lineItems" for one target store the type of
                // "lineItems". The comparison is case-sensitive, so "Zeta" sorts before "alpha".
                if (uuidToRelationshipName.get(targetUuid).compareTo(relationship.getRelationshipName()) > 0) {
                    uuidToRelationshipType.put(targetUuid, relationship.getRelationshipType());
                    uuidToRelationshipName.put(targetUuid, relationship.getRelationshipName());
                }
            } else {
                uuidToRelationshipType.put(targetUuid, relationship.getRelationshipType());
                uuidToRelationshipName.put(targetUuid, relationship.getRelationshipName());
            }
        }
        return uuidToRelationshipType;
    }

    /**
     * Add a node only if it hasn't already been added to that HierarchyNode.
     *
     * Empty HierarchyNodes are pre-built that match the URL stubs of detail views
     * in the Record Type as well as the reference keys of Related Actions and
     * Record List Actions, so they can be ordered correctly and returned in
     * the hierarchy even if one of them has no precedents.
     *
     * @param identifierToNodeMap Either detailCategories or actionCategories
     * @param precedentNode ObjectNode to add to the given category HierarchyNode
     * @param previouslyAddedIdentifiers Either detailViewsWithNode or actionsWithNode
     * @param identifier String of either the detail view URL stub or the action reference key
     */
    private void addNodeIfNotDuplicate(Map<String, HierarchyNode> identifierToNodeMap, ObjectNode precedentNode, Set<String> previouslyAddedIdentifiers, String identifier) {
        if (!previouslyAddedIdentifiers.contains(identifier)) {
            HierarchyNode nodeToUpdate = identifierToNodeMap.get(identifier);
            nodeToUpdate.addChild(precedentNode);
            identifierToNodeMap.put(identifier, nodeToUpdate);
            previouslyAddedIdentifiers.add(identifier);
        }
    }

    /**
     * Find the URL stub in a breadcrumb involving Detail Views.
     * @param oneReference Breadcrumb involving one element involving the Detail View.
     * @return The URL stub of the given Detail View.
     */
    private String getDetailViewUrlStub(Breadcrumbs oneReference) {
        List<Breadcrumb> viewBreadcrumb = oneReference.getBreadcrumbList().stream()
                .filter(breadcrumb -> BreadcrumbText.recordTypeDetailViewCfgViewStub.equals(breadcrumb.getCrumb()))
                .collect(Collectors.toList());
        // The caller has already checked that the view-stub crumb is present. The first such crumb
        // is used, and its first parameter is the stub.
        Object[] urlStub = viewBreadcrumb.get(0).getParams();
        return (String) urlStub[0];
    }

    /**
     * Get the reference key associated with the related or record list action.
     * @param oneReference Breadcrumb involving one element involving the Related Action or Record List Action.
     * @return The reference key of the given action.
     */
    private String getReferenceKey(Breadcrumbs oneReference) {
        List<Breadcrumb> actionBreadcrumb = oneReference.getBreadcrumbList().stream()
                .filter(breadcrumb ->
                    BreadcrumbText.recordTypeListActionKey.equals(breadcrumb.getCrumb())
                            || BreadcrumbText.recordTypeRelatedActionKey.equals(breadcrumb.getCrumb())
                ).collect(Collectors.toList());
        // The first list-action or related-action key crumb is used, and its first parameter is
        // the reference key.
        Object[] referenceKey = actionBreadcrumb.get(0).getParams();
        return (String) referenceKey[0];
    }

    /**
     * Make one batch call to get data about all process models a Record Type relies upon.
     * If the user doesn't have permission for any or all process models in the call, just
     * return what their permission kicks us out with.
     * @param relatedActionCfgs List of all the Related Action configurations in the current Record Type.
     * @return Map with each key as the UUID of the process model associated with the action, and the value as the name.
     */
    private Map<String, String> getUuidToPmNameMap(List<RelatedActionCfg> relatedActionCfgs) {
        Map<String, String> uuidToPmNameMap = new HashMap<>();

        try (CloseableSpan span = tracer.createDebugCloseableSpan("getRelatedActionsPmData")) {
            String[] pmUuids = relatedActionCfgs.stream()
                    .map(RelatedActionCfg::getTargetUuid)
                    .toArray(String[]::new);
            // If the lookup throws PrivilegeException, the empty default is kept. The descriptor
            // call then receives no ids and no names are mapped.
            Long[] pmIds = new Long[0];
            try {
                pmIds = processDesignService.getProcessModelIdsByUuids(pmUuids);
            } catch (PrivilegeException e) {
                // no-op: if user lacks permission to any process model, we can keep the process model ids empty
            }
            // Null ids are dropped so that only resolved process models are requested.
            Long[] pmIdsWithPermission = Arrays.stream(pmIds).filter(Objects::nonNull).toArray(Long[]::new);

            // second call to get all process model names
            ResultList processModelDescriptors = processDesignService.getProcessModelDescriptors(pmIdsWithPermission);
            Integer[] descriptorResultCodes = processModelDescriptors.getResultCodes();
            ProcessModel.Descriptor[] descriptors = (ProcessModel.Descriptor[]) processModelDescriptors.getResults();

            // process model name is only accessible if user has permission - otherwise the descriptor isn't returned
            int validDescriptorIndex = -1;
            Locale primaryLocale = siteLocaleSettingsProvider.get().getPrimaryLocale();
            // The descriptor array holds only the results that came back, while the result-code
            // array has one entry per requested id, so a separate index advances only on code 1.
            // For example, codes [1, 0, 1] read descriptors[0] and then descriptors[1].
            for (Integer descriptorResultCode : descriptorResultCodes) {
                // result code 1 marks a successfully returned descriptor
                if (descriptorResultCode.intValue() == 1) {
                    validDescriptorIndex++;
                    ProcessModel.Descriptor d = descriptors[validDescriptorIndex];
                    // The user's locale is tried first, and the site's primary locale is the
                    // fallback.
                    String pmName = d.getName().retrieveValueForUserLocaleOrPrimary(serviceContext.getLocale(), primaryLocale);
                    uuidToPmNameMap.put(d.getUuid(), pmName);
                }
            }
            return uuidToPmNameMap;
        }
    }

    private void addActionCategoryNode(String recordActionName, ReadOnlyRecordAction recordAction) {
        // A blank display string falls back to a bundle text built from the action's reference
        // key, so the category always has a label.
        recordActionName = (StringUtils.isBlank(recordActionName)) ?
                HierarchyBundleUtils.getText(RecordTypeHierarchyNodeResult.ACTION_FALLBACK_KEY, serviceContext, recordAction.getReferenceKey()) :
                recordActionName;
        CategoryNode recordActionCategory = new CategoryNode.CategoryNodeBuilder()
                .setLabel(recordActionName)
                .setMetricKey(RECORD_ACTION_CATEGORY_METRIC_NAME)
                .setIcon(FontAwesomeIconResource.getOfficialFontAwesomeName(recordAction.getIconId()).getRawName())
                .build();
        // List actions are inserted before related actions, which fixes their display order. A
        // repeated reference key replaces the label and icon but keeps the first key's position.
        actionCategories.put(recordAction.getReferenceKey(), recordActionCategory);
    }

    /**
     * Adds a source category node if there is a synced Data Source.
     */
    private void addDataSourceNodeIfRdbmsSyncedRecord() {
        // A node is added only for a replica-backed record type whose source is an RDBMS table.
        // The database and table names are parsed from the source UUID.
        if (RecordsReplicaDataType.QNAME.toString().equals(this.recordTypeDefinition.getSourceTypeStr())) {
            RecordSourceCfg sourceCfg = this.recordTypeDefinition.getSourceConfiguration();
            if (RecordSourceType.RDBMS_TABLE.equals(sourceCfg.getSourceType())) {
                RdbmsSourceTableUrn rdbmsSourceTableUrn = RdbmsSourceTableUrn.parse(sourceCfg.getSourceUuid());
                String tableName = rdbmsSourceTableUrn.getTableName();
                String databaseName = rdbmsSourceTableUrn.getSourceSystemKey();
                // The node has no link and drilldown is disabled, so it is shown only as a label.
                this.sourcePrecedents.add(new ObjectNode.ObjectNodeBuilder()
                        .setObjectUuid(sourceCfg.getSourceUuid())
                        .setImages(BASE_URI + "/applications/img/db_table_orange.svg")
                        .setTypeNames(HierarchyBundleUtils.getText("recordDatabase", serviceContext))
                        .setLabel(HierarchyBundleUtils.getText("recordSyncedDataSource",
                                serviceContext, databaseName, tableName))
                        .setLink(null)
                        .setIsAccessible(true)
                        .setDisableDrilldown(true)
                        .build()
                );
            }
        }
    }


    private String formatViewUrlStub(ServiceContext serviceContext, DetailViewCfg view) {
        return HierarchyBundleUtils.getText("detailViewUrlString", serviceContext, view.getUrlStub());
    }

    static String getRelationshipImage(RelationshipType relationshipType) {
        // MANY_TO_MANY maps to an empty file name, so its result is the bare image directory path.
        final String base = BASE_URI + "/recordtypedesigner/img/";
        return base + RELATIONSHIP_TYPE_TO_IMAGE.get(relationshipType);
    }

    private String getRelationshipName(RelationshipType relationshipType) {
        // MANY_TO_MANY maps to an empty bundle key.
        return HierarchyBundleUtils.getText(RELATIONSHIP_TYPE_TO_NAME.get(relationshipType), serviceContext);
    }
}
