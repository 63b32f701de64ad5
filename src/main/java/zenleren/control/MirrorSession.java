/*
 * Empty interface; ServiceManager.setSession accepts an instance of it.
 */
package zenleren.control;

public interface MirrorSession {

}
