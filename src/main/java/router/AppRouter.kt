/*
 * Subclasses Cicerone's Router without changes, giving the app its own router type.
 */
package router

import com.github.terrakok.cicerone.Router

class AppRouter : Router()
