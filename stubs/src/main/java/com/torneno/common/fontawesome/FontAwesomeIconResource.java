// Stand-in for the platform's icon names: the official name of an icon id is the id itself.
package com.torneno.common.fontawesome;

public class FontAwesomeIconResource {
    private final String rawName;

    private FontAwesomeIconResource(String rawName) {
        this.rawName = rawName;
    }

    public static FontAwesomeIconResource getOfficialFontAwesomeName(String iconId) {
        return new FontAwesomeIconResource(iconId);
    }

    public String getRawName() {
        return rawName;
    }
}
