package com.radiusnetworks.flybuy.sdk.manager.builder

/**
 * Used to filter what Sites are listed.
 *
 * @param operationalStatus Only list sites which have the given operational status. Defaults to 'live'
 * @param page The page index to load
 * @param per Number of items requested per page
 */
class SiteOptions private constructor(
    val operationalStatus: String,
    val page: Int?,
    val per: Int?,
) {
    /**
     * Each setter returns this Builder, so calls chain; build can be called again and reuses the
     * current values.
     */
    class Builder {
        private var operationalStatus = "live"
        /**
         * Null page and per are passed through unchanged, leaving paging unset in the built
         * options.
         */
        private var page: Int? = null
        private var per: Int? = null

        fun setOperationalStatus(operationalStatus: String) = apply {
            this.operationalStatus = operationalStatus
        }

        fun setPage(page: Int?) = apply {
            this.page = page
        }

        fun setPer(per: Int?) = apply {
            this.per = per
        }

        fun build() = SiteOptions(operationalStatus, page, per)
    }
}
