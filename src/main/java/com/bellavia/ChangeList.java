/*
 * A queue of recorded change operations whose int and object arguments share two flat arrays; each
 * operation owns the next intCount and objectCount slots. push appends an operation and reserves
 * its argument room, growing the arrays as needed. execute runs the queue in order, using a
 * container that tracks the current index and argument offsets, and then clear resets the state.
 * All three arrays start with 16 slots.
 */
package com.bellavia;

import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;

public final class ChangeList extends ComposableContent6 {

  public ChangeOperation[] operations;
  public int[] intArgs;
  public Object[] objectArgs;

  /**
   * count is the number of queued operations; offset and objectOffset are the next free slots in
   * intArgs and objectArgs.
   */
  public int count;
  public int offset;
  public int objectOffset;

  public ChangeList() {
    this.operations = new ChangeOperation[16];
    this.intArgs = new int[16];
    this.objectArgs = new Object[16];
  }

  public final void clear() {
    this.count = 0;
    this.offset = 0;
    // Object slots before objectOffset are set to null so the list holds no stale references; int
    // slots are simply reused.
    NullableIntUtilsKt.fill(0, this.objectOffset, null, this.objectArgs);
    this.objectOffset = 0;
  }

  // Runs every queued operation in order, then empties the list
  public final void execute(
    Applier applier,
    SlotWriter slotWriter,
    RememberManager rememberManager,
    OperationErrorContext operationErrorContext
  ) {
    if (isNotEmpty()) {
      ChangeOperationContainer changeOperationContainer =
      new ChangeOperationContainer(this);
      ChangeList changeList = (ChangeList) changeOperationContainer.list;
      while (true) {
        ChangeOperation changeOperation = changeList.operations[changeOperationContainer.index];
        // The anchor is taken before the operation runs so that a failure can be reported together
        // with it.
        Anchor anchor = changeOperation.anchor(changeOperationContainer);
        try {
          changeOperation.execute(changeOperationContainer, applier, slotWriter, rememberManager, operationErrorContext);
        }
        catch (Throwable th) {
          // When an error context is given, trace information built from the anchor and slot
          // writer is attached to the throwable before it is rethrown.
          if (operationErrorContext != null) {
            StackTraceSupport.attachTrace(th, new s(anchor, slotWriter, operationErrorContext, 18));
          }
          throw th;
        }
        int i2 = changeOperationContainer.index;
        if (i2 >= changeList.count) {
          break;
        }
        ChangeOperation changeOperation2 = changeList.operations[i2];
        // Before the index moves on, the offsets advance by the finished operation's argument
        // counts, so the next operation reads its own slots.
        changeOperationContainer.intOffset += changeOperation2.intCount;
        changeOperationContainer.objectOffset += changeOperation2.objectCount;
        i2++;
        changeOperationContainer.index = i2;
        if (i2 >= changeList.count) {
          break;
        }
      }
    }
    // Reached only when every operation completes; if an operation throws, clear is skipped and
    // the queue is left as it was.
    clear();
  }

  public final boolean isEmpty() {
    return this.count == 0;
  }

  public final boolean isNotEmpty() {
    return this.count != 0;
  }

  public final void push(ChangeOperation changeOperation) {
    int i2 = this.count;
    ChangeOperation[] changeOperationArr = this.operations;
    if (i2 == changeOperationArr.length) {
      // Growth adds the current length, capped at 1024: 16 becomes 32, and 2048 becomes 3072.
      ChangeOperation[] changeOperationArr2 = new ChangeOperation[((i2 > 1024 ? 1024 : i2) + i2)];
      System.arraycopy(changeOperationArr, 0, changeOperationArr2, 0, i2);
      this.operations = changeOperationArr2;
    }
    int i = changeOperation.intCount;
    int i6 = changeOperation.objectCount;
    int i4 = this.offset + i;
    int[] iArr = this.intArgs;
    int length = iArr.length;
    if (i4 > length) {
      int grown = (length > 1024 ? 1024 : length) + length;
      // If the grown size is still too small, the array is made exactly as large as needed; for
      // example, length 16 with 40 needed gives 40 instead of 32.
      int[] iArr2 = new int[(grown >= i4 ? grown : i4)];
      NullableIntUtilsKt.copyInto(0, 0, length, iArr, iArr2);
      this.intArgs = iArr2;
    }
    int i7 = this.objectOffset + i6;
    Object[] objArr = this.objectArgs;
    int length3 = objArr.length;
    if (i7 > length3) {
      int grown = (length3 > 1024 ? 1024 : length3) + length3;
      Object[] objArr2 = new Object[(grown >= i7 ? grown : i7)];
      System.arraycopy(objArr, 0, objArr2, 0, length3);
      this.objectArgs = objArr2;
    }
    // The operation is stored only after room for its arguments is ensured.
    this.operations[this.count++] = changeOperation;
    this.offset += changeOperation.intCount;
    this.objectOffset += i6;
  }
}
