package ad.dispatch;

import com.bytedance.msdk.api.v2.slot.GMAdSlotBaiduOption;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The Baidu options of a GroMore slot, and the network and price each ad type last showed at. */
public class BaiduAdConfigHelper {
    public static final Map<Integer, String[]> lastShown = new ConcurrentHashMap<>();

    public static GMAdSlotBaiduOption buildBaiduSlotOption(int adType) {
        return new GMAdSlotBaiduOption();
    }

    public static void cacheAdConfig(int adType, String platform, String ecpm) {
        lastShown.put(adType, new String[]{platform, ecpm});
    }
}
