package com.bellavia

/** CommitmentViewModel's state: the screen's title and the commitment it shows (null until set). */
data class CommitmentState(val title: String?, val content: CommitmentDialogContent? = null)
