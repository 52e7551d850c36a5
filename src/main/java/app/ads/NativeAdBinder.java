/*
 * Draws a native ad that the app renders itself into a container supplied by the app. bindNativeAd
 * picks a fallback layout and a tag from the ad's image mode. resolveContainer finds or inflates
 * the tagged item view, wrapping a plain one in a TTNativeAdView. Then the group, single-image or
 * video binder looks up child views by tag, hides the views that belong to other formats, and
 * builds a GMViewBinder from the ids it found. bindViews then wires the dislike button, registers
 * the click and creative views with the ad, and fills in the texts, the icon and the
 * call-to-action label. Every lookup uses tag strings read from resources, so the layouts must
 * carry matching tags.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.bootstrap.CoreApplication;
import app.user.ImageLoader;
import app.ads.util.DisplayUtil;

import host.feed.app.R;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;
import java.util.List;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * 原生广告绑定工具类
 */
public class NativeAdBinder {

    /**
     * 原生广告View持有者基类
     */
    public static class AdViewHolder {
        /**
         * Each field comes from a tag lookup and is null when the layout has no view with that
         * tag. The builder steps register a view's id only when the view is non-null.
         */
        public TextView title;
        public TextView description;
        public TextView source;
        public View callToAction;
        public View dislike;
        public ImageView iconImage;
        public ViewGroup logo;
    }

    /**
     * 单图广告View持有者
     */
    public static class SingleImageViewHolder extends AdViewHolder {
        /**
         * Filled for the large, small and vertical single-image layouts; bindViews adds it to the
         * click views.
         */
        public ImageView mainImage;
    }

    /**
     * 视频广告View持有者
     */
    public static class VideoViewHolder extends AdViewHolder {
        /**
         * The slot whose id is passed to mediaViewIdId; bindVideoAd makes it visible each time.
         */
        public FrameLayout video;
    }

    /**
     * 组图广告View持有者
     */
    public static class GroupViewHolder extends AdViewHolder {
        /**
         * Only the first three entries of the ad's image list are loaded into these. groupImage1's
         * id is also registered as the main image.
         */
        public ImageView groupImage1;
        public ImageView groupImage2;
        public ImageView groupImage3;
    }

    /**
     * 绑定原生广告的方法
     *
     * @param activity 当前Activity
     * @param templateType 模板类型
     * @param iadContainer 广告容器
     * @param ad 广告数据对象
     * @param callback 回调接口
     */
    public static void bindNativeAd(Activity activity, int templateType, ViewGroup iadContainer, 
                                     GMNativeAd ad, QfqAdLoader.QfqFeedCallback callback) {
        // 广告为空或为模板广告return
        if (ad == null || ad.isExpressAd() || (iadContainer == null)) {
            // A null ad, an express ad or a null container is ignored, and the container is left
            // exactly as it was.
            return;
        }

        // 获取当前广告的素材类型
        int adImageMode = ad.getAdImageMode();
        // After the switch, tagId names the string resource whose text is the tag of the item view
        // for this ad. It can be the shared all-types tag instead of the type-specific one.
        int tagId;

        // Each case pairs a type-specific tag with a fallback layout. Modes 2, 3 and 16 all use
        // the single-image binder and differ only in layout, and 5 and 15 share the video binder.
        // Any other mode hits default and draws nothing.
        switch (adImageMode) {
            // 广告大图
            case 3:
                tagId = resolveContainer(activity, iadContainer, R.string.qfq_tag_gm_native_type_large,
                        R.layout.qfq_ad_large_pic);
                bindSingleImageAd(activity, templateType, iadContainer, tagId, ad, callback);
                break;
            // 广告小图
            case 2:
                tagId = resolveContainer(activity, iadContainer, R.string.qfq_tag_gm_native_type_small,
                        R.layout.qfq_ad_small_pic);
                bindSingleImageAd(activity, templateType, iadContainer, tagId, ad, callback);
                break;
            // 广告视频
            case 5:
            case 15:
                tagId = resolveContainer(activity, iadContainer, R.string.qfq_tag_gm_native_type_video,
                        R.layout.qfq_ad_large_video);
                bindVideoAd(activity, templateType, iadContainer, tagId, ad, callback);
                break;
            // 广告组图
            case 4:
                tagId = resolveContainer(activity, iadContainer, R.string.qfq_tag_gm_native_type_group,
                        R.layout.qfq_ad_group_pic);
                bindGroupAd(activity, templateType, iadContainer, tagId, ad, callback);
                break;
            case 16:
                tagId = resolveContainer(activity, iadContainer, R.string.qfq_tag_gm_native_type_vertical,
                        R.layout.qfq_ad_vertical_pic);
                bindSingleImageAd(activity, templateType, iadContainer, tagId, ad, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 解析容器标签
     *
     * @param activity 当前Activity
     * @param adContainer 广告容器的视图元素
     * @param tagId 广告容器的视图元素对应的tag
     * @param layoutId 装饰广告容器的视图元素
     * @return 广告容器的视图元素对应的tag
     */
    public static int resolveContainer(final Activity activity, final ViewGroup adContainer, final int tagId, int layoutId) {
        // The type-specific tag is returned unless the container already holds a view tagged for
        // all types. That shared view wins over any type-specific view.
        int outTagId = tagId;
        // 检查是否存在包含动态广告和其他广告的容器
        View adContent = adContainer.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_type_all));
        if (adContent != null) {
            outTagId = R.string.qfq_tag_gm_native_type_all;
        } else {
            adContent = adContainer.findViewWithTag(CoreApplication.instance.getResources().getString(outTagId));
        }
        // If no tagged view is found, the container is emptied and the fallback layout is inflated
        // into it. The bind methods look the item up by tag next, so this layout has to carry the
        // tag itself.
        if (adContent == null) {
            adContainer.removeAllViews();
            adContainer.addView(LayoutInflater.from(CoreApplication.instance).inflate(layoutId, adContainer, false));
        } else if (!(adContent instanceof TTNativeAdView)) {
            // A tagged plain view is moved into a new TTNativeAdView in the same parent. The tag
            // moves from the inner view to the wrapper, so later lookups find the wrapper, and a
            // second call skips this branch. The wrapper is appended, so its position among its
            // siblings can change.
            ViewGroup contentParent = (ViewGroup) adContent.getParent();
            contentParent.removeView(adContent);
            adContent.setVisibility(View.VISIBLE);
            adContent.setTag(null);
            TTNativeAdView ttNativeAdView = new TTNativeAdView(activity);
            ttNativeAdView.addView(adContent);
            ttNativeAdView.setTag(CoreApplication.instance.getResources().getString(outTagId));
            contentParent.addView(ttNativeAdView);
        }
        // Callers must use this id, not the one they passed in, for every later lookup of the item
        // view.
        return outTagId;
    }

    /**
     * 绑定视图
     *
     * @param activity 当前Activity
     * @param templateType 模板类型
     * @param iadContainer 广告容器
     * @param adContainer 容纳此次广告的容器
     * @param ad 广告数据对象
     * @param callback 回调接口
     */
    public static void bindGroupAd(Activity activity, int templateType, @NonNull View iadContainer, int adContainer,
                                    @NonNull GMNativeAd ad, QfqAdLoader.QfqFeedCallback callback) {
        // Held as the base type and cast wherever the three group image fields are needed.
        final AdViewHolder viewHolder = new GroupViewHolder();
        // Precondition: a view with this tag exists under iadContainer, which resolveContainer
        // arranges. All later lookups search inside it.
        View itemView = iadContainer.findViewWithTag(CoreApplication.instance.getResources().getString(adContainer));
        // In the shared all-types layout, the group block is switched on here and the main image
        // and video views are hidden below. The single-image and video binders set those views
        // visible, so a previous bind in the same container may have left them showing.
        if (R.string.qfq_tag_gm_native_type_all == adContainer) {
            View itemContent = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            if (itemContent != null) {
                itemContent.setVisibility(View.VISIBLE);
            }
        }
        View adView = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        adView = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }

        // Any lookup may return null when the layout lacks that tag. The builder below registers
        // only the views that were found.
        viewHolder.title = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        viewHolder.source = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        viewHolder.description = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        viewHolder.iconImage = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        viewHolder.callToAction = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        viewHolder.logo = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        ((GroupViewHolder) viewHolder).groupImage1 = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        ((GroupViewHolder) viewHolder).groupImage2 = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        ((GroupViewHolder) viewHolder).groupImage3 = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
        viewHolder.dislike = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        // The builder takes the template type, and then the Android id of each view that was
        // found.
        GMViewBinder.Builder builder = new GMViewBinder.Builder(templateType);
        if (viewHolder.title != null) {
            builder.titleId(viewHolder.title.getId());
        }
        if (viewHolder.source != null) {
            builder.sourceId(viewHolder.source.getId());
        }
        if (viewHolder.description != null) {
            builder.descriptionTextId(viewHolder.description.getId());
        }
        // groupImage1 is registered twice: once as the main image and once, below, as the first
        // group image.
        if (((GroupViewHolder) viewHolder).groupImage1 != null) {
            builder.mainImageId(((GroupViewHolder) viewHolder).groupImage1.getId());
        }
        if (viewHolder.callToAction != null) {
            builder.callToActionId(viewHolder.callToAction.getId());
        }
        if (viewHolder.iconImage != null) {
            builder.iconImageId(viewHolder.iconImage.getId());
        }
        // The logo holder is emptied and brought above its siblings before its id is registered,
        // so the content from an earlier ad does not pile up inside it.
        if (viewHolder.logo != null) {
            viewHolder.logo.removeAllViews();
            viewHolder.logo.bringToFront();
            builder.logoLayoutId(viewHolder.logo.getId());
        }
        if (((GroupViewHolder) viewHolder).groupImage1 != null) {
            builder.groupImage1Id(((GroupViewHolder) viewHolder).groupImage1.getId());
        }
        if (((GroupViewHolder) viewHolder).groupImage2 != null) {
            builder.groupImage2Id(((GroupViewHolder) viewHolder).groupImage2.getId());
        }
        if (((GroupViewHolder) viewHolder).groupImage3 != null) {
            builder.groupImage3Id(((GroupViewHolder) viewHolder).groupImage3.getId());
        }

        GMViewBinder viewBinder = builder.build();

        // 将数据绑定到视图
        bindViews(activity, iadContainer, adContainer, viewHolder, ad, viewBinder, callback);

        // Images load only after registration, and only when the list has at least three entries.
        // With two or fewer, all three group images keep whatever they showed before. A null URL
        // skips just its own slot.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            final String imageUrl1 = ad.getImageList().get(0);
            final String imageUrl2 = ad.getImageList().get(1);
            final String imageUrl3 = ad.getImageList().get(2);

            if (imageUrl1 != null) {
                ImageLoader.loadImage(activity, imageUrl1, ((GroupViewHolder) viewHolder).groupImage1);
            }
            if (imageUrl2 != null) {
                ImageLoader.loadImage(activity, imageUrl2, ((GroupViewHolder) viewHolder).groupImage2);
            }
            if (imageUrl3 != null) {
                ImageLoader.loadImage(activity, imageUrl3, ((GroupViewHolder) viewHolder).groupImage3);
            }
        }

    }

    /**
     * 绑定视图
     *
     * @param activity 当前Activity
     * @param templateType 模板类型
     * @param iadContainer 广告容器
     * @param adContainer 容纳此次广告的容器
     * @param ad 广告数据对象
     * @param callback 回调接口
     */
    public static void bindSingleImageAd(Activity activity, int templateType, @NonNull View iadContainer, int adContainer,
                                          @NonNull GMNativeAd ad, QfqAdLoader.QfqFeedCallback callback) {
        // Serves the large, small and vertical single-image layouts. Like the group binder, it
        // hides the other formats' views so that a reused all-types layout shows only the main
        // image.
        final SingleImageViewHolder viewHolder = new SingleImageViewHolder();
        View itemView = iadContainer.findViewWithTag(CoreApplication.instance.getResources().getString(adContainer));
        viewHolder.title = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        viewHolder.source = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        viewHolder.description = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        viewHolder.mainImage = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        viewHolder.iconImage = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        viewHolder.callToAction = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        viewHolder.logo = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        viewHolder.dislike = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));
        // The group block and the video slot are hidden when present. In type-specific layouts
        // these lookups usually return null and nothing happens.
        View groupContent = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (groupContent != null) {
            groupContent.setVisibility(View.GONE);
        }
        View video = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (video != null) {
            video.setVisibility(View.GONE);
        }

        GMViewBinder.Builder builder = new GMViewBinder.Builder(templateType);

        if (viewHolder.title != null) {
            builder.titleId(viewHolder.title.getId());
        }
        if (viewHolder.source != null) {
            builder.sourceId(viewHolder.source.getId());
        }
        if (viewHolder.description != null) {
            builder.descriptionTextId(viewHolder.description.getId());
        }
        // The main image is made visible again here because the group and video binders hide it.
        if (viewHolder.mainImage != null) {
            viewHolder.mainImage.setVisibility(View.VISIBLE);
            builder.mainImageId(viewHolder.mainImage.getId());
        }
        if (viewHolder.callToAction != null) {
            builder.callToActionId(viewHolder.callToAction.getId());
        }
        if (viewHolder.iconImage != null) {
            builder.iconImageId(viewHolder.iconImage.getId());
        }
        if (viewHolder.logo != null) {
            viewHolder.logo.removeAllViews();
            viewHolder.logo.bringToFront();
            builder.logoLayoutId(viewHolder.logo.getId());
        }

        GMViewBinder viewBinder = builder.build();
        bindViews(activity, iadContainer, adContainer, viewHolder, ad, viewBinder, callback);
        // Only the ad's single image URL is used here. When it is null, the main image keeps its
        // previous content.
        if (ad.getImageUrl() != null) {
            ImageLoader.loadImage(activity, ad.getImageUrl(), viewHolder.mainImage);
        }
    }

    /**
     * 绑定视图
     *
     * @param activity 当前Activity
     * @param templateType 模板类型
     * @param iadContainer 广告容器
     * @param adContainer 容纳此次广告的容器
     * @param ad 广告数据对象
     * @param callback 回调接口
     */
    public static void bindVideoAd(Activity activity, int templateType, @NonNull View iadContainer, int adContainer,
                                    @NonNull GMNativeAd ad, QfqAdLoader.QfqFeedCallback callback) {
        final VideoViewHolder viewHolder = new VideoViewHolder();
        View itemView = iadContainer.findViewWithTag(CoreApplication.instance.getResources().getString(adContainer));

        // The main image and the group block are hidden, so that only video content shows in a
        // shared layout.
        View adView = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        adView = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        // Only in the all-types layout, and only when no video slot exists, a media view is
        // inflated and appended to the view tagged as the main content. This happens before the
        // lookups below run.
        if (R.string.qfq_tag_gm_native_type_all == adContainer) {
            View videoContentView = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
            if (videoContentView == null) {
                ViewGroup mainContent = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
                TTMediaView mediaView = (TTMediaView) LayoutInflater.from(CoreApplication.instance).inflate(R.layout.qfq_ad_tt_video, mainContent, false);
                // The height is the screen width minus 76 dp, halved with integer division, and
                // the width fills the parent. Example: a screen 1080 px wide with 76 dp at 228 px
                // gives (1080 - 228) / 2 = 426 px.
                int widthPixels = DisplayUtil.getScreenWidth(activity);
                int videoWidth = DisplayUtil.dpToPx(activity, 76.0F);
                int videoHeight = (widthPixels - videoWidth) / 2;

                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                // Inflating with a parent and attachToRoot false gives the view layout params from
                // that parent. The size is applied only when params are present.
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = videoHeight;
                    mediaView.setLayoutParams(layoutParams);
                }
                mainContent.addView(mediaView);
            }
        }

        viewHolder.title = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        viewHolder.source = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        viewHolder.description = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        viewHolder.iconImage = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        viewHolder.callToAction = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        viewHolder.logo = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        viewHolder.video = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        viewHolder.dislike = itemView.findViewWithTag(CoreApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        GMViewBinder.Builder builder = new GMViewBinder.Builder(templateType);
        if (viewHolder.title != null) {
            builder.titleId(viewHolder.title.getId());
        }
        if (viewHolder.source != null) {
            builder.sourceId(viewHolder.source.getId());
        }
        if (viewHolder.description != null) {
            builder.descriptionTextId(viewHolder.description.getId());
        }
        // The video slot becomes the media view target and is made visible, because the other two
        // binders hide it.
        if (viewHolder.video != null) {
            viewHolder.video.setVisibility(View.VISIBLE);
            builder.mediaViewIdId(viewHolder.video.getId());
        }
        if (viewHolder.callToAction != null) {
            builder.callToActionId(viewHolder.callToAction.getId());
        }
        if (viewHolder.iconImage != null) {
            builder.iconImageId(viewHolder.iconImage.getId());
        }
        if (viewHolder.logo != null) {
            viewHolder.logo.removeAllViews();
            viewHolder.logo.bringToFront();
            builder.logoLayoutId(viewHolder.logo.getId());
        }

        GMViewBinder viewBinder = builder.build();
        bindViews(activity, iadContainer, adContainer, viewHolder, ad, viewBinder, callback);
    }

    /**
     * 绑定视图
     *
     * @param rootContainer 广告容器
     * @param adContainer 容纳此次广告的容器
     * @param viewHolder 广告视图持有者
     * @param ad 广告数据对象
     * @param factory 视图绑定接口
     * @param callback 回调接口
     */
    public static void bindViews(Activity activity, final View rootContainer, int adContainer, final AdViewHolder viewHolder,
                                  GMNativeAd ad, GMViewBinder factory, QfqAdLoader.QfqFeedCallback callback) {

        // 绑定穿山甲自定义dislike
        if (ad.hasDislike()) {
            // The dislike view is shown and given a click handler only when the ad supports
            // dislike and the layout has the view. Otherwise it is hidden, so a button from an
            // earlier ad does not stay visible.
            if (viewHolder.dislike != null) {
                // The dialog is fetched once per bind, before any click. If it comes back null,
                // clicks on the dislike view do nothing.
                GMAdDislike adDislike = ad.getDislikeDialog(activity);
                viewHolder.dislike.setVisibility(View.VISIBLE);
                viewHolder.dislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adDislike != null) {
                            adDislike.showDislikeDialog();

                            adDislike.setDislikeCallback(new GMDislikeCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onSelected(int position, String value) {
                                    // Picking a reason hides the whole root container. Only a
                                    // QfqNativeFeedCallback is told through onDislike. Show,
                                    // cancel and refuse have no effect.
                                    if (rootContainer != null) {
                                        rootContainer.setVisibility(View.GONE);
                                    }
                                    if (callback != null && callback instanceof QfqAdLoader.QfqNativeFeedCallback) {
                                        ((QfqAdLoader.QfqNativeFeedCallback) callback).onDislike();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onRefuse() {

                                }
                            });
                        }
                    }
                });
            }
        } else {
            if (viewHolder.dislike != null) {
                viewHolder.dislike.setVisibility(View.GONE);
            }
        }

        // 重新注册当前需要交互的类型的视图
        List<View> clickViews = new ArrayList<>(); // 需要响应点击事件的视图
        // The root container is always a click view, so a tap anywhere inside it counts as an ad
        // click. Source and icon are added only when they were found.
        clickViews.add(rootContainer);
        if (viewHolder.source != null) {
            clickViews.add(viewHolder.source);
        }
        clickViews.add(viewHolder.title);
        clickViews.add(viewHolder.description);
        if (viewHolder.iconImage != null) {
            clickViews.add(viewHolder.iconImage);
        }
        // The holder's subclass decides which media views join the click list: the main image, the
        // video slot, or all three group images.
        if (viewHolder instanceof SingleImageViewHolder) {
            SingleImageViewHolder holder = (SingleImageViewHolder) viewHolder;
            clickViews.add(holder.mainImage);
        } else if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;
            clickViews.add(holder.video);
        } else if (viewHolder instanceof GroupViewHolder) {
            GroupViewHolder holder = (GroupViewHolder) viewHolder;
            clickViews.add(holder.groupImage1);
            clickViews.add(holder.groupImage2);
            clickViews.add(holder.groupImage3);
        }

        List<View> creativeViews = new ArrayList<>(); // 需要响应创意点击事件的视图
        // The call-to-action is the only creative view, and it is kept separate from the ordinary
        // click views.
        creativeViews.add(viewHolder.callToAction);
        // The registered view is the tagged item view. resolveContainer wraps it in a
        // TTNativeAdView when it first finds it as a plain view. It is made visible before
        // registration.
        ViewGroup nativeAdView = rootContainer.findViewWithTag(CoreApplication.instance.getResources().getString(adContainer));
        nativeAdView.setVisibility(View.VISIBLE);
        // The binder carries the ids of the found views, so the ad can locate its parts inside
        // nativeAdView. The texts are filled only after registration.
        ad.registerView(nativeAdView, clickViews, creativeViews, factory);

        // 绑定广告数据
        if (viewHolder.title != null) {
            viewHolder.title.setText(ad.getTitle());
        }
        if (viewHolder.description != null) {
            viewHolder.description.setText(ad.getDescription());
        }
        // A null or empty source shows a fixed fallback label, so the source line is never left
        // blank.
        if (viewHolder.source != null) {
            viewHolder.source.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        }

        // Loading starts only for a non-null icon URL; otherwise the icon view keeps its earlier
        // image.
        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            ImageLoader.loadImage(activity, iconUrl, viewHolder.iconImage);
        }

        if (viewHolder.callToAction != null) {
            // Types 2 and 3 share one default label, type 4 has another, and type 5 always shows a
            // fixed label that ignores the ad's action text. Any other value hides the button. For
            // types 2, 3 and 4, a non-empty action text wins over the default; for example, type 4
            // with empty action text shows the download default. Button is a TextView, so both
            // branches set the same text.
            int interactionType = ad.getInteractionType();
            if (interactionType == 2 || interactionType == 3) {
                //跳转到落地页
                viewHolder.callToAction.setVisibility(View.VISIBLE);
                if (viewHolder.callToAction instanceof Button) {
                    ((Button) viewHolder.callToAction).setText(!TextUtils.isEmpty(ad.getActionText()) ? ad.getActionText() : "查看详情");
                } else if (viewHolder.callToAction instanceof TextView) {
                    ((TextView) viewHolder.callToAction).setText(!TextUtils.isEmpty(ad.getActionText()) ? ad.getActionText() : "查看详情");
                }
            } else if (interactionType == 4) {
                //下载应用
                viewHolder.callToAction.setVisibility(View.VISIBLE);
                TextView downloadTv;
                if (viewHolder.callToAction instanceof Button) {
                    downloadTv = (TextView) viewHolder.callToAction;
                    downloadTv.setText(!TextUtils.isEmpty(ad.getActionText()) ? ad.getActionText() : "立即下载");
                } else if (viewHolder.callToAction instanceof TextView) {
                    ((TextView) viewHolder.callToAction).setText(!TextUtils.isEmpty(ad.getActionText()) ? ad.getActionText() : "立即下载");
                }
            } else if (interactionType == 5) {
                //拨打电话
                viewHolder.callToAction.setVisibility(View.VISIBLE);
                if (viewHolder.callToAction instanceof Button) {
                    ((Button) viewHolder.callToAction).setText("立即拨打");
                } else if (viewHolder.callToAction instanceof TextView) {
                    ((TextView) viewHolder.callToAction).setText("立即拨打");
                }
            } else {
                // 不支持的交互类型，隐藏按钮
                viewHolder.callToAction.setVisibility(View.GONE);
            }
        }
    }
}
