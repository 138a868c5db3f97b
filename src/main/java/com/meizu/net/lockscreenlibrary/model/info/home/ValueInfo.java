/*
 * Wraps a list of BlockInfo blocks and a flag named "more" for one page of home data. The
 * no-argument constructor leaves an empty, non-null list.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

import java.util.ArrayList;
import java.util.List;

public class ValueInfo {
    /**
     * Starts as an empty list, so a ValueInfo built with the no-argument constructor is never null
     * here.
     */
    private List<BlockInfo> blocks = new ArrayList<>();

    private boolean more;

    public ValueInfo() {
    }

    /**
     * Stores the given list reference as is, so passing null leaves the block list null.
     */
    public ValueInfo(List<BlockInfo> blocks, boolean more) {
        this.blocks = blocks;
        this.more = more;
    }

    public List<BlockInfo> getBlocks() {
        return blocks;
    }

    public boolean isMore() {
        return more;
    }

    public void setBlocks(List<BlockInfo> blocks) {
        this.blocks = blocks;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
