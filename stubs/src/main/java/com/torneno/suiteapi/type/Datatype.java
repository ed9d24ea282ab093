// Stand-in for the platform's datatype: its qualified name and whether a plug-in supplies it.
package com.torneno.suiteapi.type;

public class Datatype {
    private String qualifiedName;
    private boolean plugin;

    public String getQualifiedName() {
        return qualifiedName;
    }

    public boolean isPlugin() {
        return plugin;
    }
}
