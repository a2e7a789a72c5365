/*
 * Carries the keys that identify a service stage (provider, application, media, service, stage,
 * config) and lazily resolves the stage id and validator class name through a stage-data session.
 * The session is created and initialized from these keys on the first lookup and then reused, so
 * keys changed afterwards do not re-initialize it; setStageDataSession can supply one instead.
 */
package tasks.validator;

import model.ejb.session.StageDataSessionLocal;
import model.ejb.session.StageDataSessionUtil;

public final  class StageContext {
		
	private Short application;
	private Short config;
	private Short media;
	private Short provider;
	private String service;
	private Short stage;		
	
	/**
	 * Null until the first lookup or setStageDataSession; both lookups share it.
	 */
	private StageDataSessionLocal stgSes;

	public StageContext(Short provider, Short application,Short media, String service,  Short stage,Short config) {
		super();		
		setProvider(provider);
		setApplication(application);
		setMedia(media);
		setService(service);
		setStage(stage);
		setConfig(config);
	}
	public Short getApplication() {
		return application;
	}
	
	public Short getConfig() {
		return config;
	}
	
	public Short getMedia() {
		return media;
	}
	
	public Short getProvider() {
		return provider;
	}
	
	public String getService() {
		return service;
	}
	
	public Short getStage() {
		return stage;
	}
	
	/**
	 * Any failure, including session creation, yields null instead of an exception.
	 */
	protected Integer getStageId(){
		try {
			if (stgSes==null) {
				stgSes=StageDataSessionUtil.getLocalHome().create();
				stgSes.initialize(getProvider(), getApplication(), getMedia(), getService(), getStage(), getConfig(), null);
			}						
			return stgSes.getStageId();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns the validator class name from the stage data, or null on any failure.
	 */
	protected String getStageValidatorClass(){
		try {
			if (stgSes==null) {
				stgSes=StageDataSessionUtil.getLocalHome().create();
				stgSes.initialize(getProvider(), getApplication(), getMedia(), getService(), getStage(), getConfig(), null);
			}						
			return stgSes.getStageData().getValidator();
		} catch (Exception e) {
			return null;
		}
	}
	
	public void setApplication(Short application) {
		this.application = application;
	}
	public void setConfig(Short config) {
		this.config = config;
	}
	
	public void setMedia(Short media) {
		this.media = media;
	}	
	public void setProvider(Short provider) {
		this.provider = provider;
	}
	
	public void setService(String service) {
		this.service = service;
	}
	
	public void setStage(Short stage) {
		this.stage = stage;
	}
			
	public void setStageDataSession(StageDataSessionLocal stgSes){
		this.stgSes=stgSes;
	}
	
}
