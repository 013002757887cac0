/*
 * Home route with path "home"; Route lists it first among the navigation bar items, with a home
 * icon.
 */
package dev.bg.octo;

public final class Route$Home extends Route {
    public static final Route$Home INSTANCE = new Route$Home();

    public Route$Home() {
        super("home", R.string.home);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any Route$Home equals any other, since Route holds its own separate instance.
        return !(other instanceof Route$Home) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1643412365;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Home";
    }

}
