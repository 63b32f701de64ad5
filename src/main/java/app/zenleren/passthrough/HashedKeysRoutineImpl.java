package app.zenleren.passthrough;

import app.zenleren.passthrough.HashedKeysRoutine;

/**
 * Adds no members of its own; it only supplies the session's hashed-keys routine.
 */
public class HashedKeysRoutineImpl implements HashedKeysRoutine {
}
