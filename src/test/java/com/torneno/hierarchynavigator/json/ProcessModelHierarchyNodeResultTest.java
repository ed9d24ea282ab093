package com.torneno.hierarchynavigator.json;

import com.torneno.hierarchynavigator.HierarchyTestSupport;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ProcessModelHierarchyNodeResultTest extends HierarchyTestSupport {

    @Test
    void sortsPrecedentsIntoProcessModelCategories() {
        // PM Const references Sub PM; the plain datatype Emp lies between the plugin datatypes Sig and
        // Stamp; the plugins stay out of Other; "gone" is not in the data, so it is inaccessible.
        assertEquals("PM[Forms[Form UI], Related Process Models[Sub PM, PM Const], Process Model Properties[Name Rule], "
                        + "Integrations[Send], Plug-ins[Sig, Stamp, PDF], Other[Emp, Plain Const, Rule, ~gone]]",
                outline(hierarchy("pm")));
    }

    @Test
    void eachReferenceLandsInFormsPropertiesOrOtherBesideTheTypeCategories() {
        assertEquals("PM Rules[Forms[PDF], Related Process Models, Process Model Properties[Send, Rule], "
                        + "Integrations[Send], Plug-ins[PDF], Other[Rule]]",
                outline(hierarchy("pm-rules")));
    }
}
