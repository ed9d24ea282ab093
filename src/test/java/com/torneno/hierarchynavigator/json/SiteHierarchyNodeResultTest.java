/*
 * Checks the site categories: pages and page groups with their nested pages, then Branding and
 * Other. Also checks labels that fall back to URL stubs, a single page without an object, and a
 * site missing from the host data.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.hierarchynavigator.HierarchyTestSupport;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SiteHierarchyNodeResultTest extends HierarchyTestSupport {

    @Test
    void sortsPrecedentsIntoPagesPageGroupsBrandingAndOther() {
        JsonObject site = hierarchy("site");
        assertEquals("Site[Home[Home UI], Group[Nested[Nested UI]], Branding[Logo], Other[Rule]]", outline(site));
        // Child 1 is the page group; its metric key and folder icon set it apart from a page.
        assertEquals("sitePageGroup", text(child(site, 1), "metricKey"));
        assertEquals("folder", text(child(site, 1), "icon"));
        // The group was built empty; its nested page makes it drillable.
        assertFalse(child(site, 1).get("disableDrilldown").getAsBoolean());
    }

    @Test
    void pageNamesThatFailOrAreBlankFallBackToTheirUrlStubs() {
        assertEquals("Site Names[Page with URL stub p, Page group with URL stub g, Branding, Other]",
                outline(hierarchy("site-names")));
    }

    @Test
    void singlePageWithoutObjectGivesNoPageCategories() {
        JsonObject site = hierarchy("site-single");
        // The lone page adds no category, so Branding is at index 0, and having no children it
        // cannot be drilled into.
        assertEquals("Site Single[Branding, Other]", outline(site));
        assertTrue(child(site, 0).get("disableDrilldown").getAsBoolean());
    }

    @Test
    void siteTheDataLacksGivesTheBaseNodeAlone() {
        // A missing site gets no categories at all, not even the empty Branding and Other.
        assertEquals("Site Missing", outline(hierarchy("site-missing")));
    }
}
