package com.dordeno.lesson.event;

/**
 * Posted by the lesson player when its play-next button is tapped; carries the URL it played.
 */
public final class PlayNextEvent {
    /**
     * The URL that was playing when the button was tapped.
     */
    private String url;

    public final void setUrl(String url) {
        this.url = url;
    }
}
