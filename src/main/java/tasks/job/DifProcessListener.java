package tasks.job;

/**
 * Told by a job process of its errors, of each item it processed and of its end.
 */
public interface DifProcessListener {

    void logProcessError(DIFJobErrorMessage errorMsg);

    /**
     * Called once per item, so a listener can count progress.
     */
    void processedItem();

    void processFinished();
}
