package dev.bg.octo;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class Route {
    /**
     * Only Home and Usage are navigation bar items, each mapped to its drawable. mapOf keeps
     * insertion order, so Home comes first. The routes here are Route's own instances, equal by type
     * to each INSTANCE: reading a subclass's INSTANCE while that subclass starts Route would give null.
     */
    public static final Map<Route, Integer> navbarItems;
    public static final Route$Home Home = new Route$Home();
    public static final Route$Usage Usage = new Route$Usage();
    public static final Route$Calculator Calculator = new Route$Calculator();
    public static final Route$Notifications Notifications = new Route$Notifications();
    public static final Route$Settings Settings = new Route$Settings();
    public static final Route$Credits Credits = new Route$Credits();
    public static final Route$Setup Setup = new Route$Setup();
    public final String route;
    public final int resourceId;

    static {
        navbarItems = MapsKt.mapOf(new Pair<>(Home, R.drawable.baseline_home_24), new Pair<>(Usage, R.drawable.baseline_calculate_24));
    }

    public Route(String route, int resourceId) {
        this.route = route;
        this.resourceId = resourceId;
    }
}
