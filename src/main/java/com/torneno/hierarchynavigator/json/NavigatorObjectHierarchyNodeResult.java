/*
 * Base for node results that file objects under page categories by reading breadcrumbs. The second
 * and third crumbs are matched against the page-stub and page-group formats given to the
 * constructor. The URL stub from a matching crumb then selects a category in a BuildPageMapResult.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.ix.binding.Breadcrumb;
import com.torneno.ix.binding.BreadcrumbText;
import com.torneno.ix.binding.Breadcrumbs;

import java.util.List;
import java.util.Set;

public abstract class NavigatorObjectHierarchyNodeResult {
  private BreadcrumbText pagesStubFormat;
  private BreadcrumbText pagesGroupFormat;

  protected NavigatorObjectHierarchyNodeResult(BreadcrumbText pagesStubFormat, BreadcrumbText pagesGroupFormat) {
    this.pagesStubFormat = pagesStubFormat;
    this.pagesGroupFormat = pagesGroupFormat;
  }

  /**
   * A group crumb followed by a page crumb selects the nested category for the page's stub.
   * Otherwise, a group or page crumb in second place selects the top-level category for its stub.
   * Example: crumbs [x, group g1, page p1] return the nested category for p1 and record p1, and a
   * second call with the same crumbs returns null because the set already holds p1. One set covers
   * both maps, so a stub is returned at most once.
   */
  protected HierarchyNode getPageCategoryToAddTo(Breadcrumbs breadcrumbs, Set<String> addedPageUrlStubs, BuildPageMapResult pageMapResult) {
    List<Breadcrumb> breadcrumbList = breadcrumbs.getBreadcrumbList();
    Breadcrumb secondCrumb = getCrumbAtIndex(breadcrumbList, 1);
    Breadcrumb thirdCrumb = getCrumbAtIndex(breadcrumbList, 2);

    if (isGroupStubCrumb(secondCrumb) && isPageStubCrumb(thirdCrumb)) {
      String urlStub = getFirstParamAsString(thirdCrumb);
      if (!addedPageUrlStubs.contains(urlStub)) {
        addedPageUrlStubs.add(urlStub);
        return pageMapResult.nestedPageCategories.get(urlStub);
      }
    }
    else if (isGroupStubCrumb(secondCrumb) || isPageStubCrumb(secondCrumb)) {
      String urlStub = getFirstParamAsString(secondCrumb);
      if (!addedPageUrlStubs.contains(urlStub)) {
        addedPageUrlStubs.add(urlStub);
        return pageMapResult.topLevelPageCategories.get(urlStub);
      }
    }
    return null;
  }

  private Breadcrumb getCrumbAtIndex(List<Breadcrumb> list, int index) {
    return list.size() > index ? list.get(index) : null;
  }

  private boolean isGroupStubCrumb(Breadcrumb breadcrumb) {
    return breadcrumb != null && breadcrumb.getCrumb().equals(pagesGroupFormat);
  }

  private boolean isPageStubCrumb(Breadcrumb breadcrumb) {
    return breadcrumb != null && breadcrumb.getCrumb().equals(pagesStubFormat);
  }

  private String getFirstParamAsString(Breadcrumb crumb) {
    // The first param must be a String, and a crumb with no params gives a null stub.
    return crumb == null || crumb.getParams().length == 0 ? null : (String)crumb.getParams()[0];
  }

}
