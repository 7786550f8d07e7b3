/*
 * Application subclass that, in onCreate, publishes itself and its application context through
 * static fields, registers lifecycle callbacks that add each created activity to AppManager and
 * remove it when destroyed, and then hands further startup to AppStartHelper. reLogin depends on
 * that registration: it passes null to UserCache.setUser, stops LocationService, asks AppManager
 * to finish all activities and starts LoginActivity with the given message.
 */
package com.lorlador.kuaixiushifu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorlador.kuaixiushifu.cache.UserCache;
import com.lorlador.kuaixiushifu.service.LocationService;
import com.lorlador.kuaixiushifu.ui.login.LoginActivity;

/**
 * 应用入口：保存全局Context，记录Activity栈，登录失效时回到登录页
 */
public class App extends Application {

    /**
     * Set only in onCreate, so a read through getContext before that returns null.
     */
    public static Context context;

    public static App instance;

    public static Context getContext() {
        return context;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Registered before AppStartHelper.start, so activities created from then on are tracked;
        // only the created and destroyed callbacks do any work.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.INSTANCE.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.INSTANCE.remove(activity);
            }
        });
        // 已同意隐私政策时才会初始化各SDK
        AppStartHelper.INSTANCE.start(this);
    }

    /**
     * 重新登录：清除登录信息，关闭所有页面并打开登录页
     */
    public void reLogin(int code, String msg) {
        UserCache.INSTANCE.setUser(null);
        LocationService.Companion.stop(this);
        AppManager.INSTANCE.finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required because the start comes from the Application rather than an
        // activity; CLEAR_TASK drops whatever is left in that task so LoginActivity becomes its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(LoginActivity.PARAM_MSG, msg);
        startActivity(intent);
    }
}
