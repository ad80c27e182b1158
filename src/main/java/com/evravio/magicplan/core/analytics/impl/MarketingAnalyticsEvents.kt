/*
 * Holds string constants for marketing analytics: event identifiers passed as eventId to
 * IAnalyticsSender.logEvent, Bundle keys for event arguments, and fixed values for some of those
 * keys. A caller fills a Bundle using the ARG_ keys and logs it together with one event ID;
 * MarketingAnalyticsImpl.getBundleArgsForSymbol fills the object keys from a Symbol. All members
 * are compile-time constants, so their values are inlined at each call site and changing a value
 * changes what is sent without touching any caller.
 */
package com.evravio.magicplan.core.analytics.impl

object MarketingAnalyticsEvents {
    // Event IDs

    const val LAUNCH = "nx0ve0"

    /**
     * Each event ID value below is distinct; two events sharing a code could not be told apart
     * once logged.
     */
    const val DETAILS_OVERVIEW = "3oorfc"
    const val HELP = "6em92c"

    const val PLAN_OVERVIEW = "l85za6"

    const val PLAN_STATS = "lf6yzs"

    const val PLAN_ADDED = "dff615"

    const val PLAN_RECEIVED = "3dr5mx"

    const val ROOM_OVERVIEW = "kicucf"

    const val ROOM_ASSEMBLED = "n0i2te"
    const val ROOM_REMOVED = "l9ob2p"

    const val FLOOR_OVERVIEW = "q5zyfm"

    const val OBJECT_ADDED = "litrf0"
    const val OBJECT_REMOVED = "y4kmey"

    const val WALL_ELEVATION = "ip1bsd"

    const val FLOOR_3D = "mgpt0k"

    const val ESTIMATION_OVERVIEW = "vjt39e"
    const val ESTIMATION_ADDED = "ba7yzp"

    const val EXPORT_OVERVIEW = "ly8174"
    const val PROJECT_OVERVIEW = "xj8c2o"

    const val CLOUD_DOWNLOAD = "5wlkt3"

    const val ROOM_ADDED = "1opt9q"
    const val ROOM_ADDED_SUCCESSFUL = "mhzxll"

    const val IMAGE_ADDED = "7qwlv2"

    const val CONNECT_LASER = "d42nxm"
    const val EXPORT_SUCCESSFUL = "hdul84"
    const val CUSTOM_ATTRIBUTE_ADDED = "jmh95m"
    const val LOGIN_SCREEN = "o8ewbd"
    const val LOGIN_SUCCESSFUL = "ub0fkd"
    const val LOGIN_FAILED = "pgtpp0"
    const val REGISTRATION_SCREEN = "kaq2eo"
    const val REGISTRATION_SUCCESSFUL = "vfgpqv"
    const val REGISTRATION_FAILED = "n519zf"
    const val PRO_REGISTRATION_SUCCESSFUL = "wl9hiz"
    const val PURCHASE_OVERVIEW = "6atr5l"
    const val PURCHASE_SUBSCRIPTION = "8qmtbf"
    const val CANCEL_SUBSCRIPTION = "b96p8k"


    /**
     * Subscription type values; they are the same strings as the Sketch, Estimate and Report
     * export types further down, so a value alone does not show which key it was sent with.
     */
    const val ARG_SUBSCRIPTION_TYPE_SKETCH = "Sketch"
    const val ARG_SUBSCRIPTION_TYPE_ESTIMATE = "Estimate"
    const val ARG_SUBSCRIPTION_TYPE_REPORT = "Report"


    const val ARG_ESTIMATION_VALUE = "estimation_value"
    const val ARG_ESTIMATION_CATEGORY = "estimation_category"
    const val ARG_ESTIMATION_CURRENCY = "estimation_currency"
    const val ARG_HAS_CUSTOM_ESTIMATION = "has_custom_estimation"

    /**
     * Keys used in event argument Bundles; values for ARG_ROOM_ADD_METHOD, ARG_ESTIMATION_TYPE and
     * ARG_EXPORT_TYPE come from the groups at the end of this object.
     */
    const val ARG_USER_ID = "user_id"
    const val ARG_INDUSTRY_TYPE = "industry_type"
    const val ARG_CURRENCY = "currency"
    const val ARG_REVENUE = "revenue"
    const val ARG_PRODUCT_ID = "product_id"
    const val ARG_ORDER_ID = "ARG_ORDER_ID"
    const val ARG_PLAN_NAME = "plan_name"
    const val ARG_PLAN_ID = "plan_id"
    const val ARG_FLOOR_ID = "floor_id"
    const val ARG_ROOM_ID = "room_id"
    const val ARG_ROOM_TYPE = "room_type"
    const val ARG_IS_CUSTOM_OBJECT = "is_custom_object"
    /**
     * ARG_OBJECT_ID, ARG_OBJECT_NAME, ARG_OBJECT_CATEGORY and ARG_OBJECT_TYPE are the four keys
     * getBundleArgsForSymbol fills for a Symbol.
     */
    const val ARG_OBJECT_ID = "object_id"
    const val ARG_OBJECT_CATEGORY = "object_category"
    const val ARG_OBJECT_NAME = "object_name"
    const val ARG_CUSTOM_ATTRIBUTE_NAME = "custom_attribute_name"
    const val ARG_CUSTOM_ATTRIBUTE_ID = "custom_attribute_id"
    const val ARG_CUSTOM_ATTRIBUTE_TYPE = "custom_attribute_type"
    const val ARG_ESTIMATION_TYPE = "estimation_type"
    const val ARG_ESTIMATION_ITEM_NAME = "estimation_item_name"
    const val ARG_ESTIMATION_ITEM_ID = "estimation_item_id"
    /**
     * Its values are fixed strings chosen inside getBundleArgsForSymbol, such as carpet_roll or
     * wall_object, not constants from this object.
     */
    const val ARG_OBJECT_TYPE = "object_type"
    const val ARG_ROOM_ADD_METHOD = "room_add_method"
    const val ARG_EXPORT_TYPE = "export_type"

    // Variables to be used with ARG_ROOM_ADD_METHOD
    const val ARG_ROOM_ADD_METHOD_SQUARE = "square"
    /**
     * The stored value is "scaling", so anything matching on the sent value must use that string,
     * not the constant's name.
     */
    const val ARG_ROOM_ADD_METHOD_LAND_SURVEY = "scaling"
    const val ARG_ROOM_ADD_METHOD_SENSOR = "sensor"
    const val ARG_ROOM_ADD_METHOD_CAMERA = "camera"
    const val ARG_ROOM_ADD_METHOD_CORNERS = "corners"
    const val ARG_ROOM_ADD_METHOD_IMPORT = "import"

    // Variables to be used with ARG_ESTIMATION_TYPE
    const val ARG_ESTIMATION_TYPE_MODULE = "module"
    const val ARG_ESTIMATION_TYPE_ITEM = "item"

    // Variables to be used with ARG_EXPORT_TYPE
    const val ARG_EXPORT_TYPE_PLAN_SKETCH = "Sketch"
    const val ARG_EXPORT_TYPE_PLAN_REPORT = "Report"
    const val ARG_EXPORT_TYPE_PLAN_IMAGES = "Plan Images"
    const val ARG_EXPORT_TYPE_SHARE = "Share"
    const val ARG_EXPORT_TYPE_PUBLISH_WEB = "Publish on the web"
    const val ARG_EXPORT_TYPE_ESTIMATE = "Estimate"
    const val ARG_EXPORT_TYPE_STATISTICS = "Statistics"
    const val ARG_EXPORT_TYPE_CUSTOM = "Custom"
    const val ARG_EXPORT_TYPE_3D = "3d"
}
