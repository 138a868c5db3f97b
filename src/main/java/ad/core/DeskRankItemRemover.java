/*
 * Removes a DeskRankAdapter row when a title view reports a removal. The work is posted to the
 * recycler view's queue so the list is changed outside the current call.
 */
package ad.core;

/**
 * 当广告删除时,移除.
 */
class DeskRankItemRemover implements DeskRankAdapter.OnAdRemovedListener {
    final DeskRankAdapter deskRankAdapter;

    DeskRankItemRemover(DeskRankAdapter deskRankAdapter) {
        this.deskRankAdapter = deskRankAdapter;
    }

    @Override
    public void onAdRemoved(int adPosition) {
        // Negative positions and a missing recycler view are ignored.
        if (adPosition >= 0 && deskRankAdapter.recyclerView != null) {
            deskRankAdapter.recyclerView.post(() -> {
                // If layout is being computed when the posted task runs, the removal is dropped,
                // not retried.
                if (!deskRankAdapter.recyclerView.isComputingLayout()) {
                    deskRankAdapter.adItems.remove(adPosition);
                    deskRankAdapter.notifyItemRemoved(adPosition);
                    // Rebinds from the removed index onward so shifted rows pick up new positions.
                    // For example, removing index 1 of 5 leaves 4 items and rebinds starting at 1.
                    deskRankAdapter.notifyItemRangeChanged(adPosition, deskRankAdapter.adItems.size());
                    // Emptying the list reports onNoAd with 0.
                    if (deskRankAdapter.adListener != null && deskRankAdapter.adItems.size() == 0) {
                        deskRankAdapter.adListener.onNoAd(0L);
                    }
                }
            });
        }
    }
}
