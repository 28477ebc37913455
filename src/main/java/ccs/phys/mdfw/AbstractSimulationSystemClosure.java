/*
 * Empty package-private class with no members or behaviour.
 */
package ccs.phys.mdfw;

class AbstractSimulationSystemClosure {
}
