/*
 * Holds twelve independent String values, each with a plain getter and setter, with no shared
 * logic, no validation and no required call order.
 */
package tasks.taglibs.transferobjects.timetable;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until its setter
 * is called.
 */
public class TimeTablePDFData {
	private String anoCurricular;
	private String anoLectivo;
	private String cdAluno;
	private String cdCurso;
	private String cdRamo;
	/**
	 * The two data values are kept as plain Strings, so no date parsing, format check or
	 * start-before-end comparison happens here.
	 */
	private String dataFimPeriodo;
	private String dataInicioPeriodo;
	private String descCurso;
	private String descRamo;
	private String dsInstituicao;
	private String nmAluno;
	private String periodoHorario;
	/**
	 * Each getter returns null for a field that was never set.
	 */
	public String getAnoCurricular() {
		return anoCurricular;
	}
	public String getAnoLectivo() {
		return anoLectivo;
	}
	public String getCdAluno() {
		return cdAluno;
	}
	public String getCdCurso() {
		return cdCurso;
	}
	public String getCdRamo() {
		return cdRamo;
	}
	public String getDataFimPeriodo() {
		return dataFimPeriodo;
	}
	public String getDataInicioPeriodo() {
		return dataInicioPeriodo;
	}
	public String getDescCurso() {
		return descCurso;
	}
	public String getDescRamo() {
		return descRamo;
	}
	public String getDsInstituicao() {
		return dsInstituicao;
	}
	public String getNmAluno() {
		return nmAluno;
	}
	public String getPeriodoHorario() {
		return periodoHorario;
	}
	/**
	 * Each setter overwrites the previous value and accepts null or an empty string without
	 * complaint.
	 */
	public void setAnoCurricular(String anoCurricular) {
		this.anoCurricular = anoCurricular;
	}
	public void setAnoLectivo(String anoLectivo) {
		this.anoLectivo = anoLectivo;
	}
	public void setCdAluno(String cdAluno) {
		this.cdAluno = cdAluno;
	}
	public void setCdCurso(String cdCurso) {
		this.cdCurso = cdCurso;
	}
	public void setCdRamo(String cdRamo) {
		this.cdRamo = cdRamo;
	}
	public void setDataFimPeriodo(String dataFimPeriodo) {
		this.dataFimPeriodo = dataFimPeriodo;
	}
	public void setDataInicioPeriodo(String dataInicioPeriodo) {
		this.dataInicioPeriodo = dataInicioPeriodo;
	}
	public void setDescCurso(String descCurso) {
		this.descCurso = descCurso;
	}
	public void setDescRamo(String descRamo) {
		this.descRamo = descRamo;
	}
	public void setDsInstituicao(String dsInstituicao) {
		this.dsInstituicao = dsInstituicao;
	}
	public void setNmAluno(String nmAluno) {
		this.nmAluno = nmAluno;
	}
	/**
	 * Stores the reference as given, with no trimming or conversion.
	 */
	public void setPeriodoHorario(String periodoHorario) {
		this.periodoHorario = periodoHorario;
	}
}
