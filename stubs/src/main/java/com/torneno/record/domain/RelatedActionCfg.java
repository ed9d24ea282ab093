// Stand-in for the platform's related action: reference key, icon, title expression and target process model.
package com.torneno.record.domain;

public class RelatedActionCfg implements ReadOnlyRecordAction {
    private String referenceKey;
    private String iconId;
    private String titleExpr;
    private String targetUuid;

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

    public String getTargetUuid() {
        return targetUuid;
    }
}
