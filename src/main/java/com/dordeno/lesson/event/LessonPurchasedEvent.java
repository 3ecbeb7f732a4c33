package com.dordeno.lesson.event;

/**
 * 免费课程已加入
 */
public class LessonPurchasedEvent extends BuyLessonCompleteEvent {
}
