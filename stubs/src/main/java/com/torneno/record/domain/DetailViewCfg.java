// Stand-in for the platform's record detail view: its URL stub and name expression.
package com.torneno.record.domain;

public class DetailViewCfg {
    private String urlStub;
    private String nameExpr;

    public String getUrlStub() {
        return urlStub;
    }

    public String getNameExpr() {
        return nameExpr;
    }
}
