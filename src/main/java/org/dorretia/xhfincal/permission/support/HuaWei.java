/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package org.dorretia.xhfincal.permission.support;

public class HuaWei {
}
