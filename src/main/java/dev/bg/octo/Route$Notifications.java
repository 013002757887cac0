/*
 * Route for the notifications screen, with path "notifications" and its title from the
 * notifications string resource.
 */
package dev.bg.octo;

public final class Route$Notifications extends Route {
    public static final Route$Notifications INSTANCE = new Route$Notifications();

    public Route$Notifications() {
        super("notifications", R.string.notifications);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal to every Route$Notifications regardless of identity, and paired with a constant
        // hash, so all such instances act as one key in maps and sets.
        return !(other instanceof Route$Notifications) ? false : true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -471708716;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Notifications";
    }

}
