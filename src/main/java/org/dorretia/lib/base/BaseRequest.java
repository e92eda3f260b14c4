/*
 * Marker interface for requests, typed by their parameter class.
 */
package org.dorretia.lib.base;

public interface BaseRequest<T extends BaseParams> {
}
