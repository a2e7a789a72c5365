/*
 * Decides whether the current user may access a service stage. A public service configuration
 * grants access at once. Otherwise the user must be logged in and hold permission for the
 * configuration. A registered stage validator then makes the final call using the request
 * parameters merged with those from the security mapper. Any exception yields false.
 */
package tasks.taglibs.tagacess;

import java.util.Map;

import model.ejb.session.ServiceSessionLocal;
import model.ejb.session.ServiceSessionUtil;
import model.ejb.session.StageDataSessionLocal;
import model.ejb.session.StageDataSessionUtil;
import model.interfaces.ServiceConfigurationData;

import tasks.DIFUserInterface;
import tasks.TaskContext;
import tasks.secure.SecurityMapper;
import tasks.validator.StageContext;
import tasks.validator.StageValidator;
import tasks.validator.StageValidatorPool;

public class ServiceDataUtil {

	public static boolean hasUserPermition(TaskContext taskContext, Short provider, Short application, Short media,
			java.lang.String service, Short stage, Short config, Map<String, String> params) {
		boolean result = false;

		try {

			ServiceSessionLocal servSession = ServiceSessionUtil.getLocalHome().create();
			ServiceConfigurationData serviceConfigurationData = servSession.getServiceConfiguration(provider,
					application, media, service);

			// Verifica se o servico é publico
			if (serviceConfigurationData.getPublico()) {
				result = true;
				return result;
			}

			// Verifica se tem permissao
			StageDataSessionLocal curStageDataSes = taskContext.getStage();
			StageDataSessionLocal stageSes = null;
			// Reuses the stage session from the task context only when every identifier matches,
			// treating two null configs as equal. Otherwise a new session is created and
			// initialized for the requested stage.
			if (curStageDataSes.getProviderId().equals(provider)
					&& curStageDataSes.getApplicationId().equals(application)
					&& curStageDataSes.getMediaId().equals(media) && curStageDataSes.getServiceId().equals(service)
					&& curStageDataSes.getStage().equals(stage) && ((curStageDataSes.getConfig() == null && config == null)
							|| (curStageDataSes.getConfig() != null && config != null && curStageDataSes.getConfig().equals(config)))) {
				stageSes = curStageDataSes;

			} else {
				try {
					stageSes = StageDataSessionUtil.getLocalHome().create();
					stageSes.initialize(provider, application, media, service, stage, config, null);
				} catch (Exception e) {
					// A failed initialization leaves stageSes null, and that null is still passed
					// into the validator context below.
					stageSes = null;
				}
			}

			DIFUserInterface user = taskContext.getDIFUser();
			// If the user is absent, not logged in or lacks permission for this configuration,
			// this block is skipped and the method returns false.
			if (user != null && user.isUserLogged()
					&& user.hasPermission(serviceConfigurationData.getServiceConfigurationId(), config)) {
				StageValidatorPool validatorPool = StageValidatorPool.getInstance();
				StageContext ctx = StageValidatorPool.createStageContext(provider, application, media, service, stage,
						config);
				ctx.setStageDataSession(stageSes);

				StageValidator validator = validatorPool.getValidator(ctx);

				// With no validator registered for this context, the permission check alone grants
				// access.
				if (validator == null) {
					result = true;
					return result;
				}

				// The mapper is looked up by HTTP session id. Its string parameters are merged
				// into the caller's map and overwrite equal keys, so params must be mutable and is
				// changed as a side effect.
				SecurityMapper secureMapper = SecurityMapper.getSecurityMapper(
						taskContext.getHTTPRequest().getSession().getId(), provider, application, service,
						user.getUserDetails());

				// Mapeiar parametros do http para parametros de negocio
				params.putAll(secureMapper.getAllStringParameters());

				// call Business API
				return validator.checkContext(taskContext, ctx, params);

			}
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

}
