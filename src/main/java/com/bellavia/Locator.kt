package com.bellavia

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.bellavia.data.database.entity.RewardsEntity
import com.bellavia.data.network.model.rewards.Reward
import kotlinx.coroutines.flow.first

/**
 * The rewards wallet's sync that runs after sign-in (SignInCoordinator.walletSync) and the
 * signed-in gate of the reward-offer filter (ServiceFactory 26). Built by DependencyFactory 13 from
 * the member check and the rewards repository: a signed-in member's rewards are fetched
 * (GET offers/v1/rewards) into the rewards table and its current rows returned, anyone else gets
 * NotSignedInError.
 */
class Locator(
    val userStore: ProfileCheckAction,
    val rewardsRepository: RewardsRepository
) : UseCase<Unit, ApiResult<*>>() {

    override suspend fun execute(params: Unit): ApiResult<*> {
        val signedIn = userStore.checkProfile(Unit)
        if (signedIn !is ApiSuccess || !signedIn.data) {
            return Failure(NotSignedInError)
        }
        // The sync: the account's rewards fetched and stored in the rewards table (in place of its
        // rows, as MappingFunction2 case 21 stores them), whose flow the bag and the wallet read.
        val fetched = rewardsRepository.executeSuspend { rewardsRepository.dataSource.getRewards() }
        if (fetched is ApiSuccess<*>) {
            val dao = rewardsRepository.database.getRewardsDao()
            performSuspending(dao.source, false, true) { connection: SQLiteConnection ->
                connection.execSQL("DELETE FROM `rewards`")
                dao.insertAdapter.insert(connection, (fetched.data as List<Reward>).map { RewardsEntity(it, 0) })
            }
        }
        return ApiSuccess(rewardsRepository.rewardsFlow.first())
    }
}
