package com.bellavia;

public abstract class Separators {

    public static final String placeholderLine = StringUtils2.repeat(10, "H");

    /**
     * Two placeholder lines joined by a newline, each ten "H" characters.
     */
    public static final String placeholderBlock = (placeholderLine + "\n" + placeholderLine);
}
