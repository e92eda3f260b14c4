/*
 * Two logging modes as an enum switch: FULL or NONE.
 */
package org.dorretia.loglib.util;

public enum LogLevel {

    FULL, NONE

}
