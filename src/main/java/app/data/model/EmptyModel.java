package app.data.model;

/**
 * Type with no fields or behaviour.
 */
public class EmptyModel {
}
