/*
 * Singleton route to the calculator screen, with path "calculator" and its string resource as
 * label.
 */
package dev.bg.octo;

public final class Route$Calculator extends Route {
    public static final Route$Calculator INSTANCE = new Route$Calculator();

    public Route$Calculator() {
        super("calculator", R.string.calculator);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Matches any instance of this type, so copies made elsewhere still equal INSTANCE; the
        // fixed hash agrees with that.
        return !(other instanceof Route$Calculator) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1051786134;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Calculator";
    }

}
