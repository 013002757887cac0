/*
 * Usage route with path "usage"; Route places it second among the navigation bar items, with a
 * calculate icon.
 */
package dev.bg.octo;

public final class Route$Usage extends Route {
    public static final Route$Usage INSTANCE = new Route$Usage();

    public Route$Usage() {
        super("usage", R.string.usage);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof Route$Usage) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash, consistent with `equals`, which accepts any Route$Usage instance.
        return 605937805;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Usage";
    }

}
