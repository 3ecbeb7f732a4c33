package com.dordeno.lesson.event;

/**
 * 课程已购买或已加入：课程页和小节页收到后重新加载
 */
public class BuyLessonCompleteEvent {
}
