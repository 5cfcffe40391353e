package app.lifecycle;

/**
 * Each value equals the hex suffix of its field name read as a number. For example, 0x7F06037B =
 * 2130706432 + 394107 = 2131100539. Change name and value together.
 */
public final class ColorIds {
    public static int color_7f06037b = 2131100539;
    public static int color_7f06037c = 2131100540;
    public static int color_7f06037d = 2131100541;
    public static int color_7f06037e = 2131100542;
    public static int color_7f06037f = 2131100543;
    public static int color_7f060380 = 2131100544;
    public static int color_7f060383 = 2131100547;
    public static int color_7f060386 = 2131100550;
    /**
     * These fields are not final, so they are not constant expressions and cannot be used as
     * switch case labels.
     */
    public static int color_7f060028 = 2131099688;
    public static int color_7f06002a = 2131099690;
    public static int color_7f06002d = 2131099693;
    public static int color_7f06004c = 2131099724;
    public static int color_7f060052 = 2131099730;
    public static int color_7f06005b = 2131099739;
    public static int color_7f0600a2 = 2131099810;
    public static int color_7f0600a5 = 2131099813;
    public static int color_7f0600a6 = 2131099814;
    public static int color_7f0600a7 = 2131099815;
    public static int color_7f0600a8 = 2131099816;
    public static int color_7f0600a9 = 2131099817;
    public static int color_7f0600aa = 2131099818;
    public static int color_7f060358 = 2131100504;
    public static int color_7f060359 = 2131100505;
    public static int color_7f06035a = 2131100506;
    public static int color_7f06035b = 2131100507;
    public static int color_7f06035c = 2131100508;
    public static int color_7f06035d = 2131100509;
    public static int color_7f060366 = 2131100518;
    public static int color_7f060371 = 2131100529;
    public static int color_7f060372 = 2131100530;
    public static int color_7f060377 = 2131100535;
    public static int color_7f060378 = 2131100536;
    public static int color_7f060379 = 2131100537;
    public static int color_7f06037a = 2131100538;
}
