/*
 * Runs as a background job that revalidates the dynamic information of every identity-manager
 * user, one at a time through ValidateUser.processInfo, reporting progress and errors to the job
 * listener.
 */
package tasks.difadmin;

import model.transferobjects.IMUserIterator;

import modules.identitymanager.interfaces.IdentityManagerModule;

import pt.digitalis.utils.ldap.exception.LDAPOperationException;

import tasks.dynamicinfo.ValidateUser;
import tasks.job.DIFJobErrorMessage;
import tasks.job.DIFJobProcessThread;
import tasks.modules.DIFModules;

/**
 * Valida a informação dinâmica de todos os utilizadores
 * 
 */
public class DIFValidateDynamicInfo extends DIFJobProcessThread {

  private final IdentityManagerModule im	= DIFModules.identityManager();

  @Override
  public void run() {
    super.setProcessState(RUNNING);
    try {
      IMUserIterator userEnum = im.user().getAll();

      // Progress milestones go through logProcessError too, so they appear in the same log as real
      // errors.
      getDifProcessListener().logProcessError(new DIFJobErrorMessage("Calcular total utilizadores", ""));
      super.setTotalItens(new Long(userEnum.count().intValue()));

      getDifProcessListener().logProcessError(new DIFJobErrorMessage("Inicio do processo", ""));

      while(userEnum.hasNext()) {
        Long userId=userEnum.next();
        try {
          ValidateUser.processInfo(userId, false);
          // The user is removed from the iterator only after processInfo returns normally.
          userEnum.remove();
        }
        catch (Exception e) {
          getDifProcessListener().logProcessError(new DIFJobErrorMessage("Erro no procesamento do utilizador "+userId.toString(), e.getMessage()));
          e.printStackTrace();
        }
        finally {
          // Counts every user, failed or not, so the processed count can reach the total.
          getDifProcessListener().processedItem();
        }
      }
    }
    catch (LDAPOperationException e) {
      getDifProcessListener().logProcessError(new DIFJobErrorMessage("Erro no procesamento ", e.getMessage()));
      e.printStackTrace();
    }
    finally {
      // Runs even after an LDAP failure, so the job is still marked STOPPED, the listener is told
      // it finished and ValidateUser.terminate is called.
      getDifProcessListener().logProcessError(new DIFJobErrorMessage("Fim do processo", ""));
      super.setProcessState(STOPPED);
      getDifProcessListener().processFinished();
      ValidateUser.terminate();
    }
  }

}
