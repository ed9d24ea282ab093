// Stand-in for the platform's site page: a page or page group, with its title expression.
package com.torneno.sites;

import com.torneno.core.expr.AppianScriptContextBuilder;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.services.ServiceContext;
import com.torneno.sites.exceptions.SitePageTitleEvaluationException;

import java.util.ArrayList;
import java.util.List;

public class SitePage {
    private String urlStub;
    private String title;
    private boolean group;
    private String iconId;
    private String objectUuid = "";
    private List<SitePage> children = new ArrayList<>();

    public String getUrlStub() {
        return urlStub;
    }

    public boolean isGroup() {
        return group;
    }

    public String getIconId() {
        return iconId;
    }

    /** The uuid of the object the page shows; empty for none. */
    public String getObjectUuid() {
        return objectUuid;
    }

    public List<SitePage> getChildren() {
        return children;
    }

    public String evalSitePageName(ServiceContext sc) throws SitePageTitleEvaluationException {
        try {
            return String.valueOf(ParseFactory.create(title).eval(AppianScriptContextBuilder.init().serviceContext(sc).buildTop()));
        } catch (ScriptException e) {
            throw new SitePageTitleEvaluationException(e.getMessage());
        }
    }
}
