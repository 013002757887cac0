/*
 * Setup route with path "setup"; unlike its siblings, it keeps Object's identity equality and
 * hashing.
 */
package dev.bg.octo;

public final class Route$Setup extends Route {
    public static final int $stable = 0;
    public static final Route$Setup INSTANCE = new Route$Setup();

    protected Route$Setup() {
        super("setup", R.string.setup);
    }
}
