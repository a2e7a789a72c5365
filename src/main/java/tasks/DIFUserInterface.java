/*
 * Contract for the request's user: login, detail map, sign-in state and a permission check per
 * service configuration.
 */
package tasks;

import controller.exceptions.DIFException;

import java.util.HashMap;

/**
 * The user a request runs for.
 */
public interface DIFUserInterface {

    String getLogin();

    HashMap<String, String> getUserDetails() throws DIFException;

    boolean hasPermission(Integer serviceConfigurationId, Short config);

    boolean isUserLogged();
}
