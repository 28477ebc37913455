/*
 * Declares an empty package-private class with no fields or methods.
 */
package ccs.phys.mdfw;

class MDHSClosure
{
}
