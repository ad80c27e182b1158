/*
 * Names the strings used for analytics reporting: screen names, which mostly end in ::Show; event
 * names written as Area::Action; user-property keys with the values they may take; argument keys
 * attached to events; and crash-report custom keys. Every field is a static final String, and the
 * private constructor blocks instances, so callers read the values statically. Most constants are
 * public, but a group of subscription, token, connectivity, purchase-success and industry keys is
 * package-private and reachable only inside the analytics package. Several argument keys share the
 * same text, such as Value or SelectedId, so the same key string appears under many different
 * events.
 */
package com.evravio.magicplan.core.analytics;

/**
 * SuppressWarnings has source retention, so the annotation has no effect at run time. It only
 * silences the IDE spelling inspection over the identifiers and string values below.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class AnalyticsConstants {


    /**
     * Each field is a compile-time constant, so its literal is inlined into any class that reads
     * it. Changing a value therefore takes effect in a caller only after that caller is
     * recompiled. The device and login keys here are public, unlike the subscription keys that
     * follow.
     */
    public static final String PROPERTY_CHROMEBOOK = "UserIsChromebook";
    public static final String PROPERTY_IS_LOGGED = "UserIsLogged";
    public static final String PROPERTY_IS_TABLET = "UserIsTablet";
    /**
     * This field and the others through the connectivity values are package-private, so code
     * outside com.evravio.magicplan.core.analytics cannot name them. ARG_PURCHASE_PRODUCT_KEY just
     * below is public, and PROPERTY_USER_INDUSTRY is package-private again.
     */
    static final String PROPERTY_HAS_SUBSCRIPTION = "UserHasSubscription";
    /**
     * These three share the PROPERTY_HAS_SUBSCRIPTION_ prefix with Free below, but their texts
     * start with Subscriber rather than the User prefix used by the keys above.
     */
    static final String PROPERTY_HAS_SUBSCRIPTION_SKETCH = "SubscriberSketch";
    static final String PROPERTY_HAS_SUBSCRIPTION_REPORT = "SubscriberReport";
    static final String PROPERTY_HAS_SUBSCRIPTION_ESTIMATE = "SubscriberEstimate";
    /**
     * Free is a bare word with no User or Subscriber prefix, written in the same style as the
     * connectivity texts None, Wifi and Data.
     */
    static final String PROPERTY_HAS_SUBSCRIPTION_FREE = "Free";
    static final String PROPERTY_HAS_BOUGHT_TOKEN = "UserHasBoughtToken";
    /**
     * The connectivity key has exactly three companion texts in this class: None, Wifi and Data.
     * None is also the text of ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_NONE, so the string alone does
     * not tell the two uses apart.
     */
    static final String PROPERTY_CONNECTIVITY = "UserConnectionType";
    static final String PROPERTY_CONNECTIVITY_NONE = "None";
    static final String PROPERTY_CONNECTIVITY_WIFI = "Wifi";
    static final String PROPERTY_CONNECTIVITY_DATA = "Data";
    /**
     * The purchase-success event is package-private, while the ProductKey argument that sits next
     * to it is public, so outside code can build that argument but cannot name the event.
     */
    static final String EVENT_PURCHASE_SUCCESS = "Purchase::OnPurchaseSuccess";
    public static final String ARG_PURCHASE_PRODUCT_KEY = "ProductKey";

    /**
     * UserIndustry is a different key from UserOnboardingIndustry further down, so the two are
     * stored apart and writing one leaves the other unchanged.
     */
    static final String PROPERTY_USER_INDUSTRY = "UserIndustry";
    /**
     * The three onboarding completion events share the Onboarding::Completed stem and differ only
     * in their suffix: Skip, SignedIn or SignedUp.
     */
    public static final String EVENT_ONBOARDING_COMPLETED_SKIPPED = "Onboarding::CompletedSkip";
    public static final String EVENT_ONBOARDING_COMPLETED_SIGNEDIN = "Onboarding::CompletedSignedIn";
    public static final String EVENT_ONBOARDING_COMPLETED_SIGNEDUP = "Onboarding::CompletedSignedUp";
    /**
     * Three onboarding property keys, each followed by its own set of texts: industry has four
     * (Restoration, Remodelling, Inspection, Others), usage has four and interest has four.
     */
    public static final String PROPERTY_ONBOARDING_INDUSTRY = "UserOnboardingIndustry";
    public static final String PROPERTY_ONBOARDING_USAGE = "UserOnboardingUsage";
    public static final String PROPERTY_ONBOARDING_INTEREST = "UserOnboardingInterest";
    public static final String PROPERTY_ONBOARDING_INDUSTRY_RESTORATION = "Restoration";
    public static final String PROPERTY_ONBOARDING_INDUSTRY_REMODELLING = "Remodelling";
    public static final String PROPERTY_ONBOARDING_INDUSTRY_INSPECTION = "Inspection";
    public static final String PROPERTY_ONBOARDING_INDUSTRY_OTHERS = "Others";
    /**
     * Usage and interest both include the text Unknown, so the two UNKNOWN constants are equal
     * strings even though they belong to different keys.
     */
    public static final String PROPERTY_ONBOARDING_USAGE_HOBBY = "Hobby";
    public static final String PROPERTY_ONBOARDING_USAGE_WORK = "Work";
    public static final String PROPERTY_ONBOARDING_USAGE_EDUCATION = "Education";
    public static final String PROPERTY_ONBOARDING_USAGE_UNKNOWN = "Unknown";

    /**
     * No key constant for team size is declared in this class; only its two texts, Single and
     * Team, appear here.
     */
    public static final String PROPERTY_ONBOARDING_TEAM_SIZE_SINGLE = "Single";
    public static final String PROPERTY_ONBOARDING_TEAM_SIZE_TEAM = "Team";

    /**
     * The interest texts Sketch, Report and Estimate match the endings of the Subscriber texts
     * above, apart from that prefix.
     */
    public static final String PROPERTY_ONBOARDING_INTEREST_SKETCH = "Sketch";
    public static final String PROPERTY_ONBOARDING_INTEREST_REPORT = "Report";
    public static final String PROPERTY_ONBOARDING_INTEREST_ESTIMATE = "Estimate";
    public static final String PROPERTY_ONBOARDING_INTEREST_UNKNOWN = "Unknown";


    /**
     * The account sign-in flow has three separate names: OnSignIn, SignedInSuccess and
     * SignInError. Sign-up follows the same pattern, so the start of an action and each of its
     * outcomes are distinct events.
     */
    public static final String SCREEN_ACCOUNT = "Account::Show";
    public static final String EVENT_ACCOUNT_SIGNED_UP = "Account::SignedUpSuccess";
    public static final String EVENT_ACCOUNT_SIGNUP_ERROR = "Account::SignUpError";
    public static final String EVENT_ACCOUNT_SIGNED_IN = "Account::SignedInSuccess";
    public static final String EVENT_ACCOUNT_SIGNIN_ERROR = "Account::SignInError";
    public static final String EVENT_ACCOUNT_SIGN_IN = "Account::OnSignIn";
    public static final String EVENT_ACCOUNT_SIGN_UP = "Account::OnSignUp";
    public static final String EVENT_ACCOUNT_SIGN_OUT = "Account::OnSignOut";
    public static final String EVENT_ACCOUNT_SUPPORT = "Account::OnSupport";
    public static final String EVENT_ACCOUNT_FORGOT_PASSWORD = "Account::ForgotPassword";
    public static final String EVENT_ACCOUNT_DELETE = "Account::DeleteAccount";
    public static final String EVENT_ACCOUNT_DELETE_CONFIRMED = "Account::DeleteAccountConfirmed";
    /**
     * These events use a three-part name, Account::Technical::Action, unlike the two-part
     * Area::Action form used by most other constants.
     */
    public static final String EVENT_TECHNICAL_PROFILE_IMAGES_DOWNLOAD = "Account::Technical::ProfileImagesDownload";
    public static final String EVENT_TECHNICAL_PROFILE_IMAGES_UPLOAD = "Account::Technical::ProfileImageUpload";
    public static final String EVENT_TECHNICAL_ACCESS_DENIED = "Account::Technical::NetworkAccessDenied";
    public static final String EVENT_TECHNICAL_INVALID_PASSWORD = "Account::Technical::InvalidPassword";
    /**
     * The billing acknowledgement error is filed under Account::Technical with the profile-image
     * and network events, not under the Purchase area.
     */
    public static final String EVENT_ACCOUNT_ACK_ERROR = "Account::Technical::BillingAckError";
    public static final String EVENT_ACCOUNT_SHARE_APP = "Account::ShareApp";
    public static final String EVENT_USER_RATED_APP = "Account::UserRatedApp";
    public static final String EVENT_ACCOUNT_CANCEL_SUB = "Account::CancelSubscription";
    public static final String EVENT_ACCOUNT_CANCEL_SUB_CONFIRMED = "Account::CancelSubscriptionConfirmed";
    /**
     * The account sub-screens each carry their own area name, such as AccountChangeEmail or
     * AccountLegal, followed by ::Show, instead of a suffix on Account.
     */
    public static final String SCREEN_ACCOUNT_CHANGE_EMAIL = "AccountChangeEmail::Show";
    public static final String SCREEN_ACCOUNT_LEGAL = "AccountLegal::Show";

    public static final String SCREEN_COMMON_CLOUD_ACTIVATION = "CloudActivation::Show";
    public static final String SCREEN_AUTO_SYNC_SETTINGS = "AutoSync::Show";
    /**
     * The three AutoSync events all pair with the argument key declared just below, whose text is
     * Value.
     */
    public static final String EVENT_AUTOSYNC_ENABLED = "AutoSync::BackupEnabled";
    public static final String EVENT_AUTOSYNC_CELLULAR_ENABLED = "AutoSync::CellularDataEnabled";
    public static final String EVENT_AUTOSYNC_PHOTOS_ENABLED = "AutoSync::PhotosEnabled";
    /**
     * Value is also the text of the living-area, real-estate status and type, laser-selection and
     * token-origin argument keys. All six constants hold the same string.
     */
    public static final String ARG_AUTOSYNC_ENABLED = "Value";

    public static final String SCREEN_REGISTER_OR_LOGIN = "AccountRegisterOrLogin::Show";
    public static final String SCREEN_ACCOUNT_PROFILE = "AccountProfile::Show";
    public static final String SCREEN_ACCOUNT_CHANGE_PASSWORD = "AccountChangePassword::Show";
    public static final String SCREEN_ACCOUNT_SIGN_UP = "AccountSignUp::Show";
    public static final String SCREEN_ACCOUNT_SIGN_IN = "AccountSignIn::Show";

    public static final String SCREEN_ROOM_INFO = "RoomInfo::Show";
    /**
     * The room toolbar, wall and undo events all sit under the Room area. The room-info screen
     * uses its own area, RoomInfo.
     */
    public static final String EVENT_ROOM_SPLIT = "Room::ToolbarSplitRoom";
    public static final String EVENT_ROOM_ADD_WALL = "Room::AddWall";
    public static final String EVENT_ROOM_ADDED = "Room::Added";
    public static final String EVENT_ROOM_RESTORE_WALL = "Room::RestoreWall";
    public static final String EVENT_ROOM_EXIT = "Room::ExitEditor";
    public static final String EVENT_ROOM_UNDO = "Room::Undo";

    public static final String SCREEN_PLAN_MAP = "PlanMap::Show";

    public static final String SCREEN_IMPORT = "Import::Show";

    public static final String SCREEN_EDITION_SVG = "EditionSvg::Show";
    /**
     * These four picture-source events share the EditionRoomPicture area with the screen constant
     * SCREEN_EDITION_ROOM_PICTURE declared further down.
     */
    public static final String EVENT_EDITION_ROOM_PICTURE_360_CAMERA = "EditionRoomPicture::360Camera";
    public static final String EVENT_EDITION_IMAGE_CAMERA = "EditionRoomPicture::Camera";
    public static final String EVENT_EDITION_IMAGE_GPHOTOS = "EditionRoomPicture::GooglePhotos";
    public static final String EVENT_EDITION_IMAGE_EXPLORER = "EditionRoomPicture::FileExplorer";

    /**
     * The capture screen's area name differs from the area used by the capture events that follow,
     * so the screen and its events do not share a prefix.
     */
    public static final String SCREEN_UNITY_CAPTURE = "ArCaptureUnity::Show";
    /**
     * Door begin, door end and finish-capture events share one area. The exit-dialog event after
     * them uses the shorter Capture area.
     */
    public static final String EVENT_CAPTURE_BEGIN_DOOR = "ARKitCapture::BeginDoor";
    public static final String EVENT_CAPTURE_END_DOOR = "ARKitCapture::EndDoor";
    public static final String EVENT_CAPTURE_END = "ARKitCapture::FinishCapture";
    public static final String EVENT_CAPTURE_EXIT_DIALOG_CONTINUE = "Capture::ExitDialogContinueScan";

    public static final String SCREEN_THETA_PHOTO = "ThetaPhoto::Show";
    public static final String SCREEN_THETA_TUTORIAL = "ThetaTutorial::Show";

    public static final String SCREEN_PICTURE_EDITOR = "PictureEditor::Show";
    public static final String EVENT_PICTURE_EDITOR_ADD_DRAWING = "PictureEditor::AddDrawing";
    public static final String EVENT_PICTURE_EDITOR_ADD_TEXT = "PictureEditor::AddText";
    public static final String EVENT_PICTURE_EDITOR_ADD_SHAPE = "PictureEditor::AddShape";
    public static final String EVENT_PICTURE_EDITOR_VALIDATE = "PictureEditor::Validate";
    /**
     * The picture-import success event uses its own area, PictureImport, not the PictureEditor
     * area of the editor events above it.
     */
    public static final String EVENT_PICTURE_IMPORT = "PictureImport::Success";

    /**
     * The source texts are lowercase (camera, explorer), while the keys they go with, Source and
     * Has_wifi, are capitalised. The gallery constant's text is explorer.
     */
    public static final String ARG_PICTURE_SOURCE_CAMERA = "camera";
    public static final String ARG_PICTURE_SOURCE_GALLERY = "explorer";
    public static final String ARG_PICTURE_HAS_WIFI = "Has_wifi";
    public static final String ARG_PICTURE_SOURCE = "Source";

    /**
     * The NewSymbols events all share one area, and the search and search-everywhere events are
     * separate names.
     */
    public static final String EVENT_NEW_SYMBOLS_VALIDATE = "NewSymbols::Validate";
    public static final String EVENT_NEW_SYMBOLS_SELECT_CATEGORY = "NewSymbols::SelectCategory";
    public static final String EVENT_NEW_SYMBOLS_SELECT_SYMBOL = "NewSymbols::SelectSymbol";
    public static final String EVENT_NEW_SYMBOLS_NEW_TASK = "NewSymbols::NewTask";
    public static final String EVENT_NEW_SYMBOLS_SEARCH = "NewSymbols::Search";
    public static final String EVENT_NEW_SYMBOLS_SEARCH_EVERYWHERE = "NewSymbols::SearchEverywhere";
    public static final String EVENT_NEW_SYMBOLS_NEW_MODULE = "NewSymbols::NewModule";
    public static final String EVENT_NEW_SYMBOLS_IMPORT_PRICES = "NewSymbols::ImportPricesList";
    public static final String EVENT_NEW_SYMBOLS_TRADE = "NewSymbols::TradeChip";

    /**
     * SelectedId is the text of six argument keys in this class: living-area room, symbol
     * category, symbol, add-wall, add-corner and capture floor type.
     */
    public static final String ARG_LIVING_AREA_ROOM = "SelectedId";
    public static final String ARG_LIVING_AREA_VALUE = "Value";
    public static final String SCREEN_PLAN_FORM = "PlanForm::Show";
    public static final String EVENT_LIVING_AREA_HEIGHT = "PlanForm::LivingAreaHeight";
    public static final String EVENT_LIVING_AREA_INTERIOR_WALLS = "PlanForm::LivingAreaInteriorWalls";
    public static final String EVENT_LIVING_AREA_EXTERIOR_WALLS = "PlanForm::LivingAreaExteriorWalls";
    public static final String EVENT_LIVING_AREA_CALCULATION = "PlanForm::LivingAreaCalculation";
    public static final String EVENT_LIVING_AREA_CHANGE = "PlanForm::LivingAreaChange";
    /**
     * The room-level living-area change uses the Room area, while the plan-form change uses
     * PlanForm, so the two changes are reported under different names.
     */
    public static final String EVENT_ROOM_LIVING_AREA_CHANGE = "Room::LivingAreaChange";
    /**
     * The publish event shares the PublishWeb area with SCREEN_PUBLISH_WEB at the end of the
     * class, but ends in RealEstate rather than Show.
     */
    public static final String EVENT_REAL_ESTATE_PUBLISH_WEB = "PublishWeb::RealEstate";
    public static final String EVENT_REAL_ESTATE_PROPERTY_STATUS = "PlanForm::RealEstatePropertyStatus";
    /**
     * The property-status and property-type argument keys are both the string Value, so the event
     * name is the only thing that separates the two.
     */
    public static final String ARG_REAL_ESTATE_PROPERTY_STATUS = "Value";
    public static final String EVENT_REAL_ESTATE_PROPERTY_TYPE = "PlanForm::RealEstatePropertyType";
    public static final String ARG_REAL_ESTATE_PROPERTY_TYPE = "Value";
    public static final String EVENT_REAL_ESTATE_PROPERTY_DIMENSIONS = "PlanForm::RealEstatePropertyDimensions";
    public static final String EVENT_STITCHING_ROOMS = "Floor::StichingRooms";

    public static final String SCREEN_EXPORT_EMAIL = "ExportEmail::Show";
    public static final String SCREEN_EXPORT_SHARE_WITH = "ExportShareWith::Show";
    /**
     * The share-with click is a Success event in the same ExportShareWith area as the screen
     * constant just above it.
     */
    public static final String EVENT_SHARE_WITH_CLICK = "ExportShareWith::Success";
    public static final String SCREEN_EXPORT_CONFIG = "ExportConfig::Show";
    public static final String SCREEN_EXPORT_SEND_TO = "ExportSendTo::Show";
    public static final String SCREEN_EXPORT_SEND_TO_ACCOUNT = "ExportSendToAccount::Show";
    public static final String SCREEN_EXPORT_SEND_TO_CUSTOMER = "ExportSendToCustomer::Show";
    public static final String EVENT_EXPORT_ITEM_SELECTED = "Export::ItemSelected";
    public static final String EVENT_EXPORT_ESTIMATE = "Export::Estimate";
    public static final String EVENT_EXPORT_IMAGES = "Export::ExportImages";
    /**
     * item_id is lowercase with an underscore, unlike the capitalised argument keys elsewhere such
     * as Value, SelectedId or ProductKey.
     */
    public static final String ARG_EXPORT_ITEM_ID = "item_id";
    public static final String EVENT_EXPORT_AMAZON = "Export::Amazon";

    public static final String SCREEN_PLAN_DETAILS = "PlanDetails::Show";
    public static final String SCREEN_PLAN_DETAILS_ESTIMATE = "PlanDetailsEstimate::Show";
    public static final String SCREEN_PLAN_DETAILS_EXPORT = "PlanDetailsExport::Show";
    public static final String SCREEN_COPY_MEASURES = "CopyMeasures::Show";
    public static final String SCREEN_ESTIMATOR_POLYGON_EDITOR = "EstimatorPolygonEditor::Show";
    public static final String EVENT_ESTIMATOR_SELECT_SYMBOL = "Estimator::SelectSymbol";
    public static final String EVENT_ESTIMATOR_NEW_ITEM = "Estimator::NewItem";
    public static final String EVENT_SYMBOL_CATEGORY_SHOW = "SymbolCategories::ShowCategory";
    public static final String EVENT_SYMBOL_CATEGORY_HIDE = "SymbolCategories::HideCategory";
    public static final String EVENT_SYMBOL_CATEGORY_NEW_OBJECT = "SymbolCategories::NewObject";
    public static final String EVENT_SYMBOL_CATEGORY_REORDER = "SymbolCategories::ReorderingCategory";
    /**
     * Although it is named as a screen, its text is an editing action, not ::Show. It pairs with
     * EVENT_SYMBOL_CATEGORY_DONE, which ends the same editing session.
     */
    public static final String SCREEN_SYMBOL_CATEGORY_EDIT = "SymbolCategories::StartEdittingCategory";
    public static final String EVENT_SYMBOL_CATEGORY_SELECT = "SymbolCategories::CategorySelected";
    public static final String ARG_SYMBOL_CATEGORY_SELECT_ID = "SelectedId";
    public static final String EVENT_SYMBOL_CATEGORY_DONE = "SymbolCategories::EndEdittingCategory";
    public static final String EVENT_CUSTOM_SYMBOL_INSERTED = "Symbol::OnCustomInserted";
    public static final String EVENT_CUSTOM_SYMBOL_NOT_BASED_ON = "Symbol::CustomNotBasedOn";
    public static final String EVENT_CUSTOM_SYMBOL_BASED_ON = "Symbol::CustomBasedOn";
    /**
     * The text is in the Symbol area even though the constant name begins with ESTIMATOR.
     */
    public static final String EVENT_ESTIMATOR_ADD_MANUAL_ENTRY = "Symbol::AddManualEntry";
    public static final String EVENT_ESTIMATOR_ADD_TO_FAVORITES = "Estimator::AddToFavorites";
    public static final String EVENT_ESTIMATOR_ADD_FROM_FAVORITES = "Estimator::AddFromFavorites";
    public static final String EVENT_ESTIMATOR_ADD_FROM_FAVORITES_FOLDER = "Estimator::AddFromFavoritesFolder";
    public static final String EVENT_ESTIMATOR_ADD_FROM_MOST_USED = "Estimator::AddFromMostUsed";
    /**
     * This text, Symbol::AddFromSearch, is distinct from EVENT_ESTIMATOR_ITEM_ADDED_FROM_SEARCH,
     * whose text is Estimator::AddFromSearch, so the two are separate events.
     */
    public static final String EVENT_ESTIMATOR_ADD_FROM_SEARCH = "Symbol::AddFromSearch";

    public static final String EVENT_ESTIMATOR_ITEM_ADDED = "Estimator::ItemAdded";
    public static final String EVENT_ESTIMATOR_ITEM_ADDED_FROM_SEARCH = "Estimator::AddFromSearch";
    public static final String EVENT_CUSTOM_MODULE_DETAILS = "CustomModule::Details";
    public static final String SCREEN_ESTIMATOR_TASK_CATEGORIES = "EstimatorTaskCategories::Show";
    public static final String SCREEN_CUSTOM_MODULE = "CustomModule::Show";
    public static final String EVENT_CUSTOM_MODULE_ADD_TASK = "CustomModule::AddTask";
    public static final String EVENT_ESTIMATOR_OPEN_ROOM = "Estimator::OpenRoomView";
    public static final String EVENT_ESTIMATOR_OPEN_FLOOR = "Estimator::OpenFloor";
    public static final String EVENT_CUSTOM_ATTRIBUTE_DELETE = "CustomAttribute::RemoveAttribute";
    public static final String EVENT_ESTIMATOR_PRICE_CHANGED = "Estimator::PriceChanged";

    public static final String SCREEN_DIMENSIONS_SETTINGS = "DimensionsSettings::Show";
    public static final String EVENT_DIMENSIONS_LOCK = "Dimensions::Lock";
    public static final String SCREEN_DIMENSIONS_DECIMAL = "DimensionsDecimal::Show";
    public static final String SCREEN_DIMENSIONS_IMPERIAL = "DimensionsImperial::Show";
    public static final String SCREEN_DIMENSIONS_LASER_DEVICES = "DimensionsLaserDevices::Show";
    public static final String EVENT_LASER_SELECTED = "DimensionsLaser::SelectDevice";
    /**
     * The laser-device argument key is again the text Value, shared with the other Value keys.
     */
    public static final String ARG_LASER_SELECTED = "Value";

    public static final String EVENT_SYMBOL_MARK_FAVORITE = "Symbol::MarkAsFavorite";
    public static final String EVENT_SYMBOL_SELECT = "Symbol::Select";
    /**
     * The symbol-select argument key is SelectedId, the same string as the symbol-category
     * argument key above.
     */
    public static final String ARG_SYMBOL_SELECT_ID = "SelectedId";
    public static final String EVENT_SYMBOL_MANUAL_ENTRY = "Symbol::ManualEntry";
    public static final String EVENT_SYMBOL_SEARCH = "Symbol::Search";
    public static final String EVENT_ESTIMATOR_FILTER = "Estimator::Filter";
    public static final String SCREEN_SYMBOLS = "Symbols::Show";
    public static final String SCREEN_SYMBOLS_PICKER = "SymbolPicker::Show";
    public static final String SCREEN_SYMBOLS_CATEGORIES = "SymbolsCategories::Show";

    public static final String SCREEN_PLAN_INFO_STATS = "PlanInfoStats::Show";
    public static final String SCREEN_PLAN_DELETE = "PlanDeletePopup::Show";
    public static final String SCREEN_SUBSCRIPTIONS = "Subscriptions::Show";
    public static final String SCREEN_PURCHASE = "Purchase::Show";
    public static final String EVENT_PURCHASE_OPTION_GOOGLE = "Purchase::OnPaymentOptionGoogle";
    /**
     * The pre-consume, consume and refuse token events can each carry the origin argument declared
     * below.
     */
    public static final String EVENT_PURCHASE_CONSUME_TOKEN = "Purchase::OnConsumeToken";
    public static final String EVENT_PURCHASE_PRECONSUME_TOKEN = "Purchase::OnPreConsumeToken";
    public static final String EVENT_PURCHASE_REFUSE_TOKEN = "Purchase::RefuseToken";
    /**
     * The origin key is Value, and five origin texts follow: Export, 3D, Home, Symbols and None.
     */
    public static final String ARG_PURCHASE_CONSUME_TOKEN_ORIGIN = "Value";
    public static final String ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_EXPORT = "Export";
    public static final String ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_3D = "3D";
    public static final String ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_HOME = "Home";
    public static final String ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_SYMBOLS = "Symbols";
    public static final String ARG_PURCHASE_CONSUME_TOKEN_ORIGIN_NONE = "None";
    /**
     * Purchase::ShowPurchaseScreen is a different string from SCREEN_PURCHASE, whose text is
     * Purchase::Show, so the two are reported under separate names.
     */
    public static final String SCREEN_PURCHASE_SHOW_PURCHASE = "Purchase::ShowPurchaseScreen";

    public static final String EVENT_ONBOARDING_QUESTIONS_COMPLETED = "Onboarding::QuestionsCompleted";
    public static final String EVENT_ONBOARDING_NO_SKIP_BUTTON = "Onboarding::NoSkipButton";
    public static final String EVENT_ONBOARDING_ACCEPT_TO_REPLY = "Onboarding::AcceptToReply";
    /**
     * These tutorial constants carry ONBOARDING in their names, but their texts use the Tutorial
     * area.
     */
    public static final String EVENT_ONBOARDING_SHOW_TUTORIAL = "Tutorial::Show";
    public static final String EVENT_ONBOARDING_SKIP_TUTORIAL = "Tutorial::Skip";
    public static final String EVENT_ONBOARDING_SKIP_FIRST_TUTORIAL = "Tutorial::FirstSkip";
    /**
     * The text ends at Step_ with no number. If a caller appends a step number such as 3, the name
     * becomes Tutorial::Step_3.
     */
    public static final String EVENT_ONBOARDING_COMPLETED_STEP_X = "Tutorial::Step_";
    public static final String EVENT_ONBOARDING_START_FIRST_TUTORIAL = "Tutorial::FirstGo";
    public static final String EVENT_ONBOARDING_TUTORIAL_COMPLETED = "Tutorial::Completed";
    public static final String SCREEN_ONBOARDING_MAIN = "Onboarding::Show";
    public static final String EVENT_ONBOARDING_SIGNIN = "Onboarding::SignIn";
    /**
     * The loading and question constants are named as screens, yet their texts end in Loading and
     * Questions rather than ::Show.
     */
    public static final String SCREEN_ONBOARDING_LOADING = "Onboarding::Loading";
    public static final String SCREEN_SPLASHSCREEN = "Splashscreen::Show";
    public static final String SCREEN_ONBOARDING_QUESTION = "Onboarding::Questions";

    public static final String EVENT_FLOOR_LAND_SURVEY = "Floor:LandSurvey";
    public static final String SCREEN_EDITION_ADD_WALL = "EditionAddWallPopup::Show";
    public static final String SCREEN_EDITION_APP_FREE_FORM = "EditionAppFreeForm::Show";
    public static final String SCREEN_EDITION_APP_ROOM_EDITOR = "EditionAppRoomEditor::Show";
    public static final String SCREEN_EDITION_APP_ASSEMBLY = "EditionAppAssembly::Show";
    public static final String SCREEN_EDITION_FORM_LIST_DETAILS = "EditionFormListDetails::Show";
    public static final String SCREEN_EDITION_WALL_EDITOR = "EditionWallEditor::Show";
    /**
     * Although the constant name mentions onboarding, the text is filed under the Account area.
     */
    public static final String EVENT_ACCOUNT_SIGN_UP_FROM_ONBOARDING = "Account::SignedUpFromOnboarding";
    /**
     * The add-wall and add-corner wall-id keys are both SelectedId, the same string as the other
     * SelectedId keys.
     */
    public static final String ARG_ROOM_ADD_WALL_WALL_ID = "SelectedId";
    public static final String EVENT_ROOM_ADD_CORNER = "Room::AddCorner";
    public static final String ARG_ROOM_ADD_CORNER_WALL_ID = "SelectedId";
    public static final String SCREEN_MY_PLANS = "MyPlans::Show";
    /**
     * The Home events cover header icons, plan actions and the plan menu, all under one Home area.
     */
    public static final String EVENT_HOME_CLOUD_ICON = "Home::CloudIcon";
    public static final String EVENT_HOME_ACCOUNT_ICON = "Home::AccountIcon";
    public static final String EVENT_HOME_OPEN_PLAN = "Home::Plan";
    public static final String EVENT_HOME_PLANS_MENU = "Home::ThreeDotsEdit";
    public static final String EVENT_HOME_HEADER_UPGRADE = "Home::FreeProjectsUpgrade";
    public static final String EVENT_HOME_PLANS_LIST_NEW_PLAN = "Home::NewPlan";
    public static final String EVENT_HOME_BUY = "Home::Buy";
    public static final String EVENT_HOME_SEARCH = "Home::Search";
    public static final String EVENT_PLAN_RECEIVED = "Home::PlanReceived";
    public static final String EVENT_HOME_DOWNLOAD = "Home::Download";
    public static final String EVENT_HOME_DELETE = "Home::Delete";
    public static final String EVENT_HOME_DUPLICATE = "Home::Duplicate";
    public static final String EVENT_HOME_EDIT = "Home::Edit";
    public static final String EVENT_HOME_UPLOAD = "Home::Upload";
    public static final String EVENT_FLOOR_ADD_ROOM = "Floor::ToolbarAddRoom";
    /**
     * An EVENT constant whose text has the ::Show form used by screen names.
     */
    public static final String EVENT_FLOOR_DUPLICATE_IN_PLAN = "FloorChangePlan::Show";

    public static final String EVENT_WALL_NEXT = "Wall::Next";
    public static final String EVENT_WALL_PREVIOUS = "Wall::Previous";
    public static final String EVENT_FLOOR_ROOM_DUPLICATE = "Floor::ToolbarRoomDuplicate";
    public static final String EVENT_FLOOR_ROOM_DELETE = "Floor::ToolbarRoomDelete";
    public static final String SCREEN_PREFS_CONTACT_INFO = "PrefsContactInfo::Show";
    public static final String EVENT_FLOOR_ROOM_WINDOW_TYPE = "Room::WindowType";
    public static final String EVENT_FLOOR_ROOM_DOOR_TYPE = "Room::DoorType";
    public static final String SCREEN_PREFS = "Prefs::Show";
    public static final String SCREEN_PREFS_ABOUT = "PrefsAbout::Show";
    public static final String SCREEN_PREFS_LOCAL = "PrefsLocal::Show";
    public static final String SCREEN_PREFS_DIMENSION_SETTINGS = "PrefsDimensionSettingPopup::Show";
    public static final String EVENT_OPEN_HELP = "Help::OpenHelp";
    public static final String EVENT_FLOOR_ROOM_MERGE = "Floor::RoomMerge";
    /**
     * This technical event starts directly with Technical::, without the Account prefix used by
     * the technical events near the top.
     */
    public static final String EVENT_TECHNICAL_EXPORT_ID_CRASH = "Technical::ExportIdCrash";
    /**
     * Named as a screen, but the text is Property::PhotosNotesRow with no ::Show suffix.
     */
    public static final String SCREEN_PHOTOS_AND_NOTES = "Property::PhotosNotesRow";
    public static final String SCREEN_CAPTURE_ROOM_TYPE = "CaptureRoomType::Show";
    public static final String SCREEN_CAPTURE_FLOOR_TYPE = "CaptureFloorType::Show";
    /**
     * The capture floor-type argument key is SelectedId as well.
     */
    public static final String ARG_CAPTURE_FLOOR_TYPE_ID = "SelectedId";

    public static final String EVENT_PROPERTY_PRE_CAPTURE = "Property::PreCapture";
    public static final String EVENT_PROPERTY_PRE_CAPTURE_AR = "Property::PreCaptureAr";
    public static final String EVENT_PROPERTY_DELETE = "Property::Delete";
    public static final String EVENT_TECHNICAL_EMPTY_PLAN = "Technical::EmptyPlanXml";
    public static final String SCREEN_CAPTURE_PLAN_SELECTION = "CapturePlanSelection::Show";
    public static final String SCREEN_CAPTURE_PREPARE_NEW_ROOM = "CapturePrepareNewRoom::Show";
    /**
     * Entering a room by double tap and entering it otherwise are two separate event names.
     */
    public static final String EVENT_FLOOR_ENTER_ROOM_DOUBLE_TAP = "Floor::EnterRoomDoubleTap";
    public static final String EVENT_FLOOR_ENTER_ROOM = "Floor::EnterRoom";

    public static final String EVENT_PROPERTY_SET_ADDRESS = "Property::SetAddress";
    public static final String EVENT_FLOOR_ADD_WIRE_POINT = "Floor::ToolbarAddWirePoint";
    public static final String EVENT_FLOOR_INSERT_OBJECT = "Floor::ToolbarInsertObject";
    public static final String EVENT_ROOM_CORNER_SELECTED = "Room::CornerSelected";
    public static final String EVENT_FLOOR_ROTATE_FLOOR = "Floor::ToolbarRotateFloor";
    public static final String EVENT_FLOOR_EXIT = "Floor::ExitEditor";
    /**
     * The first, second and third corners each have their own event. The CornerAdded event below
     * is a separate, generic name.
     */
    public static final String EVENT_CAPTURE_FIRST_CORNER_ADDED = "ARKitCapture::FirstCornerAdded";
    public static final String EVENT_CAPTURE_SECOND_CORNER_ADDED = "ARKitCapture::SecondCornerAdded";
    public static final String EVENT_CAPTURE_THIRD_CORNER_ADDED = "ARKitCapture::ThirdCornerAdded";
    public static final String EVENT_CAPTURE_CORNER_ADDED = "ARKitCapture::CornerAdded";
    public static final String EVENT_FLOOR_UNDO = "Floor::Undo";
    public static final String EVENT_WALL_DISTANCE = "Wall::Distance";
    /**
     * The wall-editor distance uses the WallElevation area, separate from Wall::Distance just
     * above it.
     */
    public static final String EVENT_WALL_EDITOR_DISTANCE = "WallElevation::Distance";
    public static final String EVENT_WALL_EDITOR_SELECT_OBJECT = "Wall::SelectObject";
    public static final String EVENT_WALL_INSERT_OBJECT = "Wall::ToolbarInsertObject";
    public static final String EVENT_WALL_INFO = "Wall::Info";
    /**
     * These constants are named FLOOR_ROOM, but their texts use the Room area with a ToolbarObject
     * or Toolbar prefix on the action.
     */
    public static final String EVENT_FLOOR_ROOM_INSERT_OBJECT = "Room::ToolbarObjectInsertObject";
    public static final String EVENT_FLOOR_ROOM_OBJECT_DUPLICATE = "Room::ToolbarObjectDuplicate";
    public static final String EVENT_FLOOR_ROOM_OBJECT_INFO = "Room::ToolbarObjectInfo";
    public static final String EVENT_FLOOR_ROOM_OBJECT_DELETE = "Room::ToolbarObjectDelete";
    public static final String EVENT_FLOOR_ROOM_FREEZE_WALLS = "Room::ToolbarFreezeWalls";
    public static final String EVENT_FLOOR_ROOM_LW = "Room::ToolbarRoomLW";

    public static final String SCREEN_ESTIMATOR_APPLY_TO = "EstimatorApplyTo::Show";
    public static final String SCREEN_HELP_TOPIC = "HelpTopic::Show";
    public static final String SCREEN_STATISTICS = "Statistics::Show";

    public static final String SCREEN_LOGIN_SSO_WEBVIEW = "AccountLoginSsoWebview::Show";

    public static final String SCREEN_DIMENSIONS_PICKER = "DimensionsPicker::Show";

    public static final String SCREEN_EDITION_ROOM_PICTURE = "EditionRoomPicture::Show";
    public static final String SCREEN_PICTURE_VIEWER = "PictureViewer::Show";

    public static final String SCREEN_EXPORT_OAUTH = "ExportOAuth::Show";
    public static final String SCREEN_EXPORT_PDF_PREVIEW = "ExportPdfPreview::Show";
    public static final String SCREEN_3D_PLANS = "Plans3D::Show";
    /**
     * The Property events for the account icon, floor, new room and 3D share one area.
     */
    public static final String EVENT_PROPERTY_ACCOUNT = "Property::AccountIcon";
    public static final String SCREEN_CALIBRATION_FIRST = "CalibrationTutorial1::Show";
    public static final String SCREEN_CALIBRATION_SECOND = "CalibrationTutorial2::Show";
    public static final String SCREEN_CAPTURE_IMU = "CaptureImuCalibration::Show";
    public static final String EVENT_PROPERTY_OPEN_FLOOR = "Property::Floor";
    public static final String EVENT_PROPERTY_NEW_ROOM = "Property::NewRoom";
    public static final String EVENT_PROPERTY_3D = "Property::3D";
    public static final String SCREEN_PUBLISH_WEB = "PublishWeb::Show";

    /**
     * The private constructor stops the class from being instantiated. Together with final it
     * leaves the static constants as the only use of the class.
     */
    private AnalyticsConstants() {
    }

    /* Crashlytics Keys */
    public static final String CRASHLYTICS_SCREEN_NAME = "screen_name";

    /**
     * Crash-report keys use a lowercase area, an underscore, then a camelCase field, such as
     * back_ScreenName or plan_ID.
     */
    public static final String CRASHLYTICS_ON_BACK_PRESSED = "back_ScreenName";
    //plan
    public static final String CRASHLYTICS_PLAN_ID = "plan_ID";
    /**
     * The plan keys give floor and room counts their own names, separate from floor_roomCount,
     * which is a per-floor count.
     */
    public static final String CRASHLYTICS_PLAN_FLOOR_COUNT = "plan_floorCount";
    public static final String CRASHLYTICS_PLAN_ROOM_COUNT = "plan_roomCount";
    //symbol
    public static final String CRASHLYTICS_SYMBOL_ID = "symbol_ID";
    //floor
    public static final String CRASHLYTICS_FLOOR_NAME = "floor_name";
    /**
     * The floor room count is kept apart from plan_roomCount, so both can be set at the same time
     * without one overwriting the other.
     */
    public static final String CRASHLYTICS_FLOOR_ROOM_COUNT = "floor_roomCount";
    //room
    public static final String CRASHLYTICS_ROOM_NEW_FLOOR = "room_newFloor";

}
