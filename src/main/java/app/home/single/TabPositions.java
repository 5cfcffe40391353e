/*
 * Four fixed positions, 0 to 3, reachable as constants or as getters on the shared instance. As
 * static final ints, the constants are copied into Java callers at compile time, so changing one
 * means rebuilding those callers.
 */
package app.home.single;

/**
 * Page positions of the single-page home: radar, now, hourly, daily. CustomTabLayout and
 * MainPagerAdapter use the same order.
 */
public final class TabPositions {
    public static final TabPositions instance = new TabPositions();
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    public static final int fourthIndex = 3;

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public int getThirdIndex() {
        return thirdIndex;
    }

    public int getFourthIndex() {
        return fourthIndex;
    }
}
