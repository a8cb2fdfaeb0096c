// Stand-in for the FlyBuy SDK's paging record (com.radiusnetworks.flybuy.sdk.data.common.Pagination;
// no registry here serves the SDK, and the tree's site pages carry it). Only what the tree reads:
// the number of the page a server answer holds (1 is the first).
package com.radiusnetworks.flybuy.sdk.data.common

/** The paging of one answer: [currentPage] is the page it holds, counted from 1. */
data class Pagination(val currentPage: Int)
