/*
 * Provides thirty separate marker objects of one stateless type, built once when the class loads
 * and reached through static fields. The class declares no state and no equals of its own. The
 * fields differ only in which object each one holds, so callers tell them apart by the field they
 * came from.
 */
package com.bellavia;

public final class EmptyIcons extends SectionObject {
    public static final EmptyIcons fifteenthIcon;
    public static final EmptyIcons fourteenthIcon;
    public static final EmptyIcons seventeenthIcon;
    public static final EmptyIcons sixteenthIcon;
    public static final EmptyIcons nineteenthIcon;
    public static final EmptyIcons eighteenthIcon;
    public static final EmptyIcons twentyFirstIcon;
    public static final EmptyIcons twentiethIcon;
    public static final EmptyIcons twentyThirdIcon;
    public static final EmptyIcons twentySecondIcon;
    public static final EmptyIcons twentyFifthIcon;
    public static final EmptyIcons twentyFourthIcon;
    public static final EmptyIcons twentySeventhIcon;
    public static final EmptyIcons twentySixthIcon;
    public static final EmptyIcons twentyNinthIcon;
    public static final EmptyIcons twentyEighthIcon;
    public static final EmptyIcons thirtiethIcon;
    public static final EmptyIcons sixthIcon;
    public static final EmptyIcons seventhIcon;
    public static final EmptyIcons eighthIcon;
    public static final EmptyIcons ninthIcon;
    public static final EmptyIcons tenthIcon;
    public static final EmptyIcons eleventhIcon;
    public static final EmptyIcons twelfthIcon;
    public static final EmptyIcons thirteenthIcon;
    public static final EmptyIcons firstIcon;
    public static final EmptyIcons secondIcon;
    public static final EmptyIcons thirdIcon;
    public static final EmptyIcons fourthIcon;
    public static final EmptyIcons fifthIcon;
    static {
        firstIcon = new EmptyIcons();
        secondIcon = new EmptyIcons();
        thirdIcon = new EmptyIcons();
        fourthIcon = new EmptyIcons();
        fifthIcon = new EmptyIcons();
        sixthIcon = new EmptyIcons();
        seventhIcon = new EmptyIcons();
        eighthIcon = new EmptyIcons();
        ninthIcon = new EmptyIcons();
        tenthIcon = new EmptyIcons();
        eleventhIcon = new EmptyIcons();
        twelfthIcon = new EmptyIcons();
        thirteenthIcon = new EmptyIcons();
        fourteenthIcon = new EmptyIcons();
        fifteenthIcon = new EmptyIcons();
        sixteenthIcon = new EmptyIcons();
        seventeenthIcon = new EmptyIcons();
        eighteenthIcon = new EmptyIcons();
        nineteenthIcon = new EmptyIcons();
        twentiethIcon = new EmptyIcons();
        twentyFirstIcon = new EmptyIcons();
        twentySecondIcon = new EmptyIcons();
        twentyThirdIcon = new EmptyIcons();
        twentyFourthIcon = new EmptyIcons();
        twentyFifthIcon = new EmptyIcons();
        twentySixthIcon = new EmptyIcons();
        twentySeventhIcon = new EmptyIcons();
        twentyEighthIcon = new EmptyIcons();
        twentyNinthIcon = new EmptyIcons();
        thirtiethIcon = new EmptyIcons();
    }
}
