/*
 * Declares argument-free start and stop callbacks for a registration router.
 */
package app.navigation2;

public interface RegistrationRouter {
    void onStart();

    void onStop();
}
