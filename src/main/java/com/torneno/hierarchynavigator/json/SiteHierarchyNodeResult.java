/*
 * Sorts the objects a site depends on into a category tree for the hierarchy navigator.
 * createAndSetCategories builds the site's own node through the helper, loads the site, and sets
 * its children to one category per top-level page or page group, then a branding category and an
 * "other" category. Each precedent's breadcrumbs decide where it goes: a reference through a page
 * or page group goes under the page category picked by getPageCategoryToAddTo, a reference to a
 * branding property goes under branding, and anything else goes under other. Page labels come from
 * evaluating each page's name, with a localized URL-stub string as the fallback.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.common.fontawesome.FontAwesomeIconResource;
import com.torneno.exceptions.InsufficientPrivilegesException;
import com.torneno.exceptions.ObjectNotFoundException;
import com.torneno.hierarchynavigator.ObjectNodeAndBreadcrumbs;
import com.torneno.hierarchynavigator.util.HierarchyNavigatorHelper;
import com.torneno.ix.binding.Breadcrumb;
import com.torneno.ix.binding.BreadcrumbText;
import com.torneno.ix.binding.Breadcrumbs;
import com.torneno.object.AppianObjectListFacade;
import com.torneno.services.ServiceContext;
import com.torneno.sites.Site;
import com.torneno.sites.SitePage;
import com.torneno.sites.backend.SiteService;
import com.torneno.sites.exceptions.SitePageTitleEvaluationException;
import com.torneno.tracing.CloseableSpan;
import com.torneno.tracing.SafeTracer;
import com.torneno.type.AppianTypeLong;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SiteHierarchyNodeResult extends NavigatorObjectHierarchyNodeResult implements ObjectHierarchyNodeResult {
    private final SiteService siteService;
    private final HierarchyNavigatorHelper hierarchyNavigatorHelper;
    private final SafeTracer tracer;

    private static final String SITE_PAGE_METRIC_NAME = "sitePage";
    private static final String SITE_PAGE_GROUP_METRIC_NAME = "sitePageGroup";
    private static final String PAGE_GROUP_URL_STRING_KEY = "pageGroupUrlString";
    private static final String PAGE_URL_STRING_KEY = "pageUrlString";

    public SiteHierarchyNodeResult(SiteService siteService, HierarchyNavigatorHelper hierarchyNavigatorHelper, SafeTracer tracer) {
        super(BreadcrumbText.sitePagesStubFormat, BreadcrumbText.sitePagesGroupFormat);
        this.siteService = siteService;
        this.hierarchyNavigatorHelper = hierarchyNavigatorHelper;
        this.tracer = tracer;
    }

    /**
     * A reference whose breadcrumb list holds this crumb is treated as reaching the dependency
     * through a site page.
     */
    static final Breadcrumb SITE_PAGE_BREADCRUMB = new Breadcrumb(BreadcrumbText.sitePages);
    /**
     * A reference that shares at least one crumb with this set counts as site branding usage.
     */
    static final Set<Breadcrumb> SITE_BRANDING_BREADCRUMBS = Sets.newHashSet(
            new Breadcrumb(BreadcrumbText.siteFavicon),
            new Breadcrumb(BreadcrumbText.siteLogo),
            new Breadcrumb(BreadcrumbText.siteLogoAltText),
            new Breadcrumb(BreadcrumbText.siteAccentColor),
            new Breadcrumb(BreadcrumbText.siteLoadingBarColor),
            new Breadcrumb(BreadcrumbText.siteSelectedTabBackgroundColor),
            new Breadcrumb(BreadcrumbText.siteHeaderBackgroundColor)
    );

    public static final String SITE_BRANDING = "siteBranding";

    /**
     * If the site can't be read because of missing privileges or because it is not found, the
     * stack trace is printed and the node comes back with no children set.
     */
    public ObjectNode createAndSetCategories(AppianObjectListFacade.AppianObjectFacade baseObjectFacade, List<ObjectNodeAndBreadcrumbs> precedentNodes, ServiceContext sc) {
        ObjectNode baseNode = hierarchyNavigatorHelper.createObjectNode(baseObjectFacade);
        try {
            Site site = siteService.get(baseNode.getObjectUuid());
            List<HierarchyNode> categories = getCategories(precedentNodes, site, sc);
            baseNode.setChildren(categories);
        } catch (InsufficientPrivilegesException | ObjectNotFoundException e) {
            e.printStackTrace();
        }
        return baseNode;
    }

    /**
     * A precedent can land in several page categories, but it goes into branding at most once and
     * into other at most once, however many of its references match.
     */
    private List<HierarchyNode> getCategories(List<ObjectNodeAndBreadcrumbs> precedentNodes, Site site, ServiceContext sc) {
        List<HierarchyNode> brandingPrecedents = new ArrayList<>();
        List<HierarchyNode> otherPrecedents = new ArrayList<>();
        BuildPageMapResult buildPageMapResult = buildPageMap(site, sc);

        //loop over each ObjectNodeAndBreadcrumbs and find the ones whose breadcrumbs match a site page, branding or other
        for (ObjectNodeAndBreadcrumbs precedentNode : precedentNodes) {
            List<Breadcrumbs> allReferences = precedentNode.getBreadcrumbs();
            // Reset for each precedent. It is passed to getPageCategoryToAddTo, and its size
            // drives the early exit below.
            Set<String> addedPageUrlStubs = new HashSet<>();
            boolean usedInSiteBranding = false;
            boolean usedInOther = false;
            for (Breadcrumbs oneReference : allReferences) {
                // Stops scanning a precedent's references once its page-stub set reaches the page
                // map's total category count and it is already in both branding and other, because
                // no further reference can place it anywhere new.
                if (addedPageUrlStubs.size() == buildPageMapResult.getTotalNumberOfCategories() &&
                        usedInSiteBranding && usedInOther) {
                    break;
                }

                boolean isForSitePageOrPageGroup = oneReference.getBreadcrumbList().contains(SITE_PAGE_BREADCRUMB);
                // A reference also counts as page-related when any crumb equals the page-group
                // format text, so references through page groups are routed here too.
                isForSitePageOrPageGroup = isForSitePageOrPageGroup ||
                        oneReference.getBreadcrumbList().stream().anyMatch(b -> BreadcrumbText.sitePagesGroupFormat.equals(b.getCrumb()));

                if (isForSitePageOrPageGroup) { //check for site page
                    HierarchyNode pageCategoryToAddTo = getPageCategoryToAddTo(oneReference, addedPageUrlStubs, buildPageMapResult);
                    // A null result drops this reference. Page references never fall through to
                    // branding or other.
                    if (pageCategoryToAddTo != null) {
                        pageCategoryToAddTo.addChild(precedentNode.getObjectNode());
                    }
                } else {
                    // Branding is checked only for references that are not page-related, so one
                    // crumb in common with the branding set is enough.
                    boolean isForSiteBranding = Sets.intersection(SITE_BRANDING_BREADCRUMBS, new HashSet<>(oneReference.getBreadcrumbList())).size() > 0; //check for branding
                    if (isForSiteBranding) {
                        if (!usedInSiteBranding) {
                            usedInSiteBranding = true;
                            brandingPrecedents.add(precedentNode.getObjectNode());
                        }
                    } else { //other
                        if (!usedInOther) {
                            usedInOther = true;
                            otherPrecedents.add(precedentNode.getObjectNode());
                        }
                    }
                }
            }
        }

        CategoryNode brandingCategory = new CategoryNode.CategoryNodeBuilder().setLabel(HierarchyBundleUtils.getText(SITE_BRANDING, sc)).setMetricKey(SITE_BRANDING).setChildren(brandingPrecedents).build();
        CategoryNode otherCategory = new CategoryNode.CategoryNodeBuilder().setLabel(HierarchyBundleUtils.getText(HierarchyBundleUtils.OTHER, sc)).setMetricKey(HierarchyBundleUtils.OTHER).setChildren(otherPrecedents).build();

        // Branding and other are appended after the page categories and are always present, even
        // when they have no children.
        ArrayList<HierarchyNode> topLevelCategories = new ArrayList<HierarchyNode>(buildPageMapResult.topLevelPageCategories.values());
        topLevelCategories.add(brandingCategory);
        topLevelCategories.add(otherCategory);
        return topLevelCategories;
    }

    /**
     * Picks the group or page bundle key and fills it with the page's URL stub. This is the label
     * used when a page has no usable evaluated name.
     */
    private String formatPageUrlStub(ServiceContext sc, SitePage page) {
        String key = page.isGroup() ? PAGE_GROUP_URL_STRING_KEY : PAGE_URL_STRING_KEY;
        return HierarchyBundleUtils.getText(key, sc, page.getUrlStub());
    }

    /**
     * Builds one category per top-level page, keyed by URL stub. Each page's direct children
     * become nested categories that are added under it and also recorded by stub in
     * nestedPageCategories. Only one level of children is walked.
     */
    BuildPageMapResult buildPageMap(Site site, ServiceContext sc) {
        BuildPageMapResult result = new BuildPageMapResult();

        List<SitePage> pages = site.getPages();
        // A site whose only page is a non-group page with an empty object UUID yields an empty
        // result, so no page categories appear.
        if (pages.size() == 1 && !pages.get(0).isGroup() && pages.get(0).getObjectUuid().isEmpty()) {
            return result;
        }

        for (SitePage page : pages) {
            String pageName = getPageName(sc, page);
            CategoryNode pageCategory = new CategoryNode.CategoryNodeBuilder()
                    .setLabel(pageName)
                    .setMetricKey(page.isGroup() ? SITE_PAGE_GROUP_METRIC_NAME : SITE_PAGE_METRIC_NAME)
                    .setIcon(FontAwesomeIconResource.getOfficialFontAwesomeName(page.getIconId()).getRawName())
                    .build();
            for (SitePage nestedPage : page.getChildren()) {
                String nestedPageName = getPageName(sc, nestedPage);
                // Nested entries get no icon and always use the page metric key, even when the
                // nested page is itself a group.
                CategoryNode nestedPageCategory = new CategoryNode.CategoryNodeBuilder().setLabel(nestedPageName).setMetricKey(SITE_PAGE_METRIC_NAME).build();
                pageCategory.addChild(nestedPageCategory);
                result.nestedPageCategories.put(nestedPage.getUrlStub(), nestedPageCategory);
            }
            result.topLevelPageCategories.put(page.getUrlStub(), pageCategory);
        }
        return result;
    }

    @Override
    public Long getType() {
        return AppianTypeLong.SITE;
    }

    /**
     * Evaluates the page title inside a debug tracing span. If evaluation throws or returns a
     * blank string, the formatted URL stub is used instead. For example, a page with stub "home"
     * whose title evaluates to "  " is labelled with the page-URL-string text filled with "home".
     */
    private String getPageName(ServiceContext sc, SitePage page) {
        String pageName;
        try (CloseableSpan span = tracer.createDebugCloseableSpan("evaluateSitePageName") ) {
            pageName = page.evalSitePageName(sc);
        } catch (SitePageTitleEvaluationException e) {
            pageName = formatPageUrlStub(sc, page);
        }

        if (StringUtils.isBlank(pageName)) {
            pageName = formatPageUrlStub(sc, page);
        }
        return pageName;
    }
}
