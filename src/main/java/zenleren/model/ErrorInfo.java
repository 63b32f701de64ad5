/*
 * Empty class holding no state and declaring no methods.
 */
package zenleren.model;

public class ErrorInfo {
}
