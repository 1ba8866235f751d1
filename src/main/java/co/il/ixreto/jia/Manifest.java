/*
 * Holds the custom C2D_MESSAGE permission name as a constant string.
 */
package co.il.ixreto.jia;

/**
 * Permissions definitions go here
 *
 */
public final class Manifest {
    public final static class permission {
        public final static java.lang.String C2D_MESSAGE = "co.il.ixreto.jia.permission.C2D_MESSAGE";
    }
}
