/*
 * Holds one shared instance of each feature's request implementation (news, user info, circle,
 * activity, login, subscribe) behind a lazily created singleton, so every caller of getInstance
 * reaches the same objects. The getters just hand back those fields, which are set only in the
 * constructor.
 */
package org.dorretia.xhfincal.utils;

import org.dorretia.xhfincal.activity.request.ActivityRequest;
import org.dorretia.xhfincal.activity.requestimpl.ActivityRequestImpl;
import org.dorretia.xhfincal.circle.request.CircleRequest;
import org.dorretia.xhfincal.circle.requsetimpl.CircleRequestImpl;
import org.dorretia.xhfincal.common.request.SubscribeRequest;
import org.dorretia.xhfincal.common.requestimpl.SubscribeRequestImpl;
import org.dorretia.xhfincal.homepage.request.NewsRequest;
import org.dorretia.xhfincal.homepage.requestimpl.NewsRequestImpl;
import org.dorretia.xhfincal.loginAndRegister.request.LoginRequest;
import org.dorretia.xhfincal.loginAndRegister.requestImpl.LoginRequestImpl;
import org.dorretia.xhfincal.user.request.UserInfoRequest;
import org.dorretia.xhfincal.user.requestimpl.UserInfoRequestImpl;

public class ApiRequest {

    private NewsRequest newsRequest;
    private UserInfoRequest userInfoRequest;
    private CircleRequest circleRequest;
    private ActivityRequest activityRequest;
    private LoginRequest loginRequest;
    private SubscribeRequest subscribeRequest;

    /**
     * Returns the subscribe request object created in the constructor.
     */
    public SubscribeRequest getSubscribeRequest() {
        return subscribeRequest;
    }

    /**
     * Private, so instances come only from getInstance; it builds all six implementations up
     * front, so the getters never return null.
     */
    private ApiRequest() {
        newsRequest = new NewsRequestImpl();
        userInfoRequest = new UserInfoRequestImpl();
        circleRequest = new CircleRequestImpl();
        activityRequest = new ActivityRequestImpl();
        loginRequest =  new LoginRequestImpl();
        subscribeRequest = new SubscribeRequestImpl();
    }

    private static ApiRequest apiRequest;
    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static ApiRequest getInstance(){
        if (apiRequest == null){
            synchronized (ApiRequest.class){
                if (apiRequest == null){
                    apiRequest = new ApiRequest();
                }
            }
        }

        return apiRequest;
    }
    public NewsRequest getNewsRequest(){
        return newsRequest;
    }

    public ActivityRequest getActivityRequest(){
        return activityRequest;
    }

    public  LoginRequest getLoginRequest(){
        return loginRequest;
    }

    public CircleRequest getCircleRequest(){
        return circleRequest;
    }

    public UserInfoRequest getUserInfoRequest() {
        return userInfoRequest;
    }
}
