/*
 * Decides whether an action applies to a given file.
 */
package com.bellavia;

public interface ActionFilter {
    boolean accept(FileData file, FileAction action);
}
