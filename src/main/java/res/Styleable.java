/*
 * Attribute id array for TextAndAnimationView, and each attribute's index in it. The indices
 * follow array position, not declaration order: textSize is 4, so it picks the fifth entry.
 */
package res;

public final class Styleable {
    public static int[] TextAndAnimationView = {0x7f010002, 0x7f01001f, 0x7f010020, 0x7f010023, 0x7f010026};
    public static int TextAndAnimationView_text = 1;
    public static int TextAndAnimationView_textHint = 3;
    public static int TextAndAnimationView_textColor = 2;
    public static int TextAndAnimationView_textSize = 4;
    public static int TextAndAnimationView_dotCount = 0;
}
