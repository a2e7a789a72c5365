package tasks.validator;

import java.util.HashMap;
import java.util.Map;

import util.reflection.ClassUtil;

/*
 * Validador de contexto de estágio. Possibilita a definição do fluxo de estágio de um serviço de acordo com o mesmo.
 * Recomenda-se a criação de um validador por estágio distinto.
 */

public class StageValidatorPool {
	
	/**
	 * Single shared pool; validators are cached per stage id and config, not per context object.
	 */
	private static StageValidatorPool instance=new StageValidatorPool();
	
	public static StageContext createStageContext(Short provider, Short application, Short media, String service, Short stage, Short config) {
		return new StageContext(provider, application, media, service, stage,config);
	}
	
	public static StageValidatorPool getInstance() {
		return instance;
	}
	
	private Map<String,StageValidator> validators= new HashMap<String, StageValidator>();	
		
	private StageValidatorPool() {	}
	
	public StageValidator getValidator(Short provider, Short application, Short media, String service, Short stage, Short config) {
		return getValidator(new StageContext(provider, application, media, service, stage,config));
	}
	

	
	/**
	 * Synchronized because the cache is a plain HashMap shared by all callers.
	 */
	public synchronized StageValidator getValidator(StageContext stgCtx) {
		
		// The key is stage id plus config when config is set, for example stage 12 with config 3
		// gives "12-3", and just "12" without config.
		String key=null;
		if (stgCtx.getConfig()!=null) {
			key = stgCtx.getStageId()+"-"+stgCtx.getConfig();
		} else {
			// If the stage id lookup fails, getStageId returns null and the key is "null".
			key=String.valueOf(stgCtx.getStageId());	
		}
		
		StageValidator stgValidator=validators.get(key);		
			// A missing validator class or a failed instantiation leaves nothing cached, so the
			// lookup is retried on every call and returns null.
			if (stgValidator==null) {
				try {					
					if (stgCtx.getStageValidatorClass()!=null && !stgCtx.getStageValidatorClass().equals("")) {						
						// One instance is shared by every caller with the same key, so validators
						// should not hold per-call state.
						stgValidator=(StageValidator)ClassUtil.createNewInstance(stgCtx.getStageValidatorClass());
						validators.put(key, stgValidator);
					}
				} catch (Exception e) {
					// validador não instanciável: retorna null
				}				
			}												
		return stgValidator;
	}
	
}
