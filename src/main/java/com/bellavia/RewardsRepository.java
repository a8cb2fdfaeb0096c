/*
 * Exposes the rewards table of the Room database as a flow that re-runs its query whenever that
 * table changes, and observe simply delegates to getRewardsFlow.
 */
package com.bellavia;

import androidx.room.coroutines.FlowUtil;
import com.bellavia.data.database.ChipotleDatabase;
import org.koin.java.KoinJavaComponent;

public final class RewardsRepository extends ApiCallWrapper {
    public final RewardsApi dataSource;
    public final ChipotleDatabase database;
    public final Object tokenType;

    public RewardsRepository(RewardsApi dataSource,
                            ChipotleDatabase chipotleDatabase) {
        this.dataSource = dataSource;
        this.database = chipotleDatabase;
        // Pulls a RewardsApi from Koin's global container during construction, so Koin must be
        // started first or the lookup throws.
        this.tokenType = KoinJavaComponent.get(RewardsApi.class);
    }

    public final OrderHistoryFlow getRewardsFlow() {
        RewardsDao rewardsDao = this.database.getRewardsDao();
        // Room watches only the rewards table and re-runs RewardsQuery outside a transaction on
        // each invalidation; the resulting flow is wrapped in an OrderHistoryFlow.
        return new OrderHistoryFlow(
                FlowUtil.createFlow(rewardsDao.source, false,
                        new String[]{"rewards"}, new RewardsQuery()),
                6);
    }

    /**
     * The rewards table as a flow, under the name the loyalty home state reads it by
     * (ProfileFeatureGate.rewardsRepository.observe(), AppSuspendLambda).
     */
    public final OrderHistoryFlow observe() {
        return getRewardsFlow();
    }
}
