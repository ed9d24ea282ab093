package com.torneno.hierarchynavigator.json;

import com.torneno.ap2.portal.SiteLocaleSettingsProvider;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.record.RecordsEvaluationHelper;
import com.torneno.record.domain.RecordTypeDefinition;
import com.torneno.record.service.RecordTypeDefinitionService;
import com.torneno.services.ServiceContext;
import com.torneno.suiteapi.process.ProcessDesignService;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.AppianTypeLong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the record type's node in the hierarchy tree, with its precedents grouped into five
 * category children.
 */
public class RecordTypeHierarchyNodeResult implements ObjectHierarchyNodeResult {
    private final RecordTypeDefinitionService rtdService;
    private final HierarchyNavigatorHelper hierarchyNavigatorHelper;
    private final RecordsEvaluationHelper recordsEvaluationHelper;
    private final ProcessDesignService processDesignService;
    private final SiteLocaleSettingsProvider siteLocaleSettingsProvider;
    private final SafeTracer tracer;

    public static final String DETAIL_VIEW_CFG = "recordTypeViews";
    public static final String SOURCE = "recordTypeSource";
    public static final String RELATIONSHIPS = "recordRelationships";
    public static final String ACTION_CATEGORY_LABEL = "actions";
    public static final String ACTION_FALLBACK_KEY = "recordActionFallback";

    public RecordTypeHierarchyNodeResult(
            RecordTypeDefinitionService rtdService,
            HierarchyNavigatorHelper hierarchyNavigatorHelper,
            RecordsEvaluationHelper recordsEvaluationHelper,
            ProcessDesignService processDesignService,
            SiteLocaleSettingsProvider siteLocaleSettingsProvider,
            SafeTracer tracer
    ) {
        this.rtdService = rtdService;
        this.hierarchyNavigatorHelper = hierarchyNavigatorHelper;
        this.recordsEvaluationHelper = recordsEvaluationHelper;
        this.processDesignService = processDesignService;
        this.siteLocaleSettingsProvider = siteLocaleSettingsProvider;
        this.tracer = tracer;
    }

    /**
     * Create a hierarchy node from the record type, and set its categories to the list of categories generated
     * @param baseObjectFacade metadata object facade to construct the hierarchy tree
     * @param precedentNodes precedent nodes generated before calling this class
     * @param sc service context
     * @return Hierarchy node for the record type
     */
    public ObjectNode createAndSetCategories(AppianObjectListFacade.AppianObjectFacade baseObjectFacade,
                                             List <ObjectNodeAndBreadcrumbs> precedentNodes,
                                             ServiceContext sc) {
        ObjectNode baseNode = hierarchyNavigatorHelper.createObjectNode(baseObjectFacade);
        try {
            // The record type is looked up by the UUID of the node just built, so the node and its
            // children always describe the same object.
            RecordTypeDefinition recordType = rtdService.getByUuid(baseNode.getObjectUuid());
            List<HierarchyNode> categories = getCategories(precedentNodes, recordType, sc);
            baseNode.setChildren(categories);
        } catch (InsufficientPrivilegesException | ObjectNotFoundException e) {
            e.printStackTrace();
        }
        return baseNode;
    }

    /**
     * Generate the base categories for the record type hierarchy tree
     * Start with adding the resolved precedent nodes to the record type's precedents. From there build the
     * category nodes from the corresponding precedents.
     * Finally, return the categories as nodes in the tree
     * @param precedentNodes Resolved precedent nodes
     * @param recordType Record type the tree is built for
     * @param sc ServiceContext
     * @return A list of the category nodes to be attached to the tree
     */
    private List<HierarchyNode> getCategories(List <ObjectNodeAndBreadcrumbs> precedentNodes, RecordTypeDefinition recordType, ServiceContext sc) {
        RecordTypeHierarchyPrecedents recordTypeHierarchyPrecedents =
                new RecordTypeHierarchyPrecedents(recordType, sc, recordsEvaluationHelper, processDesignService, siteLocaleSettingsProvider, tracer);

        // Breadcrumbs must be added before any category getter is read, so that the resolved
        // precedents appear in the categories built below.
        recordTypeHierarchyPrecedents.addPrecedentBreadcrumbs(precedentNodes);

        CategoryNode viewsCategory = buildCategory(new ArrayList<>(recordTypeHierarchyPrecedents.getDetailCategories().values()), sc, DETAIL_VIEW_CFG);
        // The source of the action list depends on the reference-key flag: the flat list when no
        // reference key is used, otherwise the grouped map's values.
        CategoryNode actionCategory = buildCategory(recordTypeHierarchyPrecedents.getDoesNotUseReferenceKey() ? recordTypeHierarchyPrecedents.getActionPrecedentsWithoutReferenceKey() :
                new ArrayList<>(recordTypeHierarchyPrecedents.getActionCategories().values()), sc, ACTION_CATEGORY_LABEL);
        CategoryNode sourceCategory = buildCategory(recordTypeHierarchyPrecedents.getSourcePrecedents(), sc, SOURCE);
        CategoryNode relationshipsCategory = buildCategory(recordTypeHierarchyPrecedents.getRelatedRecordPrecedents(), sc, RELATIONSHIPS);
        CategoryNode otherCategory = buildCategory(recordTypeHierarchyPrecedents.getOtherPrecedents(), sc, HierarchyBundleUtils.OTHER);

        // Callers get the categories in a fixed order: views, actions, source, relationships,
        // other. Arrays.asList gives a fixed-size list, so adding or removing entries throws.
        return Arrays.asList(viewsCategory, actionCategory, sourceCategory, relationshipsCategory, otherCategory);
    }

    /**
     * Build the category based on the contents of the precedents list and the category's display label
     * @param precedents Precedents to be added to this category
     * @param sc ServiceContext
     * @param categoryLabel Label to display for this category
     * @return A category node
     */
    private CategoryNode buildCategory(List<HierarchyNode> precedents, ServiceContext sc, String categoryLabel) {
        // The same key serves as both the bundle key for the shown label and the metric key, so
        // renaming it changes both.
        return new CategoryNode.CategoryNodeBuilder()
                .setLabel(HierarchyBundleUtils.getText(categoryLabel, sc))
                .setMetricKey(categoryLabel)
                .setChildren(precedents)
                .build();
    }

    @Override
    public Long getType() {
        // Marks this result as handling record type objects.
        return AppianTypeLong.RECORD_TYPE_ID;
    }
}
