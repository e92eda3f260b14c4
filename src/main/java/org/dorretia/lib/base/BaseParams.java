/*
 * Empty abstract base for request parameter objects.
 */
package org.dorretia.lib.base;

public abstract class BaseParams {
}
