package com.bellavia

/** CommitmentViewModel's state: the screen's title (null until one is set). */
data class CommitmentState(val title: String?)
