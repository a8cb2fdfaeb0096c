/*
 * Holds one node's focus state and reacts when J or B is called on it. J hands an Active or
 * Captured node to the focus owner. For ActiveParent or Inactive, J instead runs M, and
 * ActiveParent is also reset to Inactive. B runs L, and when the state differs afterwards, it
 * passes the node to pj2.b. K and M walk from this node up through each ancestor's node chain,
 * choosing nodes by kind bits. The element object creates a new node and returns an existing node
 * unchanged.
 */
package androidx.compose.ui.focus

import com.bellavia.hk2
import com.bellavia.mi1
import com.bellavia.mq4
import com.bellavia.oj2
import com.bellavia.pj2
import com.bellavia.qq4
import com.bellavia.t75
import com.bellavia.u75
import com.bellavia.xj2
import com.bellavia.yj2
import com.bellavia.zj2

class FocusTargetModifierNode : androidx.compose.ui.d.c(), t75, mq4 {
    /**
     * Starts Inactive, and J, L and B all branch on it. B compares the value before and after L to
     * detect a change.
     */
    var focusState: hk2 = hk2.Inactive

    override fun J() {
        val focusState = this.focusState
        if (focusState == hk2.Active || focusState == hk2.Captured) {
            mi1.f(this).focusOwner.l(true)
        } else if (focusState == hk2.ActiveParent) {
            M()
            this.focusState = hk2.Inactive
        } else if (focusState == hk2.Inactive) {
            M()
        }
    }

    // Collects focus properties from the ancestors, stopping at the nearest focus target.
    fun K(): yj2 {
        // One object gathers the result, and each matching node's C writes into it, nearest node
        // first.
        val focusProperties = yj2()
        val head = this.a_4
        // K requires head.t to be set and throws otherwise. M has the same precondition.
        if (!head.t) {
            throw IllegalStateException("Check failed.".toString())
        }
        var child = head.d_4
        var parent = mi1.e(this)
        while (parent != null) {
            // 0xc00 is 0x400 or 0x800. Ancestors whose L.e.c has neither bit are skipped without
            // walking their chain.
            if ((parent.L.e.c and 0xc00) != 0) {
                while (child != null) {
                    val mask = child.b
                    if ((mask and 0xc00) != 0) {
                        // A node with bit 0x400 ends the walk before its C is called, so nodes
                        // above it are never read. For example, a node with mask 0xc00 returns
                        // here.
                        if ((mask and 0x400) != 0) {
                            return focusProperties
                        }
                        if (child !is zj2) {
                            throw IllegalStateException("Check failed.".toString())
                        }
                        child.C(focusProperties)
                    }
                    child = child.d_4
                }
            }
            parent = parent.A()
            // After the first ancestor, the walk restarts at that ancestor's L.d rather than
            // following on from head.d_4.
            child = parent?.L?.d
        }
        return focusProperties
    }

    fun L() {
        val focusState = this.focusState
        if (focusState == hk2.Active || focusState == hk2.Captured) {
            // The block passed to u75.a must assign this before the check below reads it.
            // Otherwise Kotlin throws UninitializedPropertyAccessException.
            lateinit var focusProperties: xj2
            u75.a(this) {
                focusProperties = K()
            }
            // The owner is called only when a() returns false. Inactive and ActiveParent states
            // never reach this point.
            if (!focusProperties.a()) {
                mi1.f(this).focusOwner.l(true)
            }
        }
    }

    // Schedules focus event invalidation for the ancestor event nodes that are not focus targets.
    fun M() {
        val head = this.a_4
        if (!head.t) {
            throw IllegalStateException("Check failed.".toString())
        }
        var child = head.d_4
        var parent = mi1.e(this)
        while (parent != null) {
            // 0x1400 is 0x1000 or 0x400. The inner test keeps mask 0x1000 but rejects 0x400 and
            // 0x1400. Unlike K, M does not stop at 0x400 nodes and runs on to the root.
            if ((parent.L.e.c and 0x1400) != 0) {
                while (child != null) {
                    val mask = child.b
                    if ((mask and 0x1400) != 0 && (mask and 0x400) == 0) {
                        if (child !is oj2) {
                            throw IllegalStateException("Check failed.".toString())
                        }
                        mi1.f(this).focusOwner.b(child)
                    }
                    child = child.d_4
                }
            }
            parent = parent.A()
            child = parent?.L?.d
        }
    }

    override fun B() {
        val focusState = this.focusState
        // The state is read before L runs, so any change made during L is caught by the
        // comparison.
        L()
        if (focusState != this.focusState) {
            pj2.b(this)
        }
    }

    /**
     * Equality here is identity, so every reference compares equal and g keeps the existing node.
     * The fixed hash code matches that equality.
     */
    object FocusTargetModifierElement : qq4<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode {
            return FocusTargetModifierNode()
        }

        override fun g(node: FocusTargetModifierNode): FocusTargetModifierNode {
            return node
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }

        override fun hashCode(): Int {
            return 1739042953
        }
    }
}
