/*
 * Router for the main screen: a MainActivityContract adding no members.
 */
package navigation

import app.auth.tracker.MainActivityContract

interface MainRouter : MainActivityContract
