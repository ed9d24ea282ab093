// Stand-in for the platform's result list: a result code for each asked item and the results returned.
package com.torneno.suiteapi.common;

public class ResultList {
    private final Integer[] resultCodes;
    private final Object[] results;

    public ResultList(Integer[] resultCodes, Object[] results) {
        this.resultCodes = resultCodes;
        this.results = results;
    }

    public Integer[] getResultCodes() {
        return resultCodes;
    }

    public Object[] getResults() {
        return results;
    }
}
