/*
 * Turns Compose group source information into a flat list of ComposeStackTraceFrame entries, one
 * per group on the path to a given child key. visitGroup is the entry point for each group.
 * searchGroup recurses depth-first and records frames as the recursion unwinds, so inner groups
 * are added before the groups that enclose them. recordGroup parses each group's source text into
 * a ParsedSourceInfo and, when a child key is given, counts matching children before it.
 * Subclasses supply how anchors map to indices and to source information.
 */
package com.bellavia

import androidx.compose.runtime.Anchor
import androidx.compose.runtime.GroupSourceInformation
import com.fullstory.FS
import java.util.ArrayList

/**
 * Walks composer group source information and collects one
 * [ComposeStackTraceFrame] per recorded group into [entries].
 */
abstract class SourceInfoScanner {
    /**
     * Frames accumulate across calls and are not cleared anywhere in this class.
     */
    val entries = ArrayList<ComposeStackTraceFrame>()

    // ----- abstract hooks supplied by subclass -----

    abstract fun anchorIndex(anchor: Anchor): Int
    /**
     * May return null, which recordGroup's counting treats as contributing nothing.
     */
    abstract fun resolveAnchor(anchor: Anchor): GroupSourceInformation?

    fun toGroupInfo(value: Any?): GroupSourceInformation? =
        when (value) {
            is Anchor -> resolveAnchor(value)
            is GroupSourceInformation -> value
            else ->
                error("Unexpected child source info $value")
        }

    /**
     * Returns true when childKey is found under sourceInfo, recording a frame for each group on
     * the way back up. Returning false records nothing.
     */
    fun searchGroup(
        parentIndex: Int,
        sourceInfo: GroupSourceInformation,
        childKey: Any?,
    ): Boolean {
        val children = sourceInfo.f()
        return when {
            // Children are searched in order. An Anchor matches only by equality with childKey,
            // and any other child must be GroupSourceInformation and is searched recursively. The
            // first hit ends the search.
            children != null -> {
                for (child in children) {
                    if (child is Anchor) {
                        if (child == childKey) {
                            recordGroup(sourceInfo.g(), sourceInfo, child)
                            return true
                        } else {
                            continue
                        }
                    }
                    val childInfo =
                        child as? GroupSourceInformation
                            ?: error("Unexpected child source info $child")
                    if (searchGroup(parentIndex, childInfo, childKey)) {
                        recordGroup(sourceInfo.g(), sourceInfo, childInfo)
                        return true
                    }
                }
                false
            }
            // A group with no children list and b false counts as a match and is recorded under
            // the caller's parentIndex.
            !sourceInfo.b -> {
                recordGroup(parentIndex, sourceInfo, null)
                true
            }
            else -> {
                // Otherwise an Int key matches if it lies in the half-open range from e() to d(),
                // or equals both when they are equal. For example, with 4 and 7, keys 4 to 6 match
                // and 7 does not. With 5 and 5, only 5 matches.
                val start = sourceInfo.e()
                val end = sourceInfo.d()
                if (childKey is Int) {
                    val intKey = childKey.toInt()
                    val inRange =
                        start <= intKey && intKey < end || start == end && start == childKey.toInt()
                    if (inRange) recordGroup(sourceInfo.g(), sourceInfo, null)
                    inRange
                } else {
                    false
                }
            }
        }
    }

    fun visitGroup(
        groupIndex: Int,
        groupKey: Any?,
        sourceInfo: GroupSourceInformation?,
        childKey: Any?,
    ) {
        // A group with no source information is still visited when its key is
        // ComposerEmptyHolder.EMPTY.
        if (sourceInfo != null || groupKey == ComposerEmptyHolder.EMPTY) {
            when {
                // When there is no child to look for or nothing to search, the group itself is
                // recorded. If the search fails and b is false, the group is recorded with
                // childKey so its frame counts the children before it.
                childKey == null || sourceInfo == null ->
                    recordGroup(groupIndex, sourceInfo, null)
                !searchGroup(groupIndex, sourceInfo, childKey) ->
                    if (!sourceInfo.b) recordGroup(groupIndex, sourceInfo, childKey)
            }
        }
    }

    fun recordGroup(groupIndex: Int, sourceInfo: GroupSourceInformation?, childKey: Any?) {
        // A group whose source text yields no parsed path still produces a frame, with null path
        // and null count.
        val path = extractPath(sourceInfo)
        val frame =
            if (path != null) {
                if (childKey == null) {
                    ComposeStackTraceFrame(groupIndex, path, null)
                } else {
                    ComposeStackTraceFrame(
                        groupIndex,
                        path,
                        sourceInfo!!.f()
                            ?.takeWhile { it != childKey }
                            ?.sumOf { child ->
                                val info = toGroupInfo(child)
                                when {
                                    info != null &&
                                            (info.g() == -127 ||
                                                info.g() == 0 && child is Anchor &&
                                                anchorIndex(child) ==
                                                -127) &&
                                            info.a == null -> {
                                        info.f()?.count {
                                            toGroupInfo(it)?.a?.startsWith("C") == true
                                        } ?: 0
                                    }
                                    info != null -> {
                                        if (info.a?.startsWith("C") == true) 1 else 0
                                    }
                                    else -> 0
                                }

                            } ?: 0,
                    )
                }
            } else {
                ComposeStackTraceFrame(groupIndex, null, null)
            }
        entries.add(frame)
    }

    private fun extractPath(sourceInfo: GroupSourceInformation?): ParsedSourceInfo? {
        // Null or empty text gives no path. A parse failure is logged through FullStory and also
        // gives null, so one bad string does not end the scan.
        val name = sourceInfo?.a?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            SourceInfoParser.parse(name)
        } catch (e: SourceInfoParseException) {
            FS.log_e("ComposeInternal", e.reason, e)
            null
        }
    }
}
