package tasks;

/**
 * A business object run by the pipeline: given its task context, then init() and run().
 */
public abstract class DIFBusinessLogicBase<R, T> {

    public abstract T getContext();

    /**
     * Called after setContext(), so the context is already available here.
     */
    public abstract boolean init();

    public abstract boolean run();

    public abstract void setContext(T context);
}
