package com.dordeno.lesson.event;

/**
 * 付费课程已支付
 */
public class LessonPaySuccessEvent extends BuyLessonCompleteEvent {
}
