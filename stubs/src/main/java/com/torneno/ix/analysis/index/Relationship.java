// Stand-in for the platform's relationship: one reference between two design objects.
package com.torneno.ix.analysis.index;

import com.torneno.ix.binding.Breadcrumbs;

public class Relationship {
    private final Breadcrumbs breadcrumbs;

    public Relationship(Breadcrumbs breadcrumbs) {
        this.breadcrumbs = breadcrumbs;
    }

    public Breadcrumbs getBreadcrumbs() {
        return breadcrumbs;
    }
}
