package com.taldavel.treserva.modules.login;

/**
 * Implemented by the host activity, which asks the user and logs out.
 */
public interface LogoutListener {
    void onLoggingOutActivity();
}
