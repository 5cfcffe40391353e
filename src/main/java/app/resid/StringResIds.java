/*
 * Holds fifteen string resource id values as public static int fields, named only by their order.
 * None of the fields is final, so any code can reassign one at runtime, and every later read sees
 * the new value.
 */
package app.resid;

/**
 * Resource id values.
 */
public final class StringResIds {

    public static int stringFirst = 2131886114;

    public static int stringSecond = 2131886120;

    public static int stringThird = 2131886122;

    public static int stringFourth = 2131886293;

    public static int stringFifth = 2131886319;

    public static int stringSixth = 2131886320;

    public static int stringSeventh = 2131886321;

    public static int stringEighth = 2131886414;

    public static int stringNinth = 2131886600;

    public static int stringTenth = 2131886614;

    public static int stringEleventh = 2131886813;

    public static int stringTwelfth = 2131886814;

    public static int stringThirteenth = 2131886815;

    public static int stringFourteenth = 2131886816;

    public static int stringFifteenth = 2131886817;
}
