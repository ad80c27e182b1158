package com.evravio.magicplan.ui.plans.interfaces;

/**
 * This interface represents listening of plan selection actions in the Plan list.
 */
public interface IPlanSelectionListener {

    /**
     * This method handles action when plan View item requires to handle "More" button.
     * @param position Integer, that represents position of clicked item in the list.
     */
    void onMoreClick(int position);

    /**
     * This method handles action when plan View item requires to upload plan.
     * @param planId String, that represents id of clicked item.
     */
    void onUploadClick(String planId);

    /**
     * This method handles action when plan View item requires to download plan.
     * @param planId String, that represents id of clicked item.
     */
    void onDownloadClick(String planId);

    /**
     * This method handles action when plan View item requires to retry upload plan.
     * @param planId String, that represents id of clicked item.
     */
    void onRetryUploadClick(String planId);

    /**
     * This method handles action when plan View item requires to retry download plan.
     * @param planId String, that represents id of clicked item.
     */
    void onRetryDownloadClick(String planId);

    /**
     * This method handles action when Plan View item requires to open some plan.
     * @param position Integer, that represents position of clicked item in the list.
     */
    void onOpenPlanClick(int position);

    /**
     * This method handles action when plans list item requires to freeze symbols.
     * @param planId String, that represents id of clicked item.
     */
    void onFreezeSymbolsClick(String planId);

    /**
     * This method handles action when plans list item is in Conflict state.
     * @param planId String, that represents id of clicked item.
     */
    void onConflictClick(String planId);

    /**
     * This method handles action when plans list item is locked.
     * @param planId String, that represents id of clicked item.
     */
    void onLockedPlanClick(String planId);

    /**
     * This method handles action when editing of the plan is requested.
     */
    void onEditPlanClick();
}
