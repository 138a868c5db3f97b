/*
 * Cancels a load by detaching the task's listeners, so its result is dropped; the task's run
 * method is not stopped.
 */
package ad.core;

@Deprecated
public interface AdLoadCanceller {
    void cancel();

    /**
     * 取消广告
     */
    class AdLoadCancellerImpl implements AdLoadCanceller {

        private AdLoadTask task;

        public AdLoadCancellerImpl(AdLoadTask task) {
            this.task = task;
        }

        @Override
        public void cancel() {
            // A null task makes cancel do nothing.
            if (task != null) {
                task.clearListeners();
            }
        }
    }

}
