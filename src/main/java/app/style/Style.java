/*
 * Gives each icon style an integer id through getId.
 */
package app.style;

/**
 * An icon style of the style picker (2D, Flat, Line, 3D).
 */
public interface Style {
    int getId();
}
