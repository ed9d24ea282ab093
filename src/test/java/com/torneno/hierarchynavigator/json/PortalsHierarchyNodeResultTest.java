/*
 * Checks the portal categories: pages first, with a page's nested pages inside it, then Branding,
 * Service Access, Progressive Web App and Other, which stay present even when empty.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.hierarchynavigator.HierarchyTestSupport;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PortalsHierarchyNodeResultTest extends HierarchyTestSupport {

    @Test
    void sortsPrecedentsIntoPagesBrandingServiceAccessProgressiveWebAppAndOther() {
        assertEquals("Portal[Register[Reg UI], Help[FAQ[FAQ UI]], Branding[Logo], Service Access[Captcha], "
                        + "Progressive Web App[PWA Icon], Other[Rule]]",
                outline(hierarchy("portal")));
    }

    /**
     * A page with a blank name is labelled by its URL stub.
     */
    @Test
    void blankNameFallsBackAndAPageClaimedOnceTakesItsPrecedentOnce() {
        // Two references to page a and one to branding: the page and branding hold it once each.
        assertEquals("Portal Rules[Page with URL stub a[A UI], Branding[A UI], Service Access, Progressive Web App, Other]",
                outline(hierarchy("portal-rules")));
    }
}
