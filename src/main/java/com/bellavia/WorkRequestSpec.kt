/*
 * Abstract base that holds a work request's UUID, its WorkSpec and its set of tags.
 */
package com.bellavia

import androidx.work.impl.model.WorkSpec
import java.util.UUID

abstract class WorkRequestSpec(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>)
