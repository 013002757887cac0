/*
 * Route object for the credits screen: path "credits", labelled by the credits string resource.
 */
package dev.bg.octo;

public final class Route$Credits extends Route {
    public static final Route$Credits INSTANCE = new Route$Credits();

    public Route$Credits() {
        super("credits", R.string.credits);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality, and `hashCode` returns one constant for every
        // instance to keep the contract.
        return !(other instanceof Route$Credits) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -629535610;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Credits";
    }

}
