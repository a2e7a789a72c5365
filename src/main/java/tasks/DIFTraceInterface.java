/*
 * Defines trace severity codes, FATAL 0 through DEBUG 4, and trace calls with optional severity.
 */
package tasks;

public interface DIFTraceInterface {

    int FATAL = 0;

    int ERROR = 1;

    int WARN = 2;

    int INFO = 3;

    int DEBUG = 4;

    void doTrace(String trace);

    void doTrace(String trace, int severity);

    void DoTrace(String trace);

    void DoTrace(String trace, int severity);
}
