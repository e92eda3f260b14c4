/*
 * Lint uses this annotation to limit annotated String parameters to the three platform names in
 * ShareApiHelper; it is not kept in compiled classes.
 */
package org.telvotix.lib.umshare.util;

import androidx.annotation.StringDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@StringDef({ShareApiHelper.WE_XIN, ShareApiHelper.QQ, ShareApiHelper.SINA})
public @interface ShareType {
}
