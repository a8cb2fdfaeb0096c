/*
 * Moves one group, with everything nested in it, from one SlotWriter to the current position of
 * another, taking its slots, anchors and source information along. It copies the group records and
 * slots, rewrites parent and data entries for the new place, and moves anchors and their source
 * information between writers. It then updates the target parent's source information. Optionally
 * it takes the group out of the source and advances the target cursor. It returns the moved
 * anchors, or an empty list.
 */
package com.bellavia;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GroupSourceInformation;
import androidx.compose.runtime.SlotTableKt;
import androidx.compose.runtime.SlotWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

public abstract class SlotTableMover {
    public static List moveGroups(
            SlotWriter from,
            int fromIndex,
            SlotWriter to,
            boolean updateFromCursor,
            boolean updateToCursor,
            boolean calledByMoveFrom) {
        // The moved range is groups fromIndex to sourceGroupsEnd minus 1. Group 3 of size 4 moves
        // groups 3 to 6, which are ints 15 to 34 of the five-int records.
        int groupsToMove = from.groupSize(fromIndex);
        int sourceGroupsEnd = fromIndex + groupsToMove;
        int sourceSlotsStart = from.h(fromIndex);
        int sourceSlotsEnd = from.h(sourceGroupsEnd);
        int slotsToMove = sourceSlotsEnd - sourceSlotsStart;
        // Read before anything moves, from the second int of the record at from.u(fromIndex). Bits
        // 0xc000000 there decide whether the target parent is passed to to.Z at the end.
        boolean hasMarks = fromIndex >= 0 && (from.a[from.u(fromIndex) * 5 + 1] & 0xc000000) != 0;
        to.z(groupsToMove);
        to.A(slotsToMove, to.r());
        if (SlotWriter.a(from) < sourceGroupsEnd) {
            from.G(sourceGroupsEnd);
        }
        if (from.i < sourceSlotsEnd) {
            from.I(sourceSlotsEnd, sourceGroupsEnd);
        }
        int[] groups = to.a;
        int currentGroup = to.r();
        int[] sourceGroups = from.a;
        int groupOffset = currentGroup * 5;
        ArraysUtil.copyInto(groupOffset, fromIndex * 5, sourceGroupsEnd * 5, sourceGroups, groups);
        Object[] slots = to.b;
        int currentSlot = to.g;
        System.arraycopy(from.b, sourceSlotsStart, slots, currentSlot, slotsToMove);
        int parent = to.s;
        // The first moved group's parent entry becomes the target's current parent; the groups
        // nested in it keep their shape and are only shifted.
        groups[groupOffset + 2] = parent;
        // Moving from index 3 to target position 10 gives parentDelta 7, so a nested group whose
        // parent entry was 4 gets 11.
        int parentDelta = currentGroup - fromIndex;
        int moveEnd = currentGroup + groupsToMove;
        int dataIndexDelta = currentSlot - to.i(groups, currentGroup);
        int gapOwner = to.k;
        int gapLength = to.j;
        int slotCapacity = slots.length;
        for (int group = currentGroup; group < moveEnd; group++) {
            if (group != currentGroup) {
                groups[group * 5 + 2] += parentDelta;
            }
            // Each data entry is rebuilt from the group's value shifted by dataIndexDelta together
            // with the gap values. gapStart is 0 for groups past gapOwner and to.i otherwise, and
            // gapOwner rises by one each time the loop reaches it.
            int newDataIndex = to.i(groups, group) + dataIndexDelta;
            int gapStart;
            if (gapOwner < group) {
                gapStart = 0;
            } else {
                gapStart = to.i;
            }
            groups[group * 5 + 4] = SlotWriter.k(newDataIndex, gapStart, gapLength, slotCapacity);
            if (group == gapOwner) {
                gapOwner++;
            }
        }
        to.k = gapOwner;
        // The anchors in the moved range leave from.c and go into to.c at the index found for the
        // target position. Each one gets anchor.c with its a() value plus parentDelta.
        int anchorsStart = SlotTableKt.a(from.c, fromIndex, from.s());
        int anchorsEnd = SlotTableKt.a(from.c, sourceGroupsEnd, from.s());
        List movedAnchors;
        if (anchorsStart < anchorsEnd) {
            ArrayList sourceAnchors = from.c;
            ArrayList anchors = new ArrayList(anchorsEnd - anchorsStart);
            movedAnchors = anchors;
            for (int index = anchorsStart; index < anchorsEnd; index++) {
                Anchor anchor = (Anchor) sourceAnchors.get(index);
                anchor.c(anchor.a() + parentDelta);
                anchors.add(anchor);
            }
            int insertIndex = SlotTableKt.a(to.c, to.r(), to.s());
            to.c.addAll(insertIndex, movedAnchors);
            sourceAnchors.subList(anchorsStart, anchorsEnd).clear();
        } else {
            movedAnchors = EmptyList.INSTANCE;
        }
        if (!movedAnchors.isEmpty()) {
            HashMap sourceInformation = from.d;
            Map targetInformation = to.d;
            // Source information moves only when both writers keep a map, and anchors with no
            // entry are skipped.
            if (sourceInformation != null && targetInformation != null) {
                int size = movedAnchors.size();
                for (int index = 0; index < size; index++) {
                    Anchor anchor = (Anchor) movedAnchors.get(index);
                    GroupSourceInformation information = (GroupSourceInformation) sourceInformation.get(anchor);
                    if (information != null) {
                        sourceInformation.remove(anchor);
                        targetInformation.put(anchor, information);
                    }
                }
            }
        }
        int child = to.s;
        // If the target parent keeps source information, its children are walked by group size
        // from to.s plus 1 up to to.r() to find the last one. lastChild is -1 when there is none,
        // and both values go to b.
        GroupSourceInformation parentInformation = to.sourceInformationOf$runtime(parent);
        if (parentInformation != null) {
            child++;
            int end = to.r();
            int lastChild = -1;
            int next;
            for (; child < end; child = next) {
                next = SlotTableKt._access$groupSize(to.a, child) + child;
                lastChild = child;
            }
            parentInformation.b(to, lastChild, end);
        }
        int sourceParent = from.parent(fromIndex);
        boolean anchorsRemoved;
        // Only a call with calledByMoveFrom set touches the source afterwards. With
        // updateFromCursor it goes through the cursor calls, wrapped in extra calls around the
        // parent when it has one. Otherwise N and O get the group and slot ranges directly. A true
        // result is reported as unexpectedly removed anchors.
        if (!calledByMoveFrom) {
            anchorsRemoved = false;
        } else if (updateFromCursor) {
            boolean hasParent = sourceParent >= 0;
            if (hasParent) {
                from.V();
                from.c(sourceParent - from.r());
                from.V();
            }
            from.c(fromIndex - from.r());
            anchorsRemoved = from.M();
            if (hasParent) {
                from.T();
                from.l();
                from.T();
                from.l();
            }
        } else {
            anchorsRemoved = from.N(fromIndex, groupsToMove);
            from.O(sourceSlotsStart, slotsToMove, fromIndex - 1);
        }
        if (anchorsRemoved) {
            ComposerKt.a(
                    "Unexpectedly removed anchors");
        }
        int nodeCount = to.m;
        int groupInfo = groups[groupOffset + 1];
        // Adds 1 to to.m when bit 0x40000000 of the first moved group's second int is set, and
        // otherwise that int's low 26 bits: a value of 5 adds 5.
        to.m = nodeCount + ((0x40000000 & groupInfo) != 0 ? 1 : groupInfo & 0x3ffffff);
        // With updateToCursor, to.g moves past the copied slots, for example from 40 to 52 for 12
        // slots.
        if (updateToCursor) {
            SlotWriter.b(to, moveEnd);
            to.g = currentSlot + slotsToMove;
        }
        if (hasMarks) {
            to.Z(parent);
        }
        return movedAnchors;
    }
}
