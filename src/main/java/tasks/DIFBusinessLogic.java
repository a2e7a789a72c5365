package tasks;

import controller.exceptions.TaskException;

/**
 * Business object of a stage of a web service; the pipeline creates it by class name.
 */
public abstract class DIFBusinessLogic extends DIFBusinessLogicBase<DIFRequest, TaskContext> {

    /**
     * Set through setContext() before init(); null until then.
     */
    private TaskContext context;

    public TaskContext getContext() {
        return context;
    }

    public void setContext(TaskContext context) {
        this.context = context;
    }

    /**
     * Runs between init() and run(); throws when the request cannot be served. Accepts all by
     * default.
     */
    public void validator() throws TaskException {
    }
}
