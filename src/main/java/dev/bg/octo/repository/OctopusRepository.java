package dev.bg.octo.repository;

/**
 * Declares no members; callers need the concrete implementation.
 */
public interface OctopusRepository {
}
