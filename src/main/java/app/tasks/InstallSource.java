/*
 * Install origins, each carrying a numeric code that toString prints, so APP_STORE prints "4";
 * fromInstallerName maps any non-null name to APP_STORE and null to DEVELOPER.
 */
package app.tasks;

public enum InstallSource {
    DEVELOPER(1), USER_SIDELOAD(2), TEST_DISTRIBUTION(3), APP_STORE(4);

    private final int code;

    InstallSource(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static InstallSource fromInstallerName(String installerName) {
        return installerName != null ? APP_STORE : DEVELOPER;
    }

    @Override
    public String toString() {
        return Integer.toString(code);
    }
}
