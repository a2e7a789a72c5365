package tasks;

import controller.exceptions.DIFException;

import java.util.ArrayList;

import model.ejb.session.StageDataSessionLocal;
import model.exceptions.DIFModelException;
import model.interfaces.RuleData;

/**
 * Reads the rule list of a stage and turns each known rule description into a boolean flag.
 */
public class DIFRules
    implements DIFRulesInterface {

  /**
   * RuleList
   */
  private static final String AUTHENTICATE = "Autenticate";

  /**
   * RuleList
   */
  private static final String AUTHORIZE = "Authorize";

  /**
   * RuleList
   */
  private static final String LOG = "Log";

  /**
   * RuleList
   */
  private static final String MESSAGES = "Messages";

  /**
   * RuleList
   */
  private static final String PUBLISH_RESULTS = "PublishResults";

  /**
   * RuleList
   */
  private static final String SESSION = "Session";

  /**
   * flag identifying if the service has authenticate rule active
   */
  private boolean hasAutenticate;

  /**
   * flag identifying if the service has authorize rule active
   */
  private boolean hasAuthorize;

  /**
   * flag identifying if the service has log rule active
   */
  private boolean hasLog;

  /**
   * flag identifying if the service has message rule active
   */
  private boolean hasMessages;

  /**
   * flag identifying if the service has publishing rule active
   */
  private boolean hasPublishing;

  /**
   * flag identifying if the service has session information rule active
   */
  private boolean hasSession;

  /**
   * public constructor
   *
   * @param stgData stage data from which the rules are read
   *
   * @throws DIFException when the rules cannot be obtained
   */
  public DIFRules(StageDataSessionLocal stgData)
     throws DIFException {
    // Flags are set only from the rules present; without rules all stay false.
    initialize(stgData);
  }

  /**
   * Method responsible for re-start the flags which controls the active rules
   */
  public void cleanup() {
    setHasAutenticate(false);
    setHasAuthorize(false);
    setHasLog(false);
    setHasMessages(false);
    setHasPublishing(false);
    setHasSession(false);
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#disableAuthorize()
   */
  public void disableAuthorize() {
    // Only this flag is cleared; the others keep their values.
    this.hasAuthorize = false;
  }

  /**
   * Method responsible for verification of the active rules to services stage
   *
   * @param stgData stage data from which the rules are read
   *
   * @throws DIFException when the rules cannot be obtained
   */
  protected void initialize(StageDataSessionLocal stgData)
     throws DIFException {
    ArrayList<RuleData> rules = null;

    try {
      rules = stgData.getRules();
    }
    catch (DIFModelException e) {
      // Only the cause is kept, so the DIFModelException itself is not in the chain.
      throw new DIFException(e.getMessage(), e.getCause(), 0);
    }

    // A null or empty rule list leaves all flags untouched.
    if (rules != null && !rules.isEmpty()) {
      // verify and activate the correct rules
      this.cleanup();

      for (int i = 0; i < rules.size(); i++) {
        RuleData rule = rules.get(i);

        // Matching is exact and case sensitive; unknown descriptions are ignored, and a null
        // description throws a NullPointerException.
        if (rule.getDescription().equals(DIFRules.AUTHENTICATE)) {
          this.setHasAutenticate(true);
        }
        else if (rule.getDescription().equals(DIFRules.AUTHORIZE)) {
          this.setHasAuthorize(true);
        }
        else if (rule.getDescription().equals(DIFRules.LOG)) {
          this.setHasLog(true);
        }
        else if (rule.getDescription().equals(DIFRules.MESSAGES)) {
          this.setHasMessages(true);
        }
        else if (rule.getDescription().equals(DIFRules.PUBLISH_RESULTS)) {
          this.setHasPublishing(true);
        }
        else if (rule.getDescription().equals(DIFRules.SESSION)) {
          this.setHasSession(true);
        }
      }//for
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#isHasAutenticate()
   */
  public boolean isHasAutenticate() {
    return this.hasAutenticate;
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#isHasAuthorize()
   */
  public boolean isHasAuthorize() {
    return this.hasAuthorize;
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#isHasLog()
   */
  public boolean isHasLog() {
    return this.hasLog;
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#isHasMessages()
   */
  public boolean isHasMessages() {
    return this.hasMessages;
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#isHasPublishing()
   */
  public boolean isHasPublishing() {
    return this.hasPublishing;
  }

  /*
   * (non-Javadoc)
   *
   * @see tasks.DIFRulesInterface#isHasSession()
   */
  public boolean isHasSession() {
    return this.hasSession;
  }

  protected void setHasAutenticate(boolean b) {
    this.hasAutenticate = b;
  }

  protected void setHasAuthorize(boolean b) {
    this.hasAuthorize = b;
  }

  protected void setHasLog(boolean b) {
    this.hasLog = b;
  }

  protected void setHasMessages(boolean b) {
    this.hasMessages = b;
  }

  protected void setHasPublishing(boolean b) {
    this.hasPublishing = b;
  }

  protected void setHasSession(boolean b) {
    this.hasSession = b;
  }
}
