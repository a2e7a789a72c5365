package tasks.pdf;

/**
 * PDFDocument Generator
 */
public interface DIFPDFDocument {

	/**
	 * This is a relative path, so it resolves against the working directory.
	 */
	public static final String TEMPLATE_DEFAULT_DIR = "resources/PDFtemplates/";

	/**
	 * Return the Canonical Local Path of the PDF.
	 * 
	 * @return Canonical Path.
	 */
	public String getCanonicalPath();

	/**
	 * Return the Name of the PDF.
	 * 
	 * @return Name.
	 */
	public String getName();
}
