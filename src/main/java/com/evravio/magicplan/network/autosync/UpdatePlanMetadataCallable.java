/*
 * Sends the metadata of a finished auto-sync upload to the web service and hands any non-null
 * response to DynamoCompat.processUploadResponse. Any exception is printed and swallowed.
 */
package com.evravio.magicplan.network.autosync;

import com.evravio.magicplan.core.api.DynamoCompat;
import com.evravio.magicplan.core.swig.DidUploadResult;
import com.evravio.magicplan.network.NetworkHelper;

import java.util.concurrent.Callable;

public class UpdatePlanMetadataCallable implements Callable<Void> {

    private final String planId;
    private final DidUploadResult result;

    public UpdatePlanMetadataCallable(String planId, DidUploadResult result) {
        this.planId = planId;
        this.result = result;
    }

    @Override
    public Void call() {
        try {
            // Send the updated metadata
            String response = NetworkHelper.INSTANCE.processPlanUploadFromAutoSync(planId, result.getMeta());
            if (response != null) {
                // Process the response
                DynamoCompat.processUploadResponse(response);
            }

        } catch (Exception e) {
            // Nothing is rethrown, so a Future for this task always completes normally with null.
            e.printStackTrace();
        }
        return null;
    }
}
