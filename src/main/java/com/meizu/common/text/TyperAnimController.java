/*
 * Types queued text out one character per Handler tick and animates each newly shown character
 * through alpha, blur, fade and color stages. Animator update listeners write per-index spans into
 * three concurrent maps, and a FrameScheduler callback periodically strips and reapplies those
 * spans on the SpannableStringBuilder before handing it to the SpannedCallback. enqueueText
 * appends text and starts the tick. Each tick either appends one raw character or re-renders the
 * typed range through Markwon, then starts that character's animations. When the index runs past
 * the text, typing stops and the listener is told it finished 520 ms later.
 */
package com.meizu.common.text;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MaskFilterSpan;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.noties.markwon.Markwon;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Predicate;

import typing.TypingListener;

public class TyperAnimController implements FrameScheduler.FrameCallback {
    private long lastFrameTime;
    /**
     * In markdown mode these characters are consumed without a delay, so markup and spaces cost no
     * typing time.
     */
    private static final String[] IGNORE_CHARS = new String[]{"*", "#", "-", " "};
    private boolean markdownEnabled;
    private SpannableStringBuilder spannable = new SpannableStringBuilder();
    @ColorInt
    private int baseColor, altColor;
    private float blurRadius;
    /**
     * Exclusive end of the consumed text; a tick types text[currentIndex - 1], so the tick at
     * index 0 types nothing.
     */
    private int currentIndex;
    private int typeDelay;
    private final Handler handler;
    private String text;
    /**
     * Start of the range that markdown mode renders through Markwon, set together with
     * currentIndex by setStartIndex.
     */
    private int startIndex;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Index-to-span maps: animator listeners write them on every frame, applySpans reads them, and
     * each animator's end removes its entry.
     */
    private final ConcurrentMap<Integer, ForegroundColorSpan> colorSpans = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, MaskFilterSpan> blurSpans = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, FadeSpan> fadeSpans = new ConcurrentHashMap<>();
    /**
     * Set when a color span is removed so flushIfNeeded applies once more after the maps empty,
     * delivering text without the last span.
     */
    private boolean dirty = false;
    /**
     * One AnimatorSet per animated index; when the last one ends, spans are applied a final time
     * and the frame callback is removed.
     */
    private final ConcurrentMap<Integer, AnimatorSet> runningSets = new ConcurrentHashMap<>();
    private final int textColor;
    private final SpannedCallback callback;
    /**
     * RGB of baseColor, used for the transparent placeholder and by the alpha stage.
     */
    private int red, green, blue;
    private String prefix;
    private boolean scheduled;
    private Markwon markwon;
    private TypingListener listener;
    /**
     * Last rendered index animated in markdown mode; startSpanAnimations skips it (unless it is 0)
     * so a character is not animated twice.
     */
    private int lastSpanEnd;
    /**
     * Toggled whenever the two characters before currentIndex are "**"; while true, a closing "**"
     * is appended before rendering so the partial bold run is styled.
     */
    private boolean inBold;
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTypeFinished(text);
            }
        }
    };
    private final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            // The last character is typed when currentIndex equals the length, so the stop happens
            // on the following tick; for "ab", ticks at 0, 1 and 2 type nothing, 'a' and 'b', and
            // tick 3 stops.
            if (currentIndex > text.length()) {
                scheduled = false;
                if (listener != null && text.length() != 0) {
                    Log.i("TyperAnimController", "type finished now, mCurrIndex:" + currentIndex + ",mTextLength:" + text.length());
                    // 520 ms matches the longest stage, which is the color transition's 390 ms
                    // delay plus its 130 ms duration.
                    handler.postDelayed(finishRunnable, 520);
                }
                return;
            }
            // The markdown path posts the next tick itself, or posts none when a newline is
            // intercepted.
            if (markdownEnabled) {
                typeWithMarkdown(this);
            } else {
                if (currentIndex > 0) {
                    String currChar = text.substring(currentIndex - 1, currentIndex);
                    appendText(currChar);
                    startSpanAnimations(currentIndex - 1);
                }
                handler.postDelayed(this, typeDelay);
            }
            // Safe after posting because the next run happens on the same looper, only after this
            // run returns.
            currentIndex++;
        }
    };

    /**
     * ArgbEvaluator returns Object; the end color is used if the result is not an Integer.
     */
    private int evaluateColor(float fraction, int base, int end) {
        Object evaluate = argbEvaluator.evaluate(fraction, base, end);
        if (evaluate instanceof Integer) {
            return (int) evaluate;
        }
        return end;
    }

    /**
     * Markup is consumed by rendering, so animation indices come from the rendered length rather
     * than from currentIndex.
     */
    private void typeWithMarkdown(Runnable runnable) {
        String currText = text.substring(startIndex, currentIndex);
        String ignoreChars = "";
        String currChar = "";
        if (text.length() > 1 && currentIndex >= 1) {
            currChar = text.substring(currentIndex - 1, currentIndex);
        }
        if (text.length() > 2 && currentIndex >= 2) {
            ignoreChars = text.substring(currentIndex - 2, currentIndex);
        }
        if ("**".equals(ignoreChars)) {
            inBold = !inBold;
        }

        // Ignored characters do not replace spannable. If more than one rendered position was
        // skipped, both new positions animate; for example, with a rendered length of 10 and
        // lastSpanEnd 7, 10 - 1 - 7 = 2, so indices 8 and 9 animate.
        if (isIgnoredChar(currChar)) {
            Spanned spanned = markwon.toMarkdown(currText);
            Log.i("TyperAnimController", "handleMarkwon ignoreChars = " + currChar + ",currText.len = "
                    + currText.length() + " ,spanned.len = " + spanned.length());
            if (spanned.length() - 1 - lastSpanEnd > 1) {
                startSpanAnimations(spanned.length() - 2);
            }
            startSpanAnimations(spanned.length() - 1);
            lastSpanEnd = spanned.length() - 1;
            handler.post(runnable);

            return;
        }
        // If the listener intercepts the newline, no tick is posted and typing pauses here, though
        // the caller still advances currentIndex.
        if ("\n".equals(currChar) && listener != null) {
            if (listener.interceptNewLine(text, currentIndex)) {
                return;
            }
        }
        if (inBold) {
            currText = currText + "**";
        }
        Spanned spanned = markwon.toMarkdown(currText);
        Log.i("TyperAnimController", "handleMarkwon currText.len = " + currText.length() + " ,spanned.len = " + spanned.length());

        // Replaces spannable with the fresh rendering and animates its final character.
        setSpanned(spanned);
        handler.postDelayed(runnable, typeDelay);
    }

    private void scheduleType() {
        this.scheduled = true;
        handler.postDelayed(typeRunnable, typeDelay);
    }

    /**
     * Returns the prefix plus all queued text, including text not yet typed; a null prefix is
     * stored as "".
     */
    public String getFullText() {
        prefix = (prefix == null ? "" : prefix);
        return prefix + text;
    }

    public interface SpannedCallback {
        void onSpanned(Spanned spanned);
    }

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so every tick runs on
     * that thread.
     */
    public TyperAnimController(@ColorInt int textColor, int baseColor, int altColor, float blurRadius, SpannedCallback callback) {
        this.baseColor = baseColor;
        this.altColor = altColor;
        this.textColor = textColor;
        this.callback = callback;
        this.blurRadius = blurRadius;
        handler = new Handler();
        this.text = "";
        this.currentIndex = 0;
        this.typeDelay = 10;
        startIndex = 0;
        lastSpanEnd = 0;
        inBold = false;
        updateColorComponents();
    }

    /**
     * Starts five animators that all write into colorSpans at this index. Alpha runs from 0 to 260
     * ms, blur from 0 to 150, fade from 10 to 260, base to alt color from 260 to 390, and alt to
     * text color from 390 to 520.
     */
    public void startSpanAnimations(int index) {
        if (markdownEnabled) {
            // In markdown mode the same rendered index can be requested on consecutive ticks, so
            // the one equal to lastSpanEnd is skipped.
            if (this.lastSpanEnd == index && lastSpanEnd != 0) {
                return;
            }
        }
        ValueAnimator transitionAnimator = this.createTransitionAnimator(index);
        ValueAnimator colorTransitionAnimator = this.createColorTransitionAnimator(index);
        ValueAnimator blurAnimator = this.createBlurAnimator(index);

        ValueAnimator fadeAnimator = this.createFadeAnimator(index);

        ValueAnimator alphaAnimator = this.createAlphaAnimator(index);
        //create a color placeholder
        putColorSpan(index, Color.argb(0, red, green, blue));
        // The transparent placeholder set just above hides the character until the alpha stage's
        // first frame; each delay starts a color stage exactly as the previous stage ends.
        transitionAnimator.setStartDelay(260);

        colorTransitionAnimator.setStartDelay(390);

        fadeAnimator.setStartDelay(10);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(transitionAnimator, colorTransitionAnimator, blurAnimator, fadeAnimator, alphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The removal is keyed by index, so the final flush waits until every character's
                // set has ended.
                runningSets.remove(index);
                if (runningSets.isEmpty()) {
                    applySpans();
                    FrameScheduler.getInstance().removeCallback(TyperAnimController.this);
                }
            }
        });
        animatorSet.start();
        // A later set for the same index replaces this entry.
        this.runningSets.put(index, animatorSet);
        FrameScheduler.getInstance().addAnimationFrameCallback(this, 0L);
    }

    public void setBaseColor(@ColorInt int baseColor) {
        this.baseColor = baseColor;
        updateColorComponents();
    }

    public void setMarkwon(@NonNull Markwon markwon) {
        this.markwon = markwon;
    }

    public void setMarkdownEnabled(boolean markdownEnabled) {
        this.markdownEnabled = markdownEnabled;
    }

    public void setListener(TypingListener listener) {
        this.listener = listener;
    }

    /**
     * Only a SpannableStringBuilder replaces spannable; any other non-empty Spanned still animates
     * its last index against the old builder.
     */
    public void setSpanned(Spanned spanned) {
        if (spanned instanceof SpannableStringBuilder) {
            this.spannable = (SpannableStringBuilder) spanned;
        }
        if (spanned == null || spanned.length() == 0) {
            return;
        }
        startSpanAnimations(spanned.length() - 1);
    }

    /**
     * The same delay also throttles span flushes in doAnimationFrame.
     */
    public void setTypeDelay(@IntRange(from = 8, to = 1000) int typeDelay) {
        this.typeDelay = typeDelay;
    }

    /**
     * Clears the queued text but not currentIndex; the prefix is prepended to every delivered
     * result and to getFullText.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        text = "";
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        this.currentIndex = startIndex;
    }

    /**
     * No component update is needed, since only baseColor feeds red, green and blue.
     */
    public void setAltColor(@ColorInt int altColor) {
        this.altColor = altColor;
    }

    @Override
    public boolean doAnimationFrame(long frameTime) {
        long delta = frameTime - lastFrameTime;
        if (delta >= typeDelay) {
            flushIfNeeded();
            lastFrameTime = frameTime;
        }
        return false;
    }

    /**
     * Applies while any map still holds spans, and once they are empty, applies one extra time
     * only after a color span was removed.
     */
    private void flushIfNeeded() {
        if (hasPendingSpans()) {
            applySpans();
            return;
        } else if (dirty) {
            applySpans();
            dirty = false;
        }
    }

    private void appendText(String currChar) {
        spannable.append(currChar);
    }


    /**
     * Below API 24 nothing is ignored, so markup is typed with the normal delay.
     */
    private boolean isIgnoredChar(final String currChar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Arrays.stream(IGNORE_CHARS).anyMatch(new Predicate<String>() {
                @Override
                public boolean test(String s) {
                    return s.equals(currChar);
                }
            });
        } else {
            return false;
        }
    }

    public void enqueueText(String mixedText) {
        if (mixedText != null) {
            text = text + mixedText;
            // Cancels a pending finish notice so the listener is not told typing ended while more
            // text arrives.
            handler.removeCallbacks(finishRunnable);
            // API 29+ asks the Handler whether a tick is already queued, so two ticks never run at
            // once and type two characters per delay. Older devices use the scheduled flag.
            // The tick clears that flag once typing catches up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean hasCallbacks = handler.hasCallbacks(typeRunnable);
                if (!hasCallbacks) {
                    scheduleType();
                }
            } else {
                if (!scheduled) {
                    scheduleType();
                }
            }
        }
    }

    private boolean hasPendingSpans() {
        return colorSpans.size() > 0 || blurSpans.size() > 0 || fadeSpans.size() > 0;

    }

    /**
     * Strips every color, blur and fade span from the whole builder, then sets one span per map
     * entry, skipping indices past the current length. Reapplying and delivery happen only on API
     * 24 and later.
     */
    private void applySpans() {
        if (spannable != null && spannable.length() > 0) {
            ForegroundColorSpan[] colorWords = spannable.getSpans(0, spannable.length() + 1, ForegroundColorSpan.class);
            MaskFilterSpan[] blurWords = spannable.getSpans(0, spannable.length() + 1, MaskFilterSpan.class);
            FadeSpan[] foregroundWords = spannable.getSpans(0, spannable.length() + 1, FadeSpan.class);
            for (ForegroundColorSpan colorWord : colorWords) {
                spannable.removeSpan(colorWord);
            }
            for (MaskFilterSpan wordSpan : blurWords) {
                spannable.removeSpan(wordSpan);
            }

            for (FadeSpan wordSpan : foregroundWords) {
                spannable.removeSpan(wordSpan);
            }
            Set<Integer> integers = this.colorSpans.keySet();


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                integers.forEach(key -> {
                    ForegroundColorSpan colorSpan = colorSpans.get(key);
                    if (colorSpan != null) {
                        if (spannable.length() > key) {
                            spannable.setSpan(colorSpan, key, key + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }

                });
                this.blurSpans.keySet().forEach(key -> {
                    if (spannable.length() > key) {
                        MaskFilterSpan setspan = this.blurSpans.get(key);
                        if (setspan != null) {
                            spannable.setSpan(setspan, key, key + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                });


                this.fadeSpans.keySet().forEach(key -> {
                    if (spannable.length() > key) {
                        FadeSpan fadeSpan = fadeSpans.get(key);
                        if (fadeSpan != null) {
                            // The inclusive end flag lets text inserted right after the character
                            // join its fade span.
                            spannable.setSpan(fadeSpan, key, key + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        }
                    }
                });

                if (callback != null) {
                    // With a prefix, a new builder is delivered; in markdown mode the prefix is
                    // rendered through Markwon again on every apply.
                    if (!TextUtils.isEmpty(prefix)) {
                        SpannableStringBuilder Builder = new SpannableStringBuilder();
                        if (markdownEnabled) {
                            CharSequence spannablePrefix = markwon.toMarkdown(prefix);
                            Builder.append(spannablePrefix);
                        } else {
                            Builder.append(prefix);
                        }
                        Builder.append(spannable);
                        callback.onSpanned(Builder);
                    } else {
                        callback.onSpanned(spannable);
                    }

                }
                if (listener != null) {
                    listener.onSpansApplied();
                }

            }

        }
    }

    /**
     * Maps 0 to 1 onto alpha 0 to 255 over the base RGB; for example, 0.5 gives alpha 127.
     */
    private ValueAnimator createAlphaAnimator(int index) {
        ValueAnimator alphaAnimator = new ValueAnimator();
        alphaAnimator.setDuration(260);
        alphaAnimator.setFloatValues(0f, 1f);
        alphaAnimator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue instanceof Float) {
                int alpha = (int) ((float) animatedValue * 255);
                setColorSpan(index, alpha);
            }

        });
        return alphaAnimator;
    }

    /**
     * Shrinks the blur from blurRadius to 0 over 150 ms, and removes the span when the animator
     * ends.
     */
    private ValueAnimator createBlurAnimator(int index) {
        ValueAnimator blurAnimator = new ValueAnimator();
        blurAnimator.setDuration(150);
        blurAnimator.setFloatValues(this.blurRadius, 0f);

        blurAnimator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue instanceof Float) {

                setBlurSpan(index, (float) animatedValue);
            }
        });
        blurAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeBlurSpan(index);
            }
        });
        return blurAnimator;
    }

    /**
     * Moves from altColor to textColor; its end removes the color span and marks the state dirty,
     * so the final text has no color span at this index.
     */
    private ValueAnimator createColorTransitionAnimator(int index) {
        ValueAnimator colorTransitionAnimator = new ValueAnimator();
        colorTransitionAnimator.setDuration(130);
        colorTransitionAnimator.setFloatValues(0f, 1f);

        colorTransitionAnimator.addUpdateListener(animation -> {
            float animatedFraction = animation.getAnimatedFraction();

            int br = evaluateColor(animatedFraction, this.altColor, this.textColor);


            putColorSpan(index, br);
        });
        colorTransitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeColorSpan(index);
            }
        });
        return colorTransitionAnimator;
    }

    /**
     * Animates the FadeSpan value from 0.06 down to 0 and removes the entry when the animator
     * ends.
     */
    private ValueAnimator createFadeAnimator(int index) {
        ValueAnimator fadeAnimator = new ValueAnimator();
        fadeAnimator.setDuration(250);
        fadeAnimator.setFloatValues(0.06f, 0f);
        fadeAnimator.addUpdateListener(animation -> {
            Object animatedValue = animation.getAnimatedValue();
            if (animatedValue instanceof Float) {
                putFadeSpan(index, (float) animatedValue);
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeFadeSpan(index);
            }
        });
        fadeAnimator.setInterpolator(new LinearInterpolator());
        return fadeAnimator;
    }

    /**
     * Moves from baseColor to altColor and leaves its last span for the color transition to
     * overwrite.
     */
    private ValueAnimator createTransitionAnimator(int index) {
        ValueAnimator transitionAnimator = new ValueAnimator();
        transitionAnimator.setDuration(130);
        transitionAnimator.setFloatValues(0f, 1f);
        transitionAnimator.addUpdateListener(animation -> {
            float animatedFraction = animation.getAnimatedFraction();
            int br = evaluateColor(animatedFraction, this.baseColor, this.altColor);
            putColorSpan(index, br);
        });
        return transitionAnimator;
    }


    /**
     * Combines an alpha with baseColor's RGB components.
     */
    private void setColorSpan(int index, int alpha) {
        int argb = Color.argb(alpha, red, green, blue);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(argb);
        this.colorSpans.put(index, foregroundColorSpan);
    }

    private void removeBlurSpan(int index) {
        this.blurSpans.remove(index);
    }

    /**
     * Zero is skipped because BlurMaskFilter rejects a non-positive radius; the end listener
     * removes the entry anyway.
     */
    private void setBlurSpan(int index, float v) {
        if (v > 0) {
            BlurMaskFilter blurMaskFilter = new BlurMaskFilter(v, BlurMaskFilter.Blur.NORMAL);
            MaskFilterSpan blurSpan = new MaskFilterSpan(blurMaskFilter);
            this.blurSpans.put(index, blurSpan);
        }
    }

    private void removeColorSpan(int index) {
        this.colorSpans.remove(index);
        this.dirty = true;
    }

    private void putColorSpan(int i1, int avSpan) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(avSpan);
        this.colorSpans.put(i1, foregroundColorSpan);
    }

    private void putFadeSpan(int index, float value) {
        FadeSpan foregroundColorSpan = new FadeSpan(value);
        this.fadeSpans.put(index, foregroundColorSpan);
    }

    private void removeFadeSpan(int index) {
        this.fadeSpans.remove(index);
    }

    /**
     * Must run after each baseColor change, or the placeholder and alpha stage keep the old RGB.
     */
    private void updateColorComponents() {
        red = Color.red(baseColor);
        green = Color.green(baseColor);
        blue = Color.blue(baseColor);
    }

}
