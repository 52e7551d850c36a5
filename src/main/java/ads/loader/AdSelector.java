/*
 * Chooses the ad unit id, channel and render type for an ad request, using the config that
 * AdSdkManager holds. loadAd is the main entry point and tries sources in this order: a local
 * media-config ad, the switchTo fallback platform, a position's top_un or csj_un ids or its
 * priority2020 weights, and finally a per-type priority order or weighted random pick resolved
 * against the platform list by findPlatformAd. State is kept in two stores: the default MMKV
 * instance holds per-type counters for types 4 and 5, and AdConfigStore holds the cursors read by
 * nextPriorityChannel and resolveValue. Results are AdInfo objects, with board name, token and
 * desc copied from the position where it is used.
 */
package ads.loader;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import ad.crypto.ByteDecryptor;
import app.adsdk.init.AdSdkManager;
import ad.config.AdConfigResponse;
import ad.config.AdInfo;
import ad.config.AdMediaConfig;

/**
 * All members are static and the class has no fields, so each call works only on AdSdkManager's
 * current config and the two key-value stores.
 */
public class AdSelector {

    /**
     * Only types 5 and 4 have counters; any other type returns -1 without touching storage. The
     * key is a decrypted prefix with the type number appended, so each of the two types has its
     * own counter, and a key never written reads back as MMKV's default of 0.
     */
    public static int loadCount(int type) {
        if (type != 5 && type != 4) return -1;
        String key = ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + type;
        return MMKV.defaultMMKV().decodeInt(key);
    }

    /**
     * Only types 1 and 4 produce a result, taken from the splash or reward value of the media
     * config, with a fixed channel key and the type number as render type. Because loadAd returns
     * this value first, a present media config overrides every remote setting for these two types.
     */
    public static AdInfo buildLocalAd(int type) {
        AdMediaConfig mediaConfig = AdSdkManager.getInstance().getMediaConfig();
        if (mediaConfig == null) return null;

        switch (type) {
            case 1:
                return new AdInfo(mediaConfig.getSplash(), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 1);
            case 4:
                return new AdInfo(mediaConfig.getReward(), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), 4);
        }
        return null;
    }

    /**
     * Maps an ad type to its flag in UnitedEnable; a flag counts as on only when strictly
     * positive. Type 6 and any unlisted type are always off, and en must not be null.
     */
    public static boolean isTypeEnabled(int type, AdConfigResponse.UnitedEnable en) {
        switch (type) {
            case 3: return en.getInteractionEnable() > 0;
            case 7: return en.getInteractionfullEnable() > 0;
            case 5: return en.getFullscreenEnable() > 0;
            case 1: return en.getSplashEnable() > 0;
            case 4: return en.getRewardEnable() > 0;
            case 2: return en.getBannerEnable() > 0;
            case 0: return en.getFeedEnable() > 0;
            default: return false;
        }
    }

    // Weighted random pick: each key is added weight + 1 times to the pool.
    public static String pickWeightedKey(Map<String, String> weightMap) {
        // An empty map returns null here, before the pool is built.
        if (weightMap.size() <= 0) return null;
        Set<String> keys = weightMap.keySet();
        List<String> pool = new ArrayList<>();
        for (String k: keys) {
            String wStr = weightMap.get(k);
            // Each value must be integer text: a null value throws from requireNonNull and
            // non-numeric text throws NumberFormatException. Weight 0 still adds one entry, while
            // a negative weight adds none (for w = -1 the loop body never runs).
            int w = Integer.parseInt(Objects.requireNonNull(wStr));
            for (int i = 0; i <= w; i++) {
                pool.add(k);
            }
        }
        // Example: {A: "2", B: "0"} builds the pool [A, A, A, B], so A is returned with
        // probability 3/4 and B with 1/4.
        int gen = new Random().nextInt(pool.size());
        return pool.get(gen);
    }

    /**
     * Converts a PriorityBean's per-channel weights into a map from channel key to weight text,
     * which pickWeightedKey and its callers consume.
     */
    public static HashMap<String, String> buildWeightMap(AdConfigResponse.PriorityBean sa) {
        HashMap<String, String> weights = new HashMap<>();
        // No positive weight configured: fall back to fixed weights for the non-negative channels
        if (sa.getCsj() <= 0 && sa.getGdt() <= 0 && sa.getDk() <= 0
                && sa.getOfficial() <= 0 && sa.getTo() <= 0
                && sa.getKs() <= 0 && sa.getOw() <= 0) {
            // In this branch a channel whose weight is exactly 0 gets an entry with a fixed weight
            // string, while a negative weight leaves the channel out, so a negative value works as
            // "disabled".
            if (sa.getCsj() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (sa.getGdt() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (sa.getDk() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (sa.getOfficial() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (sa.getTo() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (sa.getKs() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (sa.getOw() >= 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            return weights;
        }
        // When at least one weight is positive, only positive weights are kept, written as decimal
        // text; for example csj 3, gdt 0, ks 1 yields two entries, "3" and "1".
        if (sa.getCsj() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getCsj());
        if (sa.getGdt() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getGdt());
        if (sa.getDk() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getDk());
        if (sa.getOfficial() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getOfficial());
        if (sa.getTo() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getTo());
        if (sa.getKs() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getKs());
        if (sa.getOw() > 0) weights.put(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), "" + sa.getOw());
        return weights;
    }

    /**
     * Both counted types read their current value through loadCount, so the key prefix here and in
     * loadCount must stay identical. A stored negative value is written back unchanged, and
     * otherwise the value goes up by one.
     */
    public static void incrementCount(int adType) {
        if (adType == 5 || adType == 4) {
            String key = ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + adType;
            int val = loadCount(adType);
            if (val >= 0) val++;
            MMKV.defaultMMKV().encode(key, val);
        }
    }

    /**
     * If the position has priority2020 weights, a channel is picked by weight and its id is read
     * from the position's own field for that channel. Without those weights, getPriorityAd chooses
     * from the type-wide priority config instead.
     */
    public static AdInfo buildPriority2020Ad(AdConfigResponse.PositionBean positionBean, int tp) {
        AdConfigResponse.PriorityBean pb = positionBean.getPriority2020();
        AdInfo info;
        if (pb != null) {
            HashMap<String, String> weights = buildWeightMap(pb);
            String selectedKey = pickWeightedKey(weights);
            String sid = null;
            int rt = 0;
            if (selectedKey != null) {
                // Five keys are matched here. A picked key that matches none of them leaves sid
                // null and rt at 0.
                if (selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    sid = resolveValue(selectedKey, positionBean.getCsj(), tp);
                    rt = positionBean.getCsjRenderType();
                } else if (selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    sid = resolveValue(selectedKey, positionBean.getGdt(), tp);
                    rt = positionBean.getGdtRenderType();
                } else if (selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    sid = resolveValue(selectedKey, positionBean.getOfficial(), tp);
                    rt = positionBean.getOfficialRenderType();
                } else if (selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    sid = resolveValue(selectedKey, positionBean.getKs(), tp);
                    rt = positionBean.getKsRenderType();
                } else if (selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    sid = resolveValue(selectedKey, positionBean.getOw(), tp);
                    rt = positionBean.getOwRenderType();
                }
            }
            // For these two keys the AdInfo is built from the position's values even when sid is
            // null. For any other key, a null sid falls through to findPlatformAd, which searches
            // the global platform list for that channel and type.
            if (selectedKey != null && (selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))
                    || selectedKey.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))) {
                info = new AdInfo(sid, selectedKey, rt);
            } else {
                if (sid == null) info = findPlatformAd(selectedKey, tp);
                else info = new AdInfo(sid, selectedKey, rt);
            }
        } else {
            info = getPriorityAd(tp);
        }
        // Board name, token and desc are copied only when the board name is non-empty; a token or
        // desc set without a board name is not applied.
        if (!StringUtils2.isEmpty(positionBean.getBoardName()) && info != null) {
            if (!StringUtils2.isEmpty(positionBean.getBoardName())) info.setAdModuleName(positionBean.getBoardName());
            if (!StringUtils2.isEmpty(positionBean.getBoardToken())) info.setAdModule(positionBean.getBoardToken());
            if (!StringUtils2.isEmpty(positionBean.getDesc())) info.setDesc(positionBean.getDesc());
        }
        return info;
    }

    /**
     * Passes the key straight through to StringUtils2.readData.
     */
    public static String getConfigString(String key) {
        return StringUtils2.readData(key);
    }

    /**
     * Reads the index stored in AdConfigStore under a prefix plus channel plus type number;
     * resolveValue uses it to choose among several ids. An empty channel returns 0 without reading
     * the store.
     */
    public static int getHashIndex(String channel, int type) {
        if (StringUtils2.isEmpty(channel)) return 0;
        return AdConfigStore.getInt(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}) + channel + type);
    }

    /**
     * Finds the platform entry for the channel and builds an AdInfo from that platform's id field
     * and render type for the given type. It returns null when there is no platform list, no
     * matching channel, or a type other than 0 to 5 or 7. The id inside the AdInfo can itself be
     * null if resolveValue finds nothing.
     */
    public static AdInfo findPlatformAd(String channel, int typex) {
        AdInfo adInfo = null;
        List<AdConfigResponse.PlatformBean> listenAdSdkConfigModel = AdSdkManager.getInstance().getAdConfigModel().getPlatform();
        if (listenAdSdkConfigModel != null && listenAdSdkConfigModel.size() > 0) {
            AdConfigResponse.PlatformBean platformBean = null;
            for (AdConfigResponse.PlatformBean b : listenAdSdkConfigModel) {
                // getChannel must not be null for any entry; the first match wins, and later
                // duplicates are ignored.
                if (b.getChannel().equals(channel)) {
                    platformBean = b;
                    break;
                }
            }
            if (platformBean != null) {
                switch (typex) {
                    case 0:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getFeed(), typex), channel, platformBean.getFeedRenderType());
                        break;
                    case 1:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getSplash(), typex), channel, platformBean.getSplashRenderType());
                        break;
                    case 2:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getBanner(), typex), channel, platformBean.getBannerRenderType());
                        break;
                    case 3:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getInteraction(), typex), channel, platformBean.getInteractionRenderType());
                        break;
                    case 4:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getReward(), typex), channel, platformBean.getRewardRenderType());
                        break;
                    case 5:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getFullscreen(), typex), channel, platformBean.getFullscreenRenderType());
                        break;
                    case 7:
                        adInfo = new AdInfo(resolveValue(channel, platformBean.getInteractionfull(), typex), channel, platformBean.getInteractionfullRenderType());
                        break;
                }
            }
        }
        return adInfo;
    }

    /**
     * Resolves an id for an explicitly named channel from the position's per-channel fields. This
     * covers six channels, including the Dk field that buildPriority2020Ad does not handle.
     */
    public static AdInfo buildPositionAd(AdConfigResponse.PositionBean positionBean, String channel, int tp) {
        AdInfo info = null;
        String id = null;
        int rt = 0;
        if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            id = resolveValue(channel, positionBean.getCsj(), tp);
            rt = positionBean.getCsjRenderType();
        } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            id = resolveValue(channel, positionBean.getGdt(), tp);
            rt = positionBean.getGdtRenderType();
        } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            // This branch sets no render type, so rt stays 0 for this channel.
            id = resolveValue(channel, positionBean.getDk(), tp);
        } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            id = resolveValue(channel, positionBean.getOfficial(), tp);
            rt = positionBean.getOfficialRenderType();
        } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            id = resolveValue(channel, positionBean.getKs(), tp);
            rt = positionBean.getKsRenderType();
        } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
            id = resolveValue(channel, positionBean.getOw(), tp);
            rt = positionBean.getOwRenderType();
        }
        // Unlike findPlatformAd, a null id yields a null result instead of an AdInfo with a null
        // id. Here the board fields are each copied on their own condition.
        if (id != null) {
            info = new AdInfo(id, channel, rt);
            if (!StringUtils2.isEmpty(positionBean.getBoardName())) info.setAdModuleName(positionBean.getBoardName());
            if (!StringUtils2.isEmpty(positionBean.getBoardToken())) info.setAdModule(positionBean.getBoardToken());
            if (!StringUtils2.isEmpty(positionBean.getDesc())) info.setDesc(positionBean.getDesc());
        }
        return info;
    }

    /**
     * Sources are tried in a fixed order, and the first non-null one is returned: local media
     * config, then the switchTo fallback, then position settings, then type-wide settings.
     */
    public static AdInfo loadAd(String channel, int type) {
        AdInfo localInfo = buildLocalAd(type);
        if (localInfo != null) return localInfo;

        final AdConfigResponse.AdConfigModel configModel = AdSdkManager.getInstance().getAdConfigModel();
        if (configModel == null) return null;

        // With switchTo equal to 1, the fallback platform is tried first. If it gives nothing, the
        // request continues through the normal path below.
        if (configModel.getSwitchTo() == 1){
            AdInfo adInfo = getFallbackAd(type);
            if (adInfo != null) {
                adInfo.setSource(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                return adInfo;
            }
        }

        AdInfo adInfo = null;
        // The channel argument is used here as the position code to look up.
        AdConfigResponse.PositionBean positionBean = findPositionBean(AdSdkManager.getInstance().getAdConfigModel().getPosition(), channel);

        if (positionBean != null) {
            // top_unEnable takes precedence over csj_unEnable. Either one returns the buildTopUnAd
            // result directly, even when that result is null, without trying the priority weights.
            if (positionBean.getTop_unEnable() > 0) {
                return buildTopUnAd(positionBean, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            } else if (positionBean.getCsj_unEnable() > 0) {
                return buildTopUnAd(positionBean, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            } else {
                return buildPriority2020Ad(positionBean, type);
            }
        } else {
            // When no position matches, the config-wide UnitedEnable flags decide. csj_unEnable is
            // consulted only when the top_unEnable object is absent, not merely when it is off for
            // this type.
            if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null) {
                AdConfigResponse.UnitedEnable unitedEnable = AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable();
                if (isTypeEnabled(type, unitedEnable)) {
                    adInfo = findChannelAd(type, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            } else if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null) {
                if (isTypeEnabled(type, AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable())) {
                    adInfo = findChannelAd(type, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }
            }
            // Any miss in the branches above falls back to the per-type priority selection.
            if (adInfo == null) adInfo = getPriorityAd(type);
            return adInfo;
        }
    }

    /**
     * If the position id matches a position, the channel's id is read from that position;
     * otherwise it comes from the platform list. The config model is dereferenced without a null
     * check, so it must already be loaded.
     */
    public static AdInfo getPositionAd(String positionId, String channel, int tp) {
        AdConfigResponse.PositionBean positionBean = findPositionBean(AdSdkManager.getInstance().getAdConfigModel().getPosition(), positionId);
        if (positionBean != null) {
            return buildPositionAd(positionBean, channel, tp);
        } else {
            return findPlatformAd(channel, tp);
        }
    }

    /**
     * Finds the PriorityBean for the type, then first follows its sequential order via
     * nextPriorityChannel, using a cursor key made of a prefix and the type number.
     */
    public static AdInfo getPriorityAd(int tp) {
        AdInfo adInfo = null;
        String nextChannel = null;
        AdConfigResponse.PriorityBean priority = findPriorityBean(AdSdkManager.getInstance().getAdConfigModel().getPriority(), tp);
        if (priority != null) {
            nextChannel = nextPriorityChannel(priority, ByteDecryptor.decrypt(new byte[]{}, new byte[]{})+tp);
            // nextPriorityChannel returns null both when the order is used up and when the current
            // lane number has no mapping in channelForType. In both cases a weighted random pick
            // over the same bean is used instead.
            if (nextChannel == null) {
                HashMap<String, String> wh = buildWeightMap(priority);
                nextChannel = pickWeightedKey(wh);
            }
            // An empty channel string is treated like null and produces no ad.
            if (nextChannel != null && !nextChannel.equals("")) {
                adInfo = findPlatformAd(nextChannel, tp);
            }
        }
        return adInfo;
    }

    /**
     * Returns a random channel from listOtherChannels, that is, a different one from the given
     * channel. It returns null when the input is empty or no other eligible channel exists.
     */
    public static String pickRandomChannel(String channel) {
        if (StringUtils2.isEmpty(channel)) return null;
        List<String> others = listOtherChannels(channel);
        if (others.size() == 0) return null;
        return pickRandom(others);
    }

    /**
     * The caller must pass a non-empty list; pickRandomChannel checks this before calling. A
     * single option is returned directly without creating a Random.
     */
    public static String pickRandom(List<String> options) {
        if (options.size() == 1) return options.get(0);
        Random rand = new Random();
        int pos = rand.nextInt(options.size());
        if (pos < options.size()) {
            return options.get(pos);
        } else {
            return null;
        }
    }

    /**
     * Collects platform channels that differ from the given one and equal one of three fixed keys,
     * in platform-list order. A channel listed twice in the platform list appears twice, which
     * doubles its chance in pickRandom.
     */
    public static List<String> listOtherChannels(String channel) {
        List<String> channels = new ArrayList<>();
        if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (AdConfigResponse.PlatformBean b : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (b.getChannel().equals(channel)) {
                    continue;
                }
                if (b.getChannel().equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) || b.getChannel().equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})) || b.getChannel().equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                    channels.add(b.getChannel());
                }
            }
        }
        return channels;
    }

    /**
     * Returns the id of the first platform whose channel matches, or null when there is no config,
     * no platform list or no match.
     */
    public static String getPlatformId(String channel) {
        if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (AdConfigResponse.PlatformBean listenAdSdkConfigModel : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (listenAdSdkConfigModel.getChannel().equals(channel)) {
                    return listenAdSdkConfigModel.getId();
                }
            }
        }
        return null;
    }

    // Walks the configured priority order, remembering the position under the given key.
    public static String nextPriorityChannel(AdConfigResponse.PriorityBean pb, String k) {
        String resolved = null;
        if (pb.getNewPriority() != null && pb.getNewPriority().length > 0) {
            int total = pb.getNewPriority().length;
            // The stored index advances by one on every successful read, even when the lane has no
            // mapping. Example: newPriority [2, 1] gives lane 2 and stores 1, then lane 1 and
            // stores 2, and the third call finds idx equal to total and returns null.
            int idx = AdConfigStore.getInt(k);
            if (idx < total) {
                int lane = pb.getNewPriority()[idx];
                resolved = channelForType(lane);
                AdConfigStore.putInt(k, idx + 1);
            }
        }
        return resolved;
    }

    /**
     * Maps lane numbers 1 to 5, 8 and 10 to channel keys; any other number yields null.
     */
    public static String channelForType(int id) {
        String ch = null;
        switch (id) {
            case 1:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
            case 2:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
            case 3:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
            case 4:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
            case 5:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
            case 8:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
            case 10:
                ch = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
                break;
        }
        return ch;
    }

    /**
     * Returns the first bean whose type equals tp, or null for a null or empty list.
     */
    public static AdConfigResponse.PriorityBean findPriorityBean(List<AdConfigResponse.PriorityBean> priorities, int tp) {
        if (priorities != null && priorities.size() > 0) {
            for (AdConfigResponse.PriorityBean bean : priorities) {
                if (bean.getType() == tp) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first position whose code equals positionId, so getCode must not be null for any
     * entry; a null positionId matches nothing.
     */
    public static AdConfigResponse.PositionBean findPositionBean(List<AdConfigResponse.PositionBean> positions, String positionId) {
        if (positions != null && positions.size() > 0) {
            for (AdConfigResponse.PositionBean bean : positions) {
                if (bean.getCode().equals(positionId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * For the channel, reads the position's style value (arch) and its chance in percent (style),
     * and returns arch when a random roll falls below that chance, otherwise 0. Example: chance 30
     * and a roll uniform over 0 to 99 returns arch on rolls 0 to 29, which is 30 out of 100. A
     * chance of 100 or more always returns arch.
     */
    public static int getOriginalityStyle(String positionCode, String channel) {
        int style = 0;
        AdConfigResponse.PositionBean positionBean = findPositionBean(AdSdkManager.getInstance().getAdConfigModel().getPosition(), positionCode);
        // getOriginalities must not be null once a known channel matches. An unknown channel
        // leaves style at 0, so the result is 0.
        if (positionBean != null && channel != null) {
            int arch = 0;
            if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getCsjStyle();
                style = positionBean.getOriginalities().getCsj();
            } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getGdtStyle();
                style = positionBean.getOriginalities().getGdt();
            } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getDkStyle();
                style = positionBean.getOriginalities().getDk();
            } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getOfficialStyle();
                style = positionBean.getOriginalities().getOfficial();
            } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getToStyle();
                style = positionBean.getOriginalities().getTo();
            } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getKsStyle();
                style = positionBean.getOriginalities().getKs();
            } else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                arch = positionBean.getOriginalities().getOwStyle();
                style = positionBean.getOriginalities().getOw();
            }
            // style holds the chance in percent that arch is used
            if (style > 0) {
                int percent = (int) (Math.random() * 100.0);
                if (style > percent) {
                    return arch;
                }
            }
        }
        return 0;
    }

    // A value holding several ids is split and the entry at the stored index is used.
    public static String resolveValue(String channel, String content, int tp) {
        if (StringUtils2.isEmpty(content))
            return null;
        // Content without the separator is a single id and is returned as it is.
        if (!content.contains(ByteDecryptor.decrypt(new byte[]{72}, new byte[]{}))) {
            return content;
        }
        List<String> itemsList = Arrays.asList(content.split(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})));
        if (itemsList.size() > 0) {
            // The stored index is clamped at both ends: a negative index uses the first entry, and
            // an index past the end uses the last one. Example: with three entries, index 5 gives
            // the third entry and index -1 gives the first.
            int currentIndex = getHashIndex(channel, tp);
            if (currentIndex < 0) currentIndex = 0;
            return currentIndex >= itemsList.size() ? itemsList.get(itemsList.size() - 1) : itemsList.get(currentIndex);
        }
        return null;
    }

    /**
     * Only the two channel keys checked below are handled, each reading its own id field from the
     * position. Any other channel, or an empty id, yields null, and the render type is always 0.
     */
    public static AdInfo buildTopUnAd(AdConfigResponse.PositionBean positionBean, String channel) {
        if (StringUtils2.isEmpty(channel)) return null;
        String sid = null;
        AdInfo info = null;
        if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            sid = positionBean.getTop_un();
        else if (channel.equals(ByteDecryptor.decrypt(new byte[]{}, new byte[]{})))
            sid = positionBean.getCsj_un();
        if (!StringUtils2.isEmpty(sid)) {
            info = new AdInfo(sid, channel, 0);
            if (!StringUtils2.isEmpty(positionBean.getBoardName())) info.setAdModuleName(positionBean.getBoardName());
            if (!StringUtils2.isEmpty(positionBean.getBoardToken())) info.setAdModule(positionBean.getBoardToken());
            if (!StringUtils2.isEmpty(positionBean.getDesc())) info.setDesc(positionBean.getDesc());
        }
        return info;
    }

    /**
     * Looks up the platform by channel and uses its id field for the type as it is, without
     * resolveValue splitting, and always with render type 0. An empty id, an unmatched channel or
     * an unlisted type yields null.
     */
    public static AdInfo findChannelAd(int type, String channel) {
        AdConfigResponse.PlatformBean targetPlatform = null;
        if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null) {
            if (AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
                for (AdConfigResponse.PlatformBean b : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                    if (b.getChannel().equals(channel)) {
                        targetPlatform = b;
                        break;
                    }
                }
            }
        }
        AdInfo flingInfo = null;
        if (targetPlatform != null) {
            if (type == 4) {
                if (!StringUtils2.isEmpty(targetPlatform.getReward()))
                    flingInfo = new AdInfo(targetPlatform.getReward(), channel, 0);
            } else if (type == 0) {
                if (!StringUtils2.isEmpty(targetPlatform.getFeed()))
                    flingInfo = new AdInfo(targetPlatform.getFeed(), channel, 0);
            } else if (type == 3) {
                if (!StringUtils2.isEmpty(targetPlatform.getInteraction()))
                    flingInfo = new AdInfo(targetPlatform.getInteraction(), channel, 0);
            } else if (type == 5) {
                if (!StringUtils2.isEmpty(targetPlatform.getFullscreen()))
                    flingInfo = new AdInfo(targetPlatform.getFullscreen(), channel, 0);
            } else if (type == 1) {
                if (!StringUtils2.isEmpty(targetPlatform.getSplash()))
                    flingInfo = new AdInfo(targetPlatform.getSplash(), channel, 0);
            } else if (type == 2) {
                if (!StringUtils2.isEmpty(targetPlatform.getBanner()))
                    flingInfo = new AdInfo(targetPlatform.getBanner(), channel, 0);
            } else if (type == 7) {
                if (!StringUtils2.isEmpty(targetPlatform.getInteractionfull()))
                    flingInfo = new AdInfo(targetPlatform.getInteractionfull(), channel, 0);
            }
        }
        return flingInfo;
    }

    /**
     * Returns an ad only when both the requested type and the position's own type are 0, using the
     * position's top-un id.
     */
    public static AdInfo getTypeZeroAd(String positionId, int tp) {
        if (tp != 0) return null;
        if (AdSdkManager.getInstance().getAdConfigModel() == null) return null;
        AdConfigResponse.PositionBean positionBean = findPositionBean(AdSdkManager.getInstance().getAdConfigModel().getPosition(), positionId);
        AdInfo ad = null;
        if (positionBean != null && positionBean.getType() == 0) {
            ad = buildTopUnAd(positionBean, ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Builds an AdInfo from the first platform whose channel equals a fixed key, for the requested
     * type, and marks it with a source value. The channel stored in the AdInfo comes from the
     * separate decrypted string on the next line.
     */
    public static AdInfo getFallbackAd(int tp) {
        AdInfo out = null;
        String channel = ByteDecryptor.decrypt(new byte[] {}, new byte[] {});
        AdConfigResponse.AdConfigModel configModel = AdSdkManager.getInstance().getAdConfigModel();
        if (configModel != null) {
            List<AdConfigResponse.PlatformBean> platforms = configModel.getPlatform();
            if (platforms != null && !platforms.isEmpty()) {
                for (AdConfigResponse.PlatformBean p : platforms) {
                    if (ByteDecryptor.decrypt(new byte[] {}, new byte[] {}).equals(p.getChannel())) {
                        switch (tp) {
                            case 0:
                                out = new AdInfo(resolveValue(channel, p.getFeed(), tp), channel, p.getFeedRenderType());
                                break;
                            case 1:
                                out = new AdInfo(resolveValue(channel, p.getSplash(), tp), channel, p.getSplashRenderType());
                                break;
                            case 2:
                                out = new AdInfo(resolveValue(channel, p.getBanner(), tp), channel, p.getBannerRenderType());
                                break;
                            case 3:
                                out = new AdInfo(resolveValue(channel, p.getInteraction(), tp), channel, p.getInteractionRenderType());
                                break;
                            case 4:
                                out = new AdInfo(resolveValue(channel, p.getReward(), tp), channel, p.getRewardRenderType());
                                break;
                            case 5:
                                out = new AdInfo(resolveValue(channel, p.getFullscreen(), tp), channel, p.getFullscreenRenderType());
                                break;
                            case 7:
                                out = new AdInfo(resolveValue(channel, p.getInteractionfull(), tp), channel, p.getInteractionfullRenderType());
                                break;
                        }
                        // The loop stops at the first matching platform even when the type has no
                        // case, so later entries with the same channel are never used.
                        break;
                    }
                }
            }
        }
        // The source is set only on a non-null result; loadAd sets it again after this call
        // returns.
        if (out != null) {
            out.setSource(ByteDecryptor.decrypt(new byte[] {}, new byte[] {}));
        }
        return out;
    }

}
