package com.dordeno.question.debug;

import com.dordeno.commitlibrary.application.BaseApplication;

/**
 * description:做题
 */
public class QuestionApplication extends BaseApplication {
}
