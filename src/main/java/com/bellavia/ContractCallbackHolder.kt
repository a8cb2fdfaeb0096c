package com.bellavia

import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.contract.ActivityResultContract as ResultContract

/**
 * Pairs a contract with the callback that receives its result.
 */
public class ContractCallbackHolder(contract: ResultContract<*, *>, callback: ResultCallback<*>) {
   @JvmField
   public val callback: ResultCallback<*>

   @JvmField
   public val contract: ResultContract<*, *>

   init {
      this.contract = contract
      this.callback = callback
   }
}
