/*
 * Describes the navigation action to the home destination, carrying a toolbar type and a bottom
 * navigation tab. The action's four other arguments, participantGroupOrderId, orderId, nav_action
 * and scanTargetCode, are always passed as null. equals, hashCode and toString depend only on the
 * two stored values.
 */
package com.bellavia;

import androidx.navigation.NavDirections;
import android.os.Bundle;
import android.os.Parcelable;

import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;

import java.io.Serializable;

public final class ToHomeDirections implements NavDirections {
   public final ToolbarType toolbarType;
   public final BottomNavTab bottomNavTab;

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      String key;
      // Each value goes in as Parcelable when its type implements Parcelable, otherwise as
      // Serializable. A type that is neither adds no entry for that key.
      if (Parcelable.class.isAssignableFrom(ToolbarType.class)) {
         key = "toolbarType";
         Parcelable parcelable = (Parcelable)(Object)this.toolbarType;
         bundle.putParcelable(key, parcelable);
      } else if (Serializable.class.isAssignableFrom(ToolbarType.class)) {
         key = "toolbarType";
         bundle.putSerializable(key, this.toolbarType);
      }

      // These keys are always written, each holding null.
      bundle.putString("participantGroupOrderId", (String)null);
      bundle.putString("orderId", (String)null);
      if (Parcelable.class.isAssignableFrom(BottomNavTab.class)) {
         key = "bottomNavTab";
         Parcelable parcelable = (Parcelable)(Object)this.bottomNavTab;
         bundle.putParcelable(key, parcelable);
      } else if (Serializable.class.isAssignableFrom(BottomNavTab.class)) {
         key = "bottomNavTab";
         bundle.putSerializable(key, this.bottomNavTab);
      }

      bundle.putString("nav_action", (String)null);
      bundle.putString("scanTargetCode", (String)null);
      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.action_to_home;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ToHomeDirections) {
            ToHomeDirections directions = (ToHomeDirections)other;
            if (this.toolbarType == directions.toolbarType && this.bottomNavTab == directions.bottomNavTab) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Expanded, this is 31^5 times toolbarType's hash plus 31^2 times bottomNavTab's hash, since
      // 29791 is 31 cubed and 961 is 31 squared. The slots for the null arguments add 0.
      return (this.bottomNavTab.hashCode() + this.toolbarType.hashCode() * 29791) * 961;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ActionToHome(toolbarType=");
      builder.append(this.toolbarType);
      builder.append(", participantGroupOrderId=");
      builder.append((String)null);
      builder.append(", orderId=");
      builder.append((String)null);
      builder.append(", bottomNavTab=");
      builder.append(this.bottomNavTab);
      builder.append(", navAction=");
      builder.append((String)null);
      builder.append(", scanTargetCode=");
      builder.append((String)null);
      builder.append(')');
      return builder.toString();
   }

   public ToHomeDirections(ToolbarType toolbarType, BottomNavTab bottomNavTab) {
      this.toolbarType = toolbarType;
      this.bottomNavTab = bottomNavTab;
   }
}
