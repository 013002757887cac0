/*
 * Interface in the app package that declares no members at all.
 */
package dev.bg.octo;

public interface Octo_GeneratedInjector {}
