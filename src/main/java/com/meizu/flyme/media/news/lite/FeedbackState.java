/*
 * Holds one feedback entry as plain mutable fields: an article with its position, count and
 * offset, plus a checked flag. Each field is read and written only through its own getter and
 * setter, with no checks.
 */
package com.meizu.flyme.media.news.lite;

public class FeedbackState {
    private NewsItem article;
    private int position;
    private int count;
    private int offset;
    /**
     * Starts false, and the int fields start at zero, until the setters are called.
     */
    private boolean checked = false;

    public NewsItem getArticle() {
        return article;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setArticle(NewsItem article) {
        this.article = article;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
