/*
 * Shows a number framed by a prefix and postfix. When both value strings pass pattern checks, it
 * counts from a start value to an end value with a ValueAnimator; otherwise it sets the end text
 * directly. setNumberString calls canAnimate, which stores in bothMatchRegex the result that
 * formatDecimal later reads to choose its DecimalFormat pattern, so canAnimate has to run before
 * any formatting. Each animation frame passes through BigDecimalEvaluator, formatDecimal and
 * buildSpannable, which colours the text and sizes the number using the values read in
 * readAttributes.
 */
package app.ads.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import ad.crypto.ByteDecryptor;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.R;

@SuppressLint("AppCompatCustomView")
public class AnimatedNumberView extends TextView {
    public String startValue = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
    public String endValue;
    /**
     * Animation length in milliseconds, passed to ValueAnimator.setDuration in startAnimation.
     */
    public long duration = 2000;
    public String prefix = "";
    public String postfix = "";
    /**
     * Both sizes are read as integers from XML attributes and applied by buildSpannable in dip
     * units; each is 0 when its attribute is absent.
     */
    public int animTextSize;
    public int normalTextSize;
    public boolean enableAnim = true;
    /**
     * Written by canAnimate and read by formatDecimal, so it reflects whichever canAnimate call
     * ran last.
     */
    public boolean bothMatchRegex;
    public int textColor;
    /**
     * Kept so onDetachedFromWindow can cancel it; startAnimation reassigns it when animation is
     * enabled.
     */
    public ValueAnimator animator;

    public AnimatedNumberView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public AnimatedNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AnimatedNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    public void setNumberString(String endValue) {
        // Uses a fixed decrypted start string, so the count begins from that value.
        setNumberString(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}), endValue);
    }

    public void setNumberString(String start, String end) {
        // A null end throws inside canAnimate before any text is set; when the checks fail, the
        // plain text carries no colour or size spans.
        this.startValue = start;
        this.endValue = end;
        if (canAnimate(start, end)) {
            startAnimation();
        } else {
            setText(prefix + end + postfix);
        }
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix;
    }

    public void setPrefixString(String prefix) {
        this.prefix = prefix;
    }

    // Both values must match one of the accepted patterns for the animation to run
    public final boolean canAnimate(String start, String end) {
        // Three routes give true: both strings match the first pattern, the start equals a fixed
        // string while the end matches the second pattern, or both match the second pattern. Only
        // the first route sets bothMatchRegex, which makes formatDecimal use its fixed pattern.
        String regex = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        bothMatchRegex = end.matches(regex) && start.matches(regex);
        if (bothMatchRegex) return true;

        String otherRegex = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        if (ByteDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(start) && end.matches(otherRegex))
            return true;

        return end.matches(otherRegex) && start.matches(otherRegex);
    }

    public final String formatDecimal(BigDecimal value) {
        StringBuilder builder = new StringBuilder();
        if (bothMatchRegex) {
            builder.append(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            // Both stored strings are split on the same separator, and the split with more pieces
            // wins, with the end's split winning a tie; for example, a two-piece split whose
            // second piece has three characters adds one extra segment and then three pattern
            // characters.
            String[] startParts = startValue.split(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            String[] endParts = endValue.split(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            String[] parts = startParts.length > endParts.length ? startParts : endParts;

            // One pattern character is appended per character of the longer second part
            int secondPartLength = parts.length > 1 ? (parts[1] != null ? parts[1].length() : 0) : 0;
            builder.append(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            if (secondPartLength > 0) {
                builder.append(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
                for (int i = 0; i < secondPartLength; i++) builder.append(ByteDecryptor.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        // The built pattern follows DecimalFormat syntax, and the pattern is rebuilt on every
        // call, including every animation frame.
        DecimalFormat format = new DecimalFormat(builder.toString());
        return format.format(value);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every value falls back to its
        // default of 0; the TypedArray must be recycled after reading and not touched afterwards.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.animtext);
        textColor = styledAttributes.getColor(R.styleable.animtext_animTextColor, 0);
        animTextSize = styledAttributes.getInt(R.styleable.animtext_animTextSize, 0);
        normalTextSize = styledAttributes.getInt(R.styleable.animtext_normalTextSize, 0);
        styledAttributes.recycle();
    }

    public final SpannableString buildSpannable(String value) {
        int textLength = (prefix + value + postfix).length();
        SpannableString spannable = new SpannableString(prefix + value + postfix);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(animTextSize, true);
        AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(normalTextSize, true);

        spannable.setSpan(colorSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Example: prefix "$", value "12" and postfix "ab" give length 5; colour covers 0 to 5,
        // the large size covers 1 to min(4, 5) = 4, that is "12a", and the small span runs from
        // min(5, 5) = 5 to 5, covering nothing. The min calls keep span ends inside the text when
        // the postfix is short.
        spannable.setSpan(largeSizeSpan, prefix.length(), Math.min(prefix.length() + value.length() + 1, textLength), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(smallSizeSpan, Math.min(prefix.length() + value.length() + 2, textLength), textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public final void startAnimation() {
        if (!enableAnim) {
            // With animation off, the end value still goes through formatDecimal but gets no
            // spans; a non-numeric endValue makes the BigDecimal constructor throw
            // NumberFormatException.
            setText(prefix + formatDecimal(new BigDecimal(endValue)) + postfix);
            return;
        }

        // Both strings must parse as BigDecimal; setNumberString reaches this only after
        // canAnimate has accepted them.
        animator = ValueAnimator.ofObject(
                new BigDecimalEvaluator(),
                new BigDecimal(startValue),
                new BigDecimal(endValue)
        );
        animator.setDuration(duration);
        // The interpolator eases progress at both ends before BigDecimalEvaluator receives it.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                setText(buildSpannable(formatDecimal(value)));
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Shows the raw endValue rather than its formatted form; ValueAnimator also calls
                // onAnimationEnd after cancel, so a cancelled count jumps to this final text.
                setText(buildSpannable(endValue));
            }
        });

        animator.start();
    }

    public static class BigDecimalEvaluator implements TypeEvaluator<BigDecimal> {
        @Override
        public BigDecimal evaluate(float progress, BigDecimal start, BigDecimal end) {
            // Linear interpolation start + (end - start) * progress; for example, start 0, end 200
            // and progress 0.25 give 50.00. new BigDecimal(float) widens the float exactly, so
            // intermediate values can carry many digits, which formatDecimal trims for display.
            BigDecimal range = end.subtract(start);
            BigDecimal factor = new BigDecimal(progress);
            return start.add(range.multiply(factor));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops frame updates to a view that is no longer attached.
        if (animator != null) animator.cancel();
    }
}
