package dev.bg.octo;

public abstract class Route$Setup extends Route {
    public static final int $stable = 0;

    protected Route$Setup() {
        // Setup routes carry a null route string and resource id 0.
        super(null, 0);
    }
}
