// Stand-in for the platform's record action: a list action or related action.
package com.torneno.record.domain;

public interface ReadOnlyRecordAction {
    String getReferenceKey();

    String getIconId();
}
