/*
 * Function whose kind, fixed at construction, picks one of 25 conversions. Kind 0 turns a
 * RangeCollection into an immutable range set by sorting and coalescing its ranges, kinds 1 and 2
 * call build, kinds 3 to 10 express a Duration in one time unit, kinds 11 to 13 pull a name or
 * key, kinds 14 to 22 produce java.time values from accessors or epoch-based records, kind 23
 * resolves a method reference, and any other kind turns a Character into a String. An argument of
 * the wrong type throws ClassCastException.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import liqp.Insertion;
import liqp.filters.Filter;

public final class ValueMapper3 implements Function {
    public final int kind;

    public ValueMapper3(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The collection's own ranges list is sorted in place below, so the caller's
                // object is reordered too.
                ArrayList<Range2> arrayList = ((RangeCollection) obj).ranges;
                int size = arrayList.size();
                NotifierHelper.checkNonnegative(size, "initialCapacity");
                // Merging never yields more ranges than the input, so this array sized to the
                // input count starts big enough.
                Object[] objArr = new Object[size];
                Range2 range2 = Range2.ALL;
                Collections.sort(arrayList, NaturalOrdering.COMPARING_PAIRS);
                Iterator<Range2> rangeIterator = arrayList.iterator();
                PeekingIterator peekingIterator;
                if (rangeIterator instanceof PeekingIterator) {
                    peekingIterator = (PeekingIterator) rangeIterator;
                } else {
                    peekingIterator = new PeekingIterator(rangeIterator);
                }
                int i = 0;
                // Sorted ranges are coalesced: each connected neighbour is merged into the current span
                while (peekingIterator.hasNext()) {
                    Range2 current = (Range2) peekingIterator.next();
                    while (peekingIterator.hasNext()) {
                        // Peek by hand: fetch the next element once and keep it until next()
                        // consumes it.
                        if (!peekingIterator.hasPeeked) {
                            peekingIterator.peekedElement = peekingIterator.iterator.next();
                            peekingIterator.hasPeeked = true;
                        }
                        Range2 next = (Range2) peekingIterator.peekedElement;
                        RangeBoundary lower = current.lowerBound;
                        RangeBoundary upper = current.upperBound;
                        RangeBoundary nextUpper = next.upperBound;
                        RangeBoundary nextLower = next.lowerBound;
                        // Stop merging when the ranges don't connect: current starts after next
                        // ends, or next starts after current ends.
                        if (lower.compareToBoundary(nextUpper) > 0 || nextLower.compareToBoundary(upper) > 0) {
                            break;
                        }
                        int lowerComparison = lower.compareToBoundary(nextLower);
                        int upperComparison = upper.compareToBoundary(nextUpper);
                        Range2 intersection;
                        // Intersection: if one range sits inside the other it is the inner one;
                        // otherwise it runs from the later lower bound to the earlier upper bound.
                        if (lowerComparison >= 0 && upperComparison <= 0) {
                            intersection = current;
                        } else if (lowerComparison <= 0 && upperComparison >= 0) {
                            intersection = next;
                        } else {
                            if (lowerComparison >= 0) {
                                nextLower = lower;
                            }
                            if (upperComparison <= 0) {
                                nextUpper = upper;
                            }
                            Preconditions.checkArgument(nextLower.compareToBoundary(nextUpper) <= 0, "intersection is undefined for disconnected ranges %s and %s", current, next);
                            intersection = new Range2(nextLower, nextUpper);
                        }
                        // Neighbours may only touch: with bounds 1..3 and 3..5 the intersection is
                        // 3..3, equal bounds, so merging goes on; 1..4 and 3..5 give 3..4 and
                        // throw IllegalArgumentException.
                        Preconditions.checkArgument(intersection.lowerBound.equals(intersection.upperBound), "Overlapping ranges not permitted but found %s overlapping %s", current, next);
                        // Consumes the element just peeked, so following is the same range as
                        // next.
                        Range2 following = (Range2) peekingIterator.next();
                        int followingLowerComparison = lower.compareToBoundary(following.lowerBound);
                        RangeBoundary followingUpper = following.upperBound;
                        int followingUpperComparison = upper.compareToBoundary(followingUpper);
                        // Span: keep current if it encloses following, take following if it
                        // encloses current, else take the lower minimum and upper maximum; 1..3
                        // with 3..5 becomes 1..5.
                        if (followingLowerComparison > 0 || followingUpperComparison < 0) {
                            if (followingLowerComparison < 0 || followingUpperComparison > 0) {
                                if (followingLowerComparison > 0) {
                                    lower = following.lowerBound;
                                }
                                if (followingUpperComparison < 0) {
                                    upper = followingUpper;
                                }
                                current = new Range2(lower, upper);
                            } else {
                                current = following;
                            }
                        }
                    }
                    // getClass throws NullPointerException for a null range before it is stored.
                    current.getClass();
                    int expandedCapacity = ArrayBackedBuilder.expandedCapacity(objArr.length, i + 1);
                    if (expandedCapacity > objArr.length) {
                        objArr = Arrays.copyOf(objArr, expandedCapacity);
                    }
                    objArr[i] = current;
                    i++;
                }
                // Only the first i slots are used; the rest of objArr stays unfilled.
                ImmutableList mergedRanges = ListFactory.asImmutableList(i, objArr);
                // Empty input and a lone all-covering range return the shared EMPTY and ALL sets
                // instead of a new object.
                if (mergedRanges.isEmpty()) {
                    return ImmutableRangeSets.EMPTY;
                }
                if (mergedRanges.length == 1 && ((Range2) NavigationHelper.first(mergedRanges)).equals(Range2.ALL)) {
                    return ImmutableRangeSets.ALL;
                }
                return new ImmutableRangeSets(mergedRanges);
            case 1:
                return ((ArgsBuilder) obj).build();
            case 2:
                return ((RangeSetSource) obj).build();
            case 3:
                // Duration's toNanos and toMillis throw ArithmeticException when the result
                // overflows a long.
                return Long.valueOf(((Duration) obj).toNanos());
            case 4:
                // Microseconds come from nanoseconds divided by 1000, truncating toward zero.
                return Long.valueOf(((Duration) obj).toNanos() / 1000);
            case 5:
                return Long.valueOf(((Duration) obj).toMillis());
            case 6:
                return Long.valueOf(((Duration) obj).getSeconds());
            case 7:
                return Long.valueOf(((Duration) obj).toMinutes());
            case 8:
                return Long.valueOf(((Duration) obj).toHours());
            case 9:
                // Half-day count: hours divided by 12 with truncation, so 90 minutes gives 1 hour
                // for kind 8 and 0 here.
                return Long.valueOf(((Duration) obj).toHours() / 12);
            case 10:
                return Long.valueOf(((Duration) obj).toDays());
            case 11:
                return ((Filter) obj).getName();
            case 12:
                return ((Insertion) obj).getName();
            case 13:
                // The entry's key must be a String or the cast throws ClassCastException.
                return (String) ((Map.Entry) obj).getKey();
            case 14:
                // The from methods in kinds 14, 18 and 21 throw DateTimeException when the
                // accessor lacks the needed fields.
                return Instant.from((TemporalAccessor) obj);
            case 15:
                EpochSecondsWithZone epochSecondsWithZone = (EpochSecondsWithZone) obj;
                // Seconds plus a nanosecond adjustment become an Instant, then a zoned time in the
                // record's zone.
                return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecondsWithZone.epochSeconds, epochSecondsWithZone.nanos), epochSecondsWithZone.zone);
            case 16:
                // ZonedTimestamp records give an Instant from epoch milliseconds alone; the zone
                // is ignored for this kind.
                return Instant.ofEpochMilli(((ZonedTimestamp) obj).timestampMillis);
            case 17:
                EpochSecondsWithZone epochSecondsWithZone2 = (EpochSecondsWithZone) obj;
                return Instant.ofEpochSecond(epochSecondsWithZone2.epochSeconds, epochSecondsWithZone2.nanos);
            case 18:
                return OffsetDateTime.from((TemporalAccessor) obj);
            case 19:
                ZonedTimestamp zonedTimestamp = (ZonedTimestamp) obj;
                return OffsetDateTime.ofInstant(Instant.ofEpochMilli(zonedTimestamp.timestampMillis), zonedTimestamp.zone);
            case 20:
                EpochSecondsWithZone epochSecondsWithZone3 = (EpochSecondsWithZone) obj;
                return OffsetDateTime.ofInstant(Instant.ofEpochSecond(epochSecondsWithZone3.epochSeconds, epochSecondsWithZone3.nanos), epochSecondsWithZone3.zone);
            case 21:
                return ZonedDateTime.from((TemporalAccessor) obj);
            case 22:
                ZonedTimestamp zonedTimestamp2 = (ZonedTimestamp) obj;
                return ZonedDateTime.ofInstant(Instant.ofEpochMilli(zonedTimestamp2.timestampMillis), zonedTimestamp2.zone);
            case 23:
                return ((AnnotatedMethodRef) obj).resolve();
            default:
                // Any kind outside 0 to 23 lands here and expects a Character.
                return ((Character) obj).toString();
        }
    }
}
