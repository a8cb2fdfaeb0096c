/*
 * Two kinds of shared state: STANDARD and XDM.
 */
package com.bellavia;

public enum SharedStateType {
  STANDARD,
  XDM
}
