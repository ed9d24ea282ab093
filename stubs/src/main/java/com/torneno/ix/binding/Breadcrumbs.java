// Stand-in for the platform's breadcrumbs: the crumbs of one reference, outermost first.
package com.torneno.ix.binding;

import java.util.List;

public class Breadcrumbs {
    private final List<Breadcrumb> breadcrumbList;

    public Breadcrumbs(List<Breadcrumb> breadcrumbList) {
        this.breadcrumbList = breadcrumbList;
    }

    public List<Breadcrumb> getBreadcrumbList() {
        return breadcrumbList;
    }
}
