package com.bellavia

/**
 * Deletes the cached charitable campaign stored under the given id (the checkout drops a stale
 * cached campaign before it looks up the first active one; an id-less campaign is deleted under an
 * empty id).
 */
class DeleteCharitableCampaignDataUseCase(private val charitableCampaignDao: CharitableCampaignDao) : UseCase<String, Unit>() {
    override suspend fun execute(params: String) {
        charitableCampaignDao.deleteById(params)
    }
}
