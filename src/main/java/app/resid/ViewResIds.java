/*
 * Holds five view resource id values as public static int fields. None of them is final, so they
 * can be reassigned at runtime.
 */
package app.resid;

/**
 * Resource id values.
 */
public final class ViewResIds {

    public static int viewFirst = 2131297048;

    public static int viewSecond = 2131297087;

    public static int viewThird = 2131297280;

    public static int viewFourth = 2131297294;

    public static int viewFifth = 2131297314;
}
