/*
 * Holds a background theme's id, its picker thumbnail and title resources, and a function from
 * weather code to picture resource. IconThemeManager.mapWeather calls getDrawableRes when this is
 * the current theme.
 */
package app.theme;

import kotlin.jvm.functions.Function1;

/**
 * A background theme of pictures: a thumbnail and a title for the picker, and the picture for
 * each weather code.
 */
public final class ImageBackgroundTheme implements BackgroundTheme {
    private final int id;
    private final int thumbnailRes;
    private final int title;
    private final Function1<Integer, Integer> lookup;

    public ImageBackgroundTheme(int id, int thumbnailRes, int title, Function1<Integer, Integer> lookup) {
        this.id = id;
        this.thumbnailRes = thumbnailRes;
        this.title = title;
        this.lookup = lookup;
    }

    @Override
    public int getIndex() {
        // getIndex and getId both return the one id passed in.
        return id;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getThumbnailRes() {
        return thumbnailRes;
    }

    /** A string resource. */
    public int getTitle() {
        return title;
    }

    /** The picture for a weather code. */
    public int getDrawableRes(int weatherCode) {
        // The lookup runs on every call; nothing is cached here.
        return lookup.invoke(weatherCode);
    }
}
