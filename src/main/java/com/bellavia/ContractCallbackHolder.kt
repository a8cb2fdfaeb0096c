/*
 * Pairs an activity-result contract with the callback that receives its result, and exposes both
 * unchanged as public Java fields.
 */
package com.bellavia

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

public class ContractCallbackHolder(contract: ActivityResultContract<*, *>, callback: ActivityResultCallback<*>) {
   @JvmField
   public val callback: ActivityResultCallback<*>

   @JvmField
   public val contract: ActivityResultContract<*, *>

   init {
      this.contract = contract
      this.callback = callback
   }
}
