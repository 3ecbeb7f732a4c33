/*
 * Application class that adds nothing to BaseApplication; all startup behavior comes from the
 * base.
 */
package com.dordeno.find.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

public class FindApplication extends BaseApplication {}
