/*
 * Application class for the lesson module; adds nothing to BaseApplication.
 */
package com.dordeno.lesson.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

public class LessonApplication extends BaseApplication {

}
