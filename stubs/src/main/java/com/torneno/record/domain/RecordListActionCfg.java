// Stand-in for the platform's record list action: reference key, icon and title expression.
package com.torneno.record.domain;

public class RecordListActionCfg implements ReadOnlyRecordAction {
    private String referenceKey;
    private String iconId;
    private String titleExpr;

    @Override
    public String getReferenceKey() {
        return referenceKey;
    }

    @Override
    public String getIconId() {
        return iconId;
    }

    public String getTitleExpr() {
        return titleExpr;
    }
}
