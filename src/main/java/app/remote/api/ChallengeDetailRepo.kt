/*
 * Declares the challenge detail data calls, each one suspending and answering with a Result2.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.challengeDetail.ChallengeDetailList
import com.miriria.domain.entities.challengeDetail.widgetConfig.WidgetConfig

/** The challenge detail repository, as app.challengedetail.repository.ChallengeDetailRepoImp implements it. */
interface ChallengeDetailRepo {
    /**
     * Pages a product's challenge entries, with page and limit passed through as given.
     */
    suspend fun getChallengeDetail(productId: String, page: Int, limit: Int): Result2<ChallengeDetailList>
    /**
     * Takes the same arguments but answers with a String instead of a parsed list.
     */
    suspend fun getChallengeDetailInString(productId: String, page: Int, limit: Int): Result2<String>
    suspend fun widgetDetailByProductId(productId: String): Result2<WidgetConfig>
}
