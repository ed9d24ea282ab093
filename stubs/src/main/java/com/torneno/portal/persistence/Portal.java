// Stand-in for the platform's portal: its pages as the host data gives them.
package com.torneno.portal.persistence;

import java.util.ArrayList;
import java.util.List;

public class Portal {
    private List<PortalPage> pages = new ArrayList<>();

    public List<PortalPage> getPages() {
        return pages;
    }
}
