package com.dordeno.login.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

/**
 * 功能：Login Application Demo
 */
public class LoginApplication extends BaseApplication {

}
