package tasks.job.scheduler;

/**
 * Lifecycle operations exposed through JMX by SchedulerInitializer.
 */
public interface SchedulerInitializerMBean {

    /**
     * Named after SchedulerInitializer plus MBean, as the standard JMX MBean convention requires.
     */
    public void destroy() throws Exception;

    public void init() throws Exception;

    public void start() throws Exception;

    public void stop() throws Exception;
}
