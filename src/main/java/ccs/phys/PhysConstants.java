/*
 * Declares an empty interface in the phys package, with no constants or methods.
 */
package ccs.phys;

public interface PhysConstants {


}
