/*
 * Application class for the wallet module; it adds nothing to BaseApplication.
 */
package com.dordeno.wallet.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

public class WalletApplication extends BaseApplication {


}
