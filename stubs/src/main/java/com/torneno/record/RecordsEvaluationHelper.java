// Stand-in for the platform's record evaluation: action display strings from their title expressions.
package com.torneno.record;

import com.torneno.core.expr.AppianScriptContextBuilder;
import com.torneno.core.expr.ParseFactory;
import com.torneno.core.expr.exceptions.ScriptException;
import com.torneno.record.domain.RecordListActionCfg;
import com.torneno.record.domain.RelatedActionCfgForMetrics;
import com.torneno.services.ServiceContext;

public class RecordsEvaluationHelper {

    /** The title's value; null when the action has no title or it fails. The flags change nothing here. */
    public String evaluateRecordListActionDisplayString(Object record, ServiceContext sc, RecordListActionCfg cfg,
                                                        boolean firstFlag, boolean lastFlag) {
        return evaluate(cfg.getTitleExpr(), sc);
    }

    /** The title's value, else the process model name passed in. The flags change nothing here. */
    public String evaluateRelatedActionDisplayString(Object record, ServiceContext sc, RelatedActionCfgForMetrics cfg,
                                                     boolean firstFlag, String processModelName, boolean lastFlag) {
        String title = evaluate(cfg.getRelatedActionCfg().getTitleExpr(), sc);
        return title != null ? title : processModelName;
    }

    private static String evaluate(String expression, ServiceContext sc) {
        try {
            return String.valueOf(ParseFactory.create(expression).eval(AppianScriptContextBuilder.init().serviceContext(sc).buildTop()));
        } catch (ScriptException e) {
            return null;
        }
    }
}
