/*
 * Data binding for a scrolling layout of sixteen buttons and one text view, all of which forward
 * their clicks to a single TargetViewController. The constructor pulls the views from the mapped
 * binding array, creates one ClickListener per view with an id from 1 to 17, and requests a full
 * binding pass. setVariable stores the controller, executeBindings attaches the listeners when the
 * full-rebind bit is set, and onClick hands the clicked view to the controller. The dirty flags
 * are shared between these methods and guarded by the binding's monitor.
 */
package com.bellavia;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class CheckoutButtonsBinding extends ViewDataBinding implements ClickHandler2 {
   public final ClickListener callback15;
   public final ClickListener callback9;
   public final ClickListener callback8;
   public final ChipotleButtonV2 button6;
   public final ChipotleButtonV2 button13;
   public final ChipotleButtonV2 button14;
   public final ChipotleButtonV2 button16;
   /**
    * Bit 2 means every view needs its click listener attached, and bit 1 marks a new controller;
    * reads and writes happen under the binding's lock.
    */
   public long dirtyFlags;
   public final ClickListener callback17;
   public final ClickListener callback10;
   public final ClickListener callback3;
   public final ChipotleButtonV2 button1;
   public final ClickListener callback14;
   public final ClickListener callback4;
   public final ClickListener callback2;
   public final ChipotleButtonV2 button10;
   public final TextView textView;
   public final ChipotleButtonV2 button15;
   public final ClickListener callback16;
   public final ClickListener callback5;
   public final ChipotleButtonV2 button11;
   public final ChipotleButtonV2 button2;
   public final ChipotleButtonV2 button8;
   public final ClickListener callback1;
   public final ChipotleButtonV2 button12;
   public final ChipotleButtonV2 button3;
   public final ClickListener callback6;
   public final ClickListener callback11;
   public final ChipotleButtonV2 button9;
   public final ChipotleButtonV2 button17;
   public final ClickListener callback12;
   public final ClickListener callback7;
   public final ChipotleButtonV2 button4;
   public final ChipotleButtonV2 button5;
   public final ClickListener callback13;
   /**
    * Controller that receives every click; null until setVariable supplies it, and read at click
    * time rather than at bind time.
    */
   public TargetViewController listener;

   public CheckoutButtonsBinding(View view) {
      // Slot indices follow the field suffixes: 0 is the root ScrollView, 7 the text view, and 1
      // to 6 and 8 to 17 the buttons, so the array needs 18 slots.
      this(view, ViewDataBinding.mapBindings(null, view, 18, null, null));
   }

   private CheckoutButtonsBinding(View view, Object[] bindings) {
      super((DataBindingComponent)null, view, 0);
      // Starts with all bits set, but invalidateAll at the end of the constructor overwrites the
      // value with 2.
      this.dirtyFlags = -1L;
      this.button1 = (ChipotleButtonV2)bindings[1];
      this.button1.setTag((Object)null);
      this.button10 = (ChipotleButtonV2)bindings[10];
      this.button10.setTag((Object)null);
      this.button11 = (ChipotleButtonV2)bindings[11];
      this.button11.setTag((Object)null);
      this.button12 = (ChipotleButtonV2)bindings[12];
      this.button12.setTag((Object)null);
      this.button13 = (ChipotleButtonV2)bindings[13];
      this.button13.setTag((Object)null);
      this.button14 = (ChipotleButtonV2)bindings[14];
      this.button14.setTag((Object)null);
      this.button15 = (ChipotleButtonV2)bindings[15];
      this.button15.setTag((Object)null);
      this.button16 = (ChipotleButtonV2)bindings[16];
      this.button16.setTag((Object)null);
      this.button17 = (ChipotleButtonV2)bindings[17];
      this.button17.setTag((Object)null);
      this.button2 = (ChipotleButtonV2)bindings[2];
      this.button2.setTag((Object)null);
      this.button3 = (ChipotleButtonV2)bindings[3];
      this.button3.setTag((Object)null);
      this.button4 = (ChipotleButtonV2)bindings[4];
      this.button4.setTag((Object)null);
      this.button5 = (ChipotleButtonV2)bindings[5];
      this.button5.setTag((Object)null);
      this.button6 = (ChipotleButtonV2)bindings[6];
      this.button6.setTag((Object)null);
      this.button8 = (ChipotleButtonV2)bindings[8];
      this.button8.setTag((Object)null);
      this.button9 = (ChipotleButtonV2)bindings[9];
      this.button9.setTag((Object)null);
      ((ScrollView)bindings[0]).setTag((Object)null);
      this.textView = (TextView)bindings[7];
      this.textView.setTag((Object)null);
      // Stores this binding on the root view so it can be found from that view later.
      this.setRootTag(view);
      // Each listener is created with this binding and a numeric id; ids 1 to 17 are the cases
      // onClick switches on, and id 7 belongs to the text view.
      this.callback8 = new ClickListener(this, 8);
      this.callback4 = new ClickListener(this, 4);
      this.callback16 = new ClickListener(this, 16);
      this.callback12 = new ClickListener(this, 12);
      this.callback9 = new ClickListener(this, 9);
      this.callback17 = new ClickListener(this, 17);
      this.callback5 = new ClickListener(this, 5);
      this.callback13 = new ClickListener(this, 13);
      this.callback1 = new ClickListener(this, 1);
      this.callback6 = new ClickListener(this, 6);
      this.callback2 = new ClickListener(this, 2);
      this.callback14 = new ClickListener(this, 14);
      this.callback10 = new ClickListener(this, 10);
      this.callback7 = new ClickListener(this, 7);
      this.callback15 = new ClickListener(this, 15);
      this.callback3 = new ClickListener(this, 3);
      this.callback11 = new ClickListener(this, 11);
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if (82 == variableId) {
         this.listener = (TargetViewController)variable;
         // Synchronized because executeBindings reads and clears dirtyFlags under the same lock.
         synchronized(this) {
            // Bit 1 leads to no listener work in executeBindings, which acts only on bit 2; the
            // new controller still takes effect because clicks read the field directly.
            this.dirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(82);
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Copy and clear happen in one locked block, so bits set while binding runs survive to
         // the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      long rebindFlags = dirtyFlags & 2L;
      if (rebindFlags != 0L) {
         BindingAdapters2.setOnClick(this.button1, this.callback1, null);
         BindingAdapters2.setOnClick(this.button15, this.callback15, null);
         BindingAdapters2.setOnClick(this.button2, this.callback2, null);
         BindingAdapters2.setOnClick(this.button16, this.callback16, null);
         BindingAdapters2.setOnClick(this.button3, this.callback3, null);
         BindingAdapters2.setOnClick(this.button17, this.callback17, null);
         BindingAdapters2.setOnClick(this.button4, this.callback4, null);
         BindingAdapters2.setOnClick(this.button5, this.callback5, null);
         BindingAdapters2.setOnClick(this.button6, this.callback6, null);
         BindingAdapters2.setOnClick(this.button11, this.callback11, null);
         BindingAdapters2.setOnClick(this.button12, this.callback12, null);
         BindingAdapters2.setOnClick(this.button13, this.callback13, null);
         BindingAdapters2.setOnClick(this.button14, this.callback14, null);
         BindingAdapters2.setOnClick(this.button8, this.callback8, null);
         BindingAdapters2.setOnClick(this.button9, this.callback9, null);
         BindingAdapters2.setOnClick(this.button10, this.callback10, null);
         // The text view takes callback7 and so forwards clicks the same way the buttons do.
         BindingAdapters2.setOnClick(this.textView, this.callback7, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void onClick(View view, int action) {
      TargetViewController controller;
      switch(action) {
      case 1:
         // Read here at click time, so a controller set after binding is used without re-attaching
         // listeners.
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
         }
         break;
      case 2:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 3:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 4:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 5:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 6:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 7:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 8:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 9:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 10:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 11:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 12:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 13:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 14:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 15:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 16:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      case 17:
         controller = this.listener;
         if(controller != null) {
            controller.launchForView(view);
            return;
         }
         break;
      default:
         break;
      }

   }
}
