/*
 * Application class for this module that adds nothing to BaseApplication.
 */
package com.dordeno.perfection.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

public class PerfectionApplication extends BaseApplication {
}
