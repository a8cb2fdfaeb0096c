/*
 * Immutable snapshot of an optional pending restaurant number, a fetching flag and an optional
 * fetching scope, with value equality, hashing and a readable string over all three.
 */
package com.bellavia

import com.bellavia.ViewUtils2

public class PendingState(pendingRestaurant: Int?,isFetching: Boolean,fetchingScope: String?){
    public final val pendingRestaurant: Int?
    public final val isFetching: Boolean
    public final val fetchingScope: String?

    init{
        this.pendingRestaurant = pendingRestaurant
        this.isFetching = isFetching
        this.fetchingScope = fetchingScope
    }

    override public operator fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other is PendingState){
            // Nullable fields compare with ==, so two nulls count as equal.
            if(this.pendingRestaurant == other.pendingRestaurant&&this.isFetching==other.isFetching&&this.fetchingScope == other.fetchingScope){
                return true
            }
        }
        return false
    }

    override public fun hashCode(): Int {
        // A null restaurant hashes as 0, so null and a restaurant whose hash is 0 start from the
        // same value.
        val int: Int = this.pendingRestaurant?.hashCode() ?: 0
        val idZ: Int = HashUtils.hashWithBoolean(int * 31,31,this.isFetching)
        val idX: String? = this.fetchingScope
        // A null scope adds 0 to the combined hash.
        val idxX: Int = idZ + (idX?.hashCode() ?: 0)
        return idxX
    }

    override public fun toString(): String {
        val builder = StringBuilder("PendingState(pendingRestaurant=").append(this.pendingRestaurant).append(", isFetching=").append(this.isFetching).append(", fetchingScope=")
        // ViewUtils2.appendAndBuild receives the scope, the closing ")" and the builder, and its
        // result is the returned text.
        return ViewUtils2.appendAndBuild(this.fetchingScope, ")", builder)
    }
}
