/*
 * Requests a new server plan for a local plan through the "newplan" endpoint. On a successful call
 * it stores the server's plan ID and announces it on the default EventBus.
 */
package com.evravio.magicplan.network.requests;

import com.evravio.magicplan.core.api.DynamoCompat;
import com.evravio.magicplan.core.api.DynamoResponse;
import com.evravio.magicplan.core.events.NewPlanSuccessfulEvent;
import com.evravio.magicplan.util.Logger;

import org.greenrobot.eventbus.EventBus;

public class NewPlanRequest extends WebServiceRequest {
    String newPlanId;
    /**
     * ID of the local plan. It is passed with the raw response to DynamoCompat so the response can
     * be linked to this plan.
     */
    String mLocalPlanId;

    public NewPlanRequest(String localPlanId) {
        super("newplan");
        mLocalPlanId = localPlanId;
    }

    public String getNewPlanId() {
        return newPlanId;
    }

    @Override
    public void onCallSuccessful(String response) {
        if (response != null) {
            DynamoResponse dynamoResponse = DynamoCompat.processNewPlanResponse(mLocalPlanId, response);

            // Because of short-circuit evaluation, newPlanId is assigned only when the status is
            // 0. The event is posted only when the "plan" value is also non-null.
            if (dynamoResponse.getStatus() == 0 && (newPlanId = (String) dynamoResponse.getValues().get("plan")) != null) {
                try {
                    // A failure while posting is logged and does not escape into
                    // getWebServiceResponse.
                    EventBus.getDefault().post(new NewPlanSuccessfulEvent(newPlanId));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }
}
