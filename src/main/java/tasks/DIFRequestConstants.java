/*
 * Groups fixed string values, mostly key names such as "applicationId" or "userId", together with
 * a nested class of output format labels; nothing is computed, so callers only read these
 * constants.
 */
package tasks;

public class DIFRequestConstants {
  /**
   * Values mix camelCase, underscores and a capitalised "Publico", so any lookup must use the
   * exact spelling held here rather than the constant's name.
   */
  public static final String APPLICATIONID         = "applicationId";
  public static final String DESCRICAO             = "descricao";
  public static final String GROUP_DESCRIPTION     = "grupoDescricao";
  public static final String GROUP_ID              = "group_id";
  public static final String GROUP_NAME            = "grupoName";
  public static final String LANGUAGEID            = "languageId";
  public static final String MEDIAID               = "mediaId";
  public static final String NOME                  = "nome";
  public static final String PARENT_GROUP_ID       = "idGrupoPai";
  public static final String PARENT_GROUP_NAME     = "grupoPaiName";
  public static final String PROVIDERID            = "providerId";
  public static final String PUBLICO               = "Publico";
  public static final String SERVICE               = "service";
  public static final String SERVICECONFIGURATIONID = "serviceConfigurationId";
  public static final String SINGLE_SIGN_OUT         = "doSingleSignOn";
  public static final String SUCESSO                = "sucesso";
  public static final String USER_ID                = "userId";
  
  /**
   * Though this nested class is not static, its fields are compile-time constants, so callers read
   * them as DIFRequestConstants.DIFOuputFormats.PDF without any instance.
   */
  public class DIFOuputFormats {
	  public static final String PDF = "PDF";
	  public static final String XLS = "XLS";
	  public static final String XML = "XML";
	  public static final String JSON = "JSON";
  }		

}
