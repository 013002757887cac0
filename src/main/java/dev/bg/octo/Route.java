package dev.bg.octo;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class Route {
    /**
     * Only Home and Usage are navigation bar items, each mapped to its drawable. mapOf keeps
     * insertion order, so Home comes first.
     */
    public static final Map<Route, Integer> navbarItems;
    public static final Route$Home Home = Route$Home.INSTANCE;
    public static final Route$Usage Usage = Route$Usage.INSTANCE;
    public static final Route$Calculator Calculator = Route$Calculator.INSTANCE;
    public static final Route$Notifications Notifications = Route$Notifications.INSTANCE;
    public static final Route$Settings Settings = Route$Settings.INSTANCE;
    public static final Route$Credits Credits = Route$Credits.INSTANCE;
    public static final Route$Setup Setup = Route$Setup.INSTANCE;
    public final String route;
    public final int resourceId;

    static {
        Route$Home routeHome = Route$Home.INSTANCE;
        Integer valueOf = R.drawable.baseline_home_24;
        Pair pair = new Pair(routeHome, valueOf);
        Route$Usage routeUsage = Route$Usage.INSTANCE;
        Integer valueOf2 = R.drawable.baseline_calculate_24;
        navbarItems = MapsKt.mapOf(pair, new Pair(routeUsage, valueOf2));
    }

    public Route(String route, int resourceId) {
        this.route = route;
        this.resourceId = resourceId;
    }
}
