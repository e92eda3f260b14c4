/*
 * Switches the launcher icon by toggling the enabled state of four app components whose class
 * names are fixed here. setAppHomeIcon maps an icon code from "1" to "4" to one component,
 * disables the other three, then enables the chosen one, each through PackageManager. The enable
 * and disable helpers first read the current setting and skip the write when it already matches.
 */
package org.dorretia.xhfincal.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.dorretia.basecore.log.CoreLog;

/**
 * description:App图标更改
 */

public class AppIconChangeUtils {

    private static final String TAG = "AppIconChangeUtils";

    /**
     * Icon codes compared as strings by setAppHomeIcon; any other code gets the same handling as
     * DEFAULT.
     */
    private static final String DEFAULT = "1";//默认显示样式
    private static final String SPRING_FESTIVAL = "2";//春节样式
    private static final String ANNIVERSARY = "3";//周年样式
    private static final String SECOND_ANNIVERSARY = "4";//二周年样式
    /**
     * Class names resolved against the application package to build each ComponentName; they must
     * name components the app declares.
     */
    private static final String DEFAULT_PATH = "org.dorretia.xhfincal.Default";//默认显示样式
    private static final String SPRING_FESTIVAL_PATH = "org.dorretia.xhfincal.SpringFestival"; //春节样式
    private static final String ANNIVERSARY_PATH = "org.dorretia.xhfincal.Anniversary";//周年样式
    private static final String SECOND_ANNIVERSARY_PATH = "org.dorretia.xhfincal.SecondAnniversary";//二周年样式

    /**
     * 启用组件
     *
     * @param componentName 要启用的组件
     */
    private static void enableComponent(Activity activity, ComponentName componentName) {
        System.out.println("" + componentName);

        PackageManager localPackageManager = activity.getPackageManager();
        // A component still in its default state reports COMPONENT_ENABLED_STATE_DEFAULT, not
        // ENABLED, so it gets an explicit write here even if the manifest enables it.
        if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED == localPackageManager.getComponentEnabledSetting(componentName)) {
            System.out.println("已经启用");
        } else {
            // DONT_KILL_APP keeps the app's process running while the component state changes.
            localPackageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * 禁用组件
     *
     * @param componentName 要禁用的组件
     */
    private static void disableComponent(Activity activity, ComponentName componentName) {
        System.out.println("" + componentName);

        PackageManager localPackageManager = activity.getPackageManager();
        // Same check as in enableComponent: only a component that is already explicitly disabled
        // skips the write.
        if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == localPackageManager.getComponentEnabledSetting(componentName)) {
            System.out.println("已经禁用");
        } else {
            localPackageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * 默认样式
     */
    private static ComponentName getDefaultPath(Context context) {
        // Using the application context makes the package part of the ComponentName the app's own
        // package name.
        return new ComponentName(context.getApplicationContext(), DEFAULT_PATH);
    }

    /**
     * 春节样式
     */
    private static ComponentName getSpringFestivalPath(Context context) {
        return new ComponentName(context.getApplicationContext(), SPRING_FESTIVAL_PATH);
    }

    /**
     * 周年样式
     */
    private static ComponentName getAnniversaryPath(Context context) {
        return new ComponentName(context.getApplicationContext(), ANNIVERSARY_PATH);
    }
    /**
     * 二周年样式
     */
    private static ComponentName getSecondAnniversaryPath(Context context) {
        return new ComponentName(context.getApplicationContext(), SECOND_ANNIVERSARY_PATH);
    }


    /**
     * 更新App图标
     *
     * @param context  上下文
     * @param iconType 图标样式
     */
    public static void setAppHomeIcon(Activity context, String iconType) {

        CoreLog.d(TAG, "更换桌面app图标:" + iconType);
        // Switching on a null iconType throws NullPointerException. For "3", the default, spring
        // festival and second anniversary components are disabled before the anniversary one is
        // enabled.
        switch (iconType) {
            case DEFAULT://默认样式
                CoreLog.d(TAG, "更换桌面app图标--默认图标:1");
                disableComponent(context, getSpringFestivalPath(context));
                disableComponent(context, getAnniversaryPath(context));
                disableComponent(context, getSecondAnniversaryPath(context));
                enableComponent(context, getDefaultPath(context));
                break;
            case SPRING_FESTIVAL://春节样式
                CoreLog.d(TAG, "更换桌面app图标--春节图标:2");
                disableComponent(context, getDefaultPath(context));
                disableComponent(context, getAnniversaryPath(context));
                disableComponent(context, getSecondAnniversaryPath(context));
                enableComponent(context, getSpringFestivalPath(context));
                break;
            case ANNIVERSARY://周年样式
                CoreLog.d(TAG, "更换桌面app图标--一周年图标:3");
                disableComponent(context, getDefaultPath(context));
                disableComponent(context, getSpringFestivalPath(context));
                disableComponent(context, getSecondAnniversaryPath(context));
                enableComponent(context, getAnniversaryPath(context));
                break;
            case SECOND_ANNIVERSARY://二周年样式
                CoreLog.d(TAG, "更换桌面app图标--二周年图标:4");
                disableComponent(context, getDefaultPath(context));
                disableComponent(context, getSpringFestivalPath(context));
                disableComponent(context, getAnniversaryPath(context));
                enableComponent(context, getSecondAnniversaryPath(context));
                break;
            // Unrecognised codes such as "5" take the same steps as "1" and enable the default
            // component.
            default:
                CoreLog.d(TAG, "更换桌面app图标--默认图标:1");
                disableComponent(context, getSpringFestivalPath(context));
                disableComponent(context, getAnniversaryPath(context));
                disableComponent(context, getSecondAnniversaryPath(context));
                enableComponent(context, getDefaultPath(context));
                break;
        }
    }

    /**
     * Throwing in the constructor stops even reflective instantiation from producing an instance;
     * the class offers only static methods.
     */
    private AppIconChangeUtils() {
        throw new ExceptionInInitializerError("you can't init me !");
    }
}
