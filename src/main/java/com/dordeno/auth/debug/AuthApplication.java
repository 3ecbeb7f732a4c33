/*
 * Application class for this module, with no behaviour added to BaseApplication.
 */
package com.dordeno.auth.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

public class AuthApplication extends BaseApplication {

}
