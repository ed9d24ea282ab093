// Stand-in for the platform's core type ids: distinct ids for the core types the code names.
package com.torneno.core.type;

public class CoreTypeLong {
    public static final Long PLUGIN = 70L;
    public static final Long PORTAL = 80L;
}
