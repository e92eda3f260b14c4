/*
 * Holds the app's custom permission name as a string constant.
 */
package org.dorretia.xhfincal;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "org.dorretia.xhfincal.permission.JPUSH_MESSAGE";
    }
}
