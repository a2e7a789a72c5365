package tasks.validator;

import java.util.Map;

import tasks.TaskContext;

/**
 * Subclasses are created by reflection from a class name, so they need a public no-argument
 * constructor.
 */
public abstract class StageValidator {
	
	/*
	* StageContext sem a chave application
	*
	* TaskContext assume que provider e service existem em messageParams	
	*/
	public abstract boolean checkContext(TaskContext taskCtx,StageContext stgCtx,Map<String,String> config) ;

}
