/*
 * Builds a wrapping wall of selectable tip labels on a LabelLayout and reports the current
 * selection. The constructor reads line and item spacing into one shared set of item layout
 * parameters and records night mode once. setData then inflates one single-line label per string,
 * styled for that mode. Tapping a label toggles its selected state and updates two parallel lists:
 * the tip texts, and their indices as strings. Both lists go to the registered listener after
 * every toggle. setData must run before any tap, since it creates those lists.
 */
package com.meizu.flyme.media.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.common.widget.LabelLayout;
import com.meizu.flyme.media.news.lite.R;

import java.util.ArrayList;
import java.util.List;

import news.util.ThemeUtils;

public class NewsFeedbackReportWallView extends LabelLayout {
    private final LayoutInflater layoutInflater;
    /**
     * Tip labels in the order they were added; clearTipItems empties it together with the child
     * views.
     */
    private List<TextView> tipViews = new ArrayList<>();
    /**
     * Null until setData runs; each setData call replaces both selection lists with empty ones,
     * dropping earlier selections.
     */
    private List<String> selectedTexts;
    private List<String> selectedValues;
    private TipItemChooseListener tipItemChooseListener = null;
    /**
     * Every tip is added with this same LayoutParams instance, so all tips share its margins and
     * gravity.
     */
    private LayoutParams itemLayoutParams;
    private boolean nightMode = false;

    public NewsFeedbackReportWallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedbackReportWallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, com.meizu.common.R.styleable.LabelLayout, defStyleAttr, 0);
        int lineMargin = typedArray.getDimensionPixelOffset(com.meizu.common.R.styleable.LabelLayout_lineMargin,
                getResources().getDimensionPixelOffset(com.meizu.common.R.dimen.label_layout_line_margin_default));
        int itemMargin = typedArray.getDimensionPixelOffset(com.meizu.common.R.styleable.LabelLayout_itemMargin,
                getResources().getDimensionPixelOffset(com.meizu.common.R.dimen.label_layout_item_margin_default));
        typedArray.recycle();
        itemLayoutParams = createItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, lineMargin, itemMargin);
        nightMode = ThemeUtils.isNightMode(context);
    }

    private LayoutParams createItemLayoutParams(int width,
            int height, int lineMargin, int itemMargin) {
        LayoutParams layoutParams = new LayoutParams(width, height);
        // Bottom margin takes lineMargin and end margin takes itemMargin; the top and start sides
        // get none.
        layoutParams.setMargins(0, 0, 0, lineMargin);
        layoutParams.setMarginEnd(itemMargin);
        layoutParams.gravity = Gravity.BOTTOM;
        return layoutParams;
    }

    private AppCompatTextView createTipItem(String title, int key) {
        AppCompatTextView child = (AppCompatTextView) layoutInflater
                .inflate(R.layout.news_lite_feedback_reason_text_view, this, false);
        setTipItemStyle(child);
        int pdv = getResources()
                .getDimensionPixelOffset(R.dimen.label_layout_label_padding_vertical);
        int pdh = getResources()
                .getDimensionPixelSize(R.dimen.label_layout_label_padding_horizontal);
        child.setPadding(pdh, pdv, pdh, pdv);
        child.setText(title);
        // key is the tip's index in setData's list, so the third tip reports the value "2". Texts
        // and values are added only if absent, so two tips with the same title contribute one text
        // entry. The listener receives the live lists, not copies, so later taps change what it
        // holds.
        child.setOnClickListener(view -> {
            boolean preStatus = view.isSelected();
            boolean currentStatus = !preStatus;
            view.setSelected(currentStatus);
            String text = ((TextView) view).getText().toString();
            if (currentStatus) {
                if (!selectedTexts.contains(text)) {
                    selectedTexts.add(text);
                }
                if (!selectedValues.contains("" + key)) {
                    selectedValues.add("" + key);
                }
            } else {
                selectedTexts.remove(text);
                selectedValues.remove("" + key);
            }
            if (tipItemChooseListener != null) {
                tipItemChooseListener.onTipItemChoose(selectedTexts, selectedValues);
            }
        });
        return child;
    }

    private void setTipItemStyle(AppCompatTextView child) {
        child.setSingleLine();
        child.setEllipsize(TextUtils.TruncateAt.END);
        Typeface typeface = Typeface.create("SFDIN-Regular", Typeface.NORMAL);
        child.setTypeface(typeface);
        // Size is applied in raw pixels, taken from the dimension resource as a pixel offset.
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelOffset(R.dimen.news_lite_report_tip_item_text_size));
        child.setGravity(Gravity.CENTER);

        // nightMode was read once in the constructor, so tips created after a theme change still
        // use the mode seen at construction.
        if (nightMode) {
            child.setTextColor(getResources()
                    .getColorStateList(R.color.news_lite_feedback_report_tip_item_text_color_night));
            child.setBackground(getResources()
                    .getDrawable(R.drawable.news_lite_feedback_report_tip_item_selector_bg_night));
            ThemeUtils.applyNightStyle(child, 2);
        } else {
            child.setTextColor(getResources()
                    .getColorStateList(R.color.news_lite_feedback_report_tip_item_text_color));
            child.setBackground(getResources()
                    .getDrawable(R.drawable.news_lite_feedback_report_tip_item_selector_bg));
        }
    }

    public void clearTipItems() {
        // Does nothing when no tips were added; the selection lists are left as they are.
        if (tipViews != null && tipViews.size() > 0) {
            tipViews.clear();
            removeAllViews();
        }
    }

    public void setData(List<String> tipDataList) {
        selectedTexts = new ArrayList<>();
        selectedValues = new ArrayList<>();
        // Tips are appended to any already shown and indices restart at 0 on each call, so call
        // clearTipItems first to replace the wall.
        for (int i = 0; i < tipDataList.size(); i++) {
            AppCompatTextView tv = createTipItem(tipDataList.get(i), i);
            tipViews.add(tv);
            addView(tv, itemLayoutParams);
        }
    }

    public void setOnTipItemChooseListener(
            TipItemChooseListener tipItemChooseListener) {
        this.tipItemChooseListener = tipItemChooseListener;
    }

    public interface TipItemChooseListener {
        void onTipItemChoose(List<String> texts, List<String> values);
    }
}
