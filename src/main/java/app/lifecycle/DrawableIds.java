package app.lifecycle;

/**
 * Each value is the hex suffix of its field name read as a number. All share the upper half
 * 0x7F08, giving a base of 2131230720. The last three hex digits are added to that base: 0x1D1 =
 * 465 gives 2131231185. The fields are not final, so they are not constant expressions: they
 * cannot be switch case labels, and any code can reassign them.
 */
public final class DrawableIds {
    /**
     * The declaration order is interleaved rather than sorted. That order carries no meaning,
     * since each initializer is an independent literal.
     */
    public static int drawable_7f0801d1 = 2131231185;
    public static int drawable_7f0802b0 = 2131231408;
    public static int drawable_7f0803ac = 2131231660;
    public static int drawable_7f0801d4 = 2131231188;
    public static int drawable_7f0802b2 = 2131231410;
    public static int drawable_7f080431 = 2131231793;
    public static int drawable_7f0801d6 = 2131231190;
    public static int drawable_7f0802c0 = 2131231424;
    public static int drawable_7f080432 = 2131231794;
    public static int drawable_7f0801d7 = 2131231191;
    public static int drawable_7f0802ec = 2131231468;
    public static int drawable_7f080433 = 2131231795;
    public static int drawable_7f0801d8 = 2131231192;
    public static int drawable_7f0802ed = 2131231469;
    public static int drawable_7f080434 = 2131231796;
    public static int drawable_7f0801d9 = 2131231193;
    public static int drawable_7f0802ee = 2131231470;
    public static int drawable_7f080435 = 2131231797;
    public static int drawable_7f0801e5 = 2131231205;
    public static int drawable_7f0802ef = 2131231471;
    public static int drawable_7f080436 = 2131231798;
    public static int drawable_7f0801e6 = 2131231206;
    public static int drawable_7f0802f0 = 2131231472;
    public static int drawable_7f080437 = 2131231799;
    public static int drawable_7f0801e8 = 2131231208;
    public static int drawable_7f0802f1 = 2131231473;
    public static int drawable_7f080438 = 2131231800;
    public static int drawable_7f0801e9 = 2131231209;
    public static int drawable_7f0802f3 = 2131231475;
    public static int drawable_7f080439 = 2131231801;
    public static int drawable_7f0801ea = 2131231210;
    public static int drawable_7f0802f4 = 2131231476;
    public static int drawable_7f08043a = 2131231802;
    public static int drawable_7f0801ed = 2131231213;
    public static int drawable_7f0802f5 = 2131231477;
    public static int drawable_7f08043b = 2131231803;
    public static int drawable_7f0801ee = 2131231214;
    public static int drawable_7f0802f6 = 2131231478;
    public static int drawable_7f08043c = 2131231804;
    public static int drawable_7f0801f9 = 2131231225;
    public static int drawable_7f0802f7 = 2131231479;
    public static int drawable_7f08043e = 2131231806;
    public static int drawable_7f080203 = 2131231235;
    public static int drawable_7f0802f8 = 2131231480;
    public static int drawable_7f08043f = 2131231807;
    public static int drawable_7f080207 = 2131231239;
    public static int drawable_7f0802f9 = 2131231481;
    public static int drawable_7f080440 = 2131231808;
    public static int drawable_7f080208 = 2131231240;
    public static int drawable_7f0802fc = 2131231484;
    public static int drawable_7f080441 = 2131231809;
    public static int drawable_7f08020a = 2131231242;
    public static int drawable_7f0802fd = 2131231485;
    public static int drawable_7f080442 = 2131231810;
    public static int drawable_7f08020b = 2131231243;
    public static int drawable_7f0802fe = 2131231486;
    public static int drawable_7f080443 = 2131231811;
    public static int drawable_7f08020c = 2131231244;
    public static int drawable_7f0802ff = 2131231487;
    public static int drawable_7f080444 = 2131231812;
    public static int drawable_7f08020d = 2131231245;
    public static int drawable_7f080300 = 2131231488;
    /**
     * This is the largest value here: 0x445 = 1093 above the base gives 2131231813.
     */
    public static int drawable_7f080445 = 2131231813;
    public static int drawable_7f08020e = 2131231246;
    public static int drawable_7f080301 = 2131231489;
    public static int drawable_7f080212 = 2131231250;
    public static int drawable_7f080302 = 2131231490;
    public static int drawable_7f080213 = 2131231251;
    public static int drawable_7f080303 = 2131231491;
    public static int drawable_7f080218 = 2131231256;
    public static int drawable_7f080304 = 2131231492;
    public static int drawable_7f08024b = 2131231307;
    public static int drawable_7f080305 = 2131231493;
    /**
     * This is the smallest value here: 0x0D4 = 212 above the base gives 2131230932.
     */
    public static int drawable_7f0800d4 = 2131230932;
    public static int drawable_7f080257 = 2131231319;
    public static int drawable_7f080306 = 2131231494;
    public static int drawable_7f0800da = 2131230938;
    public static int drawable_7f08025a = 2131231322;
    public static int drawable_7f080307 = 2131231495;
    public static int drawable_7f0800ef = 2131230959;
    public static int drawable_7f08025b = 2131231323;
    public static int drawable_7f080308 = 2131231496;
    public static int drawable_7f0800f2 = 2131230962;
    public static int drawable_7f08025c = 2131231324;
    public static int drawable_7f080309 = 2131231497;
    public static int drawable_7f0800f3 = 2131230963;
    public static int drawable_7f08025f = 2131231327;
    public static int drawable_7f08030a = 2131231498;
    public static int drawable_7f0800f6 = 2131230966;
    public static int drawable_7f080260 = 2131231328;
    public static int drawable_7f08030b = 2131231499;
    public static int drawable_7f080107 = 2131230983;
    public static int drawable_7f080264 = 2131231332;
    public static int drawable_7f08035a = 2131231578;
    public static int drawable_7f080109 = 2131230985;
    public static int drawable_7f080265 = 2131231333;
    public static int drawable_7f08035b = 2131231579;
    public static int drawable_7f08010a = 2131230986;
    public static int drawable_7f080267 = 2131231335;
    public static int drawable_7f08035c = 2131231580;
    public static int drawable_7f08010f = 2131230991;
    public static int drawable_7f080269 = 2131231337;
    public static int drawable_7f080367 = 2131231591;
    public static int drawable_7f080116 = 2131230998;
    public static int drawable_7f08026a = 2131231338;
    public static int drawable_7f08039c = 2131231644;
    public static int drawable_7f080117 = 2131230999;
    public static int drawable_7f080282 = 2131231362;
    public static int drawable_7f08039d = 2131231645;
    public static int drawable_7f08011a = 2131231002;
    public static int drawable_7f08028d = 2131231373;
    public static int drawable_7f08039e = 2131231646;
    public static int drawable_7f080120 = 2131231008;
    public static int drawable_7f08028e = 2131231374;
    public static int drawable_7f08039f = 2131231647;
    public static int drawable_7f080123 = 2131231011;
    public static int drawable_7f080291 = 2131231377;
    public static int drawable_7f0803a0 = 2131231648;
    public static int drawable_7f080124 = 2131231012;
    public static int drawable_7f080293 = 2131231379;
    public static int drawable_7f0803a1 = 2131231649;
    public static int drawable_7f080125 = 2131231013;
    public static int drawable_7f080294 = 2131231380;
    public static int drawable_7f0803a2 = 2131231650;
    public static int drawable_7f080127 = 2131231015;
    public static int drawable_7f080295 = 2131231381;
    public static int drawable_7f0803a3 = 2131231651;
    public static int drawable_7f080130 = 2131231024;
    public static int drawable_7f08029d = 2131231389;
    public static int drawable_7f0803a4 = 2131231652;
    public static int drawable_7f080131 = 2131231025;
    public static int drawable_7f0802a5 = 2131231397;
    public static int drawable_7f0803a5 = 2131231653;
    public static int drawable_7f080132 = 2131231026;
    public static int drawable_7f0802a7 = 2131231399;
    public static int drawable_7f0803a6 = 2131231654;
    public static int drawable_7f080133 = 2131231027;
    public static int drawable_7f0802ab = 2131231403;
    public static int drawable_7f0803a7 = 2131231655;
    public static int drawable_7f0801bd = 2131231165;
    public static int drawable_7f0802ac = 2131231404;
    public static int drawable_7f0803a8 = 2131231656;
    public static int drawable_7f0801be = 2131231166;
    public static int drawable_7f0802ad = 2131231405;
    public static int drawable_7f0803a9 = 2131231657;
    public static int drawable_7f0801bf = 2131231167;
    public static int drawable_7f0802ae = 2131231406;
    public static int drawable_7f0803aa = 2131231658;
    public static int drawable_7f0801c0 = 2131231168;
    public static int drawable_7f0802af = 2131231407;
    public static int drawable_7f0803ab = 2131231659;
}
