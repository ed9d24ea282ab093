// Stand-in for the platform's related action wrapper used for evaluation.
package com.torneno.record.domain;

public class RelatedActionCfgForMetrics {
    private final RelatedActionCfg relatedActionCfg;

    public RelatedActionCfgForMetrics(RelatedActionCfg relatedActionCfg, int index, boolean isNew) {
        this.relatedActionCfg = relatedActionCfg;
    }

    public RelatedActionCfg getRelatedActionCfg() {
        return relatedActionCfg;
    }
}
