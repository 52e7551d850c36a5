/*
 * Adds a RewardTipView overlay to the decor view of matching activities while registered for the
 * application's activity lifecycle callbacks. startTracking, also reached through attach, clears
 * any earlier overlay and then registers. onActivityCreated adds the overlay when isTargetActivity
 * accepts the new activity, and onActivityDestroyed removes it for a matching activity.
 * removeFloatingView, reached from hide, detach and reset, also unregisters the callbacks, so no
 * new activities are watched until startTracking runs again. The activity is held weakly and the
 * overlay strongly, and these fields are shared by every callback.
 */
package ads.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ad.crypto.ByteDecryptor;
import app.ads.popup.RewardTipView;

public class FloatingViewCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Held weakly so tracking does not keep the activity alive; removeFloatingView clears it
         * and sets it to null.
         */
        public WeakReference<Activity> activityRef;
        public View floatingView;
        /**
         * Kept so removeFloatingView can unregister from the same Application that startTracking
         * registered with.
         */
        public Application application;

        /**
         * 开始跟踪Activity状态
         */
        public final void startTracking(Activity parentActivity) {
            // Unregistering first keeps repeated calls from leaving this object registered more
            // than once.
            removeFloatingView();
            if (parentActivity == null) {
                // With a null activity the object stays unregistered and nothing is tracked.
                return;
            }
            application = parentActivity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
        }

        public final void addFloatingView(@NonNull Activity parentActivity) {
            // Set before the window check, so removeFloatingView later clears this reference even
            // when no overlay was added.
            activityRef = new WeakReference<>(parentActivity);
            Window window = parentActivity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // Only a FrameLayout decor can take the overlay; otherwise floatingView keeps
                // whatever value it had.
                if (decorView instanceof FrameLayout) {
                    View playButton = new RewardTipView(parentActivity);
                    // The overlay is 246 by 67 dp, centered horizontally and placed 100 dp below
                    // the top of the decor view.
                    FrameLayout.LayoutParams playButtonLayoutParams = new FrameLayout.LayoutParams(
                            DisplayUtils.dpToPx(parentActivity, 246.0F), DisplayUtils.dpToPx(parentActivity, 67.0F));
                    playButtonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    playButtonLayoutParams.topMargin = DisplayUtils.dpToPx(parentActivity, 100.0F);
                    playButton.setLayoutParams(playButtonLayoutParams);
                    try {
                        ((FrameLayout) decorView).addView(playButton);
                    } catch (Throwable ignored) {
                    }
                    // Recorded even if addView threw, so later show and remove calls still act on
                    // this view.
                    floatingView = playButton;
                }
            }

        }

        public void show() {
            showView();
        }

        public void hide() {
            removeFloatingView();
        }
        public void detach() {
            removeFloatingView();
        }


        public void attach(Activity parentActivity) {
            startTracking(parentActivity);
        }

        public void reset() {
            removeFloatingView();
        }

        public final void showView() {
            // Only changes visibility and does not attach a view that was never added.
            if (floatingView != null) {
                floatingView.setVisibility(View.VISIBLE);
            }
        }

        public final void removeFloatingView() {
            // Unregistering runs before the activity checks, so it happens even when the activity
            // is gone or no overlay exists.
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                // If the activity has already been collected, the method returns early and
                // floatingView and activityRef are left as they are.
                return;
            }
            if (floatingView != null) {
                try {
                    Window window = activity.getWindow();
                    if (window != null) {
                        ((FrameLayout) window.getDecorView()).removeView(floatingView);
                        floatingView = null;
                    }
                } catch (Throwable ignored) {
                }
            }

            activityRef.clear();
            activityRef = null;
        }

        /**
         * Compares the activity's class name with three names from ByteDecryptor. The first name
         * also requires a non-empty string extra in the intent that ends with a further decrypted
         * suffix. The other two names match on the class name alone.
         */
        public final boolean isTargetActivity(@NonNull Activity activity) {
            String activityName = activity.getClass().getName();

            if (ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(activityName)) {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    String extraValue = intent.getStringExtra(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(extraValue) && extraValue.endsWith(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                        return true;
                    }
                }
            }

            if (ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(activityName)) {
                return true;
            }

            if (ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(activityName)) {
                return true;
            }

            return false;
        }
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
            String activityName = activity.getClass().getName();
            // Each new matching activity gets its own overlay, and activityRef and floatingView
            // are overwritten without removing an earlier overlay.
            if (isTargetActivity(activity)) {
                addFloatingView(activity);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // removeFloatingView works on the activity held in activityRef, which may not be the
            // one being destroyed, and it also ends tracking.
            if (isTargetActivity(activity)) {
                removeFloatingView();
            }
        }
    }
