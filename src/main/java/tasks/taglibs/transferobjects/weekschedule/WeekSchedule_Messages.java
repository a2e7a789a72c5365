/*
 * Lists the three alert messages a week schedule can raise.
 */
package tasks.taglibs.transferobjects.weekschedule;

public enum WeekSchedule_Messages {
	ALERTA_SEM_COMUNICACAO,	ALERTA_SEM_HORAS_TURMAS, ALERTA_SEM_TURMAS;
}
