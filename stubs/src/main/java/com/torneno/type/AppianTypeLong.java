// Stand-in for the platform's type ids: distinct ids for the types the code names.
package com.torneno.type;

public class AppianTypeLong {
    public static final Long STRING = 1L;
    public static final Long DICTIONARY = 2L;
    public static final Long DATATYPE = 10L;
    public static final Long PROCESS_MODEL = 20L;
    public static final Long CONTENT_CONSTANT = 30L;
    public static final Long RECORD_TYPE_ID = 40L;
    public static final Long SITE = 50L;
    public static final Long CONNECTED_SYSTEM = 60L;
    public static final Long OUTBOUND_INTEGRATION = 250L;
}
