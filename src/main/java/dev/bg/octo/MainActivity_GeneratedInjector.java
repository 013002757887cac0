/*
 * Marker interface with no members; the activity's component is cast to it before injection.
 */
package dev.bg.octo;

public interface MainActivity_GeneratedInjector {}
