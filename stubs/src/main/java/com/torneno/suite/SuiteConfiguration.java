// Stand-in for the platform's suite configuration: the base URI from the system property suite.baseUri.
package com.torneno.suite;

public class SuiteConfiguration {
    public String getBaseUri() {
        return System.getProperty("suite.baseUri", "/suite");
    }
}
