package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;

import java.io.Serializable;

/**
 * Navigation direction to the update-password confirmation action. It carries a toolbar type and a
 * wallet-cleared flag, and always adds fromAction set to update_password.
 */
public final class ToolbarEvent implements NavDirections {
   public final boolean walletCleared;
   public final ToolbarType toolbarType;

   public ToolbarEvent(ToolbarType toolbarType, boolean walletCleared) {
      this.walletCleared = walletCleared;
      this.toolbarType = toolbarType;
   }

   @Override
   public final int getActionId() {
      return R.id.to_update_password_confirmation;
   }

   @Override
   public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // The toolbar type is stored as Parcelable if its class is one, else as Serializable. If it
      // is neither, the key is left out.
      if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
         bundle.putParcelable("toolbarType", (Parcelable)(Object)this.toolbarType);
      } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
         bundle.putSerializable("toolbarType", (Serializable)this.toolbarType);
      }

      bundle.putBoolean("isWalletCleared", this.walletCleared);
      bundle.putString("fromAction", "update_password");
      return bundle;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Only the flag and the toolbar type, compared by reference, decide equality; fromAction
         // is constant and not compared.
         return other instanceof ToolbarEvent && this.walletCleared == ((ToolbarEvent)other).walletCleared && this.toolbarType == ((ToolbarEvent)other).toolbarType;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the flag's hash, a constant term and the toolbar type's hash using multiplier 31.
      return (Boolean.hashCode(this.walletCleared) * 31 + 509052241) * 31 + this.toolbarType.hashCode();
   }

   @Override
   public final String toString() {
      return "ToUpdatePasswordConfirmation(isWalletCleared=" + this.walletCleared + ", fromAction=update_password, toolbarType=" + this.toolbarType + ')';
   }
}
