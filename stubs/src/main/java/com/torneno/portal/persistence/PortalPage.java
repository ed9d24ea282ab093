// Stand-in for the platform's portal page: a page or page group with its static name.
package com.torneno.portal.persistence;

import java.util.ArrayList;
import java.util.List;

public class PortalPage {
    private String urlStub;
    private String staticName;
    private boolean group;
    private String iconId;
    private List<PortalPage> children = new ArrayList<>();

    public String getUrlStub() {
        return urlStub;
    }

    public String getStaticName() {
        return staticName;
    }

    public boolean isGroup() {
        return group;
    }

    public String getIconId() {
        return iconId;
    }

    public List<PortalPage> getChildren() {
        return children;
    }
}
