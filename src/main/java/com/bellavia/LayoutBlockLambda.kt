package com.bellavia

/** Placement lambdas; [variant] picks which placement call puts [content] at (0, 0). */
class LayoutBlockLambda(@JvmField val content: rdb, @JvmField val variant: Int) : Function1<qdb, Unit> {

    /**
     * Every variant places at offset (0, 0), and variants differ only in which qdb call they make.
     */
    override fun invoke(p1: qdb) {
        when (variant) {
        0 -> {
            val measurable = p1
            val scope = content
            qdb.h(measurable, scope, 0, 0)
        }
        1 -> {
            val measurable = p1
            val scope = content
            qdb.l(measurable, scope, 0, 0)
        }
        2 -> {
            val measurable = p1
            val scope = content
            qdb.h(measurable, scope, 0, 0)
        }

        3 -> {
            val measurable = p1
            val scope = content
            qdb.h(measurable, scope, 0, 0)
        }
        4 -> {
            val measurable = p1
            val scope = content
            qdb.h(measurable, scope, 0, 0)
        }
        5 -> {
            val measurable = p1
            val scope = content
            qdb.l(measurable, scope, 0, 0)
        }
        6 -> {
            val measurable = p1
            val scope = content
            qdb.l(measurable, scope, 0, 0)
        }
        else -> {
            val measurable = p1
            val scope = content
            // Any variant above 6 uses m.
            qdb.m(measurable, scope, 0, 0)
        }
        }
    }
}
