/*
 * Holds string resource ids as public static int fields: decimal stringId fields followed by
 * hexadecimal ones whose orderedTable and table names echo groups in ResDrawable.
 */
package app.resources2;

public final class StringResourceIds {
    /**
     * stringIdA through stringIdE are, in order, the labelResId of IconMapD through IconMapH,
     * copied when each of those classes initializes.
     */
    public static int stringIdA = 2131886888;
    public static int stringIdB = 2131886889;
    public static int stringIdC = 2131886890;
    public static int stringIdD = 2131886891;
    public static int stringIdE = 2131886892;
    public static int stringIdF = 2131886893;
    public static int stringIdG = 2131886894;
    public static int stringIdH = 2131886895;
    public static int stringIdI = 2131886896;
    public static int stringIdJ = 2131886897;
    public static int stringIdK = 2131886898;
    public static int orderedTableFourPrimary = 0x7f1200f3;
    public static int orderedTableOnePrimary = 0x7f1200f4;
    public static int orderedTableThreePrimary = 0x7f1200f5;
    public static int orderedTableTwoPrimary = 0x7f1200f6;
    public static int tableFiveSecondary = 0x7f120129;
    public static int tableFourSecondary = 0x7f12012a;
    public static int tableOneAndEightSecondary = 0x7f12012b;
    public static int tableSevenSecondary = 0x7f12012c;
    public static int tableSixSecondary = 0x7f12012d;
    public static int tableThreeSecondary = 0x7f12012e;
    public static int tableTwoAndNineSecondary = 0x7f12012f;
}
