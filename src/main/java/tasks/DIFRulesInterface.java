package tasks;

/**
 * Read access to the rule flags of the current service stage.
 */
public interface DIFRulesInterface {

  /**
   * Method responsible to disabled authorize rule because was already checked
   */
  public void disableAuthorize();

  /**
   * @returns true if it has authenticate service rules  
   */
  public boolean isHasAutenticate();

  /**
   * @return true if it has authorize service rules
   */
  public boolean isHasAuthorize();

  /**
   * @return true if it has log service rules
   */
  public boolean isHasLog();

  /**
   * @return true if it has message service rules
   */
  public boolean isHasMessages();

  /**
   * @return true if it has publishing service rules
   */
  public boolean isHasPublishing();

  /**
   * @return true if it has information session service rules
   */
  public boolean isHasSession();

}
