/*
 * Settings route singleton with path "settings" and its string resource label; equality, hash and
 * text depend only on the type, never on the instance.
 */
package dev.bg.octo;

public final class Route$Settings extends Route {
    public static final Route$Settings INSTANCE = new Route$Settings();

    public Route$Settings() {
        super("settings", R.string.settings);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof Route$Settings) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1570988471;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Gives the type name, not the route path.
        return "Settings";
    }

}
