/*
 * Mutable holder for one dialog reference, which stays null until assigned.
 */
package com.bellavia;

public final class DialogHolder implements AlertDialogController {
    public androidx.appcompat.app.b dialog;
}
