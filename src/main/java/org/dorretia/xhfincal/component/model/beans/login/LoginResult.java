package org.dorretia.xhfincal.component.model.beans.login;

import org.dorretia.xhfincal.component.model.BaseResult;

/**
 * Adds the session token to the common result fields of BaseResult.
 */
public class LoginResult extends BaseResult {

    /**
     * Null when the response carries no token.
     */
    public String token;
}
