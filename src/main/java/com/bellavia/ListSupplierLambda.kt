package com.bellavia

// Helper lambda class that supplies a captured list

public class ListSupplierLambda(val capturedList: List<*>, val caseId: Int) :
    Function0<List<*>> {
    /**
     * Every caseId returns the same list, so the case only names the caller.
     */
    override fun invoke(): List<*> {
        return when (caseId) {
            0 -> capturedList
            else -> capturedList
        }
    }
}
