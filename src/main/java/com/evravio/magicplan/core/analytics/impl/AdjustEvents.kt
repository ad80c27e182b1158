/*
 * Holds the Adjust event tokens, the parameter keys and the fixed parameter values used by the
 * Adjust sender and its callers. Each token becomes the event id of an AdjustEvent. The ARG_ keys
 * name Bundle entries that AdjustImpl.logEvent turns into event fields or parameters, and the
 * other ARG_ strings are values stored under some of those keys.
 */
package com.evravio.magicplan.core.analytics.impl

object AdjustEvents {
    /**
     * logEvent hands each token unchanged to the AdjustEvent constructor. Callers pick one by
     * name, and the string itself is never parsed.
     */
    const val PLAN_ADDED = "dff615"
    const val PLAN_RECEIVED = "3dr5mx"
    const val PLAN_STATS = "lf6yzs"
    const val ROOM_ASSEMBLED = "n0i2te"
    const val ROOM_ADDED = "1opt9q"
    const val ROOM_ADDED_SUCCESSFUL = "mhzxll"
    const val CUSTOM_ATTRIBUTE_ADDED = "jmh95m"
    const val ROOM_REMOVED = "l9ob2p"
    const val OBJECT_ADDED = "litrf0"
    const val IMAGE_ADDED = "7qwlv2"
    const val OBJECT_REMOVED = "y4kmey"
    const val ESTIMATION_ADDED = "ba7yzp"
    const val CONNECT_LASER = "d42nxm"
    const val CLOUD_DOWNLOAD = "5wlkt3"
    const val WALL_ELEVATION = "ip1bsd"
    const val FLOOR_3D = "mgpt0k"
    const val LAUNCH = "nx0ve0"
    const val LOGIN_SCREEN = "o8ewbd"
    const val LOGIN_SUCCESSFUL = "ub0fkd"
    const val LOGIN_FAILED = "pgtpp0"
    const val REGISTRATION_SCREEN = "kaq2eo"
    const val REGISTRATION_SUCCESSFUL = "vfgpqv"
    const val REGISTRATION_FAILED = "n519zf"
    const val PROJECT_OVERVIEW = "xj8c2o"
    const val PLAN_OVERVIEW = "l85za6"
    const val FLOOR_OVERVIEW = "q5zyfm"
    const val ROOM_OVERVIEW = "kicucf"
    const val ESTIMATION_OVERVIEW = "vjt39e"
    const val EXPORT_OVERVIEW = "ly8174"
    const val PURCHASE_OVERVIEW = "6atr5l"
    const val PURCHASE_PROPERTY = "7157s1"
    const val PURCHASE_SUBSCRIPTION = "8qmtbf"
    const val EXPORT_SUCCESSFUL = "hdul84"
    const val HELP = "6em92c"

    /**
     * AdjustImpl.getBundleArgsForSymbol fills these four keys, and ARG_OBJECT_TYPE gets one of its
     * fixed type labels.
     */
    const val ARG_OBJECT_ID = "object_id"
    const val ARG_OBJECT_NAME = "object_name"
    const val ARG_OBJECT_CATEGORY = "object_category"
    const val ARG_OBJECT_TYPE = "object_type"
    /**
     * When analytics is enabled, logEvent writes this key and the three after it into every Bundle
     * it sends, replacing any value the caller stored there.
     */
    const val ARG_USER_ID = "user_id"
    const val ARG_INDUSTRY_TYPE = "industry_type"
    const val ARG_SUBSCRIBTION_TYPE = "subscribtion_type"
    const val ARG_SUBSCRIPTION_DURATION = "subscription_duration"
    /**
     * Sent under ARG_SUBSCRIBTION_TYPE whenever Session reports no active subscription; otherwise
     * the value comes from Session.getSubscriptionType().
     */
    const val ARG_SUBSCRIPTION_TYPE_FREE = "free"
    const val ARG_SUBSCRIPTION_TYPE_WORKGROUP = "workgroup"
    const val ARG_SUBSCRIPTION_TYPE_BUSINESS = "business"
    const val ARG_SUBSCRIPTION_TYPE_STANDARD = "standard"
    const val ARG_PLAN_ID = "plan_id"
    const val ARG_PLAN_NAME = "plan_name"
    const val ARG_FLOOR_ID = "floor_id"
    const val ARG_FLOOR_TYPE = "floor_type"
    const val ARG_ROOM_ID = "room_id"
    const val ARG_ROOM_TYPE = "room_type"
    const val ARG_ROOM_ADD_METHOD = "room_add_method"
    const val ARG_ROOM_ADD_METHOD_LAND_SURVEY = "scaling"
    const val ARG_ROOM_ADD_METHOD_CAMERA = "camera"
    const val ARG_ROOM_ADD_METHOD_IMPORT = "import"
    const val ARG_ROOM_ADD_METHOD_SQUARE = "square"
    const val ARG_ROOM_ADD_METHOD_CORNERS = "corners"
    const val ARG_ROOM_ADD_METHOD_SENSOR = "sensor"
    const val ARG_CUSTOM_ATTRIBUTE_ID = "custom_attribute_id"
    const val ARG_CUSTOM_ATTRIBUTE_NAME = "custom_attribute_name"
    const val ARG_CUSTOM_ATTRIBUTE_TYPE = "custom_attribute_type"
    const val ARG_PRODUCT_ID = "product_id"
    const val ARG_EXPORT_TYPE = "export_type"
    const val ARG_EXPORT_TYPE_SHARE = "Share"
    const val ARG_EXPORT_TYPE_PUBLISH_WEB = "Publish on the web"
    const val ARG_EXPORT_TYPE_PLAN_IMAGES = "Plan Images"
    const val ARG_EXPORT_TYPE_STATISTICS = "Statistics"
    const val ARG_EXPORT_TYPE_ESTIMATE = "Estimate"
    const val ARG_EXPORT_TYPE_PLAN_REPORT = "Plan Report"
    const val ARG_EXPORT_TYPE_3D = "3d"
    const val ARG_EXPORT_TYPE_CUSTOM = "Custom"

    const val ARG_ESTIMATION_CATEGORY = "estimation_category"
    const val ARG_ESTIMATION_SUBCATEGORY = "estimation_subcategory"
    const val ARG_ESTIMATION_ITEM_ID = "estimation_item_id"
    const val ARG_ESTIMATION_ITEM_NAME = "estimation_item_name"
    const val ARG_ESTIMATION_TYPE_ITEM = "item"
    const val ARG_ESTIMATION_TYPE_MODULE = "module"
    const val ARG_ESTIMATION_CURRENCY = "estimation_currency"
    const val ARG_ESTIMATION_VALUE = "estimation_value"
    const val ARG_ESTIMATION_TYPE = "estimation_type"
    /**
     * Boolean values under this key or ARG_IS_CUSTOM_OBJECT reach Adjust as TRUE or FALSE, because
     * logEvent upper-cases the exact strings true and false.
     */
    const val ARG_HAS_CUSTOM_ESTIMATION = "has_custom_estimation"

    const val ARG_IS_CUSTOM_OBJECT = "is_custom_object"

    const val ARG_REVENUE = "revenue"
    /**
     * Read only alongside ARG_REVENUE. logEvent skips it when copying parameters, so a currency
     * without revenue is dropped.
     */
    const val ARG_CURRENCY = "currency"
    /**
     * logEvent matches this key exactly and sets its value as the Adjust order id rather than as a
     * parameter.
     */
    const val ARG_ORDER_ID = "ARG_ORDER_ID"
}
