/*
 * Declares Retrofit GET endpoints that each fetch one content document for the campus hub screens,
 * with the region substituted into the path and the body decoded into its own response type. All
 * are suspend functions, so callers must run them in a coroutine, and Retrofit throws on a non-2xx
 * response.
 */
package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.CampusChallengeDetailsResponse
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHCompleteChallengeResponse
import com.bellavia.data.network.model.chipotleuhub.ChipotleUHubContentBlockResponse
import com.bellavia.data.network.model.chipotleuhub.StreakBottomSheetResponse
import com.bellavia.data.network.model.chipotleuhub.StudentIndividualRankingBottomSheetResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CampusHubApi {

    @GET("graphql/execute.json/examplefoods/campus-challenge-view-details-bottom-sheet%3Bregion={region}%3B")
    suspend fun fetchChallengeDetails(@Path("region") region: String): CampusChallengeDetailsResponse

    @GET("graphql/execute.json/examplefoods/campus-challenge-complete%3Bregion={region}%3B")
    suspend fun fetchCompleteChallenge(@Path("region") region: String): ChipotleUHCompleteChallengeResponse

    @GET("graphql/execute.json/examplefoods/hub-content-block%3Bregion={region}%3B")
    suspend fun fetchHubContentBlock(@Path("region") region: String): ChipotleUHubContentBlockResponse

    @GET("graphql/execute.json/examplefoods/student-individual-ranking-bottom-sheet%3Bregion={region}%3B")
    suspend fun fetchStudentRankingBottomSheet(@Path("region") region: String): StudentIndividualRankingBottomSheetResponse

    @GET("graphql/execute.json/examplefoods/streaks-bottom-sheet%3Bregion={region}%3B")
    suspend fun fetchStreakBottomSheet(@Path("region") region: String): StreakBottomSheetResponse
}
