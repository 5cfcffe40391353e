/*
 * Holds the resource id of the notification sound.
 */
package res;

public final class RawIds {
    public static int notificationSound = 0x7f100000;
}
