package tasks;

import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends trace lines to one file per day in traceDir; a null traceDir turns tracing off.
 */
public class DIFTrace
    implements DIFTraceInterface {

  private final String DATE_FORMAT = "yyyy-MM-dd";

  private String identifier;

  private final String LOG_PREFIX = "/DIFtrace-";

  private final String LOG_SUFFIX = ".log";

  private final String TIME_FORMAT = "HH:mm:ss.SSS";

  private String traceDir;

  private int traceLevel;

  public DIFTrace(int traceLevelParam, String identifierParam,
                  String traceDirParam) {

    if (identifierParam == null) {
      // A null identifier gets a leading dot here, and the line writer adds another, so lines read
      // "<time>..000....<trace>".
      this.identifier = ".00000000000000000000000000000000";
    }
    else {
      this.identifier = identifierParam;
    }

    this.traceDir = traceDirParam;
    this.traceLevel = traceLevelParam;

  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFTraceInterface#doTrace(java.lang.String)
   */
  public void doTrace(String trace) {
    // The default level is INFO; it is written only when the configured traceLevel is at least INFO.
    doTrace(trace, INFO);
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFTraceInterface#doTrace(java.lang.String, int)
   */
  public void doTrace(String trace, int level) {

    if (getTraceDir() != null) {

      try {

        if (level <= getTraceLevel()) {

          // New formatters on each call, since SimpleDateFormat instances are not thread-safe.
          DateFormat date = new SimpleDateFormat(this.DATE_FORMAT);
          DateFormat time = new SimpleDateFormat(this.TIME_FORMAT);

          /* timestamp of the current instant */
          Date myDate = new Date();

          /* file path and trace line */
          StringBuffer filePath = new StringBuffer(this.getTraceDir());
          StringBuffer traceLine = new StringBuffer(time.format(myDate));

          // For example traceDir "/tmp" gives "/tmp/DIFtrace-2024-01-31.log".
          filePath.append(this.LOG_PREFIX ).append(date.format( myDate )).append( this.LOG_SUFFIX );

          // Locks per instance only; several instances writing to the same file are not
          // serialized.
          synchronized (this) {
            FileWriter fileWriter = new FileWriter(filePath.toString(), true);

            traceLine.append(this.getIdentifier()).append('.').append(trace).
               append("\n");
            // If write throws, the file is still closed and the error is swallowed by the catch.
            try {
              fileWriter.write(traceLine.toString());
            }
            finally {
              fileWriter.close();
            }
          }
        }
      }
      catch (IOException e) {
      }
    }//if
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFTraceInterface#DoTrace(java.lang.String)
   */
  public void DoTrace(String trace) {
    doTrace(trace);
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFTraceInterface#DoTrace(java.lang.String, int)
   */
  public void DoTrace(String trace, int level) {
    doTrace(trace, level);
  }

  public String getIdentifier() {
    return identifier;
  }

  public String getTraceDir() {
    return traceDir;
  }

  public int getTraceLevel() {
    return traceLevel;
  }

  protected void setIdentifier(String string) {
    if (string != null) {
      // Setting the identifier here prefixes a dot, but the constructor stores it as given.
      identifier = '.' + string;
    }
  }

  protected void setTraceDir(String string) {
    traceDir = string;
  }

  protected void setTraceLevel(int i) {
    traceLevel = i;
  }

}
