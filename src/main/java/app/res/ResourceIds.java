/*
 * Holds fixed tables of int ids in public static arrays, plus public static int positions meant as
 * subscripts for reading single entries out of such arrays. No member computes anything: each
 * declared member is a field set during class initialization, which runs once, on the first touch
 * of any field, and builds every array in that one pass. All fields are public, static and
 * non-final, so they act as program-wide mutable state. Reassigning a field, or writing into an
 * array element, changes what every later reader sees. A position is only meaningful together with
 * the array it was counted in, and it must be below that array's length.
 */
package app.res;

/**
 * Attribute id arrays and the index constants used to read values from them.
 */
public final class ResourceIds {
    /**
     * Twenty-nine entries, so positions 0 to 28 are valid and index 29 or above throws
     * ArrayIndexOutOfBoundsException. The value 2130969023 sits at position 12 here, is the only
     * entry of styleableZ1, and is at position 2 of styleableI0. So the same id needs a different
     * index in each array that holds it, and an index copied from one array to another reads the
     * wrong value.
     */
    public static int[] styleableA = new int[]{2130968652, 2130968660, 2130968661, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968958, 2130968980, 2130968981, 2130969023, 2130969146, 2130969154, 2130969160, 2130969163, 2130969178, 2130969197, 2130969233, 2130969361, 2130969540, 2130969591, 2130969599, 2130969600, 2130969763, 2130969767, 2130969910, 2130969924};
    /**
     * A single entry, so 0 is the only valid position. The same value 16842931 also opens
     * styleableW1, styleableB2x and styleableF4, each at position 0. Index 0 therefore yields it
     * from any of these four arrays, while every later position differs between them.
     */
    public static int[] styleableB = new int[]{16842931};
    public static int[] styleableC = new int[]{16843071};
    /**
     * Empty array: its length is 0, a loop over it runs no times, and any indexed read, even at 0,
     * throws ArrayIndexOutOfBoundsException. Each new int[0] expression makes its own object, so
     * styleableD and styleableZ are equal by Arrays.equals but not by ==.
     */
    public static int[] styleableD = new int[0];
    /**
     * Six entries, valid positions 0 to 5. Its first two values, 2130968652 and 2130968660, are
     * also the first two of styleableA, so positions 0 and 1 agree between the two arrays. From
     * position 2 on they differ: here it holds 2130968827, in styleableA it holds 2130968661.
     */
    public static int[] styleableE = new int[]{2130968652, 2130968660, 2130968827, 2130969146, 2130969767, 2130969924};
    public static int[] styleableF = new int[]{2130969052, 2130969207};
    /**
     * Eight entries opening with 16842994. That value is at position 0 here but at position 1 of
     * both styleableZ6 and styleableZ8, another case where a shared id does not share its index.
     */
    public static int[] styleableG = new int[]{16842994, 2130968729, 2130968732, 2130969350, 2130969351, 2130969536, 2130969695, 2130969704};
    /**
     * Its six values are identical, in the same order, to styleableU6 further down. They are still
     * two separate array objects, so writing into an element of one leaves the other as it was.
     * Arrays.equals on the pair is true only while neither has been changed.
     */
    public static int[] styleableH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The value 16843161 is at position 1 here, at position 0 of styleableJ, and is the whole of
     * styleableV6. Reading it by position needs index 1 for this array and index 0 for the other
     * two.
     */
    public static int[] styleableI = new int[]{16842960, 16843161};
    public static int[] styleableJ = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] styleableK = new int[]{16842964, 16843919, 16844096, 2130969023, 2130969053, 2130969339, 2130969340, 2130969341, 2130969752};
    public static int[] styleableU = new int[]{2130969743, 2130969744, 2130969748, 2130969749};
    public static int[] styleableV = new int[]{2130969334, 2130969335, 2130969336};
    /**
     * A second empty array, built by its own new int[0], with the same rules as styleableD: length
     * 0, loops do nothing, and every indexed read throws.
     */
    public static int[] styleableZ = new int[0];
    /**
     * Four entries each in styleableA2 and styleableB2, with no value shared between them. A
     * position valid for one is valid for the other in range only, not in the value it reads.
     */
    public static int[] styleableA2 = new int[]{16843033, 2130969723, 2130969907, 2130969908};
    public static int[] styleableB2 = new int[]{16843074, 2130969901, 2130969902, 2130969903};
    /**
     * Seven entries opening with 16842804. The same value is position 0 of styleableD2,
     * styleableO0, styleableC5, styleableD5, styleableS8, styleableN8 and styleableI4. Index 0
     * reads it from any of them, while the entries after it differ from array to array.
     */
    public static int[] styleableC2 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] styleableD2 = new int[]{16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969003, 2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969011, 2130969027, 2130969085, 2130969121, 2130969130, 2130969263, 2130969343, 2130969812, 2130969868};
    /**
     * Values here run in ascending order. Inserting or removing one entry shifts every later entry
     * by one place. Any position constant pointing past that spot would then read a neighbouring
     * id instead of the intended one, without any error being raised.
     */
    public static int[] styleableE2 = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968643, 2130968701, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968734, 2130968735, 2130968773, 2130968784, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846, 2130968847, 2130968872, 2130968874, 2130968896, 2130968927, 2130968976, 2130968977, 2130968978, 2130968983, 2130968988, 2130969016, 2130969017, 2130969020, 2130969021, 2130969022, 2130969160, 2130969191, 2130969346, 2130969347, 2130969348, 2130969349, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969568, 2130969569, 2130969570, 2130969590, 2130969592, 2130969608, 2130969611, 2130969612, 2130969613, 2130969639, 2130969640, 2130969642, 2130969643, 2130969714, 2130969715, 2130969777, 2130969835, 2130969837, 2130969838, 2130969839, 2130969841, 2130969842, 2130969843, 2130969844, 2130969855, 2130969856, 2130969927, 2130969928, 2130969930, 2130969931, 2130969981, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027};
    public static int[] styleableF2 = new int[]{2130968641, 2130968653, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130969166, 2130969167, 2130969262, 2130969419, 2130969423, 2130969546, 2130969549, 2130969979, 2130969980};
    public static int[] styleableH0 = new int[]{16843065, 2130969151, 2130969201, 2130969206, 2130969466, 2130969685, 2130969688, 2130969940, 2130969943, 2130969950};
    /**
     * Seventeen entries, positions 0 to 16. The run 2130969071 through 2130969077 fills positions
     * 3 to 9, so those seven consecutive ids map to seven consecutive positions.
     */
    public static int[] styleableI0 = new int[]{2130968621, 2130968662, 2130969023, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969155, 2130969458, 2130969539, 2130969560, 2130969562, 2130969563, 2130969623};
    public static int[] styleableJ0 = new int[]{16843072, 2130968902, 2130969226, 2130969652, 2130969660};
    /**
     * Its first five values (16843039, 16843040, 16843840, 2130968662, 2130968687) match the first
     * five of styleableZ5, so positions 0 to 4 read the same id from either array. Position 5
     * already differs: 2130968688 here, 2130968929 there.
     */
    public static int[] styleableK0 = new int[]{16843039, 16843040, 16843840, 2130968662, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968693, 2130968694, 2130968695, 2130968696, 2130969139, 2130969366, 2130969367, 2130969368, 2130969560, 2130969562, 2130969563, 2130969567, 2130969652, 2130969660, 2130969684};
    public static int[] styleableI02 = new int[]{2130968626};
    public static int[] styleableJ02 = new int[]{2130969607, 2130969683};
    /**
     * Thirteen entries. 2130968921 sits at position 10 here but at position 3 of styleableP5x,
     * because this array has eight entries before it and styleableP5x has only three (2130968918,
     * 2130968919, 2130968920).
     */
    public static int[] styleableK02 = new int[]{16843071, 16843072, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755, 2130968918, 2130968919, 2130968921, 2130968922, 2130968924};
    public static int[] styleableL0 = new int[]{2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767};
    public static int[] styleableN0 = new int[]{16843016, 2130968770, 2130968771, 2130968772};
    public static int[] styleableO0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968776, 2130968777, 2130968781, 2130968782, 2130968785, 2130968786, 2130968787, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968800, 2130968801, 2130968802, 2130968804, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969041, 2130969152, 2130969179, 2130969183, 2130969626, 2130969652, 2130969660, 2130969692, 2130969857, 2130969874};
    public static int[] styleableE1 = new int[]{2130968775, 2130968796, 2130968797, 2130968798, 2130969645, 2130969705, 2130969706};
    public static int[] styleableF1 = new int[]{2130969202, 2130969204, 2130969205};
    public static int[] styleableG1 = new int[]{2130968816, 2130968819};
    public static int[] styleableJ1 = new int[]{2130968817, 2130969397, 2130969646};
    public static int[] styleableN1 = new int[]{2130968831, 2130968832, 2130968833, 2130968925, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969070, 2130969132, 2130969422, 2130969633, 2130969635, 2130969753, 2130969910, 2130969912, 2130969913, 2130969920, 2130969923, 2130969926};
    public static int[] styleableO1 = new int[]{2130969272, 2130969273};
    public static int[] styleableP1 = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969258};
    public static int[] styleableQ1 = new int[]{16843015, 2130968726, 2130968736, 2130968737};
    /**
     * Opens with 16842948, the lone value of styleableY8. Positions 0 to 12 hold the same ids as
     * in styleableU1, so the two arrays agree only up to position 12; see styleableU1 for where
     * they part.
     */
    public static int[] styleableR1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968682, 2130968683, 2130968684, 2130968769, 2130968907, 2130968908, 2130969002, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969141, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969332, 2130969337, 2130969517, 2130969518, 2130969576, 2130969583, 2130969588, 2130969602, 2130969603, 2130969604, 2130969953, 2130969955, 2130969957, 2130969986};
    /**
     * Shares only position 0 (16842948) with styleableR1. Position 1 is already 16842965 here
     * against 16842960 there, so positions valid for styleableR1 give different ids in this array
     * from index 1 onward.
     */
    public static int[] styleableS1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968682, 2130968683, 2130968684, 2130968769, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968904, 2130968907, 2130968908, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969141, 2130969266, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969332, 2130969333, 2130969337};
    public static int[] styleableT1 = new int[]{2130968910, 2130969587};
    /**
     * Same as styleableR1 through position 12. Then come two extra values, 16843189 and 16843190,
     * at positions 13 and 14, and every later shared value sits two places further on. For
     * example, 16843551 is at position 13 in styleableR1 and at position 15 here.
     */
    public static int[] styleableU1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968682, 2130968683, 2130968684, 2130968769, 2130968903, 2130968907, 2130968908, 2130968975, 2130969002, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969141, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969332, 2130969337, 2130969517, 2130969518, 2130969576, 2130969583, 2130969588, 2130969604, 2130969955, 2130969957};
    public static int[] styleableV1 = new int[]{2130969257, 2130969751};
    public static int[] styleableW1 = new int[]{16842931, 2130969269, 2130969270, 2130969271, 2130969320, 2130969330, 2130969331};
    public static int[] styleableX1 = new int[]{2130968640, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968959, 2130968960, 2130968961, 2130969464};
    public static int[] styleableY1 = new int[]{2130968638, 2130968639, 2130968681, 2130968839, 2130969007, 2130969138, 2130969713, 2130969882};
    /**
     * One entry, 2130969023, so only index 0 is valid. The same id sits at position 12 of
     * styleableA and position 2 of styleableI0.
     */
    public static int[] styleableZ1 = new int[]{2130969023};
    public static int[] styleableA1 = new int[]{2130968830, 2130969023, 2130969063, 2130969064, 2130969152, 2130969692, 2130969697};
    public static int[] styleableB1 = new int[]{2130968685, 2130968686};
    /**
     * Opens with 16842766, which is also position 0 of styleableJ3, styleableT4, styleableF6 and
     * styleableS7. In styleableU4 it is at position 1, because 16842754 comes first there.
     */
    public static int[] styleableE12 = new int[]{16842766, 2130968662, 2130968663, 2130968700, 2130969023, 2130969041, 2130969078, 2130969079, 2130969152, 2130969168, 2130969421, 2130969598, 2130969626, 2130969652, 2130969660, 2130969692, 2130969973};
    /**
     * One entry, 2130968685, which is also position 0 of the two-entry styleableB1. Index 0 reads
     * it from both, and index 1 is valid only for styleableB1.
     */
    public static int[] styleableF12 = new int[]{2130968685};
    public static int[] styleableH1 = new int[]{2130969244, 2130969344};
    public static int[] styleableI1 = new int[]{2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
    public static int[] styleableJ1x = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969120, 2130969129, 2130969130, 2130969131, 2130969962};
    public static int[] styleableK1x = new int[]{16843017, 16843264, 2130969134};
    /**
     * Three entries versus two in styleableP2 below. 16842961 is at position 2 here but at
     * position 1 there, because this array also holds 16842960 between the shared first value and
     * it.
     */
    public static int[] styleableO2 = new int[]{16842755, 16842960, 16842961};
    public static int[] styleableP2 = new int[]{16842755, 16842961};
    public static int[] styleableQ2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Two entries. 16843173 is at position 0 here and in styleableP1, but at position 2 of
     * styleableC4.
     */
    public static int[] styleableR2 = new int[]{16843173, 16844052};
    public static int[] styleableS2 = new int[]{2130968629, 2130968697, 2130968720, 2130968926, 2130968947, 2130969192, 2130969193, 2130969194, 2130969195, 2130969558, 2130969628, 2130969629, 2130969630, 2130969988};
    public static int[] styleableT2 = new int[]{2130969366, 2130969367, 2130969368, 2130969560, 2130969562, 2130969563, 2130969565, 2130969567};
    public static int[] styleableU2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968951, 2130969135, 2130969517, 2130969519, 2130969953, 2130969955, 2130969957};
    /**
     * Twenty-one entries, the same count as styleableX2, with identical values in positions 0 to
     * 15. From position 16 they drift by one: styleableV2[16] is 2130969990 while styleableX2[16]
     * is 2130969989. Likewise position 20 holds 2130969994 here and 2130969993 there.
     */
    public static int[] styleableV2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968951, 2130969135, 2130969517, 2130969519, 2130969955, 2130969957, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994};
    public static int[] styleableW2 = new int[]{2130968951, 2130969002, 2130969135, 2130969255, 2130969519, 2130969576, 2130969578, 2130969579, 2130969580, 2130969581, 2130969707, 2130969955};
    /**
     * See styleableV2: because of the extra 2130969989 at position 16, each of this array's
     * positions 17 to 20 holds the value styleableV2 keeps one place earlier. For example,
     * 2130969990 is at 17 here and at 16 there.
     */
    public static int[] styleableX2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968951, 2130969135, 2130969517, 2130969519, 2130969955, 2130969957, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993};
    public static int[] styleableY2 = new int[]{2130969135, 2130969519, 2130969520, 2130969521, 2130969550, 2130969552, 2130969553, 2130969959, 2130969960, 2130969961, 2130969983, 2130969984, 2130969985};
    public static int[] styleableZ2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968682, 2130968683, 2130968684, 2130968769, 2130968907, 2130968908, 2130969141, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969332, 2130969337, 2130969420, 2130969426, 2130969465, 2130969469};
    public static int[] styleableA2x = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968981, 2130968986, 2130969456, 2130969689};
    public static int[] styleableB2x = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] styleableC2x = new int[]{2130969196, 2130969203, 2130969949};
    public static int[] styleableD2x = new int[]{16843436, 16843437};
    public static int[] styleableE2x = new int[]{2130968654, 2130968655, 2130968656, 2130968657, 2130968662};
    public static int[] styleableF2x = new int[]{2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374};
    public static int[] styleableG2x = new int[]{16843296, 16843916, 2130969015, 2130969700, 2130969701, 2130969702, 2130969703};
    public static int[] styleableO2x = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968935, 2130969023, 2130969178, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969626, 2130969652, 2130969660, 2130969755, 2130969756, 2130969925};
    public static int[] styleableJ3 = new int[]{16842766, 2130968774, 2130969645, 2130969706};
    public static int[] styleableO3 = new int[]{16843277, 2130968662, 2130968963, 2130968964, 2130968965, 2130968966, 2130969545, 2130969610, 2130970032, 2130970033, 2130970034};
    public static int[] styleableY3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969224, 2130969237, 2130969238, 2130969245, 2130969246, 2130969251};
    public static int[] styleableJ3x = new int[]{16843237, 2130968752, 2130968776, 2130968778, 2130968779, 2130968780, 2130968781, 2130969626, 2130969652, 2130969660, 2130969745, 2130969755, 2130969756};
    public static int[] styleableK3 = new int[]{16843015, 2130968726, 2130968728, 2130968730, 2130968731, 2130968736, 2130968768, 2130968783, 2130969042, 2130969049, 2130969976};
    public static int[] styleableV3 = new int[]{2130969746, 2130969747};
    public static int[] styleableW3 = new int[]{2130968982, 2130968984, 2130968985, 2130968987, 2130969264};
    public static int[] styleableX3 = new int[]{2130968736, 2130969976};
    /**
     * Two entries, 2130969652 and 2130969660. The same pair also ends styleableJ0 (positions 3 and
     * 4), styleableZ5 (6 and 7), styleableH6 (8 and 9) and styleableE4x (6 and 7), so the pair's
     * index depends on the host array.
     */
    public static int[] styleableA4 = new int[]{2130969652, 2130969660};
    public static int[] styleableD4 = new int[]{2130969886, 2130969887, 2130969888, 2130969889, 2130969944, 2130969945, 2130969946};
    public static int[] styleableE4 = new int[]{16843958, 16844159, 2130969343};
    public static int[] styleableI4 = new int[]{16842804, 16844159, 2130969343};
    public static int[] styleableM4 = new int[]{2130968662, 2130968818, 2130969256};
    public static int[] styleableN4 = new int[]{2130969362, 2130969364, 2130969539, 2130969764, 2130969911};
    public static int[] styleableT4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleableU4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968628, 2130968911, 2130969184, 2130969185, 2130969548, 2130969687, 2130969933};
    public static int[] styleableV4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969597, 2130969757};
    public static int[] styleableW4 = new int[]{2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475};
    public static int[] styleableX4 = new int[]{2130968630, 2130968633, 2130969002, 2130969516, 2130969518, 2130969576, 2130969602, 2130969603, 2130969604, 2130969955};
    public static int[] styleableY4 = new int[]{2130969551, 2130969554};
    public static int[] styleableZ4 = new int[]{2130968636, 2130968948, 2130969266, 2130969477, 2130969517, 2130969693};
    public static int[] styleableA4x = new int[]{2130968967, 2130969267};
    public static int[] styleableB4 = new int[]{2130969809, 2130969810, 2130969811};
    public static int[] styleableC4 = new int[]{16843093, 16843097, 16843173, 2130969365, 2130969652};
    public static int[] styleableD4x = new int[]{2130968616, 2130968662, 2130969023, 2130969222, 2130969223, 2130969229, 2130969230, 2130969234, 2130969235, 2130969236, 2130969248, 2130969249, 2130969250, 2130969251, 2130969261, 2130969457};
    public static int[] styleableE4x = new int[]{2130969145, 2130969232, 2130969459, 2130969560, 2130969565, 2130969567, 2130969652, 2130969660};
    public static int[] styleableF4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968704, 2130968984, 2130968985, 2130969013, 2130969023, 2130969145, 2130969223, 2130969225, 2130969228, 2130969229, 2130969230, 2130969231, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969249, 2130969251, 2130969252, 2130969457, 2130969652, 2130969660, 2130969758, 2130969759, 2130969760, 2130969761, 2130969935};
    public static int[] styleableN5 = new int[]{2130968814, 2130969808};
    public static int[] styleableO5 = new int[]{2130968642, 2130968998, 2130968999, 2130969000, 2130969342, 2130969416, 2130969425, 2130969522, 2130969543, 2130969556, 2130969627, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969936, 2130969937, 2130969938};
    public static int[] styleableP5 = new int[]{16843126, 16843465, 2130969557};
    public static int[] styleableQ5 = new int[]{2130969742};
    public static int[] styleableR5 = new int[]{16842972, 16843551, 2130969308, 2130969517, 2130969986};
    public static int[] styleableS5 = new int[]{2130969397};
    public static int[] styleableU5 = new int[]{2130969467, 2130969978};
    public static int[] styleableV5 = new int[]{2130969559, 2130969566};
    public static int[] styleableW5 = new int[]{16842948, 16842987, 16842993, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969268, 2130969624, 2130969712, 2130969733};
    public static int[] styleableY5 = new int[]{2130969217};
    public static int[] styleableA5 = new int[]{2130968692};
    public static int[] styleableC5 = new int[]{16842804, 16843087, 16843088, 2130968662, 2130968968, 2130968970, 2130969023, 2130969133, 2130969153, 2130969539, 2130969755, 2130969756, 2130969909};
    public static int[] styleableD5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968644, 2130968651, 2130968662, 2130968820, 2130968901, 2130968969, 2130969140, 2130969145, 2130969153, 2130969186, 2130969265, 2130969605, 2130969606, 2130969636, 2130969637, 2130969638, 2130969762, 2130969771, 2130969975, 2130969987};
    public static int[] styleableE5 = new int[]{2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940};
    public static int[] styleableP5x = new int[]{2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130969652, 2130969660, 2130969755, 2130969756};
    public static int[] styleableZ5 = new int[]{16843039, 16843040, 16843840, 2130968662, 2130968687, 2130968929, 2130969652, 2130969660};
    public static int[] styleableF6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969142, 2130969143, 2130969259, 2130969260, 2130969468, 2130969883, 2130969884, 2130969885, 2130969890, 2130969891, 2130969892, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969904, 2130969905, 2130969906, 2130969940, 2130969941, 2130969942, 2130969947, 2130969948, 2130969949};
    public static int[] styleableG6 = new int[]{2130969709, 2130969710, 2130969711};
    public static int[] styleableH6 = new int[]{16843039, 2130968614, 2130968634, 2130968658, 2130968662, 2130968663, 2130969023, 2130969417, 2130969652, 2130969660};
    public static int[] styleableS6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969591};
    public static int[] styleableT6 = new int[]{16842960, 2130968909};
    /**
     * Same six values as styleableH, in the same order, but a distinct array object. A change made
     * through one field does not appear through the other.
     */
    public static int[] styleableU6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableV6 = new int[]{16843161};
    public static int[] styleableW6 = new int[]{2130968971};
    public static int[] styleableX6 = new int[]{16843044, 16843045, 16843074, 2130969694, 2130969717, 2130969775, 2130969776, 2130969778, 2130969893, 2130969894, 2130969895, 2130969939, 2130969951, 2130969952};
    /**
     * One entry, 2130969976, which is also the last entry of both styleableX3 (position 1) and
     * styleableK3 (position 10).
     */
    public static int[] styleableY6 = new int[]{2130969976};
    public static int[] styleableZ6 = new int[]{16842754, 16842994, 16843087};
    public static int[] styleableA6 = new int[]{2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969802, 2130969803, 2130969805, 2130969806, 2130969807};
    public static int[] styleableC7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969121, 2130969130, 2130969812, 2130969868};
    public static int[] styleableQ7 = new int[]{2130969862};
    /**
     * Seventy-four entries, so its valid positions run from 0 to 73. The seven values below
     * 2130968709 come first, and all others follow in ascending order.
     */
    public static int[] styleableS7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968949, 2130968950, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969050, 2130969051, 2130969054, 2130969147, 2130969148, 2130969149, 2130969150, 2130969156, 2130969157, 2130969158, 2130969159, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969584, 2130969585, 2130969586, 2130969594, 2130969595, 2130969596, 2130969652, 2130969660, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969768, 2130969769, 2130969770};
    public static int[] styleableN8 = new int[]{16842804, 2130969039, 2130969040};
    public static int[] styleableR8 = new int[]{16842927, 16843072, 2130968727, 2130968828, 2130968829, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130969361, 2130969363, 2130969418, 2130969457, 2130969537, 2130969538, 2130969591, 2130969763, 2130969765, 2130969766, 2130969910, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969921, 2130969922};
    public static int[] styleableS8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662, 2130969690};
    public static int[] styleableT8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969953};
    public static int[] styleableU8 = new int[]{16842960, 2130968650, 2130968905, 2130968906, 2130969018, 2130969267, 2130969514, 2130969576, 2130969734, 2130969954, 2130969956};
    public static int[] styleableV8 = new int[]{2130968909, 2130969619, 2130969620, 2130969621, 2130969622};
    public static int[] styleableW8 = new int[]{16842752, 16842970, 2130969561, 2130969564, 2130969881};
    public static int[] styleableX8 = new int[]{16842964, 2130968662, 2130968663};
    /**
     * One entry, 16842948, which is also position 0 of styleableR1, styleableS1, styleableU1,
     * styleableZ2 and styleableW5.
     */
    public static int[] styleableY8 = new int[]{16842948};
    /**
     * Last array in the table; three entries, 16842960, 16842994 and 16842995, so positions 0 to 2
     * are valid.
     */
    public static int[] styleableZ8 = new int[]{16842960, 16842994, 16842995};
    /**
     * Each field from here on is a position, not an id: an int used as a subscript into one of the
     * arrays. It must be at least 0 and below that array's length. For example, 15 is in range for
     * the 29-entry styleableA but throws on the 6-entry styleableE. Because these fields are not
     * final, callers read their current value at run time rather than a copy fixed in when they
     * were compiled.
     */
    public static int indexA0 = 15;
    public static int indexA1 = 37;
    public static int indexA3 = 1;
    public static int indexA7 = 7;
    /**
     * A8 through M8 continue the run that z8 = 58 ends, counting 59, 60, 61, and then 64 up to 73.
     */
    public static int indexA8 = 59;
    public static int indexB0 = 16;
    public static int indexB1 = 39;
    public static int indexB3 = 2;
    public static int indexB5 = 0;
    public static int indexB6 = 0;
    public static int indexB7 = 8;
    public static int indexB8 = 60;
    public static int indexC0 = 17;
    public static int indexC1 = 40;
    public static int indexC3 = 3;
    public static int indexC6 = 1;
    public static int indexC7 = 9;
    public static int indexC8 = 61;
    public static int indexD0 = 18;
    public static int indexD1 = 41;
    public static int indexD3 = 4;
    public static int indexD6 = 2;
    public static int indexD7 = 10;
    /**
     * indexC8 = 61 is followed by indexD8 = 64, so 62 and 63 have no constant in this run. A
     * position cannot be derived by counting letters from a neighbouring constant.
     */
    public static int indexD8 = 64;
    public static int indexE0 = 19;
    public static int indexE3 = 5;
    public static int indexE6 = 3;
    public static int indexE7 = 11;
    public static int indexE8 = 65;
    public static int indexF0 = 20;
    public static int indexF3 = 6;
    public static int indexF5 = 0;
    public static int indexF6 = 4;
    public static int indexF7 = 12;
    public static int indexF8 = 66;
    /**
     * indexG through indexZ count 0 up to 19 without a gap, so an array read with all of them
     * needs at least 20 entries.
     */
    public static int indexG = 0;
    public static int indexG0 = 21;
    public static int indexG3 = 7;
    /**
     * indexG4 and indexG5 are both 1, and indexH1 and indexH2 are both 0. Equal numbers say
     * nothing about whether two constants address the same array or the same id.
     */
    public static int indexG4 = 1;
    public static int indexG5 = 1;
    public static int indexG6 = 5;
    public static int indexG7 = 13;
    public static int indexG8 = 67;
    public static int indexH = 1;
    public static int indexH0 = 23;
    public static int indexH1 = 0;
    public static int indexH2 = 0;
    public static int indexH3 = 8;
    public static int indexH4 = 2;
    public static int indexH5 = 2;
    public static int indexH6 = 6;
    public static int indexH7 = 14;
    public static int indexH8 = 68;
    public static int indexI = 2;
    public static int indexI1 = 1;
    public static int indexI2 = 1;
    public static int indexI3 = 9;
    public static int indexI4 = 3;
    public static int indexI5 = 3;
    public static int indexI6 = 7;
    public static int indexI7 = 15;
    public static int indexI8 = 69;
    public static int indexJ = 3;
    public static int indexJ2 = 2;
    public static int indexJ4 = 4;
    public static int indexJ5 = 4;
    public static int indexJ6 = 8;
    public static int indexJ7 = 16;
    public static int indexJ8 = 70;
    public static int indexK = 4;
    public static int indexK1 = 0;
    public static int indexK2 = 3;
    public static int indexK4 = 5;
    public static int indexK5 = 5;
    public static int indexK6 = 9;
    public static int indexK7 = 17;
    public static int indexK8 = 71;
    public static int indexL = 5;
    public static int indexL1 = 1;
    public static int indexL2 = 4;
    public static int indexL3 = 0;
    public static int indexL4 = 6;
    public static int indexL5 = 6;
    public static int indexL6 = 10;
    public static int indexL7 = 18;
    public static int indexL8 = 72;
    public static int indexM = 6;
    public static int indexM0 = 0;
    public static int indexM1 = 2;
    public static int indexM2 = 5;
    public static int indexM3 = 1;
    public static int indexM4 = 7;
    public static int indexM5 = 7;
    public static int indexM6 = 11;
    public static int indexM7 = 19;
    /**
     * 73 is the highest position in this class, so it fits only arrays of at least 74 entries.
     * styleableS7, for one, has exactly 74, making 73 its last position.
     */
    public static int indexM8 = 73;
    public static int indexN = 7;
    public static int indexN2 = 6;
    public static int indexN3 = 2;
    public static int indexN4 = 8;
    public static int indexN5 = 8;
    public static int indexN6 = 12;
    public static int indexN7 = 20;
    public static int indexO = 8;
    public static int indexO3 = 3;
    public static int indexO4 = 9;
    public static int indexO5 = 9;
    public static int indexO6 = 13;
    public static int indexO7 = 21;
    /**
     * indexO8 restarts at 0, followed by indexP8 = 1 and indexQ8 = 2. The trailing digit of these
     * names therefore does not mark one continuous sequence; indexM8 just above it is 73.
     */
    public static int indexO8 = 0;
    public static int indexP = 9;
    public static int indexP0 = 0;
    public static int indexP2 = 0;
    public static int indexP3 = 4;
    public static int indexP4 = 10;
    public static int indexP6 = 14;
    public static int indexP7 = 22;
    public static int indexP8 = 1;
    public static int indexQ = 10;
    public static int indexQ0 = 1;
    public static int indexQ2 = 1;
    public static int indexQ3 = 6;
    public static int indexQ4 = 11;
    public static int indexQ5 = 0;
    public static int indexQ6 = 15;
    public static int indexQ7 = 23;
    public static int indexQ8 = 2;
    public static int indexR = 11;
    public static int indexR0 = 2;
    public static int indexR2 = 2;
    public static int indexR3 = 7;
    public static int indexR4 = 12;
    public static int indexR5 = 1;
    public static int indexR6 = 16;
    public static int indexR7 = 24;
    public static int indexS = 12;
    public static int indexS0 = 3;
    public static int indexS2 = 3;
    public static int indexS3 = 8;
    public static int indexS4 = 13;
    public static int indexS5 = 2;
    public static int indexS6 = 17;
    public static int indexS7 = 25;
    public static int indexT = 13;
    public static int indexT0 = 4;
    public static int indexT2 = 4;
    public static int indexT3 = 9;
    public static int indexT4 = 14;
    public static int indexT5 = 3;
    public static int indexT6 = 18;
    public static int indexT7 = 26;
    public static int indexU = 14;
    public static int indexU0 = 5;
    public static int indexU2 = 5;
    public static int indexU3 = 10;
    public static int indexU4 = 15;
    public static int indexU5 = 4;
    public static int indexU6 = 19;
    public static int indexU7 = 27;
    public static int indexV = 15;
    public static int indexV0 = 6;
    public static int indexV2 = 6;
    public static int indexV4 = 16;
    public static int indexV5 = 5;
    public static int indexV6 = 20;
    public static int indexV7 = 28;
    public static int indexW = 16;
    public static int indexW0 = 7;
    public static int indexW2 = 7;
    public static int indexW4 = 17;
    public static int indexW5 = 6;
    public static int indexW6 = 21;
    public static int indexW7 = 29;
    public static int indexX = 17;
    public static int indexX0 = 8;
    public static int indexX2 = 8;
    public static int indexX4 = 18;
    public static int indexX5 = 9;
    public static int indexX6 = 22;
    public static int indexX7 = 30;
    public static int indexY = 18;
    public static int indexY0 = 9;
    public static int indexY2 = 9;
    public static int indexY3 = 0;
    public static int indexY4 = 19;
    public static int indexY5 = 10;
    public static int indexY6 = 23;
    public static int indexY7 = 31;
    public static int indexZ = 19;
    public static int indexZ0 = 10;
    public static int indexZ2 = 10;
    public static int indexZ3 = 1;
    public static int indexZ4 = 20;
    public static int indexZ6 = 24;
    public static int indexZ7 = 32;
    /**
     * indexa0 = 20 has the same value as indexF0 = 20, and indexb0 = 21 the same as indexG0 = 21.
     * Nothing shown ties equal values to one array, so neither can stand in for the other.
     */
    public static int indexa0 = 20;
    public static int indexa1 = 11;
    public static int indexa3 = 11;
    public static int indexa5 = 21;
    public static int indexa6 = 2;
    public static int indexa7 = 25;
    public static int indexa8 = 33;
    public static int indexb0 = 21;
    public static int indexb1 = 12;
    public static int indexb3 = 12;
    public static int indexb4 = 0;
    public static int indexb5 = 22;
    public static int indexb6 = 3;
    public static int indexb7 = 26;
    public static int indexb8 = 34;
    public static int indexc0 = 22;
    public static int indexc1 = 13;
    public static int indexc2 = 0;
    public static int indexc3 = 13;
    public static int indexc4 = 1;
    public static int indexc5 = 23;
    public static int indexc6 = 4;
    public static int indexc8 = 35;
    public static int indexd0 = 23;
    public static int indexd1 = 14;
    public static int indexd2 = 1;
    public static int indexd3 = 14;
    public static int indexd5 = 24;
    public static int indexd6 = 5;
    public static int indexd7 = 0;
    public static int indexd8 = 36;
    public static int indexe0 = 24;
    public static int indexe1 = 15;
    public static int indexe3 = 15;
    public static int indexe5 = 25;
    public static int indexe6 = 6;
    public static int indexe7 = 1;
    public static int indexe8 = 37;
    public static int indexf0 = 25;
    public static int indexf1 = 16;
    public static int indexf3 = 16;
    public static int indexf4 = 0;
    public static int indexf5 = 26;
    public static int indexf7 = 2;
    public static int indexf8 = 38;
    public static int indexg0 = 26;
    public static int indexg1 = 17;
    public static int indexg2 = 0;
    /**
     * indexf3 = 16 is followed by indexg3 = 19, skipping 17 and 18. indexh3 and indexi3 then
     * continue from 20, and indexu3 later skips 6 the same way.
     */
    public static int indexg3 = 19;
    public static int indexg4 = 1;
    public static int indexg5 = 27;
    public static int indexg7 = 3;
    public static int indexg8 = 39;
    public static int indexh1 = 18;
    public static int indexh3 = 20;
    public static int indexh4 = 2;
    public static int indexh5 = 28;
    public static int indexh7 = 4;
    public static int indexh8 = 40;
    public static int indexi1 = 19;
    public static int indexi3 = 21;
    /**
     * indexh5 = 28 is followed by indexi5 = 31, so 29 and 30 have no constant in this run, which
     * continues to indexm5 = 35.
     */
    public static int indexi5 = 31;
    public static int indexi6 = 0;
    public static int indexi7 = 5;
    public static int indexi8 = 41;
    public static int indexj1 = 20;
    public static int indexj4 = 0;
    public static int indexj5 = 32;
    public static int indexj6 = 1;
    public static int indexj7 = 6;
    public static int indexj8 = 42;
    public static int indexk1 = 21;
    public static int indexk3 = 0;
    public static int indexk4 = 1;
    public static int indexk5 = 33;
    public static int indexk6 = 2;
    public static int indexk7 = 7;
    public static int indexk8 = 43;
    public static int indexl = 0;
    public static int indexl0 = 0;
    public static int indexl1 = 22;
    public static int indexl2 = 0;
    public static int indexl3 = 1;
    public static int indexl4 = 2;
    public static int indexl5 = 34;
    public static int indexl6 = 3;
    public static int indexl7 = 8;
    public static int indexl8 = 44;
    public static int indexm = 1;
    public static int indexm0 = 1;
    public static int indexm1 = 23;
    public static int indexm2 = 1;
    public static int indexm3 = 2;
    public static int indexm5 = 35;
    public static int indexm6 = 4;
    public static int indexm7 = 9;
    public static int indexm8 = 45;
    public static int indexn = 2;
    public static int indexn0 = 2;
    public static int indexn1 = 24;
    public static int indexn2 = 2;
    public static int indexn3 = 3;
    public static int indexn6 = 5;
    public static int indexn7 = 10;
    public static int indexn8 = 46;
    public static int indexo = 3;
    public static int indexo0 = 3;
    public static int indexo1 = 25;
    public static int indexo4 = 0;
    public static int indexo6 = 6;
    /**
     * indexn7 = 10 is followed by indexo7 = 12 and indexp7 = 14, so 11 and 13 are skipped in this
     * short run.
     */
    public static int indexo7 = 12;
    public static int indexo8 = 47;
    public static int indexp = 4;
    public static int indexp0 = 4;
    public static int indexp1 = 26;
    public static int indexp3 = 1;
    public static int indexp4 = 1;
    public static int indexp6 = 7;
    public static int indexp7 = 14;
    public static int indexp8 = 48;
    public static int indexq = 5;
    public static int indexq0 = 5;
    public static int indexq1 = 27;
    public static int indexq3 = 2;
    public static int indexq4 = 2;
    public static int indexq6 = 8;
    public static int indexq8 = 49;
    public static int indexr = 6;
    public static int indexr0 = 6;
    public static int indexr1 = 28;
    public static int indexr3 = 3;
    public static int indexr4 = 3;
    public static int indexr6 = 9;
    /**
     * indexr7 restarts at 0, and so does indext7 a few lines down. Two constants with the same
     * suffix and value can still stand for separate arrays or separate ids.
     */
    public static int indexr7 = 0;
    public static int indexr8 = 50;
    public static int indexs = 7;
    public static int indexs0 = 7;
    public static int indexs1 = 29;
    public static int indexs3 = 4;
    public static int indexs4 = 4;
    public static int indexs8 = 51;
    public static int indext = 8;
    public static int indext0 = 8;
    public static int indext1 = 30;
    public static int indext3 = 5;
    public static int indext5 = 0;
    /**
     * indext7 through indexz7 count 0 to 6. indexA7 through indexZ7 go on from 7 to 32, indexa8
     * through indexz8 from 33 to 58, and indexA8 through indexM8 finish at 73, with 62 and 63
     * missing.
     */
    public static int indext7 = 0;
    public static int indext8 = 52;
    public static int indexu0 = 9;
    public static int indexu1 = 31;
    public static int indexu3 = 7;
    public static int indexu7 = 1;
    public static int indexu8 = 53;
    public static int indexv0 = 10;
    public static int indexv1 = 32;
    public static int indexv3 = 8;
    public static int indexv7 = 2;
    public static int indexv8 = 54;
    public static int indexw = 0;
    public static int indexw0 = 11;
    public static int indexw1 = 33;
    public static int indexw3 = 9;
    public static int indexw7 = 3;
    public static int indexw8 = 55;
    public static int indexx = 1;
    public static int indexx0 = 12;
    public static int indexx1 = 34;
    public static int indexx3 = 10;
    public static int indexx5 = 0;
    public static int indexx7 = 4;
    public static int indexx8 = 56;
    public static int indexy = 2;
    public static int indexy0 = 13;
    public static int indexy1 = 35;
    public static int indexy7 = 5;
    public static int indexy8 = 57;
    public static int indexz0 = 14;
    public static int indexz1 = 36;
    public static int indexz3 = 0;
    public static int indexz5 = 0;
    public static int indexz7 = 6;
    /**
     * Last constant: indexz8 = 58 closes the lowercase run a8 to z8, and indexA8 = 59 carries the
     * count on. Renumbering any constant in that chain leaves its neighbours unchanged, so each
     * must be checked against its array by itself.
     */
    public static int indexz8 = 58;
}
