/*
 * Holds the app's cloud-to-device message permission name as a constant.
 */
package br.com.quabedex.forcabiblica;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.com.quabedex.forcabiblica.permission.C2D_MESSAGE";
    }
}
