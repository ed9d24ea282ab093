/*
 * Builds the dependency tree for a portal: the base node gets one category per top-level portal
 * page, then branding, service access, progressive web app and "Other" categories, filled with
 * precedent objects according to the breadcrumb trail of each reference. createAndSetCategories
 * looks up the portal by the base node's UUID. buildPageMap turns the portal's pages and their
 * child pages into category nodes keyed by URL stub, and getCategories walks each precedent's
 * references to place it. If the portal lookup fails, the base node is returned without the
 * categories.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.common.fontawesome.FontAwesomeIconResource;
import com.torneno.core.type.CoreTypeLong;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.ix.binding.Breadcrumb;
import com.torneno.ix.binding.BreadcrumbText;
import com.torneno.ix.binding.Breadcrumbs;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.portal.persistence.Portal;
import com.torneno.portal.persistence.PortalPage;
import com.torneno.portal.persistence.PortalService;
import com.torneno.services.ServiceContext;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class PortalsHierarchyNodeResult extends NavigatorObjectHierarchyNodeResult implements ObjectHierarchyNodeResult {

    private final HierarchyNavigatorHelper hierarchyNavigatorHelper;
    private final PortalService portalService;

    public PortalsHierarchyNodeResult(PortalService portalService, HierarchyNavigatorHelper hierarchyNavigatorHelper) {
        super(BreadcrumbText.navigationNodeStubFormat, BreadcrumbText.navigationNodeGroupStubFormat);
        this.hierarchyNavigatorHelper = hierarchyNavigatorHelper;
        this.portalService = portalService;
    }

    /**
     * Matched with HashSet.contains, so a breadcrumb in a reference counts only if it is equal to
     * this constant under Breadcrumb's equals and hashCode.
     */
    static final Breadcrumb ACCESS_BREADCRUMB = new Breadcrumb(BreadcrumbText.portalRecaptcha);
    static final Breadcrumb PWA_BREADCRUMB = new Breadcrumb(BreadcrumbText.portalPwaIcon);
    static final Breadcrumb PAGES_BREADCRUMB = new Breadcrumb(BreadcrumbText.portalPages);

    // branding
    static final Set<Breadcrumb> BRANDING_BREADCRUMBS = Sets.newHashSet(new Breadcrumb(BreadcrumbText.portalFavicon),
            new Breadcrumb(BreadcrumbText.portalPrimaryNavLogo));


    /**
     * These three keys, like HierarchyBundleUtils.OTHER, serve both as the resource-bundle key for
     * a category's label and as that category's metric key.
     */
    public static final String PORTAL_BRANDING = "portalBranding";
    public static final String PORTAL_SERVICE_ACCESS = "portalServiceAccess";
    public static final String PORTAL_PROGRESSIVE_WEB_APP = "portalProgressiveWebApp";
    /**
     * A top-level page uses the group key when isGroup is true and the page key otherwise; nested
     * pages always use the page key.
     */
    public static final String PORTAL_PAGE_GROUP_METRIC_NAME = "portalPageGroup";
    public static final String PORTAL_PAGE_METRIC_NAME = "portalPage";

    /**
     * Separate precedents by category:
     * <ul>
     * <li> Pages
     * <li> Branding (includes favicon and primary nav logo)
     * <li> Service Access (includes reCaptcha)
     * <li> Progressive Web App Icon
     * <li> "Other"
     * </ul>
     */
    @Override
    public ObjectNode createAndSetCategories(AppianObjectListFacade.AppianObjectFacade baseObjectFacade, List<ObjectNodeAndBreadcrumbs> precedentNodes,
            ServiceContext sc) {
        // Built before the portal lookup so that there is a node to return even when the lookup
        // throws.
        ObjectNode baseNode = hierarchyNavigatorHelper.createObjectNode(baseObjectFacade);

        Portal portal;
        // On InsufficientPrivilegesException or ObjectNotFoundException the stack trace is printed
        // and the base node is returned without having its children set here.
        try {
            portal = portalService.getByUuid(baseNode.getObjectUuid());
            List<HierarchyNode> topLevelCategories = getCategories(precedentNodes, portal, sc);
            baseNode.setChildren(topLevelCategories);
        } catch (InsufficientPrivilegesException | ObjectNotFoundException e) {
            // Suppress exception and continue with other operations
            e.printStackTrace();
        }
        return baseNode;
    }

    /**
     * Groups the precedents into the page categories followed by branding, service access,
     * progressive web app and other categories.
     */
    private List<HierarchyNode> getCategories(List<ObjectNodeAndBreadcrumbs> precedentNodes, Portal portal, ServiceContext sc) {

        List<HierarchyNode> accessPrecedents = new ArrayList<>();
        List<HierarchyNode> brandingPrecedents = new ArrayList<>();
        List<HierarchyNode> pwaPrecedents = new ArrayList<>();
        List<HierarchyNode> otherPrecedents = new ArrayList<>();

        // Built once per call; the page categories in it are filled in place by addChild in the
        // loop and then returned as the first top-level categories.
        BuildPageMapResult pageMapResult = buildPageMap(portal, sc);

        for (ObjectNodeAndBreadcrumbs precedentNode : precedentNodes) {

            // Reset for each precedent, so a precedent is added at most once to each of access,
            // branding and PWA however many of its references match. Page placement has no such
            // flag; instead addedPageUrlStubs, shared by all references of this precedent, is
            // handed to getPageCategoryToAddTo.
            boolean addedToAccess = false;
            boolean addedToBranding = false;
            boolean addedToPwa = false;
            boolean addedToPages = false;

            Set<String> addedPageUrlStubs = new HashSet<>();

            List<Breadcrumbs> allReferences = precedentNode.getBreadcrumbs();
            ObjectNode objectNode = precedentNode.getObjectNode();

            for (Breadcrumbs oneReference : allReferences) {
                // The else-if chain below puts each reference in at most one category, and a page
                // breadcrumb wins over the others. For example, a reference with both a page and a
                // favicon breadcrumb goes only to a page. Once an access reference has been
                // counted, a later reference holding access and favicon breadcrumbs falls through
                // to branding.
                Set<Breadcrumb> breadcrumbsSet = new HashSet<>(oneReference.getBreadcrumbList());

                if (breadcrumbsSet.contains(PAGES_BREADCRUMB)) {
                    addedToPages = true;

                    // Page references go under the category of the page they point to
                    HierarchyNode pageCategoryToAddTo = getPageCategoryToAddTo(oneReference, addedPageUrlStubs, pageMapResult);
                    // Even when no page category is found, addedToPages is already true, so the
                    // precedent is still kept out of Other.
                    if (pageCategoryToAddTo != null) {
                        pageCategoryToAddTo.addChild(objectNode);
                    }
                } else if (breadcrumbsSet.contains(ACCESS_BREADCRUMB) && !addedToAccess) {
                    addedToAccess = true;
                    accessPrecedents.add(objectNode);
                } else if(Sets.intersection(BRANDING_BREADCRUMBS, breadcrumbsSet).size() > 0 && !addedToBranding) {
                    addedToBranding = true;
                    brandingPrecedents.add(objectNode);
                } else if(breadcrumbsSet.contains(PWA_BREADCRUMB) && !addedToPwa) {
                    addedToPwa = true;
                    pwaPrecedents.add(objectNode);
                }
            }

            // Other receives a precedent only when none of its references matched any category,
            // which includes a precedent with no references at all.
            if( !addedToAccess && !addedToBranding && !addedToPwa && !addedToPages) {
                otherPrecedents.add(objectNode);
            }
        }

        // Each of these four categories is created and returned even when its list is empty.
        CategoryNode accessPrecedentNodes = createCategoryWithNodes(accessPrecedents, HierarchyBundleUtils.getText(PORTAL_SERVICE_ACCESS, sc), PORTAL_SERVICE_ACCESS);
        CategoryNode brandingPrecedentNodes = createCategoryWithNodes(brandingPrecedents, HierarchyBundleUtils.getText(PORTAL_BRANDING, sc), PORTAL_BRANDING);
        CategoryNode pwaPrecedentNodes = createCategoryWithNodes(pwaPrecedents, HierarchyBundleUtils.getText(PORTAL_PROGRESSIVE_WEB_APP, sc), PORTAL_PROGRESSIVE_WEB_APP);
        CategoryNode otherPrecedentNodes = createCategoryWithNodes(otherPrecedents, HierarchyBundleUtils.getText(HierarchyBundleUtils.OTHER, sc), HierarchyBundleUtils.OTHER);

        // Page categories come first, in the iteration order of topLevelPageCategories, followed
        // by branding, access, PWA and Other in that order.
        ArrayList<HierarchyNode> topLevelCategories = new ArrayList<>(pageMapResult.topLevelPageCategories.values());

        topLevelCategories.addAll(Arrays.asList(brandingPrecedentNodes, accessPrecedentNodes, pwaPrecedentNodes, otherPrecedentNodes));

        return topLevelCategories;
    }

    /**
     * Makes a category for each top-level page and one for each of its child pages, nested under
     * it. Each category is recorded by its URL stub in topLevelPageCategories or
     * nestedPageCategories. Only these two levels are visited; children of child pages are not
     * read.
     */
    private BuildPageMapResult buildPageMap(Portal portal, ServiceContext sc) {
        List<PortalPage> pages = portal.getPages();
        BuildPageMapResult result = new BuildPageMapResult();

        for(PortalPage page: pages){
            String pageName = getPageName(page, sc);
            CategoryNode pageCategory = new CategoryNode.CategoryNodeBuilder()
                    .setLabel(pageName)
                    .setIcon(FontAwesomeIconResource.getOfficialFontAwesomeName(page.getIconId()).getRawName())
                    .setMetricKey(page.isGroup() ? PORTAL_PAGE_GROUP_METRIC_NAME : PORTAL_PAGE_METRIC_NAME)
                    .build();

            for (PortalPage nestedPage: page.getChildren()) {
                String nestedPageName = getPageName(nestedPage, sc);
                CategoryNode nestedPageCategory = new CategoryNode.CategoryNodeBuilder()
                        .setLabel(nestedPageName)
                        .setMetricKey(PORTAL_PAGE_METRIC_NAME).build();

                pageCategory.addChild(nestedPageCategory);
                result.nestedPageCategories.put(nestedPage.getUrlStub(), nestedPageCategory);
            }

            result.topLevelPageCategories.put(page.getUrlStub(), pageCategory);
        }

        return result;
    }

    /**
     * Falls back to the localized "pageUrlString" text, formatted with the page's URL stub, when
     * the static name is null, empty or only whitespace.
     */
    private String getPageName(PortalPage page, ServiceContext sc) {
        String pageName = page.getStaticName();
        if (StringUtils.isBlank(pageName)) {
            pageName = formatPageUrlStub(sc, page);
        }
        return pageName;
    }

    private String formatPageUrlStub(ServiceContext sc, PortalPage page) {
        return HierarchyBundleUtils.getText("pageUrlString", sc, page.getUrlStub());
    }

    /**
     * Gives the category the passed list as its children, so the caller's list of precedents
     * becomes the category's contents.
     */
    private static CategoryNode createCategoryWithNodes(List<HierarchyNode> nodes, String label, String metricKey) {
        return new CategoryNode.CategoryNodeBuilder()
        .setLabel(label)
        .setMetricKey(metricKey)
        .setChildren(nodes)
        .build();
    }

    @Override
    public Long getType() {
        return CoreTypeLong.PORTAL;
    }
}
