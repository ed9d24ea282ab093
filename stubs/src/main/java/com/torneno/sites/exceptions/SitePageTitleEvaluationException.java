// Stand-in for the platform's exception: a site page's title cannot be evaluated.
package com.torneno.sites.exceptions;

public class SitePageTitleEvaluationException extends Exception {
    public SitePageTitleEvaluationException(String message) {
        super(message);
    }
}
