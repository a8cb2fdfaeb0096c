/*
 * Builds a lookup table once, at class initialisation, from each KeyCommand's ordinal to a fixed
 * case number from 1 to 49. Code can then switch on a small integer rather than on the enum
 * itself. Each listed constant gets a distinct number in listing order. The table is sized to the
 * current number of KeyCommand constants, and any constant not listed, or missing at run time,
 * keeps the value 0.
 */
package com.bellavia;

public abstract class EditorActionOrdinalMap {
    /**
     * Indexed by KeyCommand.ordinal(); a value of 0 means no case number was assigned for that
     * constant.
     */
    public static final int[] $SwitchMap$com$chipotle$KeyCommand;

    static {
        // Sizing from values() gives every ordinal a slot, even for constants that none of the
        // blocks below mention.
        int[] iArr = new int[KeyCommand.values().length];
        // Each assignment sits in its own try so that a NoSuchFieldError for one absent constant
        // leaves only that slot at 0 and does not stop the rest of the table or the class from
        // loading. For example, whatever ordinal PASTE has, its slot ends up holding 2.
        try {
            iArr[KeyCommand.COPY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.PASTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.CUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            // LEFT_CHAR through END take 4 to 19 in the order listed.
            iArr[KeyCommand.LEFT_CHAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.RIGHT_CHAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.LEFT_WORD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.RIGHT_WORD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.PREV_PARAGRAPH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.NEXT_PARAGRAPH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.UP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.PAGE_UP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.PAGE_DOWN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.LINE_START.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.LINE_END.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.LINE_LEFT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.LINE_RIGHT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.HOME.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.END.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        // The six delete commands take 20 to 25.
        try {
            iArr[KeyCommand.DELETE_PREV_CHAR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DELETE_NEXT_CHAR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DELETE_PREV_WORD.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DELETE_NEXT_WORD.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DELETE_FROM_LINE_START.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DELETE_TO_LINE_END.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        // NEW_LINE and TAB take 26 and 27.
        try {
            iArr[KeyCommand.NEW_LINE.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.TAB.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        // SELECT_ALL takes 28, the SELECT_ movement variants take 29 to 44, and DESELECT takes 45.
        try {
            iArr[KeyCommand.SELECT_ALL.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_LEFT_CHAR.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_RIGHT_CHAR.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_LEFT_WORD.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_RIGHT_WORD.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_PREV_PARAGRAPH.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_NEXT_PARAGRAPH.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_LINE_START.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_LINE_END.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_LINE_LEFT.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_LINE_RIGHT.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_UP.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_DOWN.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_PAGE_UP.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_PAGE_DOWN.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_HOME.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.SELECT_END.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.DESELECT.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        // UNDO, REDO, CHARACTER_PALETTE and CENTER close the table at 46 to 49.
        try {
            iArr[KeyCommand.UNDO.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.REDO.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.CHARACTER_PALETTE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[KeyCommand.CENTER.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after all slots are filled; class initialisation finishes before any other
        // code can read the field.
        $SwitchMap$com$chipotle$KeyCommand = iArr;
    }
}
