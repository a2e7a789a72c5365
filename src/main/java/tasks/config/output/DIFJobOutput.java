/*
 * Reports a job's outcome in the output XML: a ProcessData module with one status row, a shared
 * Page module for at most one success row and one failure row, and an ErrorMessages module holding
 * any number of error rows. The Page and ErrorMessages modules are created on first use and held
 * in fields, outside the inherited module cursor. Modules therefore appear in the order in which
 * they were first used.
 */
package tasks.config.output;

import org.w3c.dom.Element;

import tasks.config.InvalidStateException;

public class DIFJobOutput extends ConfigOutput {

    private Element pagesMod = null;

    private Element errorsMod = null;

    /**
     * The three flags limit process status, page success and page failure to one call each per
     * object; a repeat throws InvalidStateException.
     */
    private boolean hasProcessData = false;

    private boolean hasPageSuccess = false;

    private boolean hasPageError = false;

    public void addErrorRow(final String _exceptionMsg,
        final String _translatedMsg) throws InvalidStateException {
        if (errorsMod == null) {
            errorsMod = createInternalModule("ErrorMessages");
            addModuleToResult(errorsMod);
        }

        final Element row = addRow(errorsMod, "L");
        addAttribute(row, "exceptionMsg", _exceptionMsg);
        addAttribute(row, "translatedMsg", _translatedMsg);
    }

    public void addPageFail(final String _app, final String _med,
        final String _srv, final String _stg) throws InvalidStateException {
        // The Page module is created by whichever of success or failure comes first, and the other
        // reuses it, so both rows share one Page element.
        if (pagesMod == null) {
            pagesMod = createInternalModule("Page");
            addModuleToResult(pagesMod);
        }

        if (!hasPageError) {
            hasPageError = true;
        } else {
            throw new InvalidStateException("The module refering to the "
                    + "Page error has already been added.");
        }

        final Element row = addRow(pagesMod, "L");
        addAttribute(row, "app", _app);
        addAttribute(row, "med", _med);
        addAttribute(row, "serv", _srv);
        addAttribute(row, "stage", _stg);
    }

    public void addPageSuccess(final String _app, final String _med,
        final String _srv, final String _stg) throws InvalidStateException {
        if (pagesMod == null) {
            pagesMod = createInternalModule("Page");
            addModuleToResult(pagesMod);
        }

        if (!hasPageSuccess) {
            hasPageSuccess = true;
        } else {
            throw new InvalidStateException("The module refering to the "
                    + "Page Success has already been added.");
        }

        final Element row = addRow(pagesMod, "L");
        addAttribute(row, "app", _app);
        addAttribute(row, "med", _med);
        addAttribute(row, "serv", _srv);
        addAttribute(row, "stage", _stg);
    }

    public void addProcessStatus(final String _title, final String _desc,
        final String _jobId, final String _numProcessed,
        final String _totalProcessed, final String _status, final String _percent)
        throws InvalidStateException {
        // The check comes before createModule, so a second call fails even though the cursor would
        // have reused the ProcessData module.
        if (!hasProcessData) {
            hasProcessData = true;
        } else {
            throw new InvalidStateException("The module refering to the "
                    + "Process Status has already been added.");
        }

        createModule("ProcessData");
        createRow("L");
        createAttribute("titulo", _title);
        createAttribute("descricao", _desc);
        createAttribute("jobId", _jobId);
        createAttribute("numProcessed", _numProcessed);
        createAttribute("totalItem", _totalProcessed);
        createAttribute("status", _status);
        createAttribute("percent", _percent);
    }
}
