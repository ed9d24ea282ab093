// Stand-in for the platform's breadcrumb: one step of the place where a reference is made.
package com.torneno.ix.binding;

import java.util.Arrays;
import java.util.Objects;

public class Breadcrumb {
    private BreadcrumbText crumb;
    private Object[] params;

    // Gson builds a breadcrumb through this constructor, so params left out of the data stay empty.
    private Breadcrumb() {
        this(null);
    }

    public Breadcrumb(BreadcrumbText crumb, Object... params) {
        this.crumb = crumb;
        this.params = params;
    }

    public BreadcrumbText getCrumb() {
        return crumb;
    }

    public Object[] getParams() {
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Breadcrumb)) {
            return false;
        }
        Breadcrumb that = (Breadcrumb) o;
        return crumb == that.crumb && Arrays.equals(params, that.params);
    }

    @Override
    public int hashCode() {
        return Objects.hash(crumb, Arrays.hashCode(params));
    }
}
