/*
 * Handles manual header bidding for one ad unit in two steps: getPayload bids and hands back a
 * payload string, and loadPayload later turns that string into an ad load. getPayload fetches the
 * unit config through ConfigLoadManager, then posts the work to the load-thread handler, where it
 * applies any user bid floor and runs HbTokenManager bidding. The highest-priced bid's payload
 * goes into PayloadCacheManager together with its waterfall bean and config. loadPayload looks
 * that entry up again and runs an AdLoadManager on the stored bean. Instances are shared per ad
 * unit, so the bid-floor fields and the load callback carry over from one call to the next on the
 * same unit.
 */
package com.tradplus.ads.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.TradPlus;
import com.tradplus.ads.base.common.IntervalLock;
import com.tradplus.ads.base.common.LoadMode;
import com.tradplus.ads.base.common.TPDataManager;
import com.tradplus.ads.base.common.TPTaskManager;
import com.tradplus.ads.base.common.ValidBoolean;
import com.tradplus.ads.base.config.ConfigLoadManager;
import com.tradplus.ads.base.config.response.BiddingResponse;
import com.tradplus.ads.base.network.TPSettingManager;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.common.serialization.JSON;
import com.tradplus.ads.common.util.CustomLogUtils;
import com.tradplus.ads.common.util.DeviceUtils;
import com.tradplus.ads.common.util.LogUtil;
import com.tradplus.ads.core.cache.AdCache;
import com.tradplus.ads.core.track.LoadLifecycleCallback;
import com.tradplus.ads.core.track.ShareAdListener;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPayloadManager {

    /**
     * Keys in the per-unit user load params that hold a custom bid floor and its currency, both
     * stored as strings.
     */
    private static final String BID_PRICE = "customBidPrice";
    private static final String BID_PRICE_CURRENCY = "customBidPriceCurrency";
    private static final String CURRENCY_USD = "USD";
    private final long LOAD_FAIL_TIME_INTERVAL = 10 * 1000;
    /**
     * Window handed to the ValidBoolean behind checkHasLoadSuccess: 4 * 60 * 1000 = 240,000 ms.
     */
    private final long LOAD_SUCCESS_BUT_NOT_SHOW_VALID = 4 * 60 * 1000;
    /**
     * Holds one manager per ad unit id; getInstance fills it and nothing in this class removes
     * entries.
     */
    private static ConcurrentHashMap<String, AdPayloadManager> adMediationManagerMap = new ConcurrentHashMap<>();

    /**
     * Bid-floor price and currency taken from the last checkBidPrice run; getPayload passes them
     * to bidding, putBidFloorByAdExpired writes them back, and loadPayload reads the price.
     */
    private String bidFloorCurrency;
    private IntervalLock intervalLock;//重试用
    private double bidFloorPrice;
    private ValidBoolean loadSuccess;
    private ShareAdListener shareAdListener;
    private LoadLifecycleCallback loadCallback;

    private String mAdUnitId;

    /**
     * Load-trigger codes, passed to the callback's loadStart and loadEnd and to the load managers;
     * isReload treats 7, 8 and 9 as reloads.
     */
    public static final int LOAD_TRIGGER_INITUNIT = 1;

    public static final int LOAD_TRIGGER_ISREADY_FALSE = 2;
    public static final int LOAD_TRIGGER_SHOW_ISREADY_FALSE = 3;
    public static final int LOAD_TRIGGER_DISMISS = 4;

    public static final int LOAD_TRIGGER_MANUAL_LOAD = 6;
    public static final int LOAD_TRIGGER_RELOAD_MANUAL = 7;
    public static final int LOAD_TRIGGER_RELOAD_AUTO = 8;
    public static final int LOAD_TRIGGER_RELOAD_SCENARIO = 9;
    public static final int LOAD_TRIGGER_UNKNOWN = 10;
    public static final int LOAD_TRIGGER_AUTO_REFRESH = 11;
    public static final int LOAD_TRIGGER_ADEXPIRED = 12;
    public static final int LOAD_TRIGGER_NETWORKCONNECT_RELOAD = 13;
    public static final int LOAD_TRIGGER_LOAD_FAILED = 500;
    private boolean isLoading;
    /**
     * Zero means use the config's cache sizes; any other value replaces both cacheNum and minCache
     * in checkAndGetPayload and loadPayload.
     */
    private int cacheNumber;

    /**
     * Result codes for LoadLifecycleCallback.getPayloadResult; only PAYLOAD_BIDDING_SUCCESS comes
     * with a non-null payload.
     */
    public static final int PAYLOAD_NOCONFIG = -1;
    public static final int PAYLOAD_RESTRICTED = -2;
    public static final int PAYLOAD_BIDDING_FAIL = -3;
    public static final int PAYLOAD_BIDDING_SUCCESS = 0;
    /**
     * True only when AdCacheManager reports at least one ready ad for this unit and the
     * load-success flag still reads true.
     */
    private boolean checkHadCache() {
        int hadCaceAdNum = AdCacheManager.getInstance().getReadyAdNum(mAdUnitId);
        LogUtil.ownShow("AdPayloadManager checkHadCache hasCache:" + hadCaceAdNum +" loadSuccessButNotShow:"+checkHasLoadSuccess());
        return hadCaceAdNum > 0 && checkHasLoadSuccess();
    }


    /**
     * Sets up the 10,000 ms IntervalLock and the 240,000 ms success flag; reach it only through
     * getInstance so each unit has one instance.
     */
    private AdPayloadManager(String adUnitId) {
        this.mAdUnitId = adUnitId;
        intervalLock = new IntervalLock(LOAD_FAIL_TIME_INTERVAL);
        loadSuccess = new ValidBoolean(LOAD_SUCCESS_BUT_NOT_SHOW_VALID);
    }

    /**
     * Synchronized, so two threads asking for a new unit id at once still get the same instance.
     */
    public static synchronized AdPayloadManager getInstance(String adUnitId) {
        AdPayloadManager adMediationManager = adMediationManagerMap.get(adUnitId);
        if (adMediationManager == null) {
            adMediationManager = new AdPayloadManager(adUnitId);
            adMediationManagerMap.put(adUnitId, adMediationManager);
        }
        return adMediationManager;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    public void setCacheNumber(int cacheNumber) {
        this.cacheNumber = cacheNumber;
    }

    public LoadLifecycleCallback getLoadCallback() {
        return loadCallback;
    }

    public boolean checkHasLoadSuccess() {
        return loadSuccess.checkResult();
    }

    /**
     * Sends "min-max" to the callback, e.g. min 0.5 and max 3.0 give "0.5-3.0"; does nothing when
     * the uva config is missing or its status is 0.
     */
    private void setUserValueRange(ConfigResponse configResponse, LoadLifecycleCallback loadAdCallback) {
        ConfigResponse.UvaEcpmBean uvaEcpmBeans = configResponse.getUva_config();
        if (uvaEcpmBeans == null || uvaEcpmBeans.getStatus() == 0) {
            return;
        }
        float max = uvaEcpmBeans.getEcpm_max();
        loadAdCallback.setUva_ecpm_range(uvaEcpmBeans.getEcpm_min() + "-" + max);
    }

    /**
     * 切换到Load子线程执行加载
     *
     * @param configResponse
     * @param loadAdCallback
     * @param loadTrigger
     */

    private void changeThreadAndLoadAd (final ConfigResponse configResponse, final LoadLifecycleCallback loadAdCallback, final int loadTrigger) {
        // Runs on the load-thread handler while holding this instance's monitor, so bid-floor
        // handling and payload checks for one unit never overlap; order matters because
        // putBidFloorByAdExpired must refill the params before checkBidPrice reads and clears
        // them.
        TPTaskManager.getInstance().getLoadThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AdPayloadManager.this) {
                    loadAdCallback.loadStart(loadTrigger);
                    putBidFloorByAdExpired(loadTrigger);

                    ConfigResponse loadConfigResponse = checkBidPrice(configResponse);
                    checkAndGetPayload(loadConfigResponse, loadAdCallback);
                }
            }
        });
    }

    private void changeThreadAndGetPayload (final ConfigResponse configResponse, final LoadLifecycleCallback loadAdCallback) {
        // Same path as a trigger-driven load but with the fixed LOAD_TRIGGER_MANUAL_LOAD code;
        // getPayload is its only caller.
        TPTaskManager.getInstance().getLoadThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (AdPayloadManager.this) {
                    loadAdCallback.loadStart(LOAD_TRIGGER_MANUAL_LOAD);
                    // No-op for trigger 6; kept so this path matches the trigger-driven one.
                    putBidFloorByAdExpired(LOAD_TRIGGER_MANUAL_LOAD);

                    ConfigResponse loadsConfigResponse = checkBidPrice(configResponse);
                    checkAndGetPayload(loadsConfigResponse, loadAdCallback);
                }
            }
        });
    }


    /**
     * checkBidPrice clears the user floor after each use, so for the ad-expired trigger (12) the
     * last floor and currency are written back first, letting the reload bid with the same floor.
     */
    private void putBidFloorByAdExpired(int loadTrigger) {
        if(LOAD_TRIGGER_ADEXPIRED == loadTrigger) {
            Map paramMap = GlobalTradPlus.getInstance().getUserLoadParam(mAdUnitId);
            paramMap.put(BID_PRICE, "" + bidFloorPrice);
            paramMap.put(BID_PRICE_CURRENCY, bidFloorCurrency);
            GlobalTradPlus.getInstance().setUserLoadParam(mAdUnitId, paramMap);
        }
    }

    /**
     * Returns true when the device has no network, not when it has one.
     */
    private boolean checkNetwork() {
        Context context = GlobalTradPlus.getInstance().getContext();
        boolean isNetworkAvailable = DeviceUtils.isNetworkAvailable(context);
        return !isNetworkAvailable ;
    }

    /**
     * 如果开启了自动加载，价格为0。或者价格有异常，价格为0，币种为空
     *
     * @return bidFloorConfig
     */
    private ConfigResponse checkBidPrice(ConfigResponse configResponse) {
        // Reads the user floor, turns it off when auto-load is on, saves it to the fields, filters
        // a copy of the config by it, then resets the params to "0" and "" so each floor applies
        // to one load only.
        Map loadParam = GlobalTradPlus.getInstance().getUserLoadParam(mAdUnitId);
        try {
            //首选进行用户的底价判断
            Object ecpmO = loadParam.get(BID_PRICE);
            double ecpm = 0;
            if (ecpmO != null) {
                // The value must be a String; any other type or a non-numeric string throws and
                // drops to the catch, which loads with no floor.
                ecpm = Double.parseDouble((String) ecpmO);
            }
            Object currencyO = loadParam.get(BID_PRICE_CURRENCY);
            String currency = "";
            if (currencyO != null) {
                currency = (String) currencyO;
            }
            currency = currency.toUpperCase(Locale.ENGLISH);//统一处理下币种
            boolean autoLoadOpen = TPSettingManager.getInstance().isOpenAutoLoad(mAdUnitId);
            //有出价并且开启了自动刷，不进行底价管理
            if (autoLoadOpen && ecpm > 0) {
                CustomLogUtils.getInstance().logWarn(CustomLogUtils.TradPlusLog.NOT_BIDDING_BY_AUTOLOAD_OPEN, mAdUnitId);
                ecpm = 0;
                currency = "";
            }
            bidFloorPrice = ecpm;
            bidFloorCurrency = currency;
            ConfigResponse bidFloorConfig = checkBidPriceWaterfall(configResponse, ecpm, currency);

            loadParam.put(BID_PRICE, "" + 0);
            loadParam.put(BID_PRICE_CURRENCY, "" + "");
            GlobalTradPlus.getInstance().setUserLoadParam(mAdUnitId, loadParam);
            return bidFloorConfig;
        } catch (Throwable e) {
            bidFloorPrice = 0;
            bidFloorCurrency = "";
            loadParam.put(BID_PRICE, "" + bidFloorPrice);
            loadParam.put(BID_PRICE_CURRENCY, "" + bidFloorCurrency);
            GlobalTradPlus.getInstance().setUserLoadParam(mAdUnitId, loadParam);
            return checkBidPriceWaterfall(configResponse, bidFloorPrice, bidFloorCurrency);
        }
    }

    /**
     * Returns a JSON round-trip copy so removals leave the caller's config untouched; null gives
     * null, and any exception returns the original config unfiltered.
     */
    private ConfigResponse checkBidPriceWaterfall(ConfigResponse configResponse, double bidFloor, String currency) {
        try {
            if (configResponse == null) {
                return null;
            }
            ConfigResponse bidFloorConfig = JSON.parseObject(JSON.toJSONString(configResponse), ConfigResponse.class);
            if (bidFloor > 0) {
                //有用户底价，就剔除低于底价的waterfall
                if (TextUtils.isEmpty(currency)) {
                    // A floor with no currency is compared against USD prices.
                    currency = CURRENCY_USD;
                }
                //做一个预处理，清除不符合的缓存下waterfall
                ArrayList<ConfigResponse.WaterfallBean> originalWaterfall = bidFloorConfig.getWaterfall();
                int i = 0;
                // i moves only when an entry stays, because remove shifts the next entry into slot
                // i; e.g. floor 2.0 over USD ecpms [3.0, 1.5, 2.0] keeps 3.0 and 2.0 and removes
                // 1.5 along with its cached ad.
                while (i < originalWaterfall.size()) {
                    ConfigResponse.WaterfallBean waterfallBean = originalWaterfall.get(i);
                    double waterfallEcpm;
                    if (CURRENCY_USD.equals(currency)) {
                        waterfallEcpm = waterfallBean.getEcpm();
                    } else {
                        // Every currency other than USD is compared against the entry's ecpm_cny
                        // value.
                        waterfallEcpm = waterfallBean.getEcpm_cny();
                    }
                    if (waterfallEcpm >= bidFloor) {
                        i++;
                    } else {
                        AdCacheManager.getInstance().removeCache(mAdUnitId, waterfallBean.getAdsource_placement_id());
                        bidFloorConfig.getWaterfall().remove(waterfallBean);
                    }
                }
                // Only logged; an empty waterfall is still returned and used.
                if (bidFloorConfig.getWaterfall().size() == 0) {
                    CustomLogUtils.getInstance().log(CustomLogUtils.TradPlusLog.LOAD_NORMAL_WATERFALL_HAS_NO_SIZE, mAdUnitId);
                }
            }
            return bidFloorConfig;
        } catch (Throwable e) {
            return configResponse;
        }
    }


    public synchronized void setAllLoadFail() {
        intervalLock.tryLock();
    }

    public boolean checkIsLoading() {
        return isLoading;
    }

    public synchronized void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public synchronized void setLoadSuccess(boolean loadSuccess) {
        this.loadSuccess.setResult(loadSuccess);
    }

    /**
     * Starts a BottomAdLoadManager only when the config has bottom-waterfall entries and
     * AdCacheManager holds no ready bottom-including ad for the unit.
     */
    private void checkAndLoadBottomWaterfall(ConfigResponse configResponse, LoadLifecycleCallback loadAdCallback, int loadTrigger) {
        LogUtil.ownShow("TradPlusLog----- LoadMode -----" + getLoadedType(configResponse.getAd_fill_callback()));
        if (!hasBottomWaterfall(configResponse)) {
            return;
        }
        //如果第一次请求buttom成功，后续就不会重复请求，只有下次新的load再执行该段代码。
        int bottomReadyAdNum = AdCacheManager.getInstance().getIncludeBottomReadyNum(mAdUnitId);
        if (bottomReadyAdNum > 0) {
            return;
        }
        BottomAdLoadManager bottomAdLoadManager = new BottomAdLoadManager(mAdUnitId,
                configResponse.getBottomwaterfall(), loadTrigger,
                getLoadedType(configResponse.getAd_fill_callback())
                , configResponse.getBottomWaitTime());
        bottomAdLoadManager.loadWaterfall(loadAdCallback);
    }

    private boolean hasBottomWaterfall(ConfigResponse configResponse) {
        return configResponse.getBottomwaterfall() != null && configResponse.getBottomwaterfall().size() > 0;
    }

    /**
     * ad_fill_callback 1 selects ECPM; every other value, 0 included, selects SPEED.
     */
    public LoadMode getLoadedType(int ad_fill_callback) {
        LoadMode type;
        if (ad_fill_callback == 1) {
            type = LoadMode.ECPM;
        } else {
            type = LoadMode.SPEED;
        }
        return type;
    }

    public static boolean isReload(int loadTrigger) {
        switch (loadTrigger) {
            case AdPayloadManager.LOAD_TRIGGER_RELOAD_SCENARIO:
            case AdPayloadManager.LOAD_TRIGGER_RELOAD_MANUAL:
            case AdPayloadManager.LOAD_TRIGGER_RELOAD_AUTO:
                return true;
            default:
                return false;
        }
    }

    /**
     * Logs the test-mode type, the source placement id and the name, skipping empty values, then
     * shows a long toast on the main thread if an activity is available.
     */
    private void isTestMode(String testModeType, ConfigResponse.WaterfallBean waterfallBean) {
        String placementId = "";
        if (waterfallBean.getConfigBean() != null) {
            placementId = waterfallBean.getConfigBean().getPlacementId();
        }
        String name = waterfallBean.getName();
        CustomLogUtils.getInstance().log(CustomLogUtils.TradPlusLog.TPTESTMODE_ON, "");
        if (!TextUtils.isEmpty(testModeType)) {
            CustomLogUtils.getInstance().log(CustomLogUtils.TradPlusLog.TPTESTMODE_TPYE, testModeType + " ----- ");
        }
        if (!TextUtils.isEmpty(placementId)) {
            CustomLogUtils.getInstance().log(CustomLogUtils.TradPlusLog.TPTESTMODE_ADSOURCE_PID, placementId + " ----- ");
        }
        if (!TextUtils.isEmpty(name)) {
            CustomLogUtils.getInstance().log(CustomLogUtils.TradPlusLog.TPTESTMODE_ADSOURCE_NAME, name + " ----- ");
        }
        TPTaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = GlobalTradPlus.getInstance().getActivity();
                if (activity != null) {
                    Toast.makeText(activity, "TradPlus TestMode Is On", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Keeps the callback for getLoadCallback, then answers asynchronously: PAYLOAD_NOCONFIG on a
     * failed or null config, otherwise the load-thread path reports later through
     * getPayloadResult.
     */
    public void getPayload(LoadLifecycleCallback callback) {
        this.loadCallback = callback;
        TPDataManager.getInstance().updateDeviceCounByType(false);

        TradPlus.invoker().checkSDKInit();
        ConfigLoadManager.getInstance().loadConfig(mAdUnitId, new ConfigLoadManager.ConfigLoadListener() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.getPayloadResult(null, PAYLOAD_NOCONFIG);
            }

            @Override
            public void onSuccess(ConfigResponse configResponse) {
                if (configResponse == null) {
                    callback.getPayloadResult(null, PAYLOAD_NOCONFIG);
                    return;
                }
                setUserValueRange(configResponse, callback);
                changeThreadAndGetPayload(configResponse, callback);
            }
        });
    }

    /**
     * Runs under the instance lock on the load thread; every branch ends in exactly one
     * getPayloadResult call, directly or from the bidding callback, though some branches also call
     * loadEnd or loadAllNetwork.
     */
    private void checkAndGetPayload(ConfigResponse configResponse, LoadLifecycleCallback loadAdCallback) {
        // 本地限制数量
        int maxPayloadCount = configResponse.getPlayload_max_count();
        // A missing or non-positive limit becomes 3, so with three unexpired payloads already
        // cached the request gets PAYLOAD_RESTRICTED.
        if (maxPayloadCount <= 0) {
            maxPayloadCount = 3;
        }
        long PAYLOAD_LIFESPAN_SECONDS = configResponse.getPlayload_lifespan();
        // A missing or non-positive lifespan becomes 86400 seconds.
        if (PAYLOAD_LIFESPAN_SECONDS <= 0) {
            PAYLOAD_LIFESPAN_SECONDS = 86400L;
        }


        PayloadCacheManager.getInstance().cleanExpiredCacheByAdUnitId(mAdUnitId, PAYLOAD_LIFESPAN_SECONDS);
        int payloadCount = PayloadCacheManager.getInstance().getCacheCount(mAdUnitId);
        int payloadValidCount = PayloadCacheManager.getInstance().getValidCacheCount(mAdUnitId, PAYLOAD_LIFESPAN_SECONDS);
        LogUtil.ownShow("AdPayloadManager getPayload: payload count all. current=" + payloadValidCount + ", totalCount=" + payloadCount);
        if (payloadValidCount >= maxPayloadCount) {
            LogUtil.ownShow("AdPayloadManager getPayload: payload count limit exceeded. current=" + payloadValidCount + ", limit=" + maxPayloadCount);
            loadAdCallback.getPayloadResult(null, PAYLOAD_RESTRICTED);
            return;
        }

        ConfigResponse c2sConfig = configResponse;
        c2sConfig.setC2sbiddingwaterfall(new ArrayList<ConfigResponse.WaterfallBean>());
        c2sConfig.setWaterfall(new ArrayList<ConfigResponse.WaterfallBean>());

        // With cacheNumber 0 the config values apply; with cacheNumber 2 both become 2.
        int cacheNum = cacheNumber == 0 ? configResponse.getCacheNum() : cacheNumber;
        int minCache = cacheNumber == 0 ? configResponse.getMinCache() : cacheNumber;
        int waterfallSize = configResponse.getWaterfall() != null ? configResponse.getWaterfall().size() : 0;
        int biddingWaterfallSize = configResponse.getBiddingwaterfall() != null ? configResponse.getBiddingwaterfall().size() : 0;
        if (cacheNum <= 0 || minCache <= 0 || (waterfallSize <= 0 && biddingWaterfallSize <= 0)) {
            loadAdCallback.getPayloadResult(null, PAYLOAD_BIDDING_FAIL);
            loadAdCallback.loadEnd("9", LOAD_TRIGGER_MANUAL_LOAD);
            return;
        }

        boolean isNetworkAvailable = checkNetwork();
        // True here means no network (see checkNetwork), which ends the request with status "7".
        if (isNetworkAvailable) {
            loadAdCallback.getPayloadResult(null, PAYLOAD_BIDDING_FAIL);
            loadAdCallback.loadEnd("7", LOAD_TRIGGER_MANUAL_LOAD);
            return;
        }

        loadAdCallback.loadEnd("1", LOAD_TRIGGER_MANUAL_LOAD);
        LoadMode loadedType = getLoadedType(configResponse.getAd_fill_callback());
        // Stores the config globally under the unit id before bidding starts.
        GlobalTradPlus.getInstance().setConfigParam(mAdUnitId,configResponse);
        LogUtil.ownShow("AdPayloadManager startBidding :"+mAdUnitId);
        HbTokenManager hbTokenManager = new HbTokenManager(mAdUnitId, false);
        hbTokenManager.startBidding(configResponse, bidFloorPrice, bidFloorCurrency, loadAdCallback, loadedType, (waterfallBeans, isBidding) -> {
            if (waterfallBeans == null || waterfallBeans.size() <= 0) {
                LogUtil.ownShow("AdPayloadManager result == null || result.size() <= 0");
                loadAdCallback.getPayloadResult(null, PAYLOAD_BIDDING_FAIL);
            } else {
                ArrayList<ConfigResponse.WaterfallBean> loadWaterfallBeans = getLoadWaterfalls(configResponse, waterfallBeans, AdMediationManager.isReload(LOAD_TRIGGER_MANUAL_LOAD));
                if (loadWaterfallBeans.isEmpty()) {
                    String statusCode = getBiddingNoResultStatus(loadAdCallback, isBidding);
                    loadAdCallback.loadAllNetwork(statusCode, false, LOAD_TRIGGER_MANUAL_LOAD, 0);
                    return;
                }

                ConfigResponse.WaterfallBean highestPriceBean = null;
                double highestPrice = 0.0;
                // Finds the bid with the highest price; the test is strict, so ties keep the
                // earlier bean, and a bean with price 0 or missing ext info is never chosen.
                for (ConfigResponse.WaterfallBean bean : loadWaterfallBeans) {
                    BiddingResponse.PayLoadInfo payLoadInfo = bean.getPayLoadInfo();
                    if (payLoadInfo != null) {
                        if(payLoadInfo.getExt() != null) {
                            LogUtil.ownShow("AdPayloadManager id:" + bean.getId() + "，getPrice start: " + bean.getPayLoadInfo().getExt().getValue());

                            double ecpm = getPrice(payLoadInfo.getExt().getValue());

                            LogUtil.ownShow("AdPayloadManager id:" + bean.getId() + "，getPrice end: " + ecpm);
                            if (ecpm > highestPrice) {
                                highestPrice = ecpm;
                                highestPriceBean = bean;
                            }

                        }
                    }
                }

                LogUtil.ownShow("AdPayloadManager getPrice end highestPrice: " + highestPrice);
                if(highestPriceBean != null && highestPriceBean.getPayLoadInfo() != null) {

                    String payload = null;
                    // When both fields are set, the payload field wins over adm.
                    if (!TextUtils.isEmpty(highestPriceBean.getPayLoadInfo().getAdm())) {
                        payload = highestPriceBean.getPayLoadInfo().getAdm();
                    }
                    if (!TextUtils.isEmpty(highestPriceBean.getPayLoadInfo().getPayload())) {
                        payload = highestPriceBean.getPayLoadInfo().getPayload();
                    }

                    if(TextUtils.isEmpty(payload)) {
                        LogUtil.ownShow("AdPayloadManager PAYLOAD_BIDDING_FAIL payload == null ");
                        loadAdCallback.getPayloadResult(null, PAYLOAD_BIDDING_FAIL);
                    }else{
                        // Gives each losing bean the winning price and placement id;
                        // sendWinLossNotifications later overwrites the price with the winner's
                        // raw ext string, e.g. "1.50" instead of "1.5".
                        for (ConfigResponse.WaterfallBean bean : loadWaterfallBeans) {
                            if (bean != highestPriceBean && bean.getPayLoadInfo() != null) {
                                bean.getPayLoadInfo().setHighPrice(String.valueOf(highestPrice));
                                bean.getPayLoadInfo().setHighaspid(highestPriceBean.getAdsource_placement_id());
                            }
                        }

                        sendWinLossNotifications(loadWaterfallBeans, highestPriceBean, loadAdCallback);

                        // Only the winning bean is cached, so loadPayload later loads a one-entry
                        // waterfall.
                        ArrayList<ConfigResponse.WaterfallBean> resultWaterfallBeans = new ArrayList<>();
                        resultWaterfallBeans.add(highestPriceBean);

                        long payloadSaveTimeSeconds = System.currentTimeMillis();
                        // A non-zero nobid in the config is stored as 1, and loadPayload uses it
                        // to pick AdLoadManager's no-bid mode.
                        PayloadCacheManager.getInstance().savePayloadCache(
                                payload,
                                mAdUnitId,
                                loadAdCallback.getRequestId(),
                                resultWaterfallBeans,
                                configResponse,
                                payloadSaveTimeSeconds,
                                LOAD_TRIGGER_MANUAL_LOAD,
                                loadedType,
                                configResponse.getNobid() != 0 ? 1 : 0
                        );
                        LogUtil.ownShow("AdPayloadManager getPayloadResult: " + payload);
                        loadAdCallback.getPayloadResult(payload, PAYLOAD_BIDDING_SUCCESS);
                    }

                } else {
                    LogUtil.ownShow("AdPayloadManager PAYLOAD_BIDDING_FAIL highestPriceBean == null ");
                    loadAdCallback.getPayloadResult(null, PAYLOAD_BIDDING_FAIL);
                }
            }
        });
    }

    /**
     * Fills in the winner's high price from its own ext value and its second price and id from sep
     * and sepd, sends one win notice, then sends a loss with code "102" to every bean whose
     * placement id differs and that has payload info.
     */
    private void sendWinLossNotifications(ArrayList<ConfigResponse.WaterfallBean> waterfallBeans, ConfigResponse.WaterfallBean winBean, final LoadLifecycleCallback loadAdCallback) {
        if (waterfallBeans == null || winBean == null) {
            return;
        }
        BiddingResponse.PayLoadInfo winPayLoadInfo = winBean.getPayLoadInfo();
        if (winPayLoadInfo == null) {
            return;
        }

        String winId = winBean.getAdsource_placement_id();
        winPayLoadInfo.setHighPrice(winPayLoadInfo.getExt() != null ? winPayLoadInfo.getExt().getValue() : "");
        winPayLoadInfo.setHighaspid(winId);
        winPayLoadInfo.setSecondPrice(String.valueOf(winPayLoadInfo.getSep()));
        winPayLoadInfo.setSecondAspid(String.valueOf(winPayLoadInfo.getSepd()));

        String winHighPrice = winPayLoadInfo.getHighPrice();
        String winHighAspid = winPayLoadInfo.getHighaspid();
        HbTokenManager.sendWinNotification(winBean, loadAdCallback);
        LogUtil.ownShow("AdPayloadManager sendWinNotification winBean: "+winBean.getId());

        for (ConfigResponse.WaterfallBean losBean : waterfallBeans) {
            // Losers are found by placement id, not by reference, so a bean sharing the winner's
            // placement id gets no loss notice.
            if (!winId.equals(losBean.getAdsource_placement_id()) && losBean.getPayLoadInfo() != null) {
                BiddingResponse.PayLoadInfo losPayLoadInfo = losBean.getPayLoadInfo();
                losPayLoadInfo.setHighPrice(winHighPrice);
                losPayLoadInfo.setHighaspid(winHighAspid);
                losPayLoadInfo.setSecondPrice(String.valueOf(losPayLoadInfo.getSep()));
                losPayLoadInfo.setSecondAspid(String.valueOf(losPayLoadInfo.getSepd()));

                HbTokenManager.sendLosNotification("102", losBean, loadAdCallback);
                LogUtil.ownShow("AdPayloadManager sendWinNotification losBean: "+losBean.getId());
            }
        }
    }

    /**
     * Plain numbers parse directly, e.g. "1.25" gives 1.25; if parsing fails or yields 0, the
     * string goes through TPDataManager.dataForImp, and a failure there leaves 0.
     */
    private double getPrice(String priceStr) {
        double price = 0;
        if (!TextUtils.isEmpty(priceStr)) {
            try {
                price = Double.parseDouble(priceStr);
            } catch (Exception ignore) {
            }
            if (price == 0) {
                try {
                    price = dataForImp(priceStr);
                } catch (Exception e) {
                }
            }
        }
        return price;
    }

    private double dataForImp(String resourceName) {
        return TPDataManager.getInstance().dataForImp(resourceName);
    }

    /**
     * Non-reload loads, or a config with no reload settings, use every bean; otherwise only the
     * first request_layer beans are kept, e.g. layer 5 on 3 beans keeps 3, and a layer of 0 or
     * less keeps none.
     */
    private ArrayList<ConfigResponse.WaterfallBean> getLoadWaterfalls(ConfigResponse configResponse, ArrayList<ConfigResponse.WaterfallBean> waterfallBeans, boolean isReload) {
        final ArrayList<ConfigResponse.WaterfallBean> loadWaterfallBeans = new ArrayList<>();
        ConfigResponse.ReloadBean reloadBean = configResponse.getReload_config();
        //如果是重加载，看有没有配置reload_config ，没有直接把所有的source加进去  有的话跟request_layer比较
        if (!isReload || reloadBean == null) {
            loadWaterfallBeans.addAll(waterfallBeans);
        } else {
            int request_layer = reloadBean.getRequest_layer();
            if (request_layer <= 0) {
                return loadWaterfallBeans;
            } else {
                request_layer = request_layer > waterfallBeans.size() ? waterfallBeans.size() : request_layer;
                for (int i = 0; i < request_layer; i++) {
                    loadWaterfallBeans.add(waterfallBeans.get(i));
                }
            }
        }
        return loadWaterfallBeans;
    }


    /**
     * Loads a payload that getPayload returned earlier; ends through getPayloadEndNoPayload,
     * getPayloadEndInvalid or loadEnd when it cannot load, and otherwise hands off to
     * AdLoadManager.
     */
    public void loadPayload(String payload, final LoadLifecycleCallback loadCallback) {

        this.loadCallback = loadCallback;
        LogUtil.ownShow("AdPayloadManager start loadPayload: ");

        if (TextUtils.isEmpty(payload)) {

            LogUtil.ownShow("AdPayloadManager loadPayload: payload is empty");
            if (loadCallback != null) {
                loadCallback.getPayloadEndNoPayload();
            }
            return;
        }

        // Restores the request id saved with the payload, so the load reports under the same id as
        // the bid.
        String getRequestId = PayloadCacheManager.getInstance().getRequestIdByPayload(payload);
        if (!TextUtils.isEmpty(getRequestId) && loadCallback != null) {
            loadCallback.setRequestId(getRequestId);
        }
        int totalPayloadCount = PayloadCacheManager.getInstance().getCacheCount(mAdUnitId);
        LogUtil.ownShow("AdPayloadManager count: " + totalPayloadCount);


        long nowSeconds = System.currentTimeMillis();
        // Finds the entry with a fixed 86400-second window, before the config's own lifespan is
        // known.
        PayloadCacheManager.PayloadCacheData data = PayloadCacheManager.getInstance().getValidPayloadCache(payload, nowSeconds, 86400L);

        if (data == null) {
            LogUtil.ownShow("AdPayloadManagerPayloadCacheManager.getInstance(). loadPayload: No valid cache found for payload=" + payload);
            if (loadCallback != null) {
                loadCallback.getPayloadEndInvalid();
            }
            return;
        }

        ConfigResponse config = data.config;

        // Same default as in checkAndGetPayload: a missing config or a lifespan of 0 or less means
        // 86400 seconds.
        long PAYLOAD_LIFESPAN_SECONDS = 86400L;
        if (config != null) {
            PAYLOAD_LIFESPAN_SECONDS = config.getPlayload_lifespan();
            if (PAYLOAD_LIFESPAN_SECONDS <= 0) {
                PAYLOAD_LIFESPAN_SECONDS = 86400L;
            }
        }
        PayloadCacheManager.getInstance().cleanExpiredCacheByAdUnitId(mAdUnitId, PAYLOAD_LIFESPAN_SECONDS);


        ArrayList<ConfigResponse.WaterfallBean> payloadWaterfallBeans = data.waterfallBeans;

        if (payloadWaterfallBeans == null || payloadWaterfallBeans.isEmpty()) {
            LogUtil.ownShow("AdPayloadManager loadPayload: waterfallBeans is empty");
            if (loadCallback != null) {
                loadCallback.getPayloadEndInvalid();
            }
            return;
        }

        // With cacheNumber 0 and no stored config, both sizes end up 0.
        final int minCache = cacheNumber == 0 && config != null ? config.getMinCache() : cacheNumber;
        final int cacheNum = cacheNumber == 0 && config != null ? config.getCacheNum() : cacheNumber;
        int op = data.op;
        LoadMode loadMode = data.loadMode;
        if (loadMode == null) {
            loadMode = LoadMode.SPEED;
        }

        int tempReadyAdNum = AdCacheManager.getInstance().getReadyAdNum(mAdUnitId);
        //没有底价或缓存中没有竞价广告时，先检查缓存情况
        if (!(bidFloorPrice > 0 && AdCacheManager.getInstance().hasBiddingAdByCaches(mAdUnitId))) {
            ConfigResponse.WaterfallBean topBean = data.waterfallBeans.get(0);
            LogUtil.ownShow("AdPayloadManager loadPayload: no bidding Cache");
            // Enough ready ads for a non-reload trigger ends with status "8" and loads nothing.
            if (tempReadyAdNum >= minCache && !AdMediationManager.isReload(op)) {
                LogUtil.ownShow("AdPayloadManager loadPayload: no bidding Cache EC_CACHE_LIMITED");
                loadCallback.loadEnd("8", op);
                return;
            }

            // 如果正常填充方式 检测准备就绪是否有广告启用
            if (checkHadCache() && LoadMode.ECPM != loadMode) {
                LogUtil.ownShow("AdPayloadManager loadPayload: no bidding Cache EC_HAS_CACHE_BUT_NOTSHOW");
                loadCallback.loadEnd("19", op);
                return;
            }
        }

        AdLoadManager adLoadManager;
        if (data.noBidMode == 1) {
            adLoadManager = new AdLoadManager(mAdUnitId, data.waterfallBeans, cacheNum, minCache
                    , data.op, data.loadMode, true, 1);
        } else {
            adLoadManager = new AdLoadManager(mAdUnitId, data.waterfallBeans, cacheNum, minCache
                    , data.op, data.loadMode, false, 1);
        }
        adLoadManager.setAdType(RequestUtils.getInstance().calculateAdType(config != null ? config.getAdType() : ""));

        // Deleted before loading starts, so the same payload string cannot be loaded twice; a
        // second call gets getPayloadEndInvalid.
        PayloadCacheManager.getInstance().deletePayloadCache(payload);
        LogUtil.ownShow("AdPayloadManager loadPayload: adLoadManager.loadWaterfall");
        adLoadManager.loadWaterfall(loadCallback);

    }

    public void setShareAdListener(ShareAdListener shareAdListener) {
        this.shareAdListener = shareAdListener;
    }


    /**
     * Starts from "103"; a cached bottom-waterfall ad gets effect time 0, goes straight to the
     * callback and changes the code to "1"; a bidding status of "105" replaces either code.
     */
    private String getBiddingNoResultStatus(LoadLifecycleCallback loadAdCallback, String isBidding) {
        String statusCode = "103";
        AdCache bottomAdCache = AdCacheManager.getInstance().getBottomCacheAd(mAdUnitId);
        if (bottomAdCache != null && bottomAdCache.isBottomWaterfall()) {
            bottomAdCache.setEffectTime(0);
            loadAdCallback.loadAdLoaded(bottomAdCache);
            statusCode = "1";
        }
        if (TextUtils.equals("105", isBidding)) {
            statusCode = "105";
        }
        return statusCode;
    }
}
