/*
 * Holds three public static int resource ids that any code may reassign.
 */
package app.resources2;

public final class MiscResourceIds {
    
    public static int first = 2131099753;
    
    public static int second = 2131099754;
    public static int webViewBackground = 0x7f060010;
}
