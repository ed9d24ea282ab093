// Stand-in for the platform's site: its pages as the host data gives them.
package com.torneno.sites;

import java.util.ArrayList;
import java.util.List;

public class Site {
    private List<SitePage> pages = new ArrayList<>();

    public List<SitePage> getPages() {
        return pages;
    }
}
