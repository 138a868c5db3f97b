package com.meizu.flyme.media.news.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.meizu.flyme.media.news.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rounded image of the news cards, laid out again at another size, as a list does with a recycled card. */
@RunWith(RobolectricTestRunner.class)
public class NewsRoundCornerImageViewTest {

    @Test
    public void cornersAreCutAtTheNewSizeAfterAResize() {
        NewsRoundCornerImageView view = new NewsRoundCornerImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.corner_radius, "10px").build());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        draw(view, 40);
        Bitmap resized = draw(view, 80);
        assertEquals(0, Color.alpha(resized.getPixel(79, 79)));
    }

    private static Bitmap draw(View view, int size) {
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
