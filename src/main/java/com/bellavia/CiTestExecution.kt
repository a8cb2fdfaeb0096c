/*
 * Holds a test execution id and prints it as CiTest(testExecutionId=...).
 */
package com.bellavia

data class CiTestExecution(val testExecutionId: String) {
    override fun toString(): String = "CiTest(testExecutionId=$testExecutionId)"
}
