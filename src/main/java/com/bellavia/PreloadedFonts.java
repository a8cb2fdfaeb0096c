/*
 * Holds two shared FunctionHolder constants, one that wraps the MAX function reference and one
 * that wraps MIN.
 */
package com.bellavia;

public abstract class PreloadedFonts {
    public static final FunctionHolder BODY_FONT = new FunctionHolder(MaxFunctionReference.MAX);
    public static final FunctionHolder HEADER_FONT = new FunctionHolder(MinFunctionReference.MIN);
}
