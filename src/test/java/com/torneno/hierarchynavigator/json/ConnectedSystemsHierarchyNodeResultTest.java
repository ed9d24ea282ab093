/*
 * Checks how connected systems group their relationships, in the outline format label[child, ...]:
 * a plain connected system splits dependent integrations from other precedents, while cs-ds and
 * cs-captcha list every dependent under Dependent Objects.
 */
package com.torneno.hierarchynavigator.json;

import com.torneno.hierarchynavigator.HierarchyTestSupport;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConnectedSystemsHierarchyNodeResultTest extends HierarchyTestSupport {

    @Test
    void listsDependentIntegrationsThenOtherPrecedents() {
        assertEquals("CS[Dependent Integrations[Charge], Other[URL]]", outline(hierarchy("cs")));
    }

    @Test
    void dataSourceAndRecaptchaListEveryDependent() {
        assertEquals("CS DS[Dependent Objects[Charge, Admin UI], Other]", outline(hierarchy("cs-ds")));
        assertEquals("CS Captcha[Dependent Objects[Charge, Admin UI], Other]", outline(hierarchy("cs-captcha")));
    }
}
