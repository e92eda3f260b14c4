// Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher.AlivcResolutionEnum): the push resolutions.
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_240P, RESOLUTION_360P, RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P
}
