package com.raltedor.sdk.merge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raltedor.sdk.R;
import com.raltedor.sdk.merge.enumm.AdType;
import com.raltedor.sdk.merge.manager.MergeManager;
import com.raltedor.sdk.merge.manager.RewardVideoMergeManager;
import com.raltedor.sdk.merge.manager.SplashMergeManager;
import com.raltedor.sdk.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The order and budgets of each ad type's manager. They come from the settings shipped in
 * res/raw/merge_config, and each good answer of the config server replaces them. Both have one
 * format: {"SPLASH": {"order": {"p4399": 1}, "times": {"p4399": 3}}, ...}.
 */
public class Merge {
    private static final Map<AdType, MergeManager> sManagers = new HashMap<>();
    private static JSONObject sSettings;
    private static String sConfigUrl;

    static {
        sManagers.put(AdType.SPLASH, SplashMergeManager.instance());
        sManagers.put(AdType.REWARD_VIDEO, RewardVideoMergeManager.instance());
    }

    /**
     * Hands the ad type's manager its order and budgets from the current settings.
     */
    public static void setUp(Context context, AdType adType) {
        try {
            if (sSettings == null) {
                sConfigUrl = context.getString(R.string.merge_config_url);
                sSettings = new JSONObject(read(context.getResources().openRawResource(R.raw.merge_config)));
            }
            handOn(sSettings, Collections.singletonMap(adType, sManagers.get(adType)));
        } catch (JSONException e) {
            LogUtils.e("[聚合] 读取配置失败: " + e);
        }
    }

    /**
     * Fetches the order and budgets from the config server off the main thread, and hands them to
     * each manager back on it. When the server cannot be reached or answers badly, the current
     * ones stay.
     */
    public static void tryUpdateOrderAndTimes() {
        final String url = sConfigUrl;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final String answer = read(new URL(url).openStream());
                mainHandler.post(() -> {
                    try {
                        JSONObject settings = new JSONObject(answer);
                        handOn(settings, sManagers);
                        sSettings = settings;
                        LogUtils.d("[聚合] 已更新优先级和请求次数");
                    } catch (JSONException e) {
                        LogUtils.e("[聚合] 配置无效, 保留当前配置: " + e);
                    }
                });
            } catch (IOException e) {
                LogUtils.e("[聚合] 无法获取配置, 保留当前配置: " + e);
            }
        }).start();
    }

    /**
     * Reads every manager's order and budgets first, so that none changes when one is missing or
     * bad, then sets them in the order MergeManager asks: setOrder, setTimes, setMediumAdListener.
     */
    private static void handOn(JSONObject settings, Map<AdType, MergeManager> managers) throws JSONException {
        List<Runnable> steps = new ArrayList<>();
        for (Map.Entry<AdType, MergeManager> entry : managers.entrySet()) {
            JSONObject typeSettings = settings.getJSONObject(entry.getKey().name());
            Map<String, Integer> order = toMap(typeSettings.getJSONObject("order"));
            Map<String, Integer> times = toMap(typeSettings.getJSONObject("times"));
            MergeManager manager = entry.getValue();
            steps.add(() -> {
                manager.setOrder(order);
                manager.setTimes(times);
                manager.setMediumAdListener();
            });
        }
        for (Runnable step : steps) {
            step.run();
        }
    }

    private static Map<String, Integer> toMap(JSONObject json) throws JSONException {
        Map<String, Integer> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.getInt(key));
        }
        return map;
    }

    private static String read(InputStream in) {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
