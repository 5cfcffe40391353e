/*
 * Holds drawable resource ids as public static int fields, which the IconMap classes read to fill
 * their code tables, icon ids and nothing else here. No field is final, so the Java compiler does
 * not inline them; each IconMap copies the values it needs once, at its own class initialization,
 * and reassigning a field afterwards leaves an already built map unchanged. The icon fields are
 * ordered by letter rather than by the map that uses them, so one map's ids lie scattered across
 * the file.
 */
package app.resources2;

public final class ResDrawable {
    /**
     * IconMapD maps code 1 here; throughout IconMapD a negative code takes the field one letter
     * after its positive partner, so -1 gets iconb.
     */
    public static int icona = 2131230898;
    /**
     * IconMapD's id for code -1.
     */
    public static int iconb = 2131230899;
    /**
     * IconMapD's id for code 3.
     */
    public static int iconc = 2131230900;
    /**
     * IconMapD's id for code -3.
     */
    public static int icond = 2131230901;
    /**
     * IconMapD's id for code 6.
     */
    public static int icone = 2131230902;
    /**
     * IconMapD's id for code -6.
     */
    public static int iconf = 2131230903;
    /**
     * IconMapD maps both 7 and 11 here, so those two codes resolve to the same drawable.
     */
    public static int icong = 2131230904;
    /**
     * IconMapD maps both -7 and -11 here, mirroring icong.
     */
    public static int iconh = 2131230905;
    /**
     * IconMapD's id for code 4.
     */
    public static int icon_i = 2131230906;
    /**
     * IconMapD's id for code -4.
     */
    public static int iconj = 2131230907;
    /**
     * IconMapD's id for code 5.
     */
    public static int iconk = 2131230908;
    /**
     * IconMapD's id for code -5.
     */
    public static int iconl = 2131230909;
    /**
     * IconMapD's id for code 10.
     */
    public static int iconm = 2131230910;
    /**
     * IconMapD's id for code -10.
     */
    public static int iconn = 2131230911;
    /**
     * IconMapD's id for code 9.
     */
    public static int icono = 2131230912;
    /**
     * IconMapD's id for code -9.
     */
    public static int iconp = 2131230913;
    /**
     * IconMapD's id for code 8.
     */
    public static int iconq = 2131230914;
    /**
     * IconMapD's id for code -8.
     */
    public static int iconr = 2131230915;
    /**
     * IconMapD's id for code 12.
     */
    public static int icons = 2131230916;
    /**
     * IconMapD's id for code -12.
     */
    public static int icont = 2131230917;
    /**
     * IconMapD's id for code 2.
     */
    public static int iconu = 2131230918;
    /**
     * IconMapD's id for code -2.
     */
    public static int iconv = 2131230919;
    /**
     * IconMapD copies this into its iconResId, which getIconResId returns; no code key maps to it.
     */
    public static int iconw = 2131230920;
    public static int iconx = 2131230930;
    public static int icony = 2131230968;
    public static int iconz = 2131230969;
    /**
     * IconMapE's id for code -1, while code 1 takes iconZ; every other IconMapE negative code also
     * takes the letter after its positive partner, as 3 to iconb0 and -3 to iconc0.
     */
    public static int icona0 = 2131231047;
    /**
     * IconMapG maps both -7 and -11 here.
     */
    public static int icona1 = 2131231128;
    public static int icona2 = 2131231420;
    public static int icona3 = 2131231617;
    public static int icona4 = 2131231707;
    public static int icona5 = 2131231759;
    public static int iconA = 2131230970;
    /**
     * IconMapF's id for code 6; -6 takes iconB0.
     */
    public static int iconA0 = 2131231094;
    public static int iconA1 = 2131231157;
    /**
     * IconMapH copies this into its iconResId.
     */
    public static int iconA2 = 2131231573;
    public static int iconA3 = 2131231681;
    public static int iconA4 = 2131231733;
    public static int iconA5 = 2131231785;
    /**
     * IconMapE's id for code 3.
     */
    public static int iconb0 = 2131231048;
    /**
     * IconMapG's id for code 4.
     */
    public static int iconb1 = 2131231129;
    public static int iconb2 = 2131231421;
    public static int iconb3 = 2131231618;
    public static int iconb4 = 2131231708;
    public static int iconb5 = 2131231760;
    public static int iconB = 2131230971;
    /**
     * IconMapF's id for code -6.
     */
    public static int iconB0 = 2131231095;
    public static int iconB1 = 2131231158;
    public static int iconB2 = 2131231576;
    public static int iconB3 = 2131231682;
    public static int iconB4 = 2131231734;
    public static int iconB5 = 2131231786;
    /**
     * IconMapE's id for code -3.
     */
    public static int iconc0 = 2131231049;
    /**
     * IconMapG's id for code -4.
     */
    public static int iconc1 = 2131231130;
    public static int iconc2 = 2131231422;
    public static int iconc3 = 2131231619;
    public static int iconc4 = 2131231709;
    public static int iconc5 = 2131231761;
    public static int iconC = 2131230974;
    /**
     * IconMapF maps both 7 and 11 here.
     */
    public static int iconC0 = 2131231096;
    public static int iconC1 = 2131231159;
    public static int iconC2 = 2131231577;
    public static int iconC3 = 2131231683;
    public static int iconC4 = 2131231735;
    public static int iconC5 = 2131231787;
    /**
     * IconMapE's id for code 6.
     */
    public static int icond0 = 2131231050;
    /**
     * IconMapG's id for code 5.
     */
    public static int icond1 = 2131231131;
    public static int icond2 = 2131231423;
    public static int icond3 = 2131231620;
    public static int icond4 = 2131231710;
    public static int icond5 = 2131231762;
    public static int iconD = 2131230976;
    /**
     * IconMapF maps both -7 and -11 here.
     */
    public static int iconD0 = 2131231097;
    public static int iconD1 = 2131231164;
    public static int iconD2 = 2131231582;
    public static int iconD3 = 2131231684;
    public static int iconD4 = 2131231736;
    public static int iconD5 = 2131231788;
    /**
     * IconMapE's id for code -6.
     */
    public static int icone0 = 2131231051;
    /**
     * IconMapG's id for code -5.
     */
    public static int icone1 = 2131231132;
    /**
     * IconMapH's id for code 1; -1 takes the next letter, iconf2.
     */
    public static int icone2 = 2131231551;
    public static int icone3 = 2131231621;
    public static int icone4 = 2131231711;
    public static int icone5 = 2131231763;
    public static int iconE = 2131230979;
    /**
     * IconMapF's id for code 4.
     */
    public static int iconE0 = 2131231098;
    public static int iconE1 = 2131231169;
    public static int iconE2 = 2131231588;
    public static int iconE3 = 2131231685;
    public static int iconE4 = 2131231737;
    public static int iconE5 = 2131231789;
    /**
     * IconMapE maps both 7 and 11 here.
     */
    public static int iconf0 = 2131231052;
    /**
     * IconMapG's id for code 10.
     */
    public static int iconf1 = 2131231133;
    /**
     * IconMapH's id for code -1.
     */
    public static int iconf2 = 2131231552;
    public static int iconf3 = 2131231622;
    public static int iconf4 = 2131231712;
    public static int iconf5 = 2131231764;
    public static int iconF = 2131230980;
    /**
     * IconMapF's id for code -4.
     */
    public static int iconF0 = 2131231099;
    public static int iconF1 = 2131231170;
    public static int iconF2 = 2131231589;
    public static int iconF3 = 2131231686;
    public static int iconF4 = 2131231738;
    public static int iconF5 = 2131231790;
    /**
     * IconMapE maps both -7 and -11 here.
     */
    public static int icong0 = 2131231053;
    /**
     * IconMapG's id for code -10.
     */
    public static int icong1 = 2131231134;
    /**
     * IconMapH's id for code 3.
     */
    public static int icong2 = 2131231553;
    public static int icong3 = 2131231661;
    public static int icong4 = 2131231713;
    public static int icong5 = 2131231765;
    public static int iconG = 2131230981;
    /**
     * IconMapF's id for code 5.
     */
    public static int iconG0 = 2131231100;
    public static int iconG1 = 2131231171;
    public static int iconG2 = 2131231590;
    public static int iconG3 = 2131231687;
    public static int iconG4 = 2131231739;
    public static int iconG5 = 2131231791;
    /**
     * IconMapE's id for code 4.
     */
    public static int iconh0 = 2131231054;
    /**
     * IconMapG's id for code 9.
     */
    public static int iconh1 = 2131231135;
    /**
     * IconMapH's id for code -3.
     */
    public static int iconh2 = 2131231554;
    public static int iconh3 = 2131231662;
    public static int iconh4 = 2131231714;
    public static int iconh5 = 2131231766;
    public static int iconH = 2131230982;
    /**
     * IconMapF's id for code -5.
     */
    public static int iconH0 = 2131231101;
    public static int iconH1 = 2131231172;
    public static int iconH2 = 2131231595;
    public static int iconH3 = 2131231688;
    public static int iconH4 = 2131231740;
    public static int iconH5 = 2131231792;
    /**
     * IconMapE's id for code -4.
     */
    public static int icon_i0 = 2131231055;
    /**
     * IconMapG's id for code -9.
     */
    public static int icon_i1 = 2131231136;
    /**
     * IconMapH's id for code 6.
     */
    public static int icon_i2 = 2131231555;
    public static int icon_i3 = 2131231663;
    public static int icon_i4 = 2131231715;
    public static int icon_i5 = 2131231767;
    public static int iconI = 2131230993;
    /**
     * IconMapF's id for code 10.
     */
    public static int iconI0 = 2131231102;
    public static int iconI1 = 2131231173;
    public static int iconI2 = 2131231598;
    public static int iconI3 = 2131231689;
    public static int iconI4 = 2131231741;
    public static int iconI5 = 2131231814;
    /**
     * IconMapE's id for code 5.
     */
    public static int iconj0 = 2131231056;
    /**
     * IconMapG's id for code 8.
     */
    public static int iconj1 = 2131231137;
    /**
     * IconMapH's id for code -6.
     */
    public static int iconj2 = 2131231556;
    public static int iconj3 = 2131231664;
    public static int iconj4 = 2131231716;
    public static int iconj5 = 2131231768;
    public static int iconJ = 2131230994;
    /**
     * IconMapF's id for code -10.
     */
    public static int iconJ0 = 2131231103;
    public static int iconJ1 = 2131231174;
    public static int iconJ2 = 2131231600;
    public static int iconJ3 = 2131231690;
    public static int iconJ4 = 2131231742;
    /**
     * IconMapE's id for code -5.
     */
    public static int iconk0 = 2131231057;
    /**
     * IconMapG's id for code -8.
     */
    public static int iconk1 = 2131231138;
    /**
     * IconMapH maps both 7 and 11 here.
     */
    public static int iconk2 = 2131231557;
    public static int iconk3 = 2131231665;
    public static int iconk4 = 2131231717;
    public static int iconk5 = 2131231769;
    public static int iconK = 2131231000;
    /**
     * IconMapF's id for code 9.
     */
    public static int iconK0 = 2131231104;
    public static int iconK1 = 2131231175;
    public static int iconK2 = 2131231601;
    public static int iconK3 = 2131231691;
    public static int iconK4 = 2131231743;
    /**
     * IconMapE's id for code 10.
     */
    public static int iconl0 = 2131231058;
    /**
     * IconMapG's id for code 12.
     */
    public static int iconl1 = 2131231139;
    /**
     * IconMapH maps both -7 and -11 here.
     */
    public static int iconl2 = 2131231558;
    public static int iconl3 = 2131231666;
    public static int iconl4 = 2131231718;
    public static int iconl5 = 2131231770;
    public static int iconL = 2131231001;
    /**
     * IconMapF's id for code -9.
     */
    public static int iconL0 = 2131231105;
    public static int iconL1 = 2131231176;
    public static int iconL2 = 2131231602;
    public static int iconL3 = 2131231692;
    public static int iconL4 = 2131231744;
    /**
     * IconMapE's id for code -10.
     */
    public static int iconm0 = 2131231059;
    /**
     * IconMapG's id for code -12.
     */
    public static int iconm1 = 2131231140;
    /**
     * IconMapH's id for code 4.
     */
    public static int iconm2 = 2131231559;
    public static int iconm3 = 2131231667;
    public static int iconm4 = 2131231719;
    public static int iconm5 = 2131231771;
    public static int iconM = 2131231004;
    /**
     * IconMapF's id for code 8.
     */
    public static int iconM0 = 2131231106;
    public static int iconM1 = 2131231177;
    public static int iconM2 = 2131231603;
    public static int iconM3 = 2131231693;
    public static int iconM4 = 2131231745;
    /**
     * IconMapE's id for code 9.
     */
    public static int iconn0 = 2131231060;
    /**
     * IconMapG's id for code 2.
     */
    public static int iconn1 = 2131231141;
    /**
     * IconMapH's id for code -4.
     */
    public static int iconn2 = 2131231560;
    public static int iconn3 = 2131231668;
    public static int iconn4 = 2131231720;
    public static int iconn5 = 2131231772;
    public static int iconN = 2131231005;
    /**
     * IconMapF's id for code -8.
     */
    public static int iconN0 = 2131231107;
    public static int iconN1 = 2131231178;
    public static int iconN2 = 2131231604;
    public static int iconN3 = 2131231694;
    public static int iconN4 = 2131231746;
    /**
     * IconMapE's id for code -9.
     */
    public static int icono0 = 2131231061;
    /**
     * IconMapG's id for code -2.
     */
    public static int icono1 = 2131231142;
    /**
     * IconMapH's id for code 5.
     */
    public static int icono2 = 2131231561;
    public static int icono3 = 2131231669;
    public static int icono4 = 2131231721;
    public static int icono5 = 2131231773;
    public static int iconO = 2131231006;
    /**
     * IconMapF's id for code 12.
     */
    public static int iconO0 = 2131231108;
    public static int iconO1 = 2131231179;
    public static int iconO2 = 2131231605;
    public static int iconO3 = 2131231695;
    public static int iconO4 = 2131231747;
    /**
     * IconMapE's id for code 8.
     */
    public static int iconp0 = 2131231062;
    /**
     * IconMapG copies this into its iconResId.
     */
    public static int iconp1 = 2131231143;
    /**
     * IconMapH's id for code -5.
     */
    public static int iconp2 = 2131231562;
    public static int iconp3 = 2131231670;
    public static int iconp4 = 2131231722;
    public static int iconp5 = 2131231774;
    public static int iconP = 2131231007;
    /**
     * IconMapF's id for code -12.
     */
    public static int iconP0 = 2131231109;
    public static int iconP1 = 2131231180;
    public static int iconP2 = 2131231606;
    public static int iconP3 = 2131231696;
    public static int iconP4 = 2131231748;
    /**
     * IconMapE's id for code -8.
     */
    public static int iconq0 = 2131231063;
    public static int iconq1 = 2131231144;
    /**
     * IconMapH's id for code 10.
     */
    public static int iconq2 = 2131231563;
    public static int iconq3 = 2131231671;
    public static int iconq4 = 2131231723;
    public static int iconq5 = 2131231775;
    public static int iconQ = 2131231018;
    /**
     * IconMapF's id for code 2.
     */
    public static int iconQ0 = 2131231110;
    public static int iconQ1 = 2131231181;
    public static int iconQ2 = 2131231607;
    public static int iconQ3 = 2131231697;
    public static int iconQ4 = 2131231749;
    /**
     * IconMapE's id for code 12.
     */
    public static int iconr0 = 2131231064;
    public static int iconr1 = 2131231145;
    /**
     * IconMapH's id for code -10.
     */
    public static int iconr2 = 2131231564;
    public static int iconr3 = 2131231672;
    public static int iconr4 = 2131231724;
    public static int iconr5 = 2131231776;
    public static int iconR = 2131231019;
    /**
     * IconMapF's id for code -2.
     */
    public static int iconR0 = 2131231111;
    public static int iconR1 = 2131231411;
    public static int iconR2 = 2131231608;
    public static int iconR3 = 2131231698;
    public static int iconR4 = 2131231750;
    /**
     * IconMapE's id for code -12.
     */
    public static int icons0 = 2131231065;
    public static int icons1 = 2131231149;
    /**
     * IconMapH's id for code 9.
     */
    public static int icons2 = 2131231565;
    public static int icons3 = 2131231673;
    public static int icons4 = 2131231725;
    public static int icons5 = 2131231777;
    public static int iconS = 2131231021;
    /**
     * IconMapF copies this into its iconResId.
     */
    public static int iconS0 = 2131231112;
    public static int iconS1 = 2131231412;
    public static int iconS2 = 2131231609;
    public static int iconS3 = 2131231699;
    public static int iconS4 = 2131231751;
    /**
     * IconMapE's id for code 2.
     */
    public static int icont0 = 2131231066;
    public static int icont1 = 2131231150;
    /**
     * IconMapH's id for code -9.
     */
    public static int icont2 = 2131231566;
    public static int icont3 = 2131231674;
    public static int icont4 = 2131231726;
    public static int icont5 = 2131231778;
    public static int iconT = 2131231022;
    /**
     * IconMapG's id for code 1, with -1 on iconU0; IconMapG's negative codes take the next field
     * in sequence, which for 7 on iconZ0 wraps to icona1 for -7.
     */
    public static int iconT0 = 2131231121;
    public static int iconT1 = 2131231413;
    public static int iconT2 = 2131231610;
    public static int iconT3 = 2131231700;
    public static int iconT4 = 2131231752;
    /**
     * IconMapE's id for code -2.
     */
    public static int iconu0 = 2131231067;
    public static int iconu1 = 2131231151;
    /**
     * IconMapH's id for code 8.
     */
    public static int iconu2 = 2131231567;
    public static int iconu3 = 2131231675;
    public static int iconu4 = 2131231727;
    public static int iconu5 = 2131231779;
    public static int iconU = 2131231029;
    /**
     * IconMapG's id for code -1.
     */
    public static int iconU0 = 2131231122;
    public static int iconU1 = 2131231414;
    public static int iconU2 = 2131231611;
    public static int iconU3 = 2131231701;
    public static int iconU4 = 2131231753;
    /**
     * IconMapE copies this into its iconResId.
     */
    public static int iconv0 = 2131231068;
    public static int iconv1 = 2131231152;
    /**
     * IconMapH's id for code -8.
     */
    public static int iconv2 = 2131231568;
    public static int iconv3 = 2131231676;
    public static int iconv4 = 2131231728;
    public static int iconv5 = 2131231780;
    public static int iconV = 2131231030;
    /**
     * IconMapG's id for code 3.
     */
    public static int iconV0 = 2131231123;
    public static int iconV1 = 2131231415;
    public static int iconV2 = 2131231612;
    public static int iconV3 = 2131231702;
    public static int iconV4 = 2131231754;
    /**
     * IconMapF's id for code 1; its partner -1 is iconx0, following the same next-letter pairing.
     */
    public static int iconw0 = 2131231090;
    public static int iconw1 = 2131231153;
    /**
     * IconMapH's id for code 12.
     */
    public static int iconw2 = 2131231569;
    public static int iconw3 = 2131231677;
    public static int iconw4 = 2131231729;
    public static int iconw5 = 2131231781;
    public static int iconW = 2131231041;
    /**
     * IconMapG's id for code -3.
     */
    public static int iconW0 = 2131231124;
    public static int iconW1 = 2131231416;
    public static int iconW2 = 2131231613;
    public static int iconW3 = 2131231703;
    public static int iconW4 = 2131231755;
    /**
     * IconMapF's id for code -1.
     */
    public static int iconx0 = 2131231091;
    public static int iconx1 = 2131231154;
    /**
     * IconMapH's id for code -12.
     */
    public static int iconx2 = 2131231570;
    public static int iconx3 = 2131231678;
    public static int iconx4 = 2131231730;
    public static int iconx5 = 2131231782;
    public static int iconX = 2131231042;
    /**
     * IconMapG's id for code 6.
     */
    public static int iconX0 = 2131231125;
    public static int iconX1 = 2131231417;
    public static int iconX2 = 2131231614;
    public static int iconX3 = 2131231704;
    public static int iconX4 = 2131231756;
    /**
     * IconMapF's id for code 3.
     */
    public static int icony0 = 2131231092;
    public static int icony1 = 2131231155;
    /**
     * IconMapH's id for code 2.
     */
    public static int icony2 = 2131231571;
    public static int icony3 = 2131231679;
    public static int icony4 = 2131231731;
    public static int icony5 = 2131231783;
    public static int iconY = 2131231043;
    /**
     * IconMapG's id for code -6.
     */
    public static int iconY0 = 2131231126;
    public static int iconY1 = 2131231418;
    public static int iconY2 = 2131231615;
    public static int iconY3 = 2131231705;
    public static int iconY4 = 2131231757;
    /**
     * IconMapF's id for code -3.
     */
    public static int iconz0 = 2131231093;
    public static int iconz1 = 2131231156;
    /**
     * IconMapH's id for code -2.
     */
    public static int iconz2 = 2131231572;
    public static int iconz3 = 2131231680;
    public static int iconz4 = 2131231732;
    public static int iconz5 = 2131231784;
    /**
     * IconMapE's id for code 1, the only IconMapE value outside the a0 to v0 fields.
     */
    public static int iconZ = 2131231046;
    /**
     * IconMapG maps both 7 and 11 here.
     */
    public static int iconZ0 = 2131231127;
    public static int iconZ1 = 2131231419;
    public static int iconZ2 = 2131231616;
    public static int iconZ3 = 2131231706;
    public static int iconZ4 = 2131231758;
    /**
     * From here the ids are written in hexadecimal, and the IconMap classes read none of them; the
     * base of a literal makes no difference to the int it gives.
     */
    public static int DEFAULT = 0x7f080012;
    /**
     * PLACEHOLDER_DARK and PLACEHOLDER_LIGHT are plain mutable ints despite their constant-style
     * names, so any code may reassign them.
     */
    public static int PLACEHOLDER_DARK = 0x7f0800ee;
    public static int PLACEHOLDER_LIGHT = 0x7f0800f0;
    public static int iconWeatherDefault = 0x7f080054;
    /**
     * From this field to the end, names run in character order and the ids rise with them:
     * orderedTableFourValue1 is 0x7f08008d, Value10 0x7f08008e, Value11 0x7f08008f, and Value2
     * comes only after Value12, at 0x7f080091.
     */
    public static int orderedTableFourValue1 = 0x7f08008d;
    public static int orderedTableFourValue10 = 0x7f08008e;
    public static int orderedTableFourValue11 = 0x7f08008f;
    public static int orderedTableFourValue12 = 0x7f080090;
    public static int orderedTableFourValue2 = 0x7f080091;
    public static int orderedTableFourValue3 = 0x7f080092;
    public static int orderedTableFourValue4 = 0x7f080093;
    public static int orderedTableFourValue5 = 0x7f080094;
    public static int orderedTableFourValue6 = 0x7f080095;
    public static int orderedTableFourValue8 = 0x7f080096;
    public static int orderedTableFourValue9 = 0x7f080097;
    public static int orderedTableFourValueMinus1 = 0x7f080098;
    public static int orderedTableFourValueMinus4 = 0x7f080099;
    /**
     * This sorts ahead of orderedTableOneValue1 because A precedes V in character order, and its
     * id 0x7f08009a sits between the orderedTableFour and orderedTableOne ranges.
     */
    public static int orderedTableOneAndThreeValue3 = 0x7f08009a;
    public static int orderedTableOneValue1 = 0x7f08009b;
    public static int orderedTableOneValue10 = 0x7f08009c;
    public static int orderedTableOneValue11 = 0x7f08009d;
    public static int orderedTableOneValue12 = 0x7f08009e;
    public static int orderedTableOneValue2 = 0x7f08009f;
    public static int orderedTableOneValue4 = 0x7f0800a0;
    public static int orderedTableOneValue5 = 0x7f0800a1;
    public static int orderedTableOneValue6 = 0x7f0800a2;
    public static int orderedTableOneValue8 = 0x7f0800a3;
    public static int orderedTableOneValue9 = 0x7f0800a4;
    public static int orderedTableOneValueMinus1 = 0x7f0800a5;
    public static int orderedTableOneValueMinus4 = 0x7f0800a6;
    public static int orderedTableThreeValue1 = 0x7f0800a7;
    public static int orderedTableThreeValue10 = 0x7f0800a8;
    public static int orderedTableThreeValue11 = 0x7f0800a9;
    public static int orderedTableThreeValue12 = 0x7f0800aa;
    public static int orderedTableThreeValue2 = 0x7f0800ab;
    public static int orderedTableThreeValue4 = 0x7f0800ac;
    public static int orderedTableThreeValue5 = 0x7f0800ad;
    public static int orderedTableThreeValue6 = 0x7f0800ae;
    public static int orderedTableThreeValue8 = 0x7f0800af;
    public static int orderedTableThreeValue9 = 0x7f0800b0;
    public static int orderedTableThreeValueMinus1 = 0x7f0800b1;
    public static int orderedTableThreeValueMinus4 = 0x7f0800c9;
    public static int orderedTableTwoValue1 = 0x7f0800ca;
    public static int orderedTableTwoValue10 = 0x7f0800cb;
    public static int orderedTableTwoValue11 = 0x7f0800d3;
    public static int orderedTableTwoValue12 = 0x7f0800d5;
    public static int orderedTableTwoValue2 = 0x7f0800d7;
    public static int orderedTableTwoValue3 = 0x7f0800d8;
    public static int orderedTableTwoValue4 = 0x7f0800d9;
    public static int orderedTableTwoValue5 = 0x7f0800dd;
    public static int orderedTableTwoValue6 = 0x7f0800de;
    public static int orderedTableTwoValue8 = 0x7f0800e1;
    public static int orderedTableTwoValue9 = 0x7f0800e2;
    public static int orderedTableTwoValueMinus1 = 0x7f0800e8;
    public static int orderedTableTwoValueMinus4 = 0x7f0800ed;
    public static int tableEightValue1 = 0x7f0800fc;
    public static int tableEightValue10 = 0x7f0800fd;
    public static int tableEightValue12 = 0x7f0800ff;
    public static int tableEightValue2 = 0x7f080101;
    public static int tableEightValue3 = 0x7f080102;
    public static int tableEightValue4 = 0x7f080108;
    public static int tableEightValue5 = 0x7f08010b;
    public static int tableEightValue6 = 0x7f08010c;
    /**
     * Each tableX group has one Value7And11 and one ValueMinus7And11 field and no separate 7 or 11
     * fields.
     */
    public static int tableEightValue7And11 = 0x7f08010d;
    public static int tableEightValue8 = 0x7f08010e;
    public static int tableEightValue9 = 0x7f080110;
    public static int tableEightValueMinus1 = 0x7f080113;
    public static int tableEightValueMinus10 = 0x7f080114;
    public static int tableEightValueMinus12 = 0x7f080115;
    public static int tableEightValueMinus2 = 0x7f08011b;
    public static int tableEightValueMinus3 = 0x7f080121;
    public static int tableEightValueMinus4 = 0x7f080122;
    public static int tableEightValueMinus5 = 0x7f080126;
    public static int tableEightValueMinus6 = 0x7f080128;
    public static int tableEightValueMinus7And11 = 0x7f080129;
    public static int tableEightValueMinus8 = 0x7f08012c;
    public static int tableEightValueMinus9 = 0x7f08012f;
    /**
     * Primary fields here match by name the Secondary fields in StringResourceIds: tableFive,
     * tableFour, tableOneAndEight, tableSeven, tableSix, tableThree and tableTwoAndNine appear in
     * both.
     */
    public static int tableFivePrimary = 0x7f080134;
    public static int tableFiveValue1 = 0x7f080137;
    public static int tableFiveValue10 = 0x7f080138;
    public static int tableFiveValue12 = 0x7f080139;
    public static int tableFiveValue2 = 0x7f08013a;
    public static int tableFiveValue3 = 0x7f08013b;
    public static int tableFiveValue4 = 0x7f08013c;
    public static int tableFiveValue5 = 0x7f08013d;
    public static int tableFiveValue6 = 0x7f08013e;
    public static int tableFiveValue7And11 = 0x7f08013f;
    public static int tableFiveValue8 = 0x7f080140;
    public static int tableFiveValue9 = 0x7f080144;
    public static int tableFiveValueMinus1 = 0x7f080145;
    public static int tableFiveValueMinus10 = 0x7f08015d;
    public static int tableFiveValueMinus12 = 0x7f08015e;
    public static int tableFiveValueMinus2 = 0x7f08015f;
    public static int tableFiveValueMinus3 = 0x7f080160;
    public static int tableFiveValueMinus4 = 0x7f080161;
    public static int tableFiveValueMinus5 = 0x7f080162;
    public static int tableFiveValueMinus6 = 0x7f080163;
    public static int tableFiveValueMinus7And11 = 0x7f080164;
    public static int tableFiveValueMinus8 = 0x7f080165;
    public static int tableFiveValueMinus9 = 0x7f080166;
    public static int tableFourPrimary = 0x7f080167;
    public static int tableFourValue1 = 0x7f080168;
    public static int tableFourValue10 = 0x7f080169;
    public static int tableFourValue12 = 0x7f08016a;
    public static int tableFourValue2 = 0x7f08016b;
    public static int tableFourValue3 = 0x7f08016c;
    public static int tableFourValue4 = 0x7f08016d;
    public static int tableFourValue5 = 0x7f08016e;
    public static int tableFourValue6 = 0x7f08016f;
    public static int tableFourValue7And11 = 0x7f080170;
    public static int tableFourValue8 = 0x7f080171;
    public static int tableFourValue9 = 0x7f080189;
    public static int tableFourValueMinus1 = 0x7f08018a;
    public static int tableFourValueMinus10 = 0x7f08018b;
    public static int tableFourValueMinus12 = 0x7f08018c;
    public static int tableFourValueMinus2 = 0x7f08018d;
    public static int tableFourValueMinus3 = 0x7f08018e;
    public static int tableFourValueMinus4 = 0x7f08018f;
    public static int tableFourValueMinus5 = 0x7f080190;
    public static int tableFourValueMinus6 = 0x7f0801aa;
    public static int tableFourValueMinus7And11 = 0x7f0801ab;
    public static int tableFourValueMinus8 = 0x7f0801ac;
    public static int tableFourValueMinus9 = 0x7f0801b8;
    public static int tableNineValue1 = 0x7f0801b9;
    public static int tableNineValue10 = 0x7f0801ba;
    public static int tableNineValue12 = 0x7f0801bb;
    public static int tableNineValue2 = 0x7f0801ce;
    public static int tableNineValue3 = 0x7f0801cf;
    public static int tableNineValue4 = 0x7f0801d0;
    public static int tableNineValue5 = 0x7f0801d2;
    public static int tableNineValue6 = 0x7f0801d3;
    public static int tableNineValue7And11 = 0x7f0801d5;
    public static int tableNineValue8 = 0x7f0801da;
    public static int tableNineValue9 = 0x7f0801db;
    public static int tableNineValueMinus1 = 0x7f0801dc;
    public static int tableNineValueMinus10 = 0x7f0801dd;
    public static int tableNineValueMinus12 = 0x7f0801de;
    public static int tableNineValueMinus2 = 0x7f0801df;
    public static int tableNineValueMinus3 = 0x7f0801e0;
    public static int tableNineValueMinus4 = 0x7f0801e1;
    public static int tableNineValueMinus5 = 0x7f0801e2;
    public static int tableNineValueMinus6 = 0x7f0801e3;
    public static int tableNineValueMinus7And11 = 0x7f0801e4;
    public static int tableNineValueMinus8 = 0x7f0801e7;
    public static int tableNineValueMinus9 = 0x7f0801eb;
    public static int tableOneAndEightPrimary = 0x7f0801ec;
    public static int tableOneValue1 = 0x7f0801ef;
    public static int tableOneValue10 = 0x7f0801f0;
    public static int tableOneValue12 = 0x7f0801f1;
    public static int tableOneValue2 = 0x7f0801f2;
    public static int tableOneValue3 = 0x7f0801f3;
    public static int tableOneValue4 = 0x7f0801f4;
    public static int tableOneValue5 = 0x7f0801f6;
    public static int tableOneValue6 = 0x7f0801f7;
    public static int tableOneValue7And11 = 0x7f0801f8;
    public static int tableOneValue8 = 0x7f0801fa;
    public static int tableOneValue9 = 0x7f0801fb;
    public static int tableOneValueMinus1 = 0x7f0801fc;
    public static int tableOneValueMinus10 = 0x7f0801fd;
    public static int tableOneValueMinus12 = 0x7f0801fe;
    public static int tableOneValueMinus2 = 0x7f0801ff;
    public static int tableOneValueMinus3 = 0x7f080200;
    public static int tableOneValueMinus4 = 0x7f080201;
    public static int tableOneValueMinus5 = 0x7f080202;
    public static int tableOneValueMinus6 = 0x7f080204;
    public static int tableOneValueMinus7And11 = 0x7f080205;
    public static int tableOneValueMinus8 = 0x7f080206;
    public static int tableOneValueMinus9 = 0x7f080209;
    public static int tableSevenPrimary = 0x7f080210;
    public static int tableSevenValue1 = 0x7f080211;
    public static int tableSevenValue10 = 0x7f080214;
    public static int tableSevenValue12 = 0x7f080215;
    public static int tableSevenValue2 = 0x7f080216;
    public static int tableSevenValue3 = 0x7f080217;
    public static int tableSevenValue4 = 0x7f080219;
    public static int tableSevenValue5 = 0x7f08021a;
    public static int tableSevenValue6 = 0x7f08021b;
    public static int tableSevenValue7And11 = 0x7f08021c;
    public static int tableSevenValue8 = 0x7f08021d;
    public static int tableSevenValue9 = 0x7f08021e;
    public static int tableSevenValueMinus1 = 0x7f08021f;
    public static int tableSevenValueMinus10 = 0x7f080220;
    public static int tableSevenValueMinus12 = 0x7f080221;
    public static int tableSevenValueMinus2 = 0x7f080222;
    public static int tableSevenValueMinus3 = 0x7f080223;
    public static int tableSevenValueMinus4 = 0x7f080224;
    public static int tableSevenValueMinus5 = 0x7f080225;
    public static int tableSevenValueMinus6 = 0x7f080226;
    public static int tableSevenValueMinus7And11 = 0x7f080227;
    public static int tableSevenValueMinus8 = 0x7f080228;
    public static int tableSevenValueMinus9 = 0x7f080229;
    public static int tableSixPrimary = 0x7f08022a;
    public static int tableSixValue1 = 0x7f08022b;
    public static int tableSixValue10 = 0x7f08022c;
    public static int tableSixValue12 = 0x7f08022d;
    public static int tableSixValue2 = 0x7f08022e;
    public static int tableSixValue3 = 0x7f08022f;
    public static int tableSixValue4 = 0x7f080230;
    public static int tableSixValue5 = 0x7f080231;
    public static int tableSixValue6 = 0x7f080232;
    public static int tableSixValue7And11 = 0x7f080233;
    public static int tableSixValue8 = 0x7f080234;
    public static int tableSixValue9 = 0x7f080235;
    public static int tableSixValueMinus1 = 0x7f080236;
    public static int tableSixValueMinus10 = 0x7f080237;
    public static int tableSixValueMinus12 = 0x7f080238;
    public static int tableSixValueMinus2 = 0x7f080239;
    public static int tableSixValueMinus3 = 0x7f08023a;
    public static int tableSixValueMinus4 = 0x7f08023b;
    public static int tableSixValueMinus5 = 0x7f08023c;
    public static int tableSixValueMinus6 = 0x7f08023d;
    public static int tableSixValueMinus7And11 = 0x7f08023e;
    public static int tableSixValueMinus8 = 0x7f08023f;
    public static int tableSixValueMinus9 = 0x7f080240;
    public static int tableThreePrimary = 0x7f080241;
    public static int tableThreeValue1 = 0x7f080242;
    public static int tableThreeValue10 = 0x7f080243;
    public static int tableThreeValue12 = 0x7f080244;
    public static int tableThreeValue2 = 0x7f080245;
    public static int tableThreeValue3 = 0x7f080246;
    public static int tableThreeValue4 = 0x7f080247;
    public static int tableThreeValue5 = 0x7f080248;
    public static int tableThreeValue6 = 0x7f080249;
    public static int tableThreeValue7And11 = 0x7f08024a;
    public static int tableThreeValue8 = 0x7f08024c;
    public static int tableThreeValue9 = 0x7f08024d;
    public static int tableThreeValueMinus1 = 0x7f08024e;
    public static int tableThreeValueMinus10 = 0x7f08024f;
    public static int tableThreeValueMinus12 = 0x7f080250;
    public static int tableThreeValueMinus2 = 0x7f080251;
    public static int tableThreeValueMinus3 = 0x7f080252;
    public static int tableThreeValueMinus4 = 0x7f080253;
    public static int tableThreeValueMinus5 = 0x7f080254;
    public static int tableThreeValueMinus6 = 0x7f080255;
    public static int tableThreeValueMinus7And11 = 0x7f080256;
    public static int tableThreeValueMinus8 = 0x7f080258;
    public static int tableThreeValueMinus9 = 0x7f080259;
    public static int tableTwoAndNinePrimary = 0x7f08025d;
    public static int tableTwoValue1 = 0x7f08025e;
    public static int tableTwoValue10 = 0x7f080261;
    public static int tableTwoValue12 = 0x7f080262;
    public static int tableTwoValue2 = 0x7f080263;
    public static int tableTwoValue3 = 0x7f080266;
    public static int tableTwoValue4 = 0x7f080268;
    public static int tableTwoValue5 = 0x7f08026b;
    public static int tableTwoValue6 = 0x7f08026c;
    public static int tableTwoValue7And11 = 0x7f08026d;
    public static int tableTwoValue8 = 0x7f08026e;
    public static int tableTwoValue9 = 0x7f08026f;
    public static int tableTwoValueMinus1 = 0x7f080270;
    public static int tableTwoValueMinus10 = 0x7f080271;
    public static int tableTwoValueMinus12 = 0x7f080272;
    public static int tableTwoValueMinus2 = 0x7f080273;
    public static int tableTwoValueMinus3 = 0x7f080274;
    public static int tableTwoValueMinus4 = 0x7f080275;
    public static int tableTwoValueMinus5 = 0x7f080276;
    public static int tableTwoValueMinus6 = 0x7f080277;
    public static int tableTwoValueMinus7And11 = 0x7f080278;
    public static int tableTwoValueMinus8 = 0x7f080279;
    public static int tableTwoValueMinus9 = 0x7f08027a;
}
