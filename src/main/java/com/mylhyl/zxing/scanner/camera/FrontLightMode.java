package com.mylhyl.zxing.scanner.camera;

/**
 * Enumerates settings of the preference controlling the front light.
 */
public enum FrontLightMode {
    /**
     * Only two settings exist here; code reading this preference sees either on or off and nothing
     * else.
     */
    ON,
    OFF
}
