/*
 * Once per interval, logs the values of the SDK's boolean, integer and dimension resources and
 * records in app-level preferences when it did so. execute checks the last stored time through
 * isShouldExecute and reports success at once when the interval has not yet passed. Otherwise it
 * scans the resource classes and builds the log text on a new thread. That thread then stores the
 * current time and reports success, so the task chain continues off the calling thread.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.configuration.ConfigurableResource.ResourceType;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.messaging.R;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * task that checks configuration of client SDK one time in month
 */

public class CollectSDKConfigurationDataTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "CollectConfigurationDataTask";
    /**
     * The minimum gap in milliseconds between two collections, compared with the difference
     * between now and the stored time.
     */
    private static final long CONFIGURATION_DATA_UPDATE_INTERVAL_IN_MILLIS = 2592000000L;

    /**
     * Returns true when no time was ever stored (the default -1) or the gap has reached the
     * interval. For example, with a stored time of 1000 and a current time of 1000 + 2592000000,
     * the gap equals the constant, so the task runs; one millisecond earlier it does not.
     */
    private boolean isShouldExecute(){
        long currentTimeInMillis = System.currentTimeMillis();
        long mLastDatePublish = PreferenceManager.getInstance().getLongValue(
                "configuration_data_publish_date_preference_key",
                "appLevelPreferences",
                -1);

        LPLog.INSTANCE.d(TAG, "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        LPLog.INSTANCE.d(TAG, "Android configuration mLastDatePublish: " + mLastDatePublish);

        if (mLastDatePublish == -1 ||
                (currentTimeInMillis - mLastDatePublish) >= CONFIGURATION_DATA_UPDATE_INTERVAL_IN_MILLIS) {
            return true;
        }
        return false;
    }

    /**
     * Builds one line per resource, pairing its scanned name with the value Configuration returns
     * for its ID. resourceType selects the getter, and any type other than Boolean, Dimension or
     * Integer gets the text "unknown value". An empty map yields an empty builder.
     */
    private StringBuilder printList(HashMap<Integer, String> list, ResourceType resourceType){
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<Integer, String> configurationEntry : list.entrySet()){
            String configurationValue = configurationEntry.getValue();
            String result;

            switch (resourceType){
                case Boolean:
                    result = String.valueOf(Configuration.getBoolean(configurationEntry.getKey()));
                    break;
                case Dimension:
                    result = String.valueOf(Configuration.getDimension(configurationEntry.getKey()));
                    break;
                case Integer:
                    result = String.valueOf(Configuration.getInteger(configurationEntry.getKey()));
                    break;
                default: result = "unknown value";
            }

            stringBuilder.append(" configurationId= ").append(configurationValue)
                    .append(" value= ").append(result).append("\n");
        }
        return stringBuilder;
    }

    @Override
    public void execute() {
        if (!isShouldExecute()){
            LPLog.INSTANCE.d(TAG, "Android configuration should not execute");
            // Skipping still calls onTaskSuccess so the task chain proceeds.
            mCallback.onTaskSuccess();
            return;
        }

        AmsConnectionAnalytics.collectSDKConfigurationDataTaskStart();

        new Thread(() -> {
            HashMap<Integer, String> booleanList = Configuration.scanXmlIdsAndNames(R.bool.class);
            HashMap<Integer, String> colorsList = Configuration.scanXmlIdsAndNames(R.color.class);
            HashMap<Integer, String> integersList = Configuration.scanXmlIdsAndNames(R.integer.class);
            HashMap<Integer, String> dimensionsList = Configuration.scanXmlIdsAndNames(R.dimen.class);

            String configuration = "SDKConfiguration: ";
            StringBuilder booleanConfigurationValues = printList(booleanList, ResourceType.Boolean);
            StringBuilder integerConfigurationValues = printList(integersList, ResourceType.Integer);
            StringBuilder dimensionConfigurationValues = printList(dimensionsList, ResourceType.Dimension);
            configuration = configuration + booleanConfigurationValues + integerConfigurationValues + dimensionConfigurationValues;

            LPLog.INSTANCE.d(TAG, "Android configuration is: " + configuration);

            AmsConnectionAnalytics.collectSDKConfigurationDataTaskEnd();

            // The time is written after the scan and logging, so the next interval counts from the
            // end of this run.
            PreferenceManager.getInstance().setLongValue("configuration_data_publish_date_preference_key", "appLevelPreferences", System.currentTimeMillis());
            LPLog.INSTANCE.d(TAG, "Android configuration setLongValue: " + System.currentTimeMillis());
            mCallback.onTaskSuccess();

        }).start();

    }

    @Override
    public String getName() {
        return TAG;
    }
}
