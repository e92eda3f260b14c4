/*
 * Top-level configuration: a protocol string and a ThemeBean of named theme variants.
 */
package org.dorretia.xhfincal.component.model.config;

public class ConfigurationModel {

    public String protocol;
    public ThemeBean theme;
}
