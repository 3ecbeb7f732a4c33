package com.dordeno.commitlibrary.event;

/**
 * 试看结束时播放器上的“立即购买”：小节页收到后弹出购买提示
 */
public final class BuyLessonEvent {
}
